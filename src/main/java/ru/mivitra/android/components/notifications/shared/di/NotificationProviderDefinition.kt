/*
 * Builds the NotificationProvider from the Android context, builder providers for contact, message
 * and missed SIP call notifications, and database and push settings interactors, all resolved from
 * the Koin container.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.NotificationProvider
import ru.mivitra.android.components.notifications.interactors.DatabaseInteractor
import ru.mivitra.android.components.notifications.notification.contact.ContactBuilderProvider
import ru.mivitra.android.components.notifications.notification.message.MessageBuilderProvider
import ru.mivitra.android.components.notifications.notification.missed_sip.MissedSipBuilderProvider
import ru.mivitra.android.components.notifications.shared.interactors.PushSettingsInteractor

/**
 * Injection parameters are unused, and any of the five get calls fails if its type has no binding.
 */
internal val NotificationProviderDefinition: ModuleDefinition.(ParameterList) -> NotificationProvider = {
    NotificationProvider(
        context = androidContext(),
        contactBuilderProvider = get<ContactBuilderProvider>(),
        messageBuilderProvider = get<MessageBuilderProvider>(),
        missedSipBuilderProvider = get<MissedSipBuilderProvider>(),
        databaseInteractor = get<DatabaseInteractor>(),
        pushSettingsInteractor = get<PushSettingsInteractor>()
    )
}
