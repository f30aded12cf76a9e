package ru.mivitra.chatslist.presentation.fab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel для управления состоянием кнопки списка чатов
 */
class ChatsListFabViewModel : ViewModel() {

    /**
     * postValue lets any thread publish, but observers get the value later on the main thread.
     * Several posts before delivery collapse to the last one, so a request state can be lost.
     */
    val observable = MutableLiveData<ChatListFabViewState>()

    /**
     * Список чатов стал виден
     */
    fun chatListVisible() {
        observable.postValue(ChatListFabViewState.Visible)
    }

    /**
     * Список чатов стал невиден
     */
    fun chatListGone() {
        observable.postValue(ChatListFabViewState.Gone)
    }

    /**
     * Запросить переход на экран выбора ботов
     */
    fun openBotContactSelectorScreen() {
        observable.postValue(ChatListFabViewState.RequestBotContact)
    }

    /**
     * Запросить переход на экран выбора контактов
     */
    fun openContactSelectorScreen() {
        observable.postValue(ChatListFabViewState.RequestContact)
    }

    /**
     * Запросить переход на экран создания группового чата
     */
    fun openCreateGroupChatScreen() {
        observable.postValue(ChatListFabViewState.RequestRequestCreateGroupChat)
    }
}
