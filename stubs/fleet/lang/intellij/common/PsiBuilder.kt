// Stand-in for the platform's PsiBuilder: hands a PsiParser the tokens of a text one at a time, whitespace and
// comments skipped, and builds the syntax tree from the markers that it closes. Skipped tokens stay in the tree as
// leaves; those before a node's first token or after its last one belong to the enclosing node.
package fleet.lang.intellij.common

import fleet.com.jetbrains.lang.syntax.SyntaxElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode

class PsiBuilder(private val text: CharSequence, lexer: Lexer, private val skipped: Set<SyntaxElementType>) {
  private val types = ArrayList<SyntaxElementType>()
  private val starts = arrayListOf(0)
  private val open = ArrayList<Marker>()
  private var pos = 0

  init {
    while (starts.last() < text.length) {
      val (type, end) = lexer.next(text, starts.last())
      types += type
      starts += end
    }
    skip()
  }

  /** The current token, or null at the end of the text. */
  val tokenType: SyntaxElementType? get() = types.getOrNull(pos)

  fun advance() {
    pos++
    skip()
  }

  fun mark() = Marker()

  private fun skip() {
    while (pos < types.size && types[pos] in skipped) pos++
  }

  internal fun build(parser: PsiParser): SyntaxNode {
    val file = mark()
    parser.parse(this)
    file.done(TokenType.FILE)
    file.start = 0
    file.end = types.size
    return file.node()
  }

  inner class Marker internal constructor() {
    internal var start = pos
    internal var end = pos
    private lateinit var type: SyntaxElementType
    private val children = ArrayList<Marker>()

    init {
      open.lastOrNull()?.children?.add(this)
      open += this
    }

    /** Closes this node after the last token taken; an empty node stands right after the token before it. */
    fun done(type: SyntaxElementType) {
      open.remove(this)
      this.type = type
      end = pos
      while (end > 0 && types[end - 1] in skipped) end--
      start = minOf(start, end)
    }

    internal fun node(): SyntaxNode {
      val nodes = ArrayList<SyntaxNode>()
      var i = start
      fun leavesTo(j: Int) {
        while (i < j) {
          nodes += SyntaxNode(types[i], text, starts[i], starts[i + 1], emptyList())
          i++
        }
      }
      for (child in children) {
        leavesTo(child.start)
        nodes += child.node()
        i = child.end
      }
      leavesTo(end)
      return SyntaxNode(type, text, starts[start], starts[end], nodes)
    }
  }
}
