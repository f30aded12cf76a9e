// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.ext

/** True when the whole string reads as an Int. */
fun String.isInt(): Boolean = toIntOrNull() != null
