/*
 * Compares a backend count with a database count; for example 12 and 9 give difference 3 and
 * isThereUpdate true.
 */
package ru.mivitra.component.domain.interactor.message.helpers

internal data class Counters(
    val backendCounter: Long,
    val databaseCounter: Long
) {
    val difference = backendCounter - databaseCounter
    val isThereUpdate = backendCounter > databaseCounter
}
