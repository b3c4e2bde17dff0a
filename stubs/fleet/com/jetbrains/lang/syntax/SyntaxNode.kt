// Stand-in for the platform's fleet.com.jetbrains.lang.syntax.SyntaxNode: a node of a syntax tree over a range of the parsed text.
package fleet.com.jetbrains.lang.syntax

class SyntaxNode(
  val type: SyntaxElementType,
  private val source: CharSequence,
  private val start: Int,
  private val end: Int,
  internal val nodes: List<SyntaxNode>,
) {
  internal var parent: SyntaxNode? = null

  init {
    nodes.forEach { it.parent = this }
  }

  val startOffset: Long get() = start.toLong()
  val endOffset: Long get() = end.toLong()
  val text: CharSequence get() = source.subSequence(start, end)

  fun firstChild(): SyntaxNode? = nodes.firstOrNull()
}

fun SyntaxNode.children(): Sequence<SyntaxNode> = nodes.asSequence()

/** The siblings after this node when [forward], before it otherwise, nearest first. */
fun SyntaxNode.siblings(forward: Boolean): Sequence<SyntaxNode> {
  val all = parent?.nodes ?: return emptySequence()
  val index = all.indexOf(this)
  return (if (forward) all.drop(index + 1) else all.take(index).asReversed()).asSequence()
}
