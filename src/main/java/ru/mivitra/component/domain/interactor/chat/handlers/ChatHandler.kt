package ru.mivitra.component.domain.interactor.chat.handlers

import io.reactivex.Completable

/** Stores a chat that came from the backend the way its kind of chat needs. */
interface ChatHandler<ChatType> {

    fun update(remoteChat: ChatType): Completable
}
