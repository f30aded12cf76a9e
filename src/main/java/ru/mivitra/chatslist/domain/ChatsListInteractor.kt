/*
 * Supplies the chat list and creates private chats for the presentation layer. getChats reads the
 * pinned-chatbot setting as a boolean flag, then hands that flag to the chat provider and returns
 * the provider's chat stream, subscribing and delivering on the io scheduler. createPrivateChat
 * passes straight through to the chat interactor.
 */
package ru.mivitra.chatslist.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import timber.log.Timber

internal class ChatsListInteractor constructor(
    private val chatInteractor: ChatInteractor,
    private val chatProvider: ChatInfoProvider,
    private val settingsProvider: SettingsProvider
) {

    /**
     * Each flag emitted starts a getAllChats stream, and flatMap does not cancel an earlier one.
     * Errors from getAllChats are not caught here and reach the view model.
     */
    internal fun getChats(): Observable<List<ChatInfo>> =
        settingsProvider.isChatBotPinned()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { chatProvider.getAllChats(it) }


    internal fun createPrivateChat(contact: ContactsItem): Single<Long> =
        chatInteractor.createPrivateChat(contact)

    private companion object {

        // A missing or unreadable setting counts as enabled
        private fun SettingsProvider.isChatBotPinned() =
            getSettingByName(SettingsScope.General, "ru.mivitra.coredata.PINNED_CHATBOT")
                .toObservable()
                .map { it.value }
                .onErrorReturnItem("ENABLED")
                .switchIfEmpty(Observable.just("ENABLED"))
                .doOnNext { Timber.d("settingProvider.getSettingByName(isFirstChatBot = $it)") }
                .map { it == "ENABLED" }
    }
}
