// Stand-in for the platform's DescriptorWithOuterAnnotations: a SerialDescriptor with the annotations of the property
// that holds it, in one case a kind.
@file:OptIn(SealedSerializationApi::class, ExperimentalSerializationApi::class)

package fleet.schema.common.impl

import fleet.schema.common.api.ConfigZipper
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

sealed interface DescriptorWithOuterAnnotations : SerialDescriptor {
  val outerAnnotations: List<Annotation>

  class Object(descriptor: SerialDescriptor, override val outerAnnotations: List<Annotation>) :
    DescriptorWithOuterAnnotations, SerialDescriptor by descriptor {
    /** The named property's descriptor, and the same with that property's annotations; null for an unknown name. */
    fun getElementDescriptors(name: String): Pair<SerialDescriptor, DescriptorWithOuterAnnotations>? {
      val index = getElementIndex(name).takeIf { it >= 0 } ?: return null
      val element = getElementDescriptor(index)
      return element to DescriptorWithOuterAnnotations(element, getElementAnnotations(index))
    }
  }

  class Map(descriptor: SerialDescriptor, override val outerAnnotations: List<Annotation>) :
    DescriptorWithOuterAnnotations, SerialDescriptor by descriptor {
    val keyDescriptor: SerialDescriptor get() = getElementDescriptor(0)
    val valueDescriptor: SerialDescriptor get() = getElementDescriptor(1)
  }

  class Array(descriptor: SerialDescriptor, override val outerAnnotations: List<Annotation>) :
    DescriptorWithOuterAnnotations, SerialDescriptor by descriptor

  class Sealed(descriptor: SerialDescriptor, override val outerAnnotations: List<Annotation>) :
    DescriptorWithOuterAnnotations, SerialDescriptor by descriptor {
    /** The subclass whose serial name the zipper's "type" entry holds; null if none matches. */
    fun getActualDescriptor(zipper: ConfigZipper): DescriptorWithOuterAnnotations? {
      val type = (0 until zipper.childrenCount).map(zipper::childAt)
        .filterIsInstance<ConfigZipper.Map.Entry>()
        .firstOrNull { (it.childAt(0) as? ConfigZipper.Primitive)?.content == "type" }
        ?.childAt(1) as? ConfigZipper.Primitive ?: return null
      val subclasses = getElementDescriptor(1)
      val index = subclasses.getElementIndex(type.content).takeIf { it >= 0 } ?: return null
      return DescriptorWithOuterAnnotations(subclasses.getElementDescriptor(index), outerAnnotations)
    }
  }

  class Other(descriptor: SerialDescriptor, override val outerAnnotations: List<Annotation>) :
    DescriptorWithOuterAnnotations, SerialDescriptor by descriptor
}

fun DescriptorWithOuterAnnotations(
  descriptor: SerialDescriptor,
  outerAnnotations: List<Annotation> = emptyList(),
): DescriptorWithOuterAnnotations = when (descriptor.kind) {
  StructureKind.CLASS, StructureKind.OBJECT -> DescriptorWithOuterAnnotations.Object(descriptor, outerAnnotations)
  StructureKind.MAP -> DescriptorWithOuterAnnotations.Map(descriptor, outerAnnotations)
  StructureKind.LIST -> DescriptorWithOuterAnnotations.Array(descriptor, outerAnnotations)
  PolymorphicKind.SEALED -> DescriptorWithOuterAnnotations.Sealed(descriptor, outerAnnotations)
  else -> DescriptorWithOuterAnnotations.Other(descriptor, outerAnnotations)
}
