// Prints the config zipper tree of a JSON file, one zipper a line, then the file prettified.
import fleet.api.FileAddress
import fleet.language.json.parser.JsonElementPrettifier
import fleet.language.json.parser.asJsonSyntaxNode
import fleet.language.json.parser.toConfigZipper
import fleet.schema.common.api.ConfigZipper
import fleet.schema.common.api.internal.SyntaxNodeZipper
import java.io.File
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * Comments must be allowed for parseToJsonElement to read the same commented file that the zipper
 * tree reads; allowComments is experimental, hence the opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
private val json = Json { allowComments = true }

fun main(args: Array<String>) {
  val text = File(args[0]).readText()
  // A null descriptor builds the tree without types.
  printZipper(text.asJsonSyntaxNode().toConfigZipper(null, FileAddress(args[0])), 0)
  // The zipper tree marks bad syntax as error nodes, but parseToJsonElement throws on malformed
  // text, after the tree has already been printed.
  println(JsonElementPrettifier("  ", "").toPresentableString(json.parseToJsonElement(text)))
}

fun printZipper(zipper: ConfigZipper, depth: Int) {
  val location = (zipper as SyntaxNodeZipper).location
  // A class named SyntaxNodeArrayZipper would print as Array.
  val kind = zipper.javaClass.simpleName.removePrefix("SyntaxNode").removeSuffix("Zipper")
  val content = (zipper as? ConfigZipper.Primitive)?.content?.let { " content=$it" }.orEmpty()
  println("  ".repeat(depth) + "$kind ${location.startOffset}-${location.endOffset} comment=${zipper.comment}$content")
  for (i in 0 until zipper.childrenCount) printZipper(zipper.childAt(i), depth + 1)
}
