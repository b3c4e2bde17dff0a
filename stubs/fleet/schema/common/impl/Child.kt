// Stand-in for the platform's fleet.schema.common.impl.Child: a child zipper, made on first use.
package fleet.schema.common.impl

import fleet.schema.common.api.ConfigZipper

data class Child(val parent: ConfigZipper?, val position: Int, val maker: () -> ConfigZipper) {
  constructor(maker: () -> ConfigZipper) : this(null, 0, maker)

  val zipper: ConfigZipper by lazy(maker)
}
