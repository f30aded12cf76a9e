/*
 * Turns a Koin module into a ChatSync provider: when Koin invokes it, a new WorkerBasedChatSync is
 * built around the WorkManager resolved from the module's registry at that moment.
 */
package ru.mivitra.component.domain.interactor.di

import androidx.work.WorkManager

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.component.domain.interactor.chat.sync.WorkerBasedChatSync

class ChatSyncFactory(private val module: ModuleDefinition) : (ParameterList) -> ChatSync {
    override fun invoke(parameterList: ParameterList): ChatSync {
        // The empty name selects the unnamed WorkManager binding, and the incoming parameterList
        // is ignored; the cast fails if that binding yields another type.
        return WorkerBasedChatSync(
            module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    WorkManager::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as WorkManager
        )
    }
}
