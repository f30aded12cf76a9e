/*
 * Logs a throwable's localized message as a Timber error and returns it, so calls can chain.
 */
package ru.mivitra.cmp.plib.helpers.logging

import timber.log.Timber

fun Throwable.firstLog(): Throwable {
  Timber.tag("PLIB/RX/ERROR").e(this.localizedMessage)
  return this
}

@JvmName("firstLogOf")
fun firstLog(t: Throwable): Throwable = t.firstLog()
