/*
 * Three module-internal enum constants, each a single instance compared by identity.
 */
package ru.mivitra.personal_cabinet.ui.main

/**
 * Намерения пользователя.
 */
internal enum class CabinetIntent {
    NOTHING,
    NAVIGATE_CHAT_BOT,
    NAVIGATE_SERVICES_TAB
}
