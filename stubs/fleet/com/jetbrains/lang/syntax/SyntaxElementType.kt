// Stand-in for the platform's syntax element type: the type of a syntax tree node or token.
package fleet.com.jetbrains.lang.syntax

class SyntaxElementType(private val name: String) {
  override fun toString() = name
}
