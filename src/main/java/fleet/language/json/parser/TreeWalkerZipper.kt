/*
 * Turns a JSON syntax tree into a tree of config zippers, pairing each node with the serial
 * descriptor expected at its position. The public entry calls a private recursive builder that
 * dispatches on node kind: primitive literals, objects, arrays, and an error zipper for anything
 * else. Descriptors flow downward: map descriptors supply key and value descriptors, object
 * descriptors are looked up by property name, and array descriptors by item index. Each child
 * zipper is built inside a Child lambda. Property parsing skips whitespace and comments around the
 * colon and still records a value location when the value is missing or erroneous.
 */
package fleet.language.json.parser

import fleet.api.FileAddress
import fleet.com.intellij.json.JsonElementTypes
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.com.jetbrains.lang.syntax.children
import fleet.com.jetbrains.lang.syntax.siblings
import fleet.schema.common.api.ConfigZipper
import fleet.schema.common.api.internal.ConfigZipperLocation
import fleet.schema.common.impl.Child
import fleet.schema.common.impl.DescriptorWithOuterAnnotations
import fleet.util.max
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

fun SyntaxNode.toConfigZipper(
  descriptor: SerialDescriptor?,
  fileAddress: FileAddress? = null,
): ConfigZipper = toConfigZipper(descriptor, null, fileAddress)

private fun SyntaxNode.toConfigZipper(
  descriptor: SerialDescriptor?,
  givenDescriptor: DescriptorWithOuterAnnotations? = null,
  fileAddress: FileAddress? = null,
): ConfigZipper {
  val comment = getComment()
  // An explicitly given descriptor wins over the plain one. When both are null, annotations is
  // null and the else branch makes actualDescriptor null.
  val annotations = givenDescriptor ?: descriptor?.let(::DescriptorWithOuterAnnotations)
  val actualDescriptor =
    when (annotations) {
      is DescriptorWithOuterAnnotations.Sealed -> {
        // For sealed descriptors, the node is first converted with no descriptor, and
        // getActualDescriptor inspects that untyped zipper to pick the concrete descriptor.
        val dummyZipper = toConfigZipper(null, fileAddress)
        annotations.getActualDescriptor(dummyZipper)
      }
      else -> {
        annotations
      }
    }
  return when {
    isJsonPrimitiveLiteral() -> {
      // Only string literals lose their surrounding quotes, so "abc" becomes abc, while numbers,
      // booleans and null keep their raw text. removeSurrounding strips nothing unless both ends
      // carry a quote, and escape sequences are left as written.
      val isString = type == JsonElementTypes.STRING_LITERAL
      val content =
        when {
          isString ->
            text.removeSurrounding(
              "\""
            )
          else -> text
        }

      SyntaxNodePrimitiveZipper(
        location = toLocation(),
        descriptor = descriptor,
        actualDescriptor = actualDescriptor,
        content = content.toString(),
        isString = isString,
        comment = comment,
        correspondingFileAddress = fileAddress,
      )
    }
    type == JsonElementTypes.OBJECT -> {
      val children =
        children()
          .filter { it.type == JsonElementTypes.PROPERTY }
          .map { node ->
            Child {
              val comment = node.getComment()
              val nameAndValue = node.toJsonProperty()

              when {
                // A property that toJsonProperty rejects, such as one with no colon after its key,
                // becomes an error zipper spanning the whole property.
                nameAndValue == null ->
                  SyntaxNodeErrorZipper(
                    location = node.toLocation(),
                    descriptor = null,
                    actualDescriptor = null,
                    comment = comment,
                  )
                else -> {
                  val key = nameAndValue.keyNode
                  val value = nameAndValue.valueNode
                  val (keyDescriptor, valueDescriptor, valueActualDescriptor) =
                    when {
                      // Map values get no precomputed actual descriptor, so a sealed value
                      // descriptor is resolved again when the value itself is converted.
                      actualDescriptor is DescriptorWithOuterAnnotations.Map ->
                        Triple(
                          actualDescriptor.keyDescriptor,
                          actualDescriptor.valueDescriptor,
                          null,
                        )
                      actualDescriptor is DescriptorWithOuterAnnotations.Object -> {
                        // The key keeps the String descriptor even when asJsonString or the lookup
                        // yields null. In that case both value descriptors are null.
                        val keyDescs =
                          key.asJsonString()?.let(actualDescriptor::getElementDescriptors)
                        Triple(String.serializer().descriptor, keyDescs?.first, keyDescs?.second)
                      }
                      else -> Triple(null, null, null)
                    }
                  SyntaxNodeMapEntryZipper(
                    location =
                      ConfigZipperLocation(
                        startOffset = key.startOffset,
                        endOffset = nameAndValue.valueLocation.endOffset,
                      ),
                    children =
                      persistentListOf(
                        Child {
                          key.toConfigZipper(keyDescriptor)
                        },
                        Child {
                          if (value != null) {
                            value.toConfigZipper(
                              valueDescriptor,
                              valueActualDescriptor,
                            )
                          } else {
                            // A missing or erroneous value still becomes an error zipper at the
                            // recorded value location, keeping the expected descriptors.
                            SyntaxNodeErrorZipper(
                              location = nameAndValue.valueLocation,
                              descriptor = valueDescriptor,
                              actualDescriptor = valueActualDescriptor,
                            )
                          }
                        },
                      ),
                    comment = comment,
                  )
                }
              }
            }
          }
          .toPersistentList()
      SyntaxNodeMapZipper(
        location = toLocation(),
        descriptor = descriptor,
        actualDescriptor = actualDescriptor,
        children = children,
        comment = comment,
        correspondingFileAddress = fileAddress,
      )
    }
    type == JsonElementTypes.ARRAY -> {
      val children =
        jsonArrayItemsCursor()!!
          .mapIndexed { index, element ->
            when (actualDescriptor) {
              is DescriptorWithOuterAnnotations.Array -> {
                Child {
                  // Each item gets the descriptor for its own index. Under any other descriptor,
                  // items are converted with none.
                  element.toConfigZipper(actualDescriptor.getElementDescriptor(index))
                }
              }
              else -> Child {
                element.toConfigZipper(null)
              }
            }
          }
          .toPersistentList()
      SyntaxNodeArrayZipper(
        location = toLocation(),
        descriptor = descriptor,
        actualDescriptor = actualDescriptor,
        children = children,
        comment = comment,
        correspondingFileAddress = fileAddress,
      )
    }
    else ->
      SyntaxNodeErrorZipper(
        location = toLocation(),
        descriptor = descriptor,
        actualDescriptor = actualDescriptor,
        comment = comment,
        correspondingFileAddress = fileAddress,
      )
  }
}

/**
 * get preceding JsonComment or empty string if none
 */
private fun SyntaxNode.getComment(): String {
  // Only the single nearest non-space node before this one is checked, so a comment separated by
  // other tokens is not picked up.
  return this.prevNonSpace()
    ?.takeIf(SyntaxNode::isJsonComment)
    ?.text
    ?.toString()
    .orEmpty()
}

private fun SyntaxNode.toJsonProperty(): JsonProperty? {
  val keyNode =
    this.takeIf { it.type == JsonElementTypes.PROPERTY }?.firstChild()
      ?: return null
  val keyAndCruft =
    keyNode.siblings(forward = true).dropWhile(SyntaxNode::isWhiteSpaceOrJsonComment)
  val maybeColon = keyAndCruft.firstOrNull()
  // After skipping whitespace and comments, the next node must be a COLON, otherwise the property
  // is rejected with null.
  return if (maybeColon?.type == JsonElementTypes.COLON) {
    val value =
      keyAndCruft
        // dropping the ':'
        .drop(1)
        .dropWhile(SyntaxNode::isWhiteSpaceOrJsonComment)
        .firstOrNull()
    if (value != null) {
      if (value.isErrorElement()) {
        // For an error value, the end is the start of the first meaningful node after the
        // property, such as a comma or brace, or 0 when there is none. max keeps the range from
        // inverting: a colon ending at 10 with no such node gives 10..10.
        val valueEndOffset =
          this
            .siblings(forward = true)
            .firstOrNull { !it.isWhiteSpaceOrJsonComment() }
            ?.startOffset
            ?: 0L
        val valueStartOffset = maybeColon.endOffset
        JsonProperty(
          keyNode = keyNode,
          valueNode = null,
          valueLocation =
            ConfigZipperLocation(
              valueStartOffset,
              max(valueStartOffset, valueEndOffset),
            ),
        )
      } else {
        // A well-formed value's location is simply its own node range.
        JsonProperty(keyNode = keyNode, valueNode = value, valueLocation = value.toLocation())
      }
    } else {
      null
    }
  } else {
    null
  }
}

private fun SyntaxNode.toLocation(): ConfigZipperLocation =
  ConfigZipperLocation(startOffset, endOffset)
