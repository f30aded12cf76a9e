package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

/**
 * инструкции чтоб чат скроллился правильно к последнему сообщению
 * если мы в чате > 25 сообщений далеко то сначала мгновенно перескакиваем
 * на позицию за 25 сообщений до конца, а потом плавно докручиваем
 * иначе просто используем smoothScrollToPosition
 */
fun scrollChatToBottom(fragment: ChatFragment, itemCount: Int, firstVisibleItemPosition: Int){
    if (itemCount - firstVisibleItemPosition > 25){
        // Jumping first means the smooth scroll animates at most the last 25 items, e.g. 500 items
        // seen from position 10 jump to 475.
        fragment.binding.recyclerView.scrollToPosition(itemCount - 25)
        fragment.binding.recyclerView.smoothScrollToPosition(itemCount)
        return
    }
    fragment.binding.recyclerView.smoothScrollToPosition(itemCount)
}
