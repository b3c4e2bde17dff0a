/*
 * Renders a JsonElement as indented text: objects and arrays of non-primitives put one entry per
 * line, while arrays whose first element is a primitive stay on one line. The prettifier class
 * only holds the indent and offset strings and hands off to a recursive StringBuilder extension.
 * That extension passes a growing offset down through each nesting level.
 */
package fleet.language.json.parser

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class JsonElementPrettifier(private val indent: String, val offset: String) {
  /**
   * Prettifies this [JsonElement].
   * @param offsetStart Whether the start of the first line should be offset by [offset].
   */
  fun toPresentableString(element: JsonElement, offsetStart: Boolean = true): String =
    buildString { appendJsonElement(element, indent, offset, offsetStart) }
}

/**
 * The offset grows by one indent per level; e.g. with a two-space indent, {"a":[1,2]} becomes {,
 * then a line "  \"a\": [1, 2]", then }.
 */
internal fun StringBuilder.appendJsonElement(value: JsonElement,
                                             indent: String,
                                             offset: String = "",
                                             offsetStart: Boolean,): Unit {
  if (offsetStart) {
    append(offset)
  }
  when (value) {
    is JsonObject -> {
      if (value.isEmpty()) {
        append("{}")
      } else {
        append("{").appendLine()
        for ((i, kv) in value.entries.withIndex()) {
          val (k, v) = kv
          append(offset + indent).append("\"" + k + "\": ")
          // The value starts mid-line after its key, so its first line must not be offset again.
          appendJsonElement(v, indent, offset + indent, false)
          if (i == value.size - 1) {
            appendLine("")
          } else {
            appendLine(",")
          }
        }
        append(offset).append("}")
      }
    }
    is JsonArray -> when {
      value.isEmpty() -> {
        append("[]")
      }
      // The layout is chosen by the type of the first element alone.
      value.first() is JsonPrimitive -> {
        // Display simple primitive array inline
        append("[")
        for ((i, el) in value.withIndex()) {
          appendJsonElement(el,
                            indent,
                            offsetStart = false,)
          if (i != value.size - 1) {
            append(", ")
          }
        }
        append("]")
      }
      else -> {
        // Display complex array vertically
        append("[").appendLine()
        for ((i, el) in value.withIndex()) {
          appendJsonElement(el,
                            indent,
                            offset + indent,
                            offsetStart = true,)
          if (i == value.size - 1) {
            appendLine("")
          } else {
            appendLine(",")
          }
        }
        // The closing bracket sits at the caller's offset, lined up with the line that opened it.
        append(offset).append("]")
      }
    }
    is JsonPrimitive -> {
      append(value.toString())
    }
  }
}
