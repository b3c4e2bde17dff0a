// Stand-in for the platform's SyntaxNodeZipper: a zipper that has a location in the text.
package fleet.schema.common.api.internal

import fleet.schema.common.api.ConfigZipper

interface SyntaxNodeZipper : ConfigZipper {
  val location: ConfigZipperLocation
}
