// Stand-in for the platform's highlighting lexer extender, an editor feature that nothing here uses.
package fleet.lang.intellij.common

interface HighlightingLexerExtender
