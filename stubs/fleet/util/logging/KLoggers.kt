// Stand-in for the platform's fleet.util.logging.KLoggers: hands on to java.util.logging.
package fleet.util.logging

import java.util.logging.Logger
import kotlin.reflect.KClass

object KLoggers {
  fun logger(owner: KClass<*>): Logger = Logger.getLogger(owner.java.name)
}
