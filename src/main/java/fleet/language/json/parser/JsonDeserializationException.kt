/*
 * A serialization error that also carries the syntax node it refers to.
 */
package fleet.language.json.parser

import fleet.com.jetbrains.lang.syntax.SyntaxNode

import kotlinx.serialization.SerializationException

internal class JsonDeserializationException(override val message: String, val node: SyntaxNode) : SerializationException(
  message)
