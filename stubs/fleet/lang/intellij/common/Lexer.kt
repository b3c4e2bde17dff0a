// Stand-in for the platform's lexer: cuts a text into tokens.
package fleet.lang.intellij.common

import fleet.com.jetbrains.lang.syntax.SyntaxElementType

fun interface Lexer {
  /** The type and end offset of the token that starts at [start]. */
  fun next(text: CharSequence, start: Int): Pair<SyntaxElementType, Int>
}
