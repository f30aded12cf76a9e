package ru.mivitra.calllib.service

import io.reactivex.functions.Function
import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.components.coredata.entity.ContactsItem

/** Builds callee info from a contact, preferring the actual avatar over the photo thumbnail. */
internal object CalleeInfoMapper : Function<ContactsItem, CallInfo.CalleeInfo> {
    /**
     * The thumbnail is used only when the actual avatar is null. If both are null, there is no
     * avatar.
     */
    override fun apply(contactItem: ContactsItem) =
        CallInfo.CalleeInfo(
            name = contactItem.displayName,
            avatar = contactItem.actualAvatarUri
                ?: contactItem.acpPhotoThumbUri
        )
}
