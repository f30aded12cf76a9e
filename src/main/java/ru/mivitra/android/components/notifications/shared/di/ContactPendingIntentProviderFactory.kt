/*
 * Supplies Koin with a ContactPendingIntentProvider built from the Android application and the
 * PushConfig that the same module resolves.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.notifications.notification.contact.ContactPendingIntentProvider
import ru.mivitra.android.components.notifications.shared.models.PushConfig

internal class ContactPendingIntentProviderFactory(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, ContactPendingIntentProvider> {
    /**
     * Uses androidApplication rather than androidContext, so the provider receives the Application
     * instance. The parameter list is ignored.
     */
    override fun invoke(it: ParameterList): ContactPendingIntentProvider = ContactPendingIntentProvider(thisModule.androidApplication(), thisModule.get<PushConfig>())
}
