/*
 * Supplies Koin with a DeleteAttachmentsInteractor whose only dependency, a FileManager, is looked
 * up in the module's registry each time the factory runs.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.component.domain.interactor.message.helpers.DeleteAttachmentsInteractor

class DeleteAttachmentsInteractorFactory(private val module: ModuleDefinition) :
    (ParameterList) -> DeleteAttachmentsInteractor {
    override fun invoke(params: ParameterList): DeleteAttachmentsInteractor {
        // The incoming params are not used; the unnamed FileManager binding is resolved and cast,
        // so a wrongly typed or missing binding fails at this call.
        return DeleteAttachmentsInteractor(
            fileManager = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    FileManager::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as FileManager
        )
    }

}
