package fleet.language.json.parser

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.schema.common.api.internal.ConfigZipperLocation

private data class JsonProperty(val keyNode: SyntaxNode, val valueNode: SyntaxNode?, val valueLocation: ConfigZipperLocation)
