/*
 * Singleton states for the chat list's floating action button: shown or gone, a request to open a
 * selector or group-chat screen, or Idle.
 */
package ru.mivitra.chatslist.presentation.fab

/**
 * Состояние списка чатов
 */
sealed class ChatListFabViewState {
    object Visible : ChatListFabViewState()
    object Gone : ChatListFabViewState()
    object RequestBotContact : ChatListFabViewState()
    object RequestContact : ChatListFabViewState()
    object RequestRequestCreateGroupChat : ChatListFabViewState()
    object Idle : ChatListFabViewState()

}
