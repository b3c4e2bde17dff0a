/*
 * Models a map node as an immutable persistent list of Child wrappers, plus a location,
 * descriptors, a comment and a file address. childAt copies the stored Child with this map and the
 * index and returns its zipper. Each edit returns a new map built by copy with an updated list.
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

internal data class SyntaxNodeMapZipper(
  override val location: ConfigZipperLocation,
  override val descriptor: SerialDescriptor?,
  override val actualDescriptor: DescriptorWithOuterAnnotations?,
  private val children: PersistentList<Child>,
  override val comment: String = "",
  override val correspondingFileAddress: FileAddress? = null,
) : SyntaxNodeZipper, ConfigZipper.Map {
  /**
   * Stored once per instance instead of read through a getter. It stays correct because each edit
   * builds a new instance, so inserting into a 3-child map yields a new map with a count of 4.
   */
  override val childrenCount: Int = children.size
  override val index: Int get() = 0
  override val parent: ConfigZipper? get() = null

  override fun setComment(comment: String): SyntaxNodeMapZipper {
    return copy(comment = comment)
  }

  override fun childAt(idx: Int): ConfigZipper {
    return children[idx].copy(this, idx).zipper
  }

  override fun insertChildAt(idx: Int, value: ConfigZipper): SyntaxNodeMapZipper {
    return copy(children = children.add(idx, Child({value})))
  }

  override fun replaceChildAt(idx: Int, value: ConfigZipper): SyntaxNodeMapZipper {
    return copy(children = children.set(idx, Child({value})))
  }

  override fun removeChildAt(idx: Int): ConfigZipper {
    return copy(children = children.removeAt(idx))
  }
}
