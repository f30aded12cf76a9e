package ru.mivitra.component.domain.interactor.di

import androidx.work.WorkManager

import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.component.domain.interactor.chat.sync.statuses.StatusSync
import ru.mivitra.component.domain.interactor.message.MessageStatusSyncInteractor
import ru.mivitra.component.domain.interactor.message.helpers.DeleteAttachmentsInteractor
import ru.mivitra.component.domain.interactor.message.helpers.rulemanager.MessageRuleManager
import ru.mivitra.component.domain.interactor.message.helpers.textsplit.TextSplitter
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.component.domain.interactor.message.loader.messages.QueuedMessageLoader
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageDispatcher
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageInteractor

/**
 * Registers the chat and message interactors. Each definition resolves its dependencies by type
 * only when it is first requested, so a missing binding fails at that lookup, not when the module
 * loads.
 */
internal object DomainInteractorsChatInteractorModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition) {
    // These are lazy singletons. createOnStart = false defers construction to the first get, and
    // override = false rejects a second definition of this type instead of replacing it.
    module.single<ChatInteractor>(definition = ChatInteractorFactory(module))
    module.single<ChatSyncInteractor>(definition = ChatSyncInteractorFactory(module))
    module.single<ChatSync>(definition = ChatSyncFactory(module))
    module.single<StatusSync>(definition = StatusSyncFactory(module))
    module.single<QueuedMessageInteractor>(definition = QueuedMessageInteractorFactory(module))
    module.single<QueuedMessageDispatcher>(definition = QueuedMessageDispatcherFactory(module))
    module.single<QueuedMessageLoader>(definition = QueuedMessageLoaderFactory(module))
    module.single<DeleteAttachmentsInteractor>(definition = DeleteAttachmentsInteractorFactory(module))
    module.single<MessageStatusSyncInteractor>(definition = MessageStatusSyncInteractorFactory(module))
    module.single<QueuedFileInfoLoader>(definition = QueuedFileInfoLoaderFactory(module))
    // This is a factory, not a single, so every lookup builds a new MessageRuleManager.
    module.factory<MessageRuleManager>(definition = MessageRuleManagerFactory(module))
    // WorkManager.getInstance returns the process-wide instance, so this factory does not create
    // new WorkManagers.
    module.factory<WorkManager>(definition = WorkManagerFactory(module))
    module.factory<TextSplitter>(definition = TextSplitterFactory(module))
    module.single<ChatSync.Callbacks>(definition = ChatSyncCallbacksFactory)
    // Config is shared as one instance by everyone who resolves it.
    module.single<DomainInteractorsComponent.Config>(definition = DomainInteractorsConfigFactory)
  }
}
