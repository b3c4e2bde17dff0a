/*
 * Represents an error node in a config tree. It carries a location, optional descriptors, a
 * comment and an optional file address, but it never has children. The class is immutable, so
 * setting the comment yields a new instance, and every child operation throws
 * IllegalArgumentException.
 */
package fleet.language.json.parser

import fleet.api.FileAddress
import fleet.schema.common.api.ConfigZipper
import fleet.schema.common.api.internal.ConfigZipperLocation
import fleet.schema.common.api.internal.SyntaxNodeZipper
import fleet.schema.common.impl.DescriptorWithOuterAnnotations
import kotlinx.serialization.descriptors.SerialDescriptor

internal data class SyntaxNodeErrorZipper(
  override val location: ConfigZipperLocation,
  override val descriptor: SerialDescriptor?,
  override val actualDescriptor: DescriptorWithOuterAnnotations?,
  override val comment: String = "",
  override val correspondingFileAddress: FileAddress? = null,
) : SyntaxNodeZipper, ConfigZipper.Error {
  /**
   * Reports zero children, index 0 and no parent, whatever the node's real position.
   */
  override val childrenCount: Int get() = 0
  override val index: Int get() = 0
  override val parent: ConfigZipper? get() = null

  /**
   * Returns a copy with the new comment, and the receiver keeps its old one.
   */
  override fun setComment(comment: String): ConfigZipper {
    return copy(comment = comment)
  }

  override fun childAt(idx: Int): ConfigZipper {
    throw IllegalArgumentException("Operation childAt is not supported for ConfigZipper.Error")
  }

  override fun insertChildAt(idx: Int, value: ConfigZipper): ConfigZipper {
    throw IllegalArgumentException("Operation insertChildAt is not supported for ConfigZipper.Error")
  }

  override fun replaceChildAt(idx: Int, value: ConfigZipper): ConfigZipper {
    throw IllegalArgumentException("Operation replaceChildAt is not supported for ConfigZipper.Error")
  }

  override fun removeChildAt(idx: Int): ConfigZipper {
    throw IllegalArgumentException("Operation removeChildAt is not supported for ConfigZipper.Error")
  }
}
