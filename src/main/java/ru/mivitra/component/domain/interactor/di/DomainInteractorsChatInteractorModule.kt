package ru.mivitra.component.domain.interactor.di

import android.content.Context

import androidx.work.WorkManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncImpl
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.component.domain.interactor.chat.sync.statuses.StatusSync
import ru.mivitra.component.domain.interactor.chat.sync.statuses.StatusSyncImpl
import ru.mivitra.component.domain.interactor.message.MessageInteractor
import ru.mivitra.component.domain.interactor.message.MessageStatusSyncInteractor
import ru.mivitra.component.domain.interactor.message.helpers.DeleteAttachmentsInteractor
import ru.mivitra.component.domain.interactor.message.helpers.rulemanager.MessageRuleManager
import ru.mivitra.component.domain.interactor.message.helpers.textsplit.TextSplitter
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoaderImpl
import ru.mivitra.component.domain.interactor.message.loader.messages.QueuedMessageLoader
import ru.mivitra.component.domain.interactor.message.loader.messages.QueuedMessageLoaderImpl
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageDispatcher
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageDispatcherImpl
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageInteractor

/**
 * Registers the chat and message interactors. Each definition resolves its dependencies by type
 * only when it is first requested, so a missing binding fails at that lookup, not when the module
 * loads.
 */
internal object DomainInteractorsChatInteractorModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition) {
    // The six arguments are each resolved by the type MessageInteractor's constructor expects at
    // that position.
    val definition: Function1<ParameterList, MessageInteractor> = {
        _: ParameterList ->
      MessageInteractor(
        module.get(), 
        module.get(), 
        module.get(), 
        module.get(), 
        module.get(), 
        module.get(), 
      )
    }
    // This is a lazy singleton. createOnStart = false defers construction to the first get, and
    // override = false rejects a second definition of this type instead of replacing it.
    module.single<MessageInteractor>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition
    )
    val definition_1: Function1<ParameterList, ChatInteractor> = {
        _: ParameterList ->
      ChatInteractor(
        module.get(), 
        module.get(), 
      )
    }
    module.single<ChatInteractor>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_1
    )
    val definition_2: Function1<ParameterList, ChatSyncInteractor> = {
        _: ParameterList ->
      ChatSyncInteractor(
        module.get(), 
        module.get(), 
      )
    }
    module.single<ChatSyncInteractor>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_2
    )
    // The cast binds the instance under the ChatSync interface, so lookups must ask for ChatSync,
    // not ChatSyncImpl.
    val definition_3: Function1<ParameterList, ChatSync> = {
        _: ParameterList ->
      ChatSyncImpl(
        module.get(), 
        module.get(), 
        module.get(), 
      ) as ChatSync
    }
    module.single<ChatSync>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_3
    )
    val definition_4: Function1<ParameterList, StatusSync> = {
        _: ParameterList ->
      StatusSyncImpl(
        module.get(), 
        module.get(), 
      ) as StatusSync
    }
    module.single<StatusSync>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_4
    )
    val definition_5: Function1<ParameterList, QueuedMessageInteractor> =
        {
        _: ParameterList 
        ->
      QueuedMessageInteractor(module.get(), module.get())
    }
    module.single<QueuedMessageInteractor>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_5
    )
    val definition_6: Function1<ParameterList, QueuedMessageDispatcher> =
        {
        _: ParameterList 
        ->
      QueuedMessageDispatcherImpl(module.get(), module.get(), module.get(), module.get(), module.get())
    }
    module.single<QueuedMessageDispatcher>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_6
    )
    val definition_7: Function1<ParameterList, QueuedMessageLoader> = {
        _: ParameterList ->
      QueuedMessageLoaderImpl(module.get(), module.get())
    }
    module.single<QueuedMessageLoader>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_7
    )
    val definition_8: Function1<ParameterList, DeleteAttachmentsInteractor>
        = {
        _: ParameterList 
        ->
      DeleteAttachmentsInteractor(module.get(), module.get(), module.get(), module.get())
    }
    module.single<DeleteAttachmentsInteractor>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_8
    )
    val definition_9: Function1<ParameterList, MessageStatusSyncInteractor>
        = {
        _: ParameterList ->
      MessageStatusSyncInteractor(
        module.get(), 
        module.get(), 
        module.get(), 
        module.get(), 
      )
    }
    module.single<MessageStatusSyncInteractor>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_9
    )
    val definition_10: Function1<ParameterList, QueuedFileInfoLoader> = {
        _: ParameterList ->
      QueuedFileInfoLoaderImpl(module.get(), module.get(), module.get(), module.get(), module.get())
    }
    module.single<QueuedFileInfoLoader>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_10
    )
    // Callers must pass at least one parameter, because parameters[0] is read without a size check
    // and an empty list fails here.
    val definition_11: Function1<ParameterList, MessageRuleManager> = {
        parameters: ParameterList ->
      MessageRuleManager(parameters[0], module.get())
    }
    // This is a factory, not a single, so every lookup builds a new MessageRuleManager and each
    // one can hold a different first parameter.
    module.factory<MessageRuleManager>(
      name = "", 
      override = false, 
      definition = definition_11
    )
    // WorkManager.getInstance returns the process-wide instance, so this factory does not create
    // new WorkManagers. It requires a Context binding.
    val definition_12: Function1<ParameterList, WorkManager> = {
        _: ParameterList ->
      WorkManager.getInstance(module.get<Context>())
    }
    module.factory<WorkManager>(
      name = "", 
      override = false, 
      definition = definition_12
    )
    // The second argument is optional, and with no parameters TextSplitter receives null.
    val definition_13: Function1<ParameterList, TextSplitter> = {
        parameters: ParameterList ->
      TextSplitter(
        module.get(), 
        if (parameters.size() > 0) parameters[0] else null, 
      )
    }
    module.factory<TextSplitter>(
      name = "", 
      override = false, 
      definition = definition_13
    )
    // Every ChatSync.Callbacks lookup shares one PushCallbacks instance, which is constructed
    // independently of the ChatSyncInteractor singleton.
    val definition_14: Function1<ParameterList, ChatSync.Callbacks> =
        {
        _: ParameterList 
        ->
      ChatSyncInteractor.PushCallbacks()
    }
    module.single<ChatSync.Callbacks>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_14
    )
    // Config is built with its defaults and shared as one instance by everyone who resolves it.
    val definition_15: Function1<ParameterList, DomainInteractorsComponent.Config>
        = {
        _: ParameterList ->
      DomainInteractorsComponent.Config()
    }
    module.single<DomainInteractorsComponent.Config>(
      name = "", 
      createOnStart = false, 
      override = false, 
      definition = definition_15
    )
  }
}
