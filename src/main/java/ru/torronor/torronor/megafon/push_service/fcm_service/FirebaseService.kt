/*
 * Receives Firebase Cloud Messaging callbacks and passes each one to a PushServiceController,
 * which does the actual handling. The controller is created lazily on first use, with the service
 * as its context. Message payloads are passed to it as the plain data map.
 */
package ru.torronor.torronor.megafon.push_service.fcm_service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.torronor.torronor.megafon.push_service.PushServiceController
import ru.torronor.torronor.megafon.push_service.PushServiceControllerImpl

class FirebaseService : FirebaseMessagingService() {
    private val pushController: PushServiceController by lazy { PushServiceControllerImpl(this) }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        pushController.onMessageReceivedRealize(message.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Tokens from this service are always reported with both flags false.
        pushController.onNewToken(
            isHuawei = false,
            isPushTokenRefreshed = false,
            token = token
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        pushController.onDestroy()
    }
}
