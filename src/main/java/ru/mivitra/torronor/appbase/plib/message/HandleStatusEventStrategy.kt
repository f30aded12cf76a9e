package ru.mivitra.torronor.appbase.plib.message

import ru.mivitra.cmp.plib.api.messages.ChatMessage

/** What [MessageObserver] does with a message status that the backend reports. */
interface HandleStatusEventStrategy {

    fun update(event: ChatMessage.Event.UpdatedStatus)
}
