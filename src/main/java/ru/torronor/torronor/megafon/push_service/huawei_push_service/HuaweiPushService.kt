/*
 * Receives Huawei HMS push events and passes them to a PushServiceController. It forwards the data
 * map of each non-null message, every non-empty new token and service destruction. The controller
 * is created lazily, with this service as its context, on the first of these calls.
 */
package ru.torronor.torronor.megafon.push_service.huawei_push_service

import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import ru.torronor.torronor.megafon.push_service.PushServiceController
import ru.torronor.torronor.megafon.push_service.PushServiceControllerImpl

class HuaweiPushService : HmsMessageService() {

    private val pushController: PushServiceController by lazy { PushServiceControllerImpl(this) }

    override fun onMessageReceived(message: RemoteMessage?) {
        message ?: run {
            Log.e("TAG", "Received message entity is null!")
            return
        }

        pushController.onMessageReceivedRealize(message.dataOfMap)
    }


    override fun onNewToken(token: String, bundle: Bundle) {
        Log.i("TAG", "receive token:$token")
        // Empty tokens are dropped without notifying the controller.
        if (token.isNotEmpty()) {
            pushController.onNewToken(true, true, token)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pushController.onDestroy()
    }
}
