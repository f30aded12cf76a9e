// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.standalone

import org.koin.core.Koin
import org.koin.core.KoinContext
import org.koin.dsl.module.Module
import org.koin.error.KoinNotStartedException

/** The one process-wide container. */
object StandAloneContext {

    @Volatile
    private var koin: Koin? = null

    /**
     * Loads [list] in order into a new container, makes it the current one, then makes the
     * singletons declared with createOnStart. A container started before is closed first, so a
     * new Application (as under Robolectric, one per test) starts from a clean container.
     */
    @Synchronized
    fun startKoin(list: List<Module>): Koin {
        koin?.koinContext?.close()
        koin = null
        val context = KoinContext()
        context.loadModules(list)
        val started = Koin(context)
        koin = started
        context.instanceRegistry.createEagerInstances()
        return started
    }

    /** Closes the current container; [getKoin] fails until the next [startKoin]. */
    @Synchronized
    fun stopKoin() {
        koin?.koinContext?.close()
        koin = null
    }

    fun getKoin(): Koin = koin ?: throw KoinNotStartedException("Koin is not started: call startKoin(...) first")
}
