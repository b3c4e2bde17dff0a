package fleet.language.json.parser

import andel.text.Text
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.children
import fleet.util.CancellationToken
import kotlin.test.Test
import kotlin.test.assertEquals

class StringAsTreeTest {
  /** A leaf as its type, a node as its type, offsets and children. */
  private fun SyntaxNode.shape(): String =
    if (firstChild() == null) "$type" else "$type[$startOffset,$endOffset](${children().joinToString(" ") { it.shape() }})"

  /**
   * This shows the tree from FILE down, unlike asJsonSyntaxNode, so tokens after the top-level
   * value are visible.
   */
  private fun fileShape(text: String) =
    jsonParser.parse(Text.fromString(text), CancellationToken.NonCancellable).root().shape()

  @Test
  fun parsesObjectWithArrayAndComment() {
    // The first property runs from its key at 1 to after "]" at 21. The comment and the spaces
    // around it are children of OBJECT, between the properties.
    val tree = """{"a": [1, true, null], /* c */ "b": "x"}""".asJsonSyntaxNode()
    assertEquals("OBJECT[0,40](L_CURLY " +
                 "PROPERTY[1,21](STRING_LITERAL[1,4](DOUBLE_QUOTED_STRING) COLON WHITE_SPACE " +
                 "ARRAY[6,21](L_BRACKET NUMBER_LITERAL[7,8](NUMBER) COMMA WHITE_SPACE BOOLEAN_LITERAL[10,14](TRUE) " +
                 "COMMA WHITE_SPACE NULL_LITERAL[16,20](NULL) R_BRACKET)) COMMA WHITE_SPACE BLOCK_COMMENT WHITE_SPACE " +
                 "PROPERTY[31,39](STRING_LITERAL[31,34](DOUBLE_QUOTED_STRING) COLON WHITE_SPACE " +
                 "STRING_LITERAL[36,39](DOUBLE_QUOTED_STRING)) R_CURLY)", tree.shape())
  }

  @Test
  fun lexesEscapesNumbersAndComments() {
    // The escaped quote and the "]" inside a string don't end it. -1.5e+3 is one NUMBER of seven
    // characters, and the line comment runs to the end of the text.
    assertEquals("FILE[0,28](ARRAY[0,21](L_BRACKET STRING_LITERAL[1,6](DOUBLE_QUOTED_STRING) COMMA WHITE_SPACE " +
                 "NUMBER_LITERAL[8,15](NUMBER) COMMA STRING_LITERAL[16,20](DOUBLE_QUOTED_STRING) R_BRACKET) " +
                 "WHITE_SPACE LINE_COMMENT)", fileShape("""["\"]", -1.5e+3,"a]"] // x ]"""))
  }

  @Test
  fun marksErrorsAndReachesTheEnd() {
    // A missing value is an empty error element where the value should be.
    assertEquals("FILE[0,7](OBJECT[0,7](L_CURLY PROPERTY[1,5](STRING_LITERAL[1,4](DOUBLE_QUOTED_STRING) COLON ERROR_ELEMENT) " +
                 "WHITE_SPACE R_CURLY))", fileShape("""{"a": }"""))
    // Empty error elements have no children, so shape prints them without offsets, like tokens.
    assertEquals("FILE[0,6](ARRAY[0,6](L_BRACKET NUMBER_LITERAL[1,2](NUMBER) COMMA ERROR_ELEMENT COMMA " +
                 "NUMBER_LITERAL[4,5](NUMBER) R_BRACKET))", fileShape("[1,,2]"))
    // A token that can't start a value is wrapped in an error element.
    assertEquals("FILE[0,3](ARRAY[0,3](L_BRACKET ERROR_ELEMENT[1,2](BAD_CHARACTER) R_BRACKET))", fileShape("[@]"))
    // A key without a colon; then a token that is neither a comma nor the closing bracket.
    assertEquals("FILE[0,7](OBJECT[0,7](L_CURLY PROPERTY[1,4](STRING_LITERAL[1,4](DOUBLE_QUOTED_STRING)) WHITE_SPACE " +
                 "ERROR_ELEMENT[5,6](NUMBER) R_CURLY))", fileShape("""{"a" 1}"""))
    // Tokens after the top-level value; an object that is never closed.
    assertEquals("FILE[0,6](NUMBER_LITERAL[0,1](NUMBER) WHITE_SPACE ERROR_ELEMENT[2,5](NUMBER WHITE_SPACE R_BRACKET) " +
                 "WHITE_SPACE)", fileShape("1 2 ] "))
    assertEquals("FILE[0,7](OBJECT[0,7](L_CURLY PROPERTY[1,7](STRING_LITERAL[1,4](DOUBLE_QUOTED_STRING) COLON WHITE_SPACE " +
                 "NUMBER_LITERAL[6,7](NUMBER))))", fileShape("""{"a": 1"""))
  }
}
