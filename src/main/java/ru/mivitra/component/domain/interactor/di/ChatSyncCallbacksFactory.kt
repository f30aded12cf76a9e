/*
 * Hands Koin the ready-made ChatSync.Callbacks.defaultImplementation. The ParameterList is
 * ignored, so no caller can substitute its own callbacks here.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.parameter.ParameterList

import ru.mivitra.component.domain.interactor.chat.sync.ChatSync

/**
 * Koin definition for the default [ChatSync.Callbacks]
 */
internal object ChatSyncCallbacksFactory : Function1<ParameterList, ChatSync.Callbacks> {
    override fun invoke(it: ParameterList): ChatSync.Callbacks {
        return ChatSync.Callbacks.defaultImplementation
    }
}
