package ru.mivitra.cmp.filemanager.data.entities.enums

/**
 * The backend service a cached file belongs to: profile avatars (Contact), chat avatars (Chat)
 * and message files (Message).
 */
enum class FileSourceService {
    Contact, Chat, Message
}
