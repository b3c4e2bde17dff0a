/*
 * Holds the JSON parser, built lazily on first use, and the shared JSON parser definition.
 */
package fleet.language.json.parser

import fleet.com.intellij.json.JsonParserDefinition
import fleet.lang.intellij.common.MarkersIntellijParser

internal val jsonParser: MarkersIntellijParser by lazy(JsonParserFactory)

internal val jsonParserDefinition = JsonParserDefinition()
