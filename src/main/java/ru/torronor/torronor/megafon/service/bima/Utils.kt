/*
 * Classifies the item at a position by its neighbours in a list where String entries act as group
 * headers and M entries form the rows of each group. Neighbours are read through the getItem
 * callback, while currentList only sets the bounds. An M row right after a header is TOP even when
 * it is its group's only row, so SINGLE comes up only for a one-item list.
 */
package ru.torronor.torronor.megafon.service.bima

inline fun <reified M> getBackgroundListState(position: Int, currentItem: Any, currentList: List<Any>, getItem: (position: Int) -> Any?): BackgroundListState {
    return when {
        position > 0 && position <= currentList.lastIndex -> when {
            currentItem is M && getItem(position - 1) is String -> BackgroundListState.TOP
            currentItem is M && position != currentList.lastIndex && getItem(position + 1) is M -> BackgroundListState.MIDDLE
            currentItem is M && position == currentList.lastIndex -> BackgroundListState.BOTTOM
            currentItem is M && getItem(position - 1) is M && getItem(position + 1) is String -> BackgroundListState.BOTTOM
            else -> BackgroundListState.UNDEFINED
        }
        else -> when {
            currentItem is M && position == 0 && currentList.size == 1 -> BackgroundListState.SINGLE
            currentItem is M && position == 0 -> BackgroundListState.TOP
            else -> BackgroundListState.UNDEFINED
        }
    }
}
