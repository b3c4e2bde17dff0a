// Stand-in for the platform's IntellijMarkersAST: the syntax tree that a MarkersIntellijParser builds.
package fleet.lang.intellij.common

import fleet.com.jetbrains.lang.syntax.SyntaxNode

class IntellijMarkersAST(private val root: SyntaxNode) {
  fun root(): SyntaxNode = root
}
