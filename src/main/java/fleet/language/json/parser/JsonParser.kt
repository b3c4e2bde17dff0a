package fleet.language.json.parser

import fleet.com.intellij.json.JsonParserDefinition
import fleet.lang.intellij.common.MarkersIntellijParser

internal val jsonParser: MarkersIntellijParser by lazy(JsonParserJsonParserClosure2)

internal val jsonParserDefinition = JsonParserDefinition()
