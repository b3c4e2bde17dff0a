/*
 * Builds a lexer that tries the patterns below in list order at the current offset and takes the
 * first that matches there, not the longest. Where none matches, it consumes one character as
 * BAD_CHARACTER.
 */
package fleet.language.json.parser

import fleet.com.intellij.json.JsonElementTypes
import fleet.lang.intellij.common.Lexer
import fleet.lang.intellij.common.TokenType

/**
 * Makes the JSON lexer: every character of the text is in exactly one token.
 */
internal object JsonLexerFactory : () -> Lexer {
  /**
   * The patterns accept unfinished input: a string may lack its closing quote but stops before a
   * newline, and a block comment may run to the text's end. A lone "-" matches none.
   */
  private val tokens = listOf(
    TokenType.WHITE_SPACE to "\\s+",
    JsonElementTypes.LINE_COMMENT to "//[^\\n]*",
    JsonElementTypes.BLOCK_COMMENT to "/\\*[\\s\\S]*?(\\*/|$)",
    JsonElementTypes.DOUBLE_QUOTED_STRING to "\"(\\\\.|[^\"\\\\\\n])*\"?",
    JsonElementTypes.NUMBER to "-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?",
    JsonElementTypes.TRUE to "true",
    JsonElementTypes.FALSE to "false",
    JsonElementTypes.NULL to "null",
    JsonElementTypes.L_CURLY to "\\{",
    JsonElementTypes.R_CURLY to "}",
    JsonElementTypes.L_BRACKET to "\\[",
    JsonElementTypes.R_BRACKET to "]",
    JsonElementTypes.COMMA to ",",
    JsonElementTypes.COLON to ":",
  ).map { (type, pattern) -> type to Regex(pattern) }

  override fun invoke(): Lexer = Lexer { text, start ->
    tokens.firstNotNullOfOrNull { (type, regex) -> regex.matchAt(text, start)?.let { type to start + it.value.length } }
      ?: (TokenType.BAD_CHARACTER to start + 1)
  }
}
