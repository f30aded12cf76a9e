package ru.mivitra.component.domain.interactor.chat.sync

import androidx.work.Constraints
import androidx.work.WorkManager
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the syncs that run as WorkManager work: the WorkManager, the constraints each request
 * carries and the observers of the enqueued work, which live as long as the sync.
 */
abstract class WorkerBasedSync(protected val workManager: WorkManager) {

    protected abstract val workerConstraints: Constraints

    protected val disposables = CompositeDisposable()
}
