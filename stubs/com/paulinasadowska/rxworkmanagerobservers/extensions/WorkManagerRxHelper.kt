// Stand-in for paulinasadowska's RxWorkManagerObservers (served only by JitPack), written from this
// project's callers: a work request's states as an Observable.
@file:JvmName("WorkManagerRxHelper")

package com.paulinasadowska.rxworkmanagerobservers.extensions

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID

/**
 * Each state of the work with [id] as WorkManager reports it, completing once the work has
 * finished. LiveData is observed on the main thread, so subscribe there.
 */
fun WorkManager.getWorkInfoByIdObservable(id: UUID): Observable<WorkInfo> =
    Observable.create { emitter ->
        val liveData = getWorkInfoByIdLiveData(id)
        val observer = Observer<WorkInfo?> { info ->
            if (info != null) {
                emitter.onNext(info)
                if (info.state.isFinished) emitter.onComplete()
            }
        }
        liveData.observeForever(observer)
        emitter.setCancellable {
            AndroidSchedulers.mainThread().scheduleDirect { liveData.removeObserver(observer) }
        }
    }
