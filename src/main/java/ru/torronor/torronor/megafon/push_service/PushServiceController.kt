package ru.torronor.torronor.megafon.push_service

/**
 * Callbacks shared by push services. Only onMessageReceivedRealize must be implemented; the other
 * methods default to doing nothing.
 */
interface PushServiceController {
    /**
     * При создании сервиса
     */
    fun onCreate() {}

    /**
     * При уничтожении сервиса
     */
    fun onDestroy() {}

    /**
     * Когда приходит пуш, сама его обработка и т.д.
     *
     * @param data - данные с пуша
     */
    fun onMessageReceivedRealize(data: Map<String, String>)

    /**
     * Когда приходит новый токен
     *
     * @param isHuawei - пришел ли токен для хуавея
     * @param token - сам токен куда отправлять push
     */
    fun onNewToken(
        isHuawei: Boolean,
        isPushTokenRefreshed: Boolean,
        token: String
    ) {

    }
}
