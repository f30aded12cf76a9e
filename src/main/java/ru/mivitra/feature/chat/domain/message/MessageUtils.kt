package ru.mivitra.feature.chat.domain.message

import com.google.android.gms.maps.model.LatLng
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence

/**
 * Messages the chat makes before it knows their chat and sender (the sending code fills those in):
 * outgoing ones, which the message list shows on its right side,
 * and the checks of a quoted message's existence. Locations and contacts are sent as the bodies
 * that [REGEX_MAP] and [REGEX_CONTACT] recognize.
 */
object MessageUtils {

    private const val MAP_ZOOM = 16

    fun empty(): Message = Message(chatId = 0, senderUserMsisdn = "", isIncoming = false)

    fun isDeleted(message: Message?): Boolean = message?.existence == MessageExistence.DELETED

    fun isNotExist(message: Message?): Boolean = message?.existence == MessageExistence.NOT_EXISTS

    fun isDeletedOrNotExist(message: Message?): Boolean = isDeleted(message) || isNotExist(message)

    fun newLocationMessage(latLng: LatLng): Message =
        empty().copy(body = "https://maps.google.com/maps?z=$MAP_ZOOM&q=${latLng.latitude},${latLng.longitude}")

    fun newContactMessage(name: String, number: String): Message =
        empty().copy(body = "tel:$number;$name")
}
