package fleet.language.json.parser

import fleet.lang.intellij.common.MarkersIntellijParser
import fleet.lang.intellij.common.ParserFactory
import fleet.lang.intellij.common.PsiParser

internal object JsonParserJsonParserClosure2 : () -> MarkersIntellijParser {
  override fun invoke(): MarkersIntellijParser = ParserFactory.createMarkerParser(
    JsonChameleonParser() as PsiParser,
    JsonParserJsonParserClosure2x1,
    true,
    jsonParserDefinition.whitespaceTokens,
    jsonParserDefinition.commentTokens,
    JsonHighlightingLexerExtender)
}
