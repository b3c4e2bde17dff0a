// Stand-in for the platform's MarkersIntellijParser: lexes a text and runs a PsiParser on it.
package fleet.lang.intellij.common

import andel.text.Text
import fleet.com.jetbrains.lang.syntax.SyntaxElementType
import fleet.util.CancellationToken

class MarkersIntellijParser(
  private val parser: PsiParser,
  private val lexer: () -> Lexer,
  private val skippedTokens: Set<SyntaxElementType>,
) {
  fun parse(text: Text, cancellationToken: CancellationToken): IntellijMarkersAST =
    IntellijMarkersAST(PsiBuilder(text, lexer(), skippedTokens).build(parser))
}
