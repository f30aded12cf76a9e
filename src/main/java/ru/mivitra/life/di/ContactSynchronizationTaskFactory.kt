/*
 * Builds a ContactSynchronizationTask for Koin by resolving a SynchronizationInteractor from the
 * owning module's Koin context on each call and wrapping it in a new task.
 */
package ru.mivitra.life.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.contactsinteractor.synchronization.SynchronizationInteractor
import ru.mivitra.torronor.appbase.synchronization.ContactSynchronizationTask

internal class ContactSynchronizationTaskFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> ContactSynchronizationTask {

    override fun invoke(it: ParameterList): ContactSynchronizationTask {
        // Resolution uses a null scope and an empty parameter definition, and the ParameterList
        // given to invoke is not forwarded, so the interactor cannot be varied per call.
        val interactor = thisModule.koinContext.instanceRegistry.resolve<SynchronizationInteractor>(
            InstanceRequest("", SynchronizationInteractor::class, null, emptyParameterDefinition())
        )
        return ContactSynchronizationTask(interactor)
    }
}
