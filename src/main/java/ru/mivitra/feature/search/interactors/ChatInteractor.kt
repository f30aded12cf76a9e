/*
 * Returns the first countRecentChats chats, in the order the provider gives them, as view models,
 * computed on the io scheduler.
 */
package ru.mivitra.feature.search.interactors

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.feature.search.search.item.ChatModel
import ru.mivitra.feature.search.search.item.mapToViewModels

class ChatInteractor(
    private val countRecentChats: Int,
    private val chatInfoProvider: ChatInfoProvider
) {

    fun recentChats(context: Context): Single<List<ChatModel>> {
        return chatInfoProvider.getAllChats()
            .firstOrError()
            .map { allChats ->
                allChats.take(countRecentChats)
            }.map { recentChats ->
                recentChats.mapToViewModels(context)
            }.onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
    }
}
