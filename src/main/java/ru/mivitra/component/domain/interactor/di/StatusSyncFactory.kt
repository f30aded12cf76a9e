/*
 * Gives Koin a StatusSync backed by WorkManager: each invocation resolves the unnamed WorkManager
 * binding and wraps it in a new WorkerBasedStatusSync, in the same way as ChatSyncFactory.
 */
package ru.mivitra.component.domain.interactor.di

import androidx.work.WorkManager

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.sync.statuses.StatusSync
import ru.mivitra.component.domain.interactor.chat.sync.statuses.WorkerBasedStatusSync

class StatusSyncFactory(private val module: ModuleDefinition) : (ParameterList) -> StatusSync {
    override fun invoke(parameterList: ParameterList): StatusSync {
        // The parameterList argument is ignored; a missing or wrongly typed WorkManager binding
        // fails at this call.
        return WorkerBasedStatusSync(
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
