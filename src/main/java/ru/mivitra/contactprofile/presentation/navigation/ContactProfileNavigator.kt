package ru.mivitra.contactprofile.presentation.navigation

/**
 * Navigation out of a single contact's profile. Most targets need a number. The Android SMS screen
 * accepts a null number. The Android contact editor may get no contact id, lookup key or number,
 * and then has only a name.
 */
interface ContactProfileNavigator {

    /**
     *  Открывает окно общения полифона с пользователем [number]
     */
    fun openTorronorChatScreen(number: String)

    /**
     *  Открывает окно общения через SMS с пользователем [number]
     */
    fun openAndroidSmsScreen(number: String?)

    /**
     *  Открывает окно GSM вызова с пользователем [number]
     */
    fun openGsmCallScreen(number: String)

    /**
     *  Открывает окно полифон вызова с пользователем [number]
     */
    fun openTorronorCallScreen(number: String)

    /**
     *  Открывает окно видеовызова с пользователем [number]
     */
    fun openVideoCallScreen(number: String)

    /**
     *  Открывает окно редактирования контакта в PDM
     */
    fun openEditContactScreen(number: String)

    /**
     *  Открывает окно редактирования контакта в android контактах
     */
    fun openAndroidEditContactScreen(contactId: Long?, lookupKey: String?, name: String, number: String?)

    /**
     *  Открывает окно приглашения пользователя через GSM чат
     */
    fun openInviteGsmChatScreen(number: String)

    /**
     *  Открывает окно приглашения пользователя через SMS
     */
    fun openInviteSmsChatScreen(number: String, text: String)

    /**
     *  Открывает окно GSM чата с пользователем [number]
     */
    fun openGsmChatScreen(number: String)
}
