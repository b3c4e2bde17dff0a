// Stand-in for the platform's common node and token types.
package fleet.lang.intellij.common

import fleet.com.jetbrains.lang.syntax.SyntaxElementType

object TokenType {
  val WHITE_SPACE = SyntaxElementType("WHITE_SPACE")
  val BAD_CHARACTER = SyntaxElementType("BAD_CHARACTER")
  val ERROR_ELEMENT = SyntaxElementType("ERROR_ELEMENT")
  val FILE = SyntaxElementType("FILE")
}
