/*
 * Runs each PeriodicTask repeatedly on the RxJava computation scheduler and keeps at most one
 * subscription per concrete task class in runningTasks. schedule adds an entry, and unschedule and
 * unscheduleAll dispose and remove entries; all three are synchronized on the object, which guards
 * the map.
 */
package ru.mivitra.shared.rx.periodicTask

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import timber.log.Timber

object TaskScheduler {

    private val runningTasks = mutableMapOf<KClass<out PeriodicTask>, Disposable>()

    @Synchronized
    fun schedule(task: PeriodicTask, periodCount: Long, periodUnit: TimeUnit) {
        Timber.tag("TaskScheduler").d("Attempting to schedule the task: $task with period $periodCount $periodUnit...")

        val taskKClass = task::class

        // The key is the runtime class, so a second instance of the same class is ignored, even
        // with a different period, until unschedule removes the entry.
        if (runningTasks.containsKey(taskKClass)) {
            // Task with this class is already scheduled.
            Timber.tag("TaskScheduler").d("Task scheduling failed. There is a task already scheduled with type $taskKClass.")
            return
        }

        // An initial delay of 0 runs the task at once and then every periodCount periodUnit;
        // flatMapCompletable does not wait for the previous run, so slow runs can overlap.
        val subscription = Observable
            .interval(0L, periodCount, periodUnit)
            .subscribeOn(Schedulers.computation())
            .flatMapCompletable {
                // Errors from one run are logged and swallowed so the interval keeps going;
                // without onErrorComplete, a single failure would end the stream.
                task.execute()
                    .doOnError { e -> Timber.tag("TaskScheduler").e(e, "runningTasks[$taskKClass] execution error") }
                    .onErrorComplete()
            }
            .subscribeBy(
                onError = { Timber.tag("TaskScheduler").e(it, "runningTasks[$taskKClass] error") }
            )

        runningTasks[taskKClass] = subscription

        Timber.tag("TaskScheduler").d("Task scheduling succeed: $task with period $periodCount $periodUnit!")
    }

    @Synchronized
    fun unschedule(taskClass: KClass<out PeriodicTask>) {
        if (!runningTasks.containsKey(taskClass)) {
            // There isn't any task scheduled with this class.
            Timber.tag("TaskScheduler").d("Can't unschedule the task of type $taskClass. There isn't any task with this type.")
            return // Unschedule attempt is pointless anyways
        }

        val subscription = runningTasks.getValue(taskClass)
        if (!subscription.isDisposed) {
            subscription.dispose()
        }

        runningTasks.remove(taskClass)

        Timber.tag("TaskScheduler").d("Task of type $taskClass was successfully unscheduled.")
    }

    @Synchronized
    fun unscheduleAll() {
        runningTasks.forEach { (_, subscription) ->
            if (!subscription.isDisposed) {
                subscription.dispose()
            }
        }

        runningTasks.clear()
    }
}
