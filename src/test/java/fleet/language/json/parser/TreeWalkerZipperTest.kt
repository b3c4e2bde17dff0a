/*
 * Tests the zippers that toConfigZipper builds from JSON text: their kinds, locations and
 * comments, and how a serial descriptor types them. It checks that edits return new zippers and
 * leave the old ones unchanged. It also checks that syntax errors become Error zippers that reject
 * child operations.
 */
package fleet.language.json.parser

import fleet.api.FileAddress
import fleet.schema.common.api.ConfigZipper
import fleet.schema.common.api.internal.ConfigZipperLocation
import fleet.schema.common.api.internal.SyntaxNodeZipper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.serializer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull

class TreeWalkerZipperTest {
  @Serializable
  sealed class Shape {
    @Serializable
    @SerialName("circle")
    data class Circle(val radius: Int) : Shape()
  }

  @Serializable
  data class Settings(val names: List<String>, val limits: Map<String, Int>, val shape: Shape, val other: Shape)

  private fun zipper(text: String, descriptor: SerialDescriptor? = null) =
    text.asJsonSyntaxNode().toConfigZipper(descriptor, FileAddress("settings.json"))

  private val ConfigZipper.location get() = (this as SyntaxNodeZipper).location

  private fun ConfigZipper.content() = (this as ConfigZipper.Primitive).content

  private fun ConfigZipper.children() = (0 until childrenCount).map(::childAt)

  private fun ConfigZipper.locations() = children().map { it.location }

  /**
   * Returns the value child of the one entry keyed [key]; single throws when none or several
   * match.
   */
  private fun ConfigZipper.value(key: String) = children().single { it.childAt(0).content() == key }.childAt(1)

  @Test
  fun buildsTreeWithLocationsAndComments() {
    val root = zipper("""{"a": [1, "s"], /* c */ "b": {}}""")
    assertIs<ConfigZipper.Map>(root)
    // Offsets are half-open: the text's 32 characters give 0-32, and entry a ends with its array
    // at 14.
    assertEquals(ConfigZipperLocation(0, 32), root.location)
    assertEquals(FileAddress("settings.json"), root.correspondingFileAddress)
    val (a, b) = root.children()
    assertIs<ConfigZipper.Map.Entry>(a)
    assertEquals(ConfigZipperLocation(1, 14), a.location)
    // The block comment between the entries belongs to the entry after it; without one, the
    // comment is empty.
    assertEquals("" to "/* c */", a.comment to b.comment)
    val key = a.childAt(0) as ConfigZipper.Primitive
    assertEquals(Triple("a", true, ConfigZipperLocation(1, 4)), Triple(key.content, key.isString, key.location))
    val items = a.childAt(1).children().map { it as ConfigZipper.Primitive }
    assertEquals(listOf("1" to false, "s" to true), items.map { it.content to it.isString })
    assertIs<ConfigZipper.Map>(b.childAt(1))
  }

  @Test
  fun typesTreeByDescriptor() {
    val root = zipper("""{"names": ["x"], "limits": {"k": 1}, "shape": {"type": "circle", "radius": 2},
                         "other": {"type": "square"}, "unknown": 1}""", serializer<Settings>().descriptor)
    val names = root.value("names")
    assertEquals(serializer<List<String>>().descriptor, names.descriptor)
    assertEquals(String.serializer().descriptor, names.childAt(0).descriptor)
    assertEquals(String.serializer().descriptor, root.children().first().childAt(0).descriptor)
    val limit = root.value("limits").children().single()
    assertEquals(String.serializer().descriptor to Int.serializer().descriptor,
                 limit.childAt(0).descriptor to limit.childAt(1).descriptor)
    val shape = root.value("shape")
    // The sealed shape resolves through its "type" entry to circle, whose radius is then typed
    // Int.
    assertEquals("circle", shape.actualDescriptor?.serialName)
    assertEquals(Int.serializer().descriptor, shape.value("radius").descriptor)
    assertNull(root.value("other").actualDescriptor)
    assertNull(root.value("unknown").descriptor)
  }

  @Test
  fun editsReturnNewZippers() {
    val map = zipper("""{"a": 1, "b": 2}""")
    val array = zipper("[1, 2]")
    for (old in listOf(map, array)) {
      val (first, second) = old.locations()
      // An inserted or replacing child keeps its location from its own tree, so the first child's
      // location repeats.
      assertEquals(listOf(first, first, second), old.insertChildAt(1, old.childAt(0)).locations())
      assertEquals(listOf(first, first), old.replaceChildAt(1, old.childAt(0)).locations())
      assertEquals(listOf(second), old.removeChildAt(0).locations())
      assertEquals("// c", old.setComment("// c").comment)
      // The edits built new zippers; the old one keeps two children and no comment.
      assertEquals(2, old.childrenCount)
      assertEquals("", old.comment)
    }
    val entry = map.childAt(0)
    // The entry built its new value from other text; the original entry still holds 1.
    assertEquals("3", entry.replaceChildAt(1, zipper("3")).childAt(1).content())
    assertEquals("1", entry.childAt(1).content())
  }

  @Test
  fun marksErrorsAndRejectsChildOperations() {
    // Three broken entries: one without a colon, one without a value, and one with a stray colon
    // as its value.
    val root = zipper("""{"a" , "b": , "c": :}""")
    val (noColon, missing, broken) = root.children()
    assertIs<ConfigZipper.Error>(noColon)
    assertIs<ConfigZipper.Error>(missing.childAt(1))
    // Both error values start just after the colon and take in the space: 11-12 stops at the
    // comma, and 18-20 ends after the stray colon.
    assertEquals(ConfigZipperLocation(11, 12), missing.childAt(1).location)
    assertIs<ConfigZipper.Error>(broken.childAt(1))
    assertEquals(ConfigZipperLocation(18, 20), broken.childAt(1).location)
    // An Error entry and a primitive key are leaves, so each child operation throws.
    for (leaf in listOf(noColon, missing.childAt(0))) {
      assertFailsWith<IllegalArgumentException> { leaf.childAt(0) }
      assertFailsWith<IllegalArgumentException> { leaf.insertChildAt(0, leaf) }
      assertFailsWith<IllegalArgumentException> { leaf.replaceChildAt(0, leaf) }
      assertFailsWith<IllegalArgumentException> { leaf.removeChildAt(0) }
    }
    // An entry allows replaceChildAt, as seen above, but rejects insert and remove.
    assertFailsWith<IllegalArgumentException> { missing.insertChildAt(0, noColon) }
    assertFailsWith<IllegalArgumentException> { missing.removeChildAt(0) }
  }
}
