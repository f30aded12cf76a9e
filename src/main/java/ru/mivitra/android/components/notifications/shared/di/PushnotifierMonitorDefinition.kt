/*
 * Supplies a PushnotifierMonitor built with no arguments and no container lookups.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.shared.external.PushnotifierMonitor

/**
 * Ignores injection parameters.
 */
internal val PushnotifierMonitorDefinition: ModuleDefinition.(ParameterList) -> PushnotifierMonitor = {
    PushnotifierMonitor()
}
