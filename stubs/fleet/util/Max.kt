// Stand-in for the platform's fleet.util.max.
package fleet.util

fun max(a: Long, b: Long): Long = maxOf(a, b)
