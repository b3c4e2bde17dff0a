/*
 * Classifies JSON syntax nodes and reads arrays, strings and siblings from them; the whitespace
 * and comment types come from the shared jsonParserDefinition.
 */
package fleet.language.json.parser

import fleet.com.intellij.json.JsonElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.children
import fleet.com.jetbrains.lang.syntax.siblings
import fleet.lang.intellij.common.TokenType

/**
 * These are literal nodes, not the tokens they wrap: a STRING_LITERAL node holds one
 * DOUBLE_QUOTED_STRING token.
 */
private val jsonPrimitiveLiterals = setOf(JsonElementTypes.STRING_LITERAL, JsonElementTypes.NUMBER_LITERAL,
                                          JsonElementTypes.BOOLEAN_LITERAL, JsonElementTypes.NULL_LITERAL)

/**
 * Only these and whitespace or comments are dropped from array children, so error elements stay
 * items: [1,,2] gives NUMBER_LITERAL, ERROR_ELEMENT, NUMBER_LITERAL.
 */
private val jsonArrayPunctuation = setOf(JsonElementTypes.L_BRACKET, JsonElementTypes.R_BRACKET, JsonElementTypes.COMMA)

internal fun SyntaxNode.isJsonPrimitiveLiteral(): Boolean = type in jsonPrimitiveLiterals

internal fun SyntaxNode.isJsonComment(): Boolean = type in jsonParserDefinition.commentTokens

internal fun SyntaxNode.isWhiteSpaceOrJsonComment(): Boolean =
  type in jsonParserDefinition.whitespaceTokens || isJsonComment()

internal fun SyntaxNode.isErrorElement(): Boolean = type == TokenType.ERROR_ELEMENT

/**
 * The values of this array in order, or null if this node is no array.
 */
internal fun SyntaxNode.jsonArrayItemsCursor(): Sequence<SyntaxNode>? =
  takeIf { type == JsonElementTypes.ARRAY }?.children()?.filter { it.type !in jsonArrayPunctuation && !it.isWhiteSpaceOrJsonComment() }

/**
 * The text of this string literal without its quotes, or null for other nodes.
 */
internal fun SyntaxNode.asJsonString(): String? =
  takeIf { type == JsonElementTypes.STRING_LITERAL }?.text?.removeSurrounding("\"")?.toString()

internal fun SyntaxNode.prevNonSpace(): SyntaxNode? =
  siblings(forward = false).firstOrNull { it.type !in jsonParserDefinition.whitespaceTokens }
