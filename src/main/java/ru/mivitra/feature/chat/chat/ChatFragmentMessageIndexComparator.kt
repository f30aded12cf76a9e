/*
 * Orders elements by ascending messageIndex, so lower indices sort first.
 */
package ru.mivitra.feature.chat.chat

import java.util.Comparator
import ru.mivitra.components.coredata.entity.Message

class ChatFragmentMessageIndexComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Both arguments are cast to Message, so any other type throws ClassCastException.
        return compareValues((o1 as Message).messageIndex, (o2 as Message).messageIndex)
    }
}
