/*
 * Models one map entry as an immutable node with exactly two children, which is checked at
 * construction. childAt copies the stored Child with this entry and the requested index and
 * returns that Child's zipper. replaceChildAt stores the new value wrapped in a lambda. Insert and
 * remove throw IllegalArgumentException, because either would break the two-child rule.
 */
package fleet.language.json.parser

import fleet.api.FileAddress
import fleet.schema.common.api.ConfigZipper
import fleet.schema.common.api.internal.ConfigZipperLocation
import fleet.schema.common.api.internal.SyntaxNodeZipper
import fleet.schema.common.impl.Child
import fleet.schema.common.impl.DescriptorWithOuterAnnotations
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.descriptors.SerialDescriptor

internal data class SyntaxNodeMapEntryZipper(
  override val location: ConfigZipperLocation,
  private val children: PersistentList<Child>,
  override val comment: String = "",
  override val correspondingFileAddress: FileAddress? = null,
) : SyntaxNodeZipper, ConfigZipper.Map.Entry {
  /**
   * An entry has no descriptor of its own, so both descriptor fields are fixed to null.
   */
  override val descriptor: SerialDescriptor? = null
  override val actualDescriptor: DescriptorWithOuterAnnotations? = null
  init {
    require(children.size == 2) { "Must be exactly 2 children" }
  }
  override val childrenCount: Int get() =2
  override val index: Int get() = 0
  override val parent: ConfigZipper? get() = null

  override fun setComment(comment: String): SyntaxNodeMapEntryZipper {
    return copy(comment = comment)
  }

  override fun childAt(idx: Int): ConfigZipper {
    return children[idx].copy(this, idx).zipper
  }

  override fun insertChildAt(idx: Int, value: ConfigZipper): ConfigZipper {
    throw IllegalArgumentException("Operation insertChildAt is not supported for ConfigZipper.Map.Entry")
  }

  /**
   * set keeps the list at two elements, so the copy still passes the init check. An index outside
   * 0..1 fails inside the list.
   */
  override fun replaceChildAt(idx: Int, value: ConfigZipper): SyntaxNodeMapEntryZipper {
    return copy(children = children.set(idx, Child({value})))
  }

  override fun removeChildAt(idx: Int): ConfigZipper {
    throw IllegalArgumentException("Operation removeChildAt is not supported for ConfigZipper.Map.Entry")
  }
}
