/*
 * Pairs a key node with its optional value node and the value's zipper location.
 */
package fleet.language.json.parser

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.schema.common.api.internal.ConfigZipperLocation

internal data class JsonProperty(val keyNode: SyntaxNode, val valueNode: SyntaxNode?, val valueLocation: ConfigZipperLocation)
