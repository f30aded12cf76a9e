/*
 * Builds a SimpleQueuedFileInfoLoader from the MessageProvider and FileManager held in the Koin
 * registry, ignoring the ParameterList passed to invoke.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.SimpleQueuedFileInfoLoader
import ru.mivitra.components.coredata.provider.MessageProvider

/**
 * Koin definition for [QueuedFileInfoLoader]
 */
internal class QueuedFileInfoLoaderFactory(private val module: ModuleDefinition) :
    Function1<ParameterList, QueuedFileInfoLoader> {
    override fun invoke(it: ParameterList): QueuedFileInfoLoader {
        // The third constructor argument is the literal 4, passed positionally after the named
        // ones. Neither the registry nor the caller can change it, so altering it means editing
        // this line.
        return SimpleQueuedFileInfoLoader(
            messageProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", MessageProvider::class, null, emptyParameterDefinition()
                )
            ) as MessageProvider,
            fileManager = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", FileManager::class, null, emptyParameterDefinition()
                )
            ) as FileManager,
            4
        )
    }
}
