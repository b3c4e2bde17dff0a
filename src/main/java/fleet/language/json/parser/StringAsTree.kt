package fleet.language.json.parser

import andel.text.Text

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.util.CancellationToken

/**
 * Returns the syntax tree of this [String].
 */
fun String.asJsonSyntaxNode(): SyntaxNode = jsonParser.parse(Text.fromString(this), cancellationToken = CancellationToken.NonCancellable).root().firstChild()!!
