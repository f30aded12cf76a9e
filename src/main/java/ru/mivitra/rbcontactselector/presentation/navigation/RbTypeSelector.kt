package ru.mivitra.rbcontactselector.presentation.navigation

/**
 * Тип выбираемого участника
 */
enum class RbTypeSelector {
    /**
     * Пользователь
     */
    CONTACT,

    /**
     * Бот
     */
    CHATBOT,

    /**
     * Владелец
     */
    OWNER,

    /**
     * Администратор
     */
    ADMINISTRATOR
}
