/*
 * Each call supplies a new JSON marker parser, built from the chameleon parser, the lexer factory,
 * and the definition's whitespace and comment tokens.
 */
package fleet.language.json.parser

import fleet.lang.intellij.common.MarkersIntellijParser
import fleet.lang.intellij.common.ParserFactory

internal object JsonParserFactory : () -> MarkersIntellijParser {
  override fun invoke(): MarkersIntellijParser = ParserFactory.createMarkerParser(
    JsonChameleonParser(),
    JsonLexerFactory,
    true,
    jsonParserDefinition.whitespaceTokens,
    jsonParserDefinition.commentTokens,
    JsonHighlightingLexerExtender)
}
