// Stand-in for the platform's andel.text.Text: the characters of a document.
package andel.text

class Text private constructor(private val chars: String) : CharSequence by chars {
  override fun toString() = chars

  companion object {
    fun fromString(string: String) = Text(string)
  }
}
