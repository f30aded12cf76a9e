package ru.mivitra.finances.common

import java.util.ArrayDeque
import java.util.Queue

/**
 * Очередь отложенных задач
 */
class PendingTasks(val tasks: Queue<Runnable> = ArrayDeque()) {

    /**
     * Синхронно выполнить задачи. Задачи, добавленные во время выполнения, также выполнятся
     */
    fun executeSync() {
        // poll() returns null once the queue is empty, ending the loop; tasks queued meanwhile
        // still run.
        while (true) tasks.poll().run {
            this ?: return
            run()
        }
    }
}
