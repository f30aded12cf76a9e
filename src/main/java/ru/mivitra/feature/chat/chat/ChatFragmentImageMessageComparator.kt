/*
 * Orders elements by ascending sentUnixTimestampInMs, so earlier-sent messages come first.
 */
package ru.mivitra.feature.chat.chat

import java.util.Comparator
import ru.mivitra.components.coredata.entity.Message

class ChatFragmentImageMessageComparator<T> : Comparator<T>  {

    override fun compare(o1: T, o2: T): Int {
        // Every element must be a Message, or the cast throws ClassCastException.
        return compareValues((o1 as Message).sentUnixTimestampInMs, (o2 as Message).sentUnixTimestampInMs)
    }
}
