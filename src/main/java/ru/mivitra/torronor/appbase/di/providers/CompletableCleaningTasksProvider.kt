package ru.mivitra.torronor.appbase.di.providers

import io.reactivex.Completable
import ru.mivitra.torronor.appbase.interactors.CleaningTasks

/** The app's cleaning tasks for a session's end. */
interface CompletableCleaningTasksProvider {

    fun provide(): CleaningTasks<Completable>
}
