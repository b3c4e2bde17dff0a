// Stand-in for the platform's fleet.util.CancellationToken: tells a long task whether to stop.
package fleet.util

interface CancellationToken {
  object NonCancellable : CancellationToken
}
