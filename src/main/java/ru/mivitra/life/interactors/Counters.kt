/*
 * Compares backend and database counters: backend 5 and database 3 give a difference of 2 and an
 * update.
 */
package ru.mivitra.life.interactors

data class Counters(
    val backendCounter: Long,
    val databaseCounter: Long
) {
    val difference = backendCounter - databaseCounter
    val isThereUpdate = backendCounter > databaseCounter
}

fun Long.toCounter(databaseCounter: Long) =
    Counters(backendCounter = this, databaseCounter = databaseCounter)
