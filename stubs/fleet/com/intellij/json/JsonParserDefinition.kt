// Stand-in for the platform's JSON parser definition: the tokens that the parser skips.
package fleet.com.intellij.json

import fleet.lang.intellij.common.TokenType

class JsonParserDefinition {
  val whitespaceTokens = setOf(TokenType.WHITE_SPACE)
  val commentTokens = setOf(JsonElementTypes.LINE_COMMENT, JsonElementTypes.BLOCK_COMMENT)
}
