package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

/**
 * если список прокручен до самого верха и значение false,
 * останавливает скролл и увеличивает numberBefore на 100, чтобы подгрузить более старые сообщения
 */
class ScrollTopLoader(
    private val firstVisibleItemPosition: Int,
    private val fragment: ChatFragment,
): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (firstVisibleItemPosition == 0 && !value){
            fragment.binding.recyclerView.stopScroll()
            // Each trigger asks for 100 more older messages, e.g. 100 becomes 200; a null value
            // stays null.
            fragment.messageViewModel.numberBefore.value = fragment.messageViewModel.numberBefore.value?.plus(100)
        }
    }
}
