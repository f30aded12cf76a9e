/*
 * Creates a DefaultQueuedMessageDispatcher for Koin from the Android Application plus three
 * registry lookups: the queued-message interactor, the message rule manager and WorkManager.
 * Everything is resolved when Koin calls invoke, so those definitions must be registered by then.
 * WorkManager comes from the same unnamed binding that ChatSyncFactory and StatusSyncFactory
 * resolve.
 */
package ru.mivitra.component.domain.interactor.di

import androidx.work.WorkManager

import org.koin.android.ext.koin.androidApplication
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.message.helpers.rulemanager.MessageRuleManager
import ru.mivitra.component.domain.interactor.message.sendqueue.DefaultQueuedMessageDispatcher
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageDispatcher
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageInteractor

class QueuedMessageDispatcherFactory(private val module: ModuleDefinition) :
    (ParameterList) -> QueuedMessageDispatcher {
    override fun invoke(params: ParameterList): QueuedMessageDispatcher {
        // androidApplication() reads the Application registered with Koin's Android setup, so this
        // factory only works where that was provided; the other three arguments are then resolved
        // in written order and cast to their types, and params is ignored.
        return DefaultQueuedMessageDispatcher(
            context = module.androidApplication(),
            queuedMessageInteractor = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    QueuedMessageInteractor::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as QueuedMessageInteractor,
            messageRuleManager = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    MessageRuleManager::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as MessageRuleManager,
            workManager = (module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    WorkManager::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as WorkManager)
        )
    }

}
