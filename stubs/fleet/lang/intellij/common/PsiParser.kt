// Stand-in for the platform's PsiParser: a grammar that marks the nodes of a syntax tree on a PsiBuilder.
package fleet.lang.intellij.common

interface PsiParser {
  fun parse(builder: PsiBuilder)
}
