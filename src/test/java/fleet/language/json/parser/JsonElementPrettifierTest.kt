/*
 * Checks JsonElementPrettifier: objects and arrays of objects break over lines with the two-space
 * indent, and arrays of primitives stay on one line. Empty containers print as {} and []. The "> "
 * prefix starts every line but the first, and also the first when offsetStart is true.
 */
package fleet.language.json.parser

import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals

class JsonElementPrettifierTest {
  private val prettifier = JsonElementPrettifier("  ", "> ")

  private fun pretty(json: String, offsetStart: Boolean = true) =
    prettifier.toPresentableString(Json.parseToJsonElement(json), offsetStart)

  @Test
  fun prettifiesNestedObjectsAndInlinesPrimitiveArrays() {
    val json = """{"objects": [{"a": 1}, {}], "names": ["x", 2, null]}"""
    val body = """
      {
      >   "objects": [
      >     {
      >       "a": 1
      >     },
      >     {}
      >   ],
      >   "names": ["x", 2, null]
      > }
    """.trimIndent()
    assertEquals("> $body", pretty(json))
    assertEquals(body, pretty(json, offsetStart = false))
    assertEquals("> {}", pretty("{}"))
    assertEquals("> []", pretty("[]"))
  }
}
