package fleet.language.json.parser

import fleet.com.intellij.json.JsonElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxElementType
import fleet.lang.intellij.common.PsiBuilder
import fleet.lang.intellij.common.PsiParser
import fleet.lang.intellij.common.TokenType

/**
 * The JSON grammar. It always reaches the end of the text: what can't be read is marked as an error element.
 */
internal class JsonChameleonParser : PsiParser {
  override fun parse(builder: PsiBuilder) {
    builder.value()
    // Any tokens after the top-level value go into one error element, so the tree reaches the end.
    // For example, "1 2 ]" ends in an ERROR_ELEMENT over "2 ]".
    if (builder.tokenType != null) {
      val error = builder.mark()
      while (builder.tokenType != null) builder.advance()
      error.done(TokenType.ERROR_ELEMENT)
    }
  }

  private fun PsiBuilder.value() {
    val marker = mark()
    val type = when (tokenType) {
      JsonElementTypes.L_CURLY -> JsonElementTypes.OBJECT.also { items(JsonElementTypes.R_CURLY) { property() } }
      JsonElementTypes.L_BRACKET -> JsonElementTypes.ARRAY.also { items(JsonElementTypes.R_BRACKET) { value() } }
      JsonElementTypes.DOUBLE_QUOTED_STRING -> JsonElementTypes.STRING_LITERAL.also { advance() }
      JsonElementTypes.NUMBER -> JsonElementTypes.NUMBER_LITERAL.also { advance() }
      JsonElementTypes.TRUE, JsonElementTypes.FALSE -> JsonElementTypes.BOOLEAN_LITERAL.also { advance() }
      JsonElementTypes.NULL -> JsonElementTypes.NULL_LITERAL.also { advance() }
      // A missing value leaves an empty error element; a token that can't start a value is wrapped in one.
      null, JsonElementTypes.COMMA, JsonElementTypes.R_CURLY, JsonElementTypes.R_BRACKET -> TokenType.ERROR_ELEMENT
      else -> TokenType.ERROR_ELEMENT.also { advance() }
    }
    marker.done(type)
  }

  /**
   * The key is parsed as any value, so a malformed key still gets a node. Without a colon, the
   * property holds only the key.
   */
  private fun PsiBuilder.property() {
    val marker = mark()
    value()
    if (tokenType == JsonElementTypes.COLON) {
      advance()
      value()
    }
    marker.done(JsonElementTypes.PROPERTY)
  }

  /** Reads the items after an opening bracket, up to and with the [close] bracket. */
  private fun PsiBuilder.items(close: SyntaxElementType, item: PsiBuilder.() -> Unit) {
    advance()
    while (tokenType != close) {
      item()
      // Each stray token before a comma or the closer gets its own error element. The loop then
      // takes a comma or stops, so it always ends.
      while (tokenType != null && tokenType != JsonElementTypes.COMMA && tokenType != close) {
        val error = mark()
        advance()
        error.done(TokenType.ERROR_ELEMENT)
      }
      if (tokenType != JsonElementTypes.COMMA) break
      advance()
    }
    // A bracket still open at the end of the text is closed without an error.
    if (tokenType == close) advance()
  }
}
