/*
 * An empty highlighting lexer extender for JSON, with no members.
 */
package fleet.language.json.parser

import fleet.lang.intellij.common.HighlightingLexerExtender

internal object JsonHighlightingLexerExtender : HighlightingLexerExtender
