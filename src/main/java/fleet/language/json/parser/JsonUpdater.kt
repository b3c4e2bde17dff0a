/*
 * Holds a file-private logger keyed to the JsonUpdater class.
 */
package fleet.language.json.parser

import fleet.util.logging.KLoggers

private object JsonUpdater {
  val logger = KLoggers.logger(JsonUpdater::class)
}
