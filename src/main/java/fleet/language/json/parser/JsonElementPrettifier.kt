package fleet.language.json.parser

import kotlinx.serialization.json.JsonElement

class JsonElementPrettifier(private val indent: String, val offset: String) {
  /**
   * Prettifies this [JsonElement].
   * @param offsetStart Whether the start of the first line should be offset by [offset].
   */
  fun toPresentableString(element: JsonElement, offsetStart: Boolean = true): String =
    buildString { appendJsonElement(element, indent, offset, offsetStart) }
}
