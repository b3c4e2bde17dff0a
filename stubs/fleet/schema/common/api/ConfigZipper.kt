// Stand-in for the platform's fleet.schema.common.api.ConfigZipper: a node of a config tree, typed by a descriptor,
// whose edits return a new zipper.
package fleet.schema.common.api

import fleet.api.FileAddress
import fleet.schema.common.impl.DescriptorWithOuterAnnotations
import kotlinx.serialization.descriptors.SerialDescriptor

interface ConfigZipper {
  val descriptor: SerialDescriptor?
  val actualDescriptor: DescriptorWithOuterAnnotations?
  val comment: String
  val correspondingFileAddress: FileAddress?
  val childrenCount: Int
  val parent: ConfigZipper?
  val index: Int

  fun setComment(comment: String): ConfigZipper
  fun childAt(idx: Int): ConfigZipper
  fun insertChildAt(idx: Int, value: ConfigZipper): ConfigZipper
  fun replaceChildAt(idx: Int, value: ConfigZipper): ConfigZipper
  fun removeChildAt(idx: Int): ConfigZipper

  interface Array : ConfigZipper

  interface Error : ConfigZipper

  interface Map : ConfigZipper {
    interface Entry : ConfigZipper
  }

  interface Primitive : ConfigZipper {
    val content: String
    val isString: Boolean
  }
}
