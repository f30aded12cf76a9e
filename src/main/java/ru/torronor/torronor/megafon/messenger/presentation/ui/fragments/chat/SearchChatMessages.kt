package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

/**
 * метод для поиска сообщений в чате по запросу
 * если запроса нет, ищет по пустой строке
 */
fun searchChatMessages(fragment: ChatFragment, query: String?){
    // A null query is passed as an empty string, never as null.
    fragment.searchMessages("newest", query.orEmpty())
}
