/*
 * Represents a primitive config value in a zipper over a syntax tree, holding its raw text,
 * whether it is a string, its descriptors, a comment and an optional file address. It has no
 * children, reports no parent and always sits at index 0. Changing the comment yields a modified
 * copy, while every child operation throws.
 */
package fleet.language.json.parser

import fleet.api.FileAddress
import fleet.schema.common.api.ConfigZipper
import fleet.schema.common.api.internal.ConfigZipperLocation
import fleet.schema.common.api.internal.SyntaxNodeZipper
import fleet.schema.common.impl.DescriptorWithOuterAnnotations
import kotlinx.serialization.descriptors.SerialDescriptor

data class SyntaxNodePrimitiveZipper(
  override val location: ConfigZipperLocation,
  override val descriptor: SerialDescriptor?,
  override val actualDescriptor: DescriptorWithOuterAnnotations?,
  override val content: String,
  override val isString: Boolean,
  override val comment: String = "",
  override val correspondingFileAddress: FileAddress? = null,
) : SyntaxNodeZipper, ConfigZipper.Primitive {
  /**
   * Parent is always null here, so this node carries no link back up the tree.
   */
  override val parent: ConfigZipper? get() = null
  override val childrenCount: Int get() = 0
  override val index: Int get() = 0

  /**
   * The data-class copy leaves this instance unchanged and returns a new zipper with only the
   * comment replaced.
   */
  override fun setComment(comment: String) = copy(comment = comment)

  // A primitive has no children, so every child operation is rejected.
  override fun childAt(idx: Int): ConfigZipper =
    throw IllegalArgumentException("Operation childAt is not supported for ConfigZipper.Primitive")

  /**
   * Since childrenCount is 0, callers should check it before inserting, because insertion throws
   * even at index 0.
   */
  override fun insertChildAt(idx: Int, value: ConfigZipper): ConfigZipper =
    throw IllegalArgumentException("Operation insertChildAt is not supported for ConfigZipper.Primitive")

  override fun replaceChildAt(idx: Int, value: ConfigZipper): ConfigZipper =
    throw IllegalArgumentException("Operation replaceChildAt is not supported for ConfigZipper.Primitive")

  override fun removeChildAt(idx: Int): ConfigZipper =
    throw IllegalArgumentException("Operation removeChildAt is not supported for ConfigZipper.Primitive")
}
