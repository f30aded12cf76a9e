/*
 * Looks up a chat's ChatInfo and exposes single fields of it as Singles. Each lookup is subscribed
 * on the IO scheduler, so it runs off the caller's thread.
 */
package ru.mivitra.torronor.appbase.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider

class ChatInfoInteractor(private val chatInfoProvider: ChatInfoProvider) {

    fun getChatType(chatId: Long): Single<ChatType> {
        return chatInfoProvider.getChatInfo(chatId)
            .map(ChatInfo::chatType)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits only the isLeaved flag. Provider errors pass through to the subscriber unchanged.
     */
    fun getLeavedFlag(chatId: Long): Single<Boolean> {
        return chatInfoProvider.getChatInfo(chatId)
            .map(ChatInfo::isLeaved)
            .subscribeOn(Schedulers.io())
    }
}
