/*
 * An immutable array node of a configuration zipper: every edit returns a copy over a persistent
 * child list and leaves the original intact. It reports no parent and index 0, so it acts as a
 * root.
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

data class SyntaxNodeArrayZipper(override val location: ConfigZipperLocation,
                                 override val descriptor: SerialDescriptor?,
                                 override val actualDescriptor: DescriptorWithOuterAnnotations?,
                                 private val children: PersistentList<Child>,
                                 override val comment: String = "",
                                 override val correspondingFileAddress: FileAddress? = null,) : SyntaxNodeZipper, ConfigZipper.Array {
  /**
   * Computed at construction, so each copy counts its own list.
   */
  override val childrenCount: Int = children.size
  override val parent: ConfigZipper?
    get() = null
  override val index: Int
    get() = 0

  override fun setComment(comment: String) = copy(comment = comment)

  /**
   * Rebinds the stored child to this instance and index, so navigation from it sees the current
   * copy.
   */
  override fun childAt(idx: Int) = children[idx].copy(parent = this, position = idx).zipper

  /**
   * Wraps the given zipper lazily; idx may equal childrenCount to append.
   */
  override fun insertChildAt(idx: Int, value: ConfigZipper) = copy(children = children.add(idx, Child { value }))

  override fun replaceChildAt(idx: Int, value: ConfigZipper) = copy(children = children.set(idx, Child { value }))

  override fun removeChildAt(idx: Int) = copy(children = children.removeAt(idx))
}
