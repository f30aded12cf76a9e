/*
 * Runs periodic tasks on the computation scheduler and keeps at most one live subscription per
 * task class in a shared map. The schedule, unschedule and unscheduleAll calls are synchronized on
 * the object, so their map changes never interleave.
 */
package ru.mivitra.components.commons.synchronization

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import timber.log.Timber

object TaskScheduler {
    private const val TAG = "TaskScheduler"

    /**
     * The map is keyed by runtime class, not by instance, so a second instance of the same class
     * is refused until unschedule removes the first one.
     */
    private val runningTasks = mutableMapOf<KClass<out PeriodicTask>, Disposable>()

    @Synchronized
    fun schedule(task: PeriodicTask, periodCount: Long, periodUnit: TimeUnit) {
        Timber.tag(TAG).d("Attempting to schedule the task: $task with period $periodCount $periodUnit...")
        val taskClass = task::class
        if (taskClass in runningTasks) {
            Timber.tag(TAG).d("Task scheduling failed. There is a task already scheduled with type $taskClass.")
            return
        }

        // The interval has a zero initial delay, so the first run starts at once and then one runs
        // every periodCount periodUnit. Because of flatMapCompletable, a slow run does not hold
        // back later ticks, so runs may overlap.
        val sync = Observable.interval(0L, periodCount, periodUnit)
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable {
                task.execute()
                    .doOnError { e -> Timber.tag(TAG).e(e, "runningTasks[$taskClass] execution error") }
                    .onErrorComplete()
            }
        // A failed run is logged and the next one still starts; the entry stays until unschedule
        // removes it.
        runningTasks[taskClass] = sync.subscribeBy(
            onError = { Timber.tag(TAG).e(it, "runningTasks[$taskClass] error") }
        )
        Timber.tag(TAG).d("Task scheduling succeed: $task with period $periodCount $periodUnit!")
    }

    @Synchronized
    fun unschedule(taskClass: KClass<out PeriodicTask>) {
        if (taskClass !in runningTasks) {
            Timber.tag(TAG).d("Can't unschedule the task of type $taskClass. There isn't any task with this type.")
            return
        }

        // The !! holds because the membership check just above ran under the same lock.
        val disposable = runningTasks[taskClass]!!
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        runningTasks.remove(taskClass)
        Timber.tag(TAG).d("Task of type $taskClass was successfully unscheduled.")
    }

    @Synchronized
    fun unscheduleAll() {
        // Clearing the map after disposing lets any class be scheduled again.
        runningTasks.values.forEach { disposable -> if (!disposable.isDisposed) disposable.dispose() }
        runningTasks.clear()
    }
}
