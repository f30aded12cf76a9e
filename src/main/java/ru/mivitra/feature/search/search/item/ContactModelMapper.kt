/*
 * Maps contact entities to ContactModel rows one by one.
 */
package ru.mivitra.feature.search.search.item

import ru.mivitra.components.coredata.entity.ContactsItem

fun List<ContactsItem>.mapToViewModels(): List<ContactModel> =
        map { it.mapToViewModel() }

/**
 * The avatar falls back to acpPhotoThumbUri when actualAvatarUri is null.
 */
fun ContactsItem.mapToViewModel(): ContactModel = ContactModel(
        id = id,
        name = displayName,
        isTorronorContact = isTorronorUser,
        avatarUri = actualAvatarUri ?: acpPhotoThumbUri
)
