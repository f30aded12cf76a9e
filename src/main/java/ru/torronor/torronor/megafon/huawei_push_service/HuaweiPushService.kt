/*
 * Receives push messages from the Huawei push SDK and turns them into system notifications,
 * incoming-call starts and missed-call history rows. onMessageReceived reads the "type" field of
 * the data map and sends the message to one handler. It then checks the "event" field on its own,
 * so one message can take both paths. Several handlers first compare the subscriber id, client id
 * or phone in the payload with the values kept in EncryptedPrefs, and return quietly on any
 * mismatch or missing field. onCreate must run before any handler, because it fills the lateinit
 * fields they read. Notifications go to "other_channel_id" with random ids.
 */
package ru.torronor.torronor.megafon.huawei_push_service

import org.pjsip.pjsua2.pjsua_state
import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import java.util.Calendar

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.models.Contact
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.income_call.CallService
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.personal_cab.data.repository.ConsultantRepository
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.ConsultantActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.game.GameActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text.PhoneValidator

/**
 * As an HmsMessageService subclass, it gets its callbacks from the push SDK. onCreate runs before
 * them, and that is what makes the lateinit fields below safe to read in the handlers.
 */
class HuaweiPushService: HmsMessageService() {
    /**
     * Nullable so that onDestroy can drop it. Every launch goes through scope?., so work requested
     * after onDestroy does nothing instead of throwing.
     */
    private var scope: CoroutineScope? = null

    private lateinit var consultantRepository: ConsultantRepository
    /**
     * Public, unlike the other fields. In the code shown, only the missed-call history insert uses
     * it.
     */
    lateinit var callRepository: CallsRepository

    private lateinit var sharedPrefs: SharedPrefs
    private lateinit var encryptedPrefs: EncryptedPrefs

    /**
     * The TYPE_ values are matched against the "type" field of each push, and EVENT_MESSAGE
     * against the "event" field. NAVIGATE_TO is the extra key put on the MainActivity intent of a
     * missed-call notification.
     */
    companion object {
        private const val TAG = "PushHuaweiLog"
        private const val TYPE_TARGET = "target"
        private const val TYPE_SALOMAT_ORDER = "salomat_order"
        private const val TYPE_PAKAR_ORDER = "paykar_order"
        private const val TYPE_WALLET_PAYMENT = "wallet_payment"
        private const val TYPE_WALLET_AUTOPAYMENT = "wallet_autopayment"
        private const val TYPE_WALLET_SPLIT = "wallet_split"
        private const val TYPE_OTHER = "other"
        private const val TYPE_CONSULTANT = "consultant"
        private const val TYPE_VOIP = "voip"
        private const val TYPE_GAME_LIFE = "game-lify"
        private const val TYPE_MISSED_CALL = "missed_call"
        /**
         * Compared with the "event" key, not "type", so it can apply to a message of any type.
         */
        private const val EVENT_MESSAGE = "message"
        const val NAVIGATE_TO = "navigate_to"
    }

    /**
     * Sets up the repositories, both prefs singletons and the IO scope. Every handler below relies
     * on these, so they must be ready before the first message or token arrives.
     */
    override fun onCreate() {
        super.onCreate()
        consultantRepository = ConsultantRepository(application)
        callRepository = CallsRepository(applicationContext)
        // Background work runs on this scope. onDestroy cancels it, so a callback still pending
        // at that point can be dropped; the missed-call insert runs outside it.
        scope = CoroutineScope(Dispatchers.IO)
        sharedPrefs = SharedPrefs.getInstance(application)
        encryptedPrefs = EncryptedPrefs.getInstance(application)
    }

    /**
     * An empty token is ignored, which keeps the stored one. A non-empty token is saved, isHuawei
     * is set to true, and the refreshed flag is reset to false.
     */
    override fun onNewToken(token: String, bundle: Bundle) {
        Log.i(TAG, "receive token")

        if (token.isNotEmpty()) {
            EncryptedPrefs.getInstance(application).pushToken = token
            EncryptedPrefs.getInstance(application).isHuawei = true
            SharedPrefs.getInstance(application).setPushTokenRefreshed(false)
        }
    }

    /**
     * A null message is logged and dropped. Otherwise the whole data map is logged before
     * dispatch.
     */
    override fun onMessageReceived(message: RemoteMessage?) {
        if (message == null) {
            Log.e(TAG, "Received message entity is null!")
            return
        }
        Log.i(TAG, "onMessageReceived: ${message.dataOfMap}")

        // A missing or non-string "type" gives null through as? String and matches no branch. Such
        // a message still reaches the "event" check below.
        when(message.dataOfMap["type"] as? String) {
            TYPE_OTHER -> {
                showNotification(message, TYPE_OTHER)
            }
            TYPE_WALLET_PAYMENT -> {
                showNotification(message, TYPE_WALLET_PAYMENT)
            }
            TYPE_WALLET_AUTOPAYMENT -> {
                showNotification(message, TYPE_WALLET_AUTOPAYMENT)
            }
            TYPE_WALLET_SPLIT -> {

            }
            TYPE_SALOMAT_ORDER -> {
                showNotification(message, TYPE_SALOMAT_ORDER)
            }
            TYPE_TARGET -> {
                showNotification(message, TYPE_TARGET)
            }
            TYPE_PAKAR_ORDER -> {
                showNotification(message, TYPE_PAKAR_ORDER)
            }
            // saveConsultantMessage runs first and does not look at consultantActive. So the App
            // callback can fire even when the notification itself is suppressed.
            TYPE_CONSULTANT -> {
                saveConsultantMessage(message)
                proceedWithConsultantNotification(message)
            }
            TYPE_VOIP -> {
                proceedWithVoipNotification(message)
            }
            TYPE_GAME_LIFE -> {
                showNotificationGame(message)
            }
            TYPE_MISSED_CALL -> {
                showMissedCallNotification(message)
            }
        }

        // Runs after the type dispatch whatever the type was. A push carrying both a known type
        // and event "message" produces two results.
        when(message.dataOfMap["event"] as? String) {
            EVENT_MESSAGE -> {
                proceedWithMessengerNotification(message)
            }
        }
    }

    override fun onTokenError(e: Exception) {
        super.onTokenError(e)
    }

    /**
     * Cancelling the scope stops pending App callbacks. Setting it to null makes any later launch
     * a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope?.cancel()
        scope = null
    }

    /**
     * While consultantActive is true, no notification is posted for consultant pushes; the
     * consultant screen is expected to show them instead.
     */
    private fun proceedWithConsultantNotification(message: RemoteMessage) {
        if (sharedPrefs.consultantActive) return
        showNotification(message, TYPE_CONSULTANT)
    }

    /**
     * Writes nothing here despite its name. After the identity checks pass, its only effect is to
     * invoke App's onConsultantNotificationReceived on the IO scope. A stored id of -1 means
     * unset, and any missing payload field aborts.
     */
    private fun saveConsultantMessage(message: RemoteMessage) {
        val lastSubsId = encryptedPrefs.subsId
        if (lastSubsId == -1) {
            return
        }
        val lastClntId = encryptedPrefs.clntId
        if (lastClntId == -1) {
            return
        }
        val lastPhone = encryptedPrefs.phone
        if (lastPhone == null) {
            return
        }
        val subsId = message.dataOfMap["subs_id"] as? String
        if (subsId == null) {
            return
        }
        val clntId = message.dataOfMap["clnt_id"] as? String
        if (clntId == null) {
            return
        }
        val phone = message.dataOfMap["phone"] as? String
        if (phone == null) {
            return
        }

        // Stored ints are compared as text. Stored subsId 123 matches "123" but not "0123" or "
        // 123". Phones are compared only after both sides go through
        // PhoneValidator.getCorrectPhone.
        if (lastSubsId.toString() != subsId ||
            lastClntId.toString() != clntId ||
            PhoneValidator.getCorrectPhone(lastPhone) != PhoneValidator.getCorrectPhone(phone)) return

        // The callback is nullable, so with no listener nothing happens. It runs on an IO thread,
        // so a listener that touches the UI must switch threads itself.
        scope?.launch {

            (application as App).onConsultantNotificationReceived?.invoke()
        }
    }

    /**
     * A notification is shown only when all of these hold: the sender is not "Notification Bot",
     * the messenger screen is not active, the sender is not the stored user, and user_id equals
     * the stored messengerId. The App callback below fires in every case, bot messages included.
     */
    private fun proceedWithMessengerNotification(message: RemoteMessage) {

        val senderId = message.dataOfMap["sender_id"].toString().toInt()
        val receiverId = message.dataOfMap["user_id"].toString().toInt()

        if (message.dataOfMap["sender_full_name"].toString() != "Notification Bot") {
            // messengerId equal to senderId means the push is about the user's own message, so it
            // is not announced.
            if (!sharedPrefs.isMessengerActive() && encryptedPrefs.messengerId != senderId)
            {
                // A null stored messengerId never matches, so no chat notification appears before
                // a messenger id has been saved.
                if (encryptedPrefs.messengerId != null && encryptedPrefs.messengerId == receiverId)
                {
                    showNotificationMessenger(message)
                }
            }
        }

        // Launched after the notification decision and on every messenger push, so listeners can
        // refresh even when nothing was shown.
        scope?.launch {
            (application as App).onMessengerNotificationReceived?.invoke()
        }
    }

    /**
     * Starts CallService only if the push's phone matches the stored phone, libGetState reports
     * PJSUA_STATE_NULL, and id_index, id_label, caller and call_type are all present. Any other
     * case returns without a notification or a log entry.
     */
    private fun proceedWithVoipNotification(message: RemoteMessage) {
        val phone = message.dataOfMap["phone"] as? String
        if (phone == null) {
            return
        }
        val sipCallId = message.dataOfMap["id_index"] as? String
        val wssTargetHost = message.dataOfMap["id_label"] as? String
        val callerName = message.dataOfMap["caller"] as? String
        val callType = message.dataOfMap["call_type"] as? String

        val lastPhone = encryptedPrefs.phone
        if (lastPhone == null) {
            return
        }

        if (PhoneValidator.getCorrectPhone(lastPhone) != PhoneValidator.getCorrectPhone(phone) ||
            App.pjEndpoint.libGetState() != pjsua_state.PJSUA_STATE_NULL ||
            sipCallId == null ||
            wssTargetHost == null ||
            callerName == null ||
            callType == null) return



        // ContextCompat calls startForegroundService on API 26 and above and startService below.
        // On 26 and above, CallService must call startForeground soon after it starts, or the
        // system stops it.
        ContextCompat.startForegroundService(
            this,
            CallService.newIntent(this, phone, sipCallId, wssTargetHost, callerName, callType)
        )
    }

    /**
     * Stores a missed-call row and posts a notification that opens MainActivity on the calls
     * screen. callId holds the push's "phone" field, meaning the called number, which is checked
     * against the stored phone.
     */
    private fun showMissedCallNotification(message: RemoteMessage) {
        val caller = message.dataOfMap["caller"] as? String
        val callId = message.dataOfMap["phone"] as? String
        // A non-numeric call_time makes toLong throw. A missing one falls back to the current
        // time.
        val time = message.dataOfMap["call_time"] as? String

        // Call time arrives in seconds; the fallback is converted to seconds as well
        val callMissedTime = time?.toLong() ?: (Calendar.getInstance().timeInMillis / 1000)

        val callType = message.dataOfMap["call_type"] as? String
        val lastPhone = encryptedPrefs.phone
        if (lastPhone == null) {
            return
        } else {
            val correctPhone = PhoneValidator.getCorrectPhone(lastPhone)
            // A missing phone field becomes the text "null" here before it is normalized and
            // compared.
            val correctCallId = PhoneValidator.getCorrectPhone(callId.toString())

            if (correctPhone != correctCallId) return
        }

        // A call_type of "video" gives VIDEO_MISSED, and anything else, including a missing value,
        // gives MISSED. A missing caller is stored as the text "null". The date is stored in
        // milliseconds: call_time "120" becomes 120000. The notification below is posted without
        // waiting for this insert.
        CoroutineScope(Dispatchers.IO).launch {
            if (callType == "video") {
                callRepository.insertHistoryCall(
                    CallHistory(
                        0,
                        userPhone = lastPhone,
                        abonentPhone = caller ?: "null",
                        type = CallType.VIDEO_MISSED,
                        date = callMissedTime * 1000
                    )
                )
            } else {

                callRepository.insertHistoryCall(
                    CallHistory(
                        0,
                        userPhone = lastPhone,
                        abonentPhone = caller ?: "null",
                        type = CallType.MISSED,
                        date = callMissedTime * 1000
                    )
                )
            }
        }



        // The extra carries the enum name "CALLS", not the enum itself, so the reader must convert
        // it with valueOf or a name match.
        val notificationIntent = Intent(this, MainActivity::class.java).apply {
            putExtra(NAVIGATE_TO, NavigateToOnStart.CALLS.name)
        }
        // FLAG_IMMUTABLE is required from API 31. Below that, FLAG_ONE_SHOT lets the intent fire
        // only once. Request code 1: the other MainActivity notifications use 0, and an intent that
        // differs from theirs only in its extras would get their pending intent back, without CALLS.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                1,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else PendingIntent.getActivity(
            this,
            1,
            notificationIntent,
            PendingIntent.FLAG_ONE_SHOT
        )


        // Only this notification reads "caller" twice. The history row above and the text below
        // use the same field.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // On API 26 and above, the vibration and importance come from the "other_channel_id"
        // channel settings, so setVibrate only has an effect below that. The pattern waits 1 s,
        // then vibrates 1 s, waits 1 s and vibrates 1 s.
        val notificationBuilder = NotificationCompat.Builder(this, "other_channel_id")
            .setContentTitle(getString(R.string.missed_call_keyword))
            .setContentText(message.dataOfMap["caller"] as? String)
            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
            .setContentIntent(pendingIntent)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(true).build()

        // A random id means a new push never replaces an earlier notification, unless two draws
        // happen to collide.
        val id = Random.nextInt()
        notificationManager.notify(id, notificationBuilder)


    }

    /**
     * Builds the notification for the target, order, consultant, wallet and "other" types. It
     * picks a title and text from the payload, applies the same three-way identity check as
     * saveConsultantMessage, and then chooses where a tap leads, based on notificationType.
     */
    private fun showNotification(message: RemoteMessage, notificationType: String) {

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // For "target" the text is "description" and the title is "message". For "consultant" the
        // title is "name" and the text is "message". Every other type uses "title" and "message".
        // A missing field gives a null title or text.
        val description = if (notificationType == TYPE_TARGET) {
            message.dataOfMap["description"] as? String
        } else {
            message.dataOfMap["message"] as? String
        }

        val title = if (notificationType == TYPE_CONSULTANT) {
            message.dataOfMap["name"] as? String
        } else if (notificationType == TYPE_TARGET){
            message.dataOfMap["message"] as? String
        } else {
            message.dataOfMap["title"] as? String
        }

        // Title and text are read before this gate, but nothing is posted unless subsId, clntId
        // and phone all match the stored values.
        val subsId = encryptedPrefs.subsId
        if (subsId == -1) {
            return
        }
        val clntId = encryptedPrefs.clntId
        if (clntId == -1) {
            return
        }
        val phone = encryptedPrefs.phone
        if (phone == null) {
            return
        }
        val subsIdNotification = message.dataOfMap["subs_id"] as? String
        if (subsIdNotification == null) {
            return
        }
        val clntIdNotification = message.dataOfMap["clnt_id"] as? String
        if (clntIdNotification == null) {
            return
        }
        val phoneNotification = message.dataOfMap["phone"] as? String
        if (phoneNotification == null) {
            return
        }

        if (subsId.toString() != subsIdNotification ||
            clntId.toString() != clntIdNotification ||
            PhoneValidator.getCorrectPhone(phone) != PhoneValidator.getCorrectPhone(phoneNotification)) return

        when(notificationType) {
            TYPE_TARGET -> {


                val name = message.dataOfMap["message"] as? String
                val url = message.dataOfMap["image"] as? String
                val action = message.dataOfMap["action"] as? String
                val actionId = message.dataOfMap["action_id"] as? String
                val buttonName = message.dataOfMap["button_name"] as? String
                // Shadows the outer description with the same key, so the text shown and the value
                // in the link are the same.
                val description = message.dataOfMap["description"] as? String
                val date = message.dataOfMap["date"] as? String
                val pushId = message.dataOfMap["push_id"] as? String

                // Values are percent-encoded, and any missing field appears in the query as the
                // text "null".
                val myUriString = "myapp://target?&name=${Uri.encode(name)}&image=${Uri.encode(url)}&action=${Uri.encode(action)}&action_id=${Uri.encode(actionId)}&button_name=${Uri.encode(buttonName)}&description=${Uri.encode(description)}&date=${Uri.encode(date)}&push_id=${Uri.encode(pushId)}"

                val myUri = Uri.parse(myUriString)
                val intent = Intent(Intent.ACTION_VIEW, myUri)
                // Request code 14 is shared by the target, order and consultant branches. A
                // PendingIntent is reused only when both the code and the intent match, apart from
                // extras. Deep links with different data stay separate, and FLAG_UPDATE_CURRENT
                // refreshes the extras of a reused one. FLAG_IMMUTABLE exists from API 23, hence
                // the M check.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this,
                    14,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )

                val id = Random.nextInt()
                val notification = NotificationCompat.Builder(this, "other_channel_id")
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                    .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    .setSmallIcon(R.drawable.megafon_icon_image)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setAutoCancel(true).build()
                manager.notify(id, notification)
            }
            TYPE_SALOMAT_ORDER -> {
                val action = message.dataOfMap["action"] as? String
                val actionId = message.dataOfMap["action_id"] as? String

                // Unlike the target link, these values are inserted as received, without
                // Uri.encode. A missing one appears as the text "null".
                val myUriString = "myapp://salomatorder?&action=$action&action_id=$actionId"

                val myUri = Uri.parse(myUriString)
                val intent = Intent(Intent.ACTION_VIEW, myUri)
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this,
                    14,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )

                val id = Random.nextInt()
                val notification = NotificationCompat.Builder(this, "other_channel_id")
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                    .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    .setSmallIcon(R.drawable.megafon_icon_image)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setAutoCancel(true).build()
                manager.notify(id, notification)
            }
            TYPE_PAKAR_ORDER -> {
                val action = message.dataOfMap["action"] as? String

                // Only "action" is carried, inserted as received, and a missing one appears as
                // "null".
                val myUriString = "myapp://paykarorder?&action=$action"

                val myUri = Uri.parse(myUriString)
                val intent = Intent(Intent.ACTION_VIEW, myUri)
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this,
                    14,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )

                val id = Random.nextInt()
                val notification = NotificationCompat.Builder(this, "other_channel_id")
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                    .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    .setSmallIcon(R.drawable.megafon_icon_image)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setAutoCancel(true).build()
                manager.notify(id, notification)
            }
            TYPE_CONSULTANT -> {
                // An explicit component with no data or extras, so every consultant notification
                // resolves to the same PendingIntent under code 14.
                val intent = Intent(this, ConsultantActivity::class.java)
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this,
                    14,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )

                val id = Random.nextInt()
                val notification = NotificationCompat.Builder(this, "other_channel_id")
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                    .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    .setSmallIcon(R.drawable.megafon_icon_image)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setAutoCancel(true).build()
                manager.notify(id, notification)
            }
            else -> {
                // Reached by "other", "wallet_payment" and "wallet_autopayment", the only other
                // types onMessageReceived passes here. The intent is plain, with no extras, so a
                // tap just opens MainActivity.
                val intent = Intent(this, MainActivity::class.java)
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
                val id = Random.nextInt()
                val notification = NotificationCompat.Builder(this, "other_channel_id")
                    .setContentTitle(title)
                    .setContentText(description)
                    .setContentIntent(pendingIntent)
                    .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                    .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    .setSmallIcon(R.drawable.megafon_icon_image)
                    .setStyle(NotificationCompat.BigTextStyle())
                    .setAutoCancel(true).build()
                manager.notify(id, notification)
            }
        }

    }

    /**
     * Posted with no identity check against the stored ids, unlike showNotification. Missing title
     * or description shows as the text "null", because toString is used instead of a safe cast.
     */
    private fun showNotificationGame(message: RemoteMessage) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val title = message.dataOfMap["title"].toString()
        val description = message.dataOfMap["description"].toString()
        val action = message.dataOfMap["action"] as? String

        // Intent extras do not count toward PendingIntent equality, so each game notification
        // gets its own request code and keeps its own "action".
        val intent = Intent(this, GameActivity::class.java)
        intent.putExtra("action", action)
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            Random.nextInt(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )


        // The id is drawn separately from the request code above, so the two random values are
        // unrelated.
        val id = Random.nextInt()
        val notification = NotificationCompat.Builder(this, "other_channel_id")
            .setContentTitle(title)
            .setContentText(description)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(true).build()
        manager.notify(id, notification)
    }

    /**
     * Turns the chat message content into short preview text and opens ChatActivity for that
     * sender or stream when tapped. The branches are tried in order, so the first match wins: an
     * https link ending in ".jpg" shows as a photo, not as a file.
     */
    private fun showNotificationMessenger(message: RemoteMessage) {

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        var description: String

        // Trimmed first, so the prefix and suffix tests ignore leading and trailing whitespace. A
        // missing content field becomes "null" and is shown as is.
        val content = message.dataOfMap["content"].toString().trim()

        // The marker is cut off and the rest is shown: "#SMS#Hello" becomes "Hello".
        if (content.startsWith("#SMS#")) {
            description = content.substringAfter("#SMS#")

        } else if (content.endsWith(".jpg")  || content.endsWith(".jpg)")
            || content.endsWith(".JPG")  || content.endsWith(".JPG)") || content.endsWith(".png")  || content.endsWith(".png)")
            || content.endsWith(".PNG")  || content.endsWith(".PNG)") || content.endsWith(".jpeg")  || content.endsWith(".jpeg)")
            || content.endsWith(".JPEG")  || content.endsWith(".JPEG)") || content.endsWith(".heic)")  || content.endsWith(".heic")
            || content.endsWith(".HEIC)") || content.endsWith(".HEIC") || content.endsWith(".hevc)") || content.endsWith(".hevc")
            || content.endsWith(".HEVC)") || content.endsWith(".HEVC") || content.endsWith(".heif)") || content.endsWith(".heif")
            || content.endsWith(".HEIF)") || content.endsWith(".HEIF") || content.endsWith(".gif)") || content.endsWith(".gif")
            || content.endsWith(".GIF)") || content.endsWith(".GIF") || content.endsWith(".raw)") || content.endsWith(".raw")
            || content.endsWith(".RAW)") || content.endsWith(".RAW") || content.endsWith(".webp)") || content.endsWith(".webp")
            || content.endsWith(".WEBP)") || content.endsWith(".WEBP")) {

            // Image suffixes are matched in all-lower or all-upper case, with or without a
            // trailing ")". Mixed case such as ".Jpg" falls through to the later branches.
            description = getString(R.string.photo_keyword)

        } else if (content.endsWith(".mp4")  || content.endsWith(".mp4)")
            || content.endsWith(".MP4")  || content.endsWith(".MP4)") || content.endsWith(".mov")
            || content.endsWith(".MOV")  || content.endsWith(".3gp")  || content.endsWith(".3GP")) {
            // The video check accepts ".mp4" with or without ")", but ".mov" and ".3gp" only
            // without it.
            description = getString(R.string.video_keyword)

        }
        else if ((content.startsWith("https://") && content.endsWith(".m4a")) || (content.startsWith("https://") && content.endsWith(".ogg"))) {
            // Only https links ending in ".m4a" or ".ogg" count as voice. An http link or another
            // audio suffix is checked further down.
            description = getString(R.string.voice_message)

        }
        else if (content.startsWith("https://chat.example/user_uploads")) {
            // Any upload link under the user_uploads path that none of the media checks matched is
            // shown as a generic file.
            description = getString(R.string.file_keyword)
        }
        else if (content.startsWith( "#MAPLat:") && content.contains("#MAPLat:") && content.contains("Long:")) {
            // Content must start with "#MAPLat:" and also contain "Long:". Otherwise it goes on to
            // the next checks.
            description = getString(R.string.geolocation_keyword)

        }
        else if (content.startsWith( "#CONTACTPer:") && content.contains("#CONTACTPer:") && content.contains("NUMBER:")) {
            description = getString(R.string.contacts_keyword)
        }
        else if (content.startsWith( "#STICKER#")) {
            description = getString(R.string.sticker_keyword)
        }
        else if (content.startsWith("#ID:")) {
            if (content.contains("#USER:") && content.contains("#MESSAGE:") && content.contains("#ANSWER:")) {
                // For a reply, only the text after the last "#ANSWER:" is shown.
                // "#ID:5#USER:a#MESSAGE:hi#ANSWER:ok" shows "ok". A "#ID:" message missing any of
                // the three markers is shown whole.
                description = content.substringAfterLast("#ANSWER:")
            } else {
                description = content
            }
        }
        else {
            description = content
        }

        val recipientType = message.dataOfMap["recipient_type"] as? String
        // Streams are titled with stream_description. Direct messages use sender_full_name,
        // replaced by a phone-book name when the lookup finds one.
        val title = when (recipientType) {
            "stream" -> message.dataOfMap["stream_description"].toString()
            else -> {

                val senderFullNameObject = message.dataOfMap["sender_full_name"] as? String

                // The sender's full name is passed in as the phone number to look up. The contact
                // name replaces it only when it normalizes to a stored contact number, and
                // otherwise it comes back unchanged.
                if (isReadContactGranted()) {
                    getUserNameFromContacts(senderFullNameObject.toString())
                } else {
                    senderFullNameObject.toString()
                }
            }
        }

        val senderId = message.dataOfMap["sender_id"].toString().toInt()
        val senderAvatarUrl = message.dataOfMap["sender_avatar_url"] as? String
        val streamDescription = message.dataOfMap["stream_description"] as? String


        // Each chat notification gets its own PendingIntent request code, so tapping an older
        // one opens the chat from its own push.
        val intent = Intent(this, ChatActivity::class.java)
        // The sender id is stored as an Int extra under "chat_activity". title is passed as
        // full_name, so the chat header matches the notification title.
        intent.putExtra("chat_activity", senderId)
        intent.putExtra("full_name", title)
        intent.putExtra("status_number_user", false)
        // ChatActivity reads each text extra; the push carries no number: the text "null", as the chat list sends it for a group
        intent.putExtra("number_user", "null")

        // Stream pushes pass the stream name and the fixed avatar text "group". Direct pushes pass
        // the text "null" as group_name and the sender's avatar URL, which is "null" if missing.
        if (recipientType == "stream") {
            intent.putExtra("group_description", streamDescription.toString())
            intent.putExtra("group_name", message.dataOfMap["stream"].toString())
            intent.putExtra("avatar_url", "group")
        } else {
            intent.putExtra("group_description", title)
            intent.putExtra("group_name", "null")
            intent.putExtra("avatar_url", senderAvatarUrl.toString())
        }

        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            Random.nextInt(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )


        val id = Random.nextInt()
        val notification = NotificationCompat.Builder(this, "other_channel_id")
            .setContentTitle(title)
            .setContentText(description)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(true).build()
        manager.notify(id, notification)
    }



    /**
     * Checked on every direct-message push, so permission granted or revoked later takes effect on
     * the next message.
     */
    private fun isReadContactGranted(): Boolean {
        return this.application.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Loads every phone row from the contacts provider, normalizes each number and drops later
     * duplicates. It returns the name of the first contact whose number equals the normalized
     * input. With no match, or a null cursor, the input is returned unchanged. It does this full
     * read for each notification that needs it.
     */
    private fun getUserNameFromContacts(numberUser: String): String {
        val contactList = mutableListOf<Contact>()
        val cursor =
            App.application.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {

                    // name and phone are declared as non-null String. A row with a null name or
                    // number throws there, and the empty catch skips that row. PHOTO_URI may be
                    // null.
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID))
                    val name: String = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val phone: String = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    val image = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
                    contactList.add(
                        Contact(
                            id = id,
                            name = name,
                            phone = phone,
                            image = image
                        )
                    )

                } catch (_: Exception) {
                }
            }
            // Closed only after all rows are read, and only when the query returned a cursor.
            cursor.close()
        }

        val normalizedContacts = contactList.map { normalizedByPhone(it) }
        // distinctBy keeps the first contact for each normalized number, so the contact order
        // decides which name wins for a shared number.
        val correctContacts = normalizedContacts
            .distinctBy { it.phone }

        val nameUserByPhone = correctContacts.find {
            getNormalizedPhone(numberUser) == it.phone
        }?.name

        return if (nameUserByPhone != null) {
            nameUserByPhone
        } else {
            numberUser
        }
    }

    /**
     * Separators are stripped before the length test. "123456789" becomes "+992123456789" and then
     * "992123456789". "+7 916 123-45-67" strips to "+79161234567", which matches no rule, so the
     * original is cleaned below to "79161234567". A null phone ends up as an empty string.
     */
    private fun normalizedByPhone(contact: Contact): Contact {
        val raw = (contact.phone ?: "").replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
        // Starts as the original, unstripped number, so numbers that match no prefix rule are
        // still cleaned by the replace chain below.
        var digits = contact.phone


        // Length is checked after spaces, dashes and brackets are removed. "8 916 123-45-67"
        // becomes "89161234567", gets the prefix and ends up as "79161234567".
        if (raw.length == 9) {
            digits = "+992$raw"
        } else if (raw.length == 11 && raw.startsWith("8")) {
            digits = "+7${raw.substring(1)}"
        } else if (raw.length == 12 && raw.startsWith("992")) {
            digits = "+$raw"
        }

        // The "+" is removed last, so prefixed and unprefixed forms end up as the same digit
        // string that lookups compare.
        val correctDigits = digits
            ?.replace(" ", "")
            ?.replace("-", "")
            ?.replace("(", "")
            ?.replace(")", "")
            ?.replace("+", "")

        return Contact(
            id = contact.id,
            name = contact.name,
            phone = correctDigits.orEmpty(),
            image = contact.image
        )
    }

    /**
     * Same prefix rules as normalizedByPhone, but the lengths are tested on the input as given,
     * before separators are removed. "992123456789" and "123456789" both become "992123456789",
     * while a formatted input is only stripped.
     */
    private fun getNormalizedPhone(input: String): String {
        val digits = when {
            input.length == 9 -> "+992$input"
            input.length == 11 && input.startsWith("8") -> "+7${input.substring(1)}"
            input.length == 12 && input.startsWith("992") -> "+$input"
            else -> input
        }
        return digits.trim()
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")
    }

}
