/*
 * Builds a GroupManager for a Koin module from the Android context and the shared PushConfig.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.group.GroupManager
import ru.mivitra.android.components.notifications.shared.models.PushConfig

/**
 * The PushConfig binding must be declared in the same container.
 */
internal val GroupManagerDefinition: ModuleDefinition.(ParameterList) -> GroupManager = {
    GroupManager(
        context = androidContext(),
        config = get<PushConfig>()
    )
}
