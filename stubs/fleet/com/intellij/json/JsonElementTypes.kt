// Stand-in for the platform's fleet.com.intellij.json.JsonElementTypes: the node and token types of JSON.
package fleet.com.intellij.json

import fleet.com.jetbrains.lang.syntax.SyntaxElementType

object JsonElementTypes {
  val OBJECT = SyntaxElementType("OBJECT")
  val PROPERTY = SyntaxElementType("PROPERTY")
  val ARRAY = SyntaxElementType("ARRAY")
  val STRING_LITERAL = SyntaxElementType("STRING_LITERAL")
  val NUMBER_LITERAL = SyntaxElementType("NUMBER_LITERAL")
  val BOOLEAN_LITERAL = SyntaxElementType("BOOLEAN_LITERAL")
  val NULL_LITERAL = SyntaxElementType("NULL_LITERAL")
  val L_CURLY = SyntaxElementType("L_CURLY")
  val R_CURLY = SyntaxElementType("R_CURLY")
  val L_BRACKET = SyntaxElementType("L_BRACKET")
  val R_BRACKET = SyntaxElementType("R_BRACKET")
  val COMMA = SyntaxElementType("COMMA")
  val COLON = SyntaxElementType("COLON")
  val DOUBLE_QUOTED_STRING = SyntaxElementType("DOUBLE_QUOTED_STRING")
  val NUMBER = SyntaxElementType("NUMBER")
  val TRUE = SyntaxElementType("TRUE")
  val FALSE = SyntaxElementType("FALSE")
  val NULL = SyntaxElementType("NULL")
  val LINE_COMMENT = SyntaxElementType("LINE_COMMENT")
  val BLOCK_COMMENT = SyntaxElementType("BLOCK_COMMENT")
}
