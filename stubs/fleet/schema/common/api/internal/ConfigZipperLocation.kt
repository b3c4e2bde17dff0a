// Stand-in for the platform's ConfigZipperLocation: the text range of a zipper.
package fleet.schema.common.api.internal

data class ConfigZipperLocation(val startOffset: Long, val endOffset: Long)
