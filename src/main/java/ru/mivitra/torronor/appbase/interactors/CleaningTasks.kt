package ru.mivitra.torronor.appbase.interactors

/** The work that clears the user's data when the session ends, as one [T] (a Completable). */
interface CleaningTasks<T> {

    operator fun invoke(): T
}
