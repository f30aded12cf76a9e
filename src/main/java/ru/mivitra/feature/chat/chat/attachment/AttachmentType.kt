package ru.mivitra.feature.chat.chat.attachment

/**
 * What the attachments panel offers to attach to a message.
 */
enum class AttachmentType {
    GALLERY,
    PHOTO,
    VIDEO,
    LOCATION,
    DOCUMENT,
    CONTACT
}
