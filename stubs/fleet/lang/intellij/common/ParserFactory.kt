// Stand-in for the platform's ParserFactory; highlighting is an editor feature, so its arguments are unused.
package fleet.lang.intellij.common

import fleet.com.jetbrains.lang.syntax.SyntaxElementType

object ParserFactory {
  fun createMarkerParser(
    parser: PsiParser,
    lexer: () -> Lexer,
    highlighting: Boolean,
    whitespaceTokens: Set<SyntaxElementType>,
    commentTokens: Set<SyntaxElementType>,
    highlightingLexerExtender: HighlightingLexerExtender,
  ) = MarkersIntellijParser(parser, lexer, whitespaceTokens + commentTokens)
}
