package fleet.language.json.parser

import fleet.lang.intellij.common.MarkersIntellijParser
import fleet.lang.intellij.common.ParserFactory
import fleet.lang.intellij.common.PsiParser

internal object JsonParserFactory : () -> MarkersIntellijParser {
  override fun invoke(): MarkersIntellijParser = ParserFactory.createMarkerParser(
    JsonChameleonParser() as PsiParser,
    JsonLexerFactory,
    true,
    jsonParserDefinition.whitespaceTokens,
    jsonParserDefinition.commentTokens,
    JsonHighlightingLexerExtender)
}
