/*
 * Counts running uploads against a cap of eight, under a lock on this object. waitASlot and
 * waitFreeUploadQueue are Completables on the io scheduler: each polls about every millisecond
 * until it may raise the counter, then completes. freeSlot and freeQueue lower or reset the
 * counter, so each reserved slot must later be released or waiting callers keep polling. The three
 * maps hold Disposables keyed by id pairs for message files, chat avatars and profile avatars.
 */
package ru.mivitra.cmp.filemanager.core

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object UploadMonitor {
    private const val maxConcurrentUploads = 8
    private var concurrentUploads = 0
    val messageFiles = mutableMapOf<Pair<Long, Long>, Disposable>()
    val chatAvatars = mutableMapOf<Pair<Long, Long>, Disposable>()
    val profileAvatars = mutableMapOf<Pair<String, Long>, Disposable>()

    fun freeSlot(count: Int = 1) {
        synchronized(this) {
            // The count is subtracted only while positive and then clamped, so 2 with count 3
            // gives -1, then 0.
            if (concurrentUploads > 0) concurrentUploads -= count
            if (concurrentUploads < 0) concurrentUploads = 0
            Timber.tag("PLIB/FILEMAN/SDL").i("One upload slot freed ($concurrentUploads/$maxConcurrentUploads)")
        }
    }

    fun freeQueue() {
        synchronized(this) {
            Timber.tag("PLIB/FILEMAN/SDL").i("Upload queue freed")
            // Resets the counter however many slots are still reserved; later freeSlot calls stay
            // at 0 because of the clamp.
            concurrentUploads = 0
        }
    }

    /** Polls until fewer than [maxConcurrentUploads] uploads run, then reserves one slot. */
    val waitASlot: Completable = Completable.fromAction {
        try {
            Timber.tag("PLIB/FILEMAN/SDL").d("Queued for a free upload slot")
            var isSlotReserved = false
            while (!isSlotReserved) {
                // The sleep happens outside the lock, so the polling neither spins the CPU nor
                // blocks freeSlot.
                Thread.sleep(1L)

                // This is the same monitor that freeSlot and freeQueue lock on, so the check and
                // the increment happen as one atomic step.
                synchronized(UploadMonitor) {
                    if (concurrentUploads < maxConcurrentUploads) {
                        concurrentUploads += 1
                        Timber.tag("PLIB/FILEMAN/SDL")
                            .w("One upload slot reserved (${concurrentUploads}/$maxConcurrentUploads)")
                        isSlotReserved = true
                    }
                }
            }
        } catch (_: Exception) {
        }
    }
        .subscribeOn(Schedulers.io())

    /** Polls until no upload runs, then takes a slot so the queue stays captured. */
    val waitFreeUploadQueue: Completable = Completable.fromAction {
        Timber.tag("PLIB/FILEMAN/SDL").d("Queued for empty upload queue")
        var isSlotReserved = false
        while (!isSlotReserved) {
            Thread.sleep(1L)

            synchronized(UploadMonitor) {
                // This waits for a counter of zero and then takes one slot, which leaves the
                // counter at 1.
                if (concurrentUploads == 0) {
                    concurrentUploads++
                    Timber.tag("PLIB/FILEMAN/SDL").w("Upload queue captured")
                    isSlotReserved = true
                }
            }
        }
    }.subscribeOn(Schedulers.io())
}
