/*
 * Limits concurrent downloads process-wide to 16 through a shared counter guarded by the object's
 * lock. Each subscription to waitASlot blocks an io thread, polling every millisecond until it can
 * take a slot, and freeSlot gives slots back. The three Disposable maps are only exposed for
 * callers; nothing here reads them.
 */
package ru.mivitra.cmp.filemanager.core

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object DownloadMonitor {

    private const val maxConcurrentDownloads = 16
    private var concurrentDownloads = 0

    val messageFiles: MutableMap<Pair<Long, Long>, Disposable> = mutableMapOf()
    val chatAvatars: MutableMap<Pair<Long, Long>, Disposable> = mutableMapOf()
    val profileAvatars: MutableMap<Pair<String, Long>, Disposable> = mutableMapOf()

    // Polls until a download slot is free, then reserves it
    val waitASlot: Completable = Completable.fromAction {
        try {
            Timber.tag(MOD_TAG_DL).d("Queued for a free download slot")

            var waiting = true

            while (waiting) {
                Thread.sleep(1L)
                synchronized(this) {
                    if (concurrentDownloads < maxConcurrentDownloads) {
                        concurrentDownloads++
                        waiting = false
                        Timber.tag(MOD_TAG_DL).w("One download slot reserved ($concurrentDownloads/$maxConcurrentDownloads)")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Subtracts count and clamps at zero, so releasing too many never drives the counter negative;
     * when the counter is already zero nothing changes and nothing is logged.
     */
    fun freeSlot(count: Int = 1) {
        synchronized(this) {
            if (concurrentDownloads > 0) {
                concurrentDownloads -= count
                if (concurrentDownloads < 0) concurrentDownloads = 0
                Timber.tag(MOD_TAG_DL).i("One download slot freed ($concurrentDownloads/$maxConcurrentDownloads)")
            }
        }
    }
}
