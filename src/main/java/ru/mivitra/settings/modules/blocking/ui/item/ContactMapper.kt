/*
 * Turns core contact entities into ContactModel one to one, keeping their order. The avatar uses
 * actualAvatarUri and falls back to acpPhotoThumbUri when it is null.
 */
package ru.mivitra.settings.modules.blocking.ui.item

import ru.mivitra.components.coredata.entity.ContactsItem

fun List<ContactsItem>.mapToContactModels(): List<ContactModel> {
    return this.map { it.mapToContactModel() }
}

/**
 * Преобразовать в модель пользователя
 */
private fun ContactsItem.mapToContactModel(): ContactModel {
    return ContactModel(
        id,
        displayName,
        msisdn,
        actualAvatarUri ?: acpPhotoThumbUri
    )
}
