/*
 * Turns incoming FCM pushes into system notifications, missed-call history rows, incoming-call
 * service starts and app callbacks, choosing the handling from the push's "type" data key.
 * onMessageReceived is the single entry point. It first dispatches on type, then separately
 * handles messenger events whose "event" is "message", and finally forwards any push that has a
 * "category" to FcmMessagingService. Several paths check that a push belongs to the signed-in user
 * by comparing its subs_id, clnt_id or normalized phone with the values in EncryptedPrefs, and
 * they drop the push when these differ or are missing. onCreate builds the prefs, the
 * CallsRepository and an IO coroutine scope before any handler runs, and onDestroy cancels that
 * scope.
 */
package ru.torronor.torronor.megafon.fcm_service

import org.pjsip.pjsua2.pjsua_state
import android.Manifest
import android.app.AlarmManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.ContactsContract
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.mivitra.android.components.fcm.pushes.service.FcmMessagingService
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
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message.ConsultantActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.game.GameActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text.PhoneValidator

/**
 * Runs as the app's FCM service: the Firebase library calls onNewToken for token changes and
 * onMessageReceived for each data push.
 */
class FirebaseService : FirebaseMessagingService() {

    /**
     * Each handler compares these string values, not the constant names, with the push's "type" or
     * "event" entry, so the values must match what the server sends exactly.
     */
    companion object {
        /**
         * Extra key on the MainActivity intent built for a missed call, where it holds a
         * NavigateToOnStart name; it is the one public constant, so other classes can read the
         * same key.
         */
        const val NAVIGATE_TO = "navigate_to"
        private const val EVENT_MESSAGE = "message"
        /**
         * Action string put on the intent that re-delivers a push to FcmMessagingService; it is
         * the same action FCM uses for received messages.
         */
        private const val ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"

        private const val TYPE_CONSULTANT = "consultant"
        private const val TYPE_TARGET = "target"
        private const val TYPE_OTHER = "other"
        private const val TYPE_MISSED_CALL = "missed_call"
        private const val TYPE_VOIP = "voip"
        private const val TYPE_PAKAR_ORDER = "paykar_order"
        private const val TYPE_SALOMAT_ORDER = "salomat_order"
        private const val TYPE_GAME_LIFE = "game-lify"
        private const val TYPE_WALLET_PAYMENT = "wallet_payment"

        private const val TYPE_WALLET_AUTOPAYMENT = "wallet_autopayment"
        private const val TYPE_WALLET_SPLIT = "wallet_split"
    }

    /**
     * Nullable so that onDestroy can drop it. Every scope?.launch becomes a silent no-op after
     * that, instead of failing.
     */
    private var scope: CoroutineScope? = null
    /**
     * Both prefs are set in onCreate, which the service lifecycle runs before any
     * onMessageReceived call that reads them.
     */
    private lateinit var sharedPrefs: SharedPrefs
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Used only by showMissedCallNotification to store a history row.
     */
    lateinit var callRepository: CallsRepository


    override fun onCreate() {
        super.onCreate()
        // The order of these four assignments does not matter; all must finish before the first
        // push is handled.
        callRepository = CallsRepository(applicationContext)
        scope = CoroutineScope(Dispatchers.IO)
        sharedPrefs = SharedPrefs.getInstance(application)
        encryptedPrefs = EncryptedPrefs.getInstance(application)
    }


    /**
     * Handles data pushes that the Firebase library delivers to this service. The work below runs
     * in three independent steps, so one push can trigger a type notification, a messenger
     * notification and a forward all at once.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("NOTIF_TAG", "onMessageReceived: ${message.data}")
        // A missing "type", or one that matches no branch, does nothing here; the event and
        // category checks below still run.
        when (message.data["type"]) {
            TYPE_TARGET -> showNotification(message, "target")
            TYPE_SALOMAT_ORDER -> showNotification(message, "salomat_order")
            TYPE_PAKAR_ORDER -> showNotification(message, "paykar_order")
            // The consultant callback is fired before the notification decision. The app is told
            // about the message even when the notification is suppressed because the consultant
            // chat is active.
            TYPE_CONSULTANT -> {
                saveConsultantMessage(message)
                proceedWithConsultantNotification(message)
            }

            TYPE_OTHER -> showNotification(message, "other")
            TYPE_MISSED_CALL -> showMissedCallNotification(message)
            TYPE_GAME_LIFE -> showNotificationGame(message)
            TYPE_WALLET_PAYMENT -> showNotification(message, "wallet_payment")
            TYPE_WALLET_AUTOPAYMENT -> showNotification(message, "wallet_autopayment")
            // No notification is built for this type, but the event and category checks below
            // still apply to it.
            TYPE_WALLET_SPLIT -> {}

            TYPE_VOIP -> proceedWithVoipNotification(message)

        }
        // Checked for every push whatever its type, including pushes that have no type.
        if (message.data["event"] == EVENT_MESSAGE)
            proceedWithMessengerNotification(message)
        // FCM hands every push to this service alone: the messenger's pushes (those with a
        // "category") go on to its own service as the data of a received message.
        if (message.data.containsKey("category"))
            startService(Intent(ACTION_RECEIVE, null, this, FcmMessagingService::class.java)
                .apply { message.data.forEach { (key, value) -> putExtra(key, value) } })

    }

    /**
     * Called with a fresh FCM token. Fetching the prefs by getInstance writes to the same stores
     * that onCreate cached.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        EncryptedPrefs.getInstance(application).apply {
            pushToken = token
            // Marks the stored token as the FCM one, so later code that reads isHuawei sees false.
            isHuawei = false
        }
        SharedPrefs.getInstance(application).apply {
            // Clears the refreshed flag, so the newly stored token reads as not yet refreshed.
            setPushTokenRefreshed(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels unfinished work such as a pending consultant or messenger callback.
        scope?.cancel()
        scope = null
    }

    /**
     * Builds one notification for the target, order, other, wallet and consultant types. nt
     * selects the title text, the body text and the tap target. Nothing is shown unless the six
     * identity values below are all present and the push's subs_id, clnt_id and normalized phone
     * equal the stored ones.
     */
    private fun showNotification(remoteMessage: RemoteMessage, nt: String) {
        // FLAG_IMMUTABLE exists from API 23. Below that it is replaced by 0, so the OR with
        // FLAG_UPDATE_CURRENT leaves that flag alone.
        val FLAG_IMMUTABLE_COMPAT =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else 0

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // For example, a target push with message "Sale" and description "Details" gets the title
        // "Sale" and the body "Details". A consultant push takes its title from "name", and every
        // other type takes its title from "title" and its body from "message".
        val textPush = if (nt == "target") remoteMessage.data["description"] else remoteMessage.data["message"]
        val textTitle = if (nt == TYPE_CONSULTANT) remoteMessage.data["name"] else if (nt == TYPE_TARGET) remoteMessage.data["message"] else remoteMessage.data["title"]
        // -1 in the prefs stands for "no value", so a user whose subsId or clntId was never stored
        // gets no notifications from this method.
        val subsId = encryptedPrefs.subsId.takeIf { it != -1 } ?: return
        val clntId = encryptedPrefs.clntId.takeIf { it != -1 } ?: return
        val phone = encryptedPrefs.phone ?: return
        val subsIdPush = remoteMessage.data["subs_id"] ?: return
        val clntIdPush = remoteMessage.data["clnt_id"] ?: return
        val phonePush = remoteMessage.data["phone"] ?: return
        // The ids are compared as text, so a push carrying "042" does not match a stored 42.
        if (subsId.toString() == subsIdPush && clntId.toString() == clntIdPush) {
            // Both phones go through the same normalizer before comparison, so differently
            // formatted copies of one number can still match.
            val correctPhoneUser = PhoneValidator.getCorrectPhone(phone)
            val correctPhonePush = PhoneValidator.getCorrectPhone(phonePush)

            if (correctPhoneUser == correctPhonePush) {
                // Every branch of the when below assigns this before it is read, so the lateinit
                // is always initialized before use.
                lateinit var pendingIntent: PendingIntent
                when (nt) {
                    TYPE_CONSULTANT -> {
                        val notificationIntent = Intent(this, ConsultantActivity::class.java)
                        // Request code 14 is shared with the order and target branches. With
                        // FLAG_UPDATE_CURRENT, a later intent that differs only in extras replaces
                        // an earlier one. This intent carries no data URI, so every consultant
                        // notification shares one pending intent.
                        pendingIntent = PendingIntent.getActivity(
                            this,
                            14,
                            notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT.or(FLAG_IMMUTABLE_COMPAT)
                        )
                        val notification = NotificationCompat.Builder(
                            this,
                            "other_channel_id"
                        )
                            .setContentTitle(textTitle)
                            .setContentText(textPush)
                            .setContentIntent(pendingIntent)
                            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                            .setSmallIcon(R.drawable.megafon_icon_image)
                            .setStyle(NotificationCompat.BigTextStyle())
                            .setAutoCancel(true)
                            .build()
                        // A random id keeps each notification separate instead of replacing the
                        // previous one; two equal random ids would replace it.
                        notificationManager.notify(Random.nextInt(), notification)

                    }
                    TYPE_PAKAR_ORDER -> {
                        val title = remoteMessage.data["action"]
                        // The action value is inserted without Uri.encode, unlike in the target
                        // branch. A value containing & or = would therefore split into extra query
                        // parameters.
                        val text = "myapp://paykarorder?&action=$title"
                        // An ACTION_VIEW intent with a URI lets the system pick the activity that
                        // handles that scheme and host. Because the data URI differs from push to
                        // push, request code 14 still gives each different URI its own pending
                        // intent.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(text))

                        pendingIntent = PendingIntent.getActivity(
                            this,
                            14,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT.or(FLAG_IMMUTABLE_COMPAT)
                        )
                        val notification = NotificationCompat.Builder(
                            this,
                            "other_channel_id"
                        )
                            .setContentTitle(textTitle)
                            .setContentText(textPush)
                            .setContentIntent(pendingIntent)
                            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                            .setSmallIcon(R.drawable.megafon_icon_image)
                            .setStyle(NotificationCompat.BigTextStyle())
                            .setAutoCancel(true)
                            .build()
                        notificationManager.notify(Random.nextInt(), notification)
                    }

                    TYPE_TARGET -> {
                        val name = remoteMessage.data["message"]
                        val imageUrl = remoteMessage.data["image"]
                        val action = remoteMessage.data["action"]
                        val actionId = remoteMessage.data["action_id"]
                        val buttonName = remoteMessage.data["button_name"]
                        val description = remoteMessage.data["description"]
                        val date = remoteMessage.data["date"]
                        val pushId = remoteMessage.data["push_id"]

                        // Each field is URI-encoded. An absent field makes Uri.encode return null,
                        // which the template writes as the text "null". For example, a push
                        // without "image" yields image=null.
                        val text =
                            "myapp://target?&name=${Uri.encode(name)}&image=${Uri.encode(imageUrl)}&action=${Uri.encode(action)}&action_id=${Uri.encode(actionId)}&button_name=${Uri.encode(buttonName)}&description=${Uri.encode(description)}&date=${Uri.encode(date)}&push_id=${Uri.encode(pushId)}"

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(text))

                        pendingIntent = PendingIntent.getActivity(
                            this,
                            14,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT.or(FLAG_IMMUTABLE_COMPAT)
                        )
                        val notification = NotificationCompat.Builder(
                            this,
                            "other_channel_id"
                        )
                            .setContentTitle(textTitle)
                            .setContentText(textPush)
                            .setContentIntent(pendingIntent)
                            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                            .setSmallIcon(R.drawable.megafon_icon_image)
                            .setStyle(NotificationCompat.BigTextStyle())
                            .setAutoCancel(true)
                            .build()
                        notificationManager.notify(Random.nextInt(), notification)
                    }


                    TYPE_SALOMAT_ORDER -> {

                        val action = remoteMessage.data["action"]
                        val actionId = remoteMessage.data["action_id"]

                        // Like the paykar link, action and action_id go in unencoded, and an
                        // absent key becomes the text "null".
                        val text =
                            "myapp://salomatorder?&action=$action&action_id=$actionId"

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(text))

                        pendingIntent = PendingIntent.getActivity(
                            this,
                            14,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT.or(FLAG_IMMUTABLE_COMPAT)
                        )
                        val notification = NotificationCompat.Builder(
                            this,
                            "other_channel_id"
                        )
                            .setContentTitle(textTitle)
                            .setContentText(textPush)
                            .setContentIntent(pendingIntent)
                            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                            .setSmallIcon(R.drawable.megafon_icon_image)
                            .setStyle(NotificationCompat.BigTextStyle())
                            .setAutoCancel(true)
                            .build()
                        notificationManager.notify(Random.nextInt(), notification)
                    }

                    else -> {
                        // Handles "other", "wallet_payment" and "wallet_autopayment". They all
                        // open MainActivity with no extras, so request code 0 is enough.
                        val notificationIntent = Intent(this, MainActivity::class.java)
                        // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used.
                        // Below that, FLAG_ONE_SHOT lets the pending intent fire only once.
                        pendingIntent =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                PendingIntent.getActivity(
                                    this,
                                    0,
                                    notificationIntent,
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            else PendingIntent.getActivity(
                                this, 0, notificationIntent,
                                PendingIntent.FLAG_ONE_SHOT
                            )
                        val notification = NotificationCompat.Builder(
                            this,
                            "other_channel_id"
                        )
                            .setContentTitle(textTitle)
                            .setContentText(textPush)
                            .setContentIntent(pendingIntent)
                            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                            .setSmallIcon(R.drawable.megafon_icon_image)
                            .setStyle(NotificationCompat.BigTextStyle())
                            .setAutoCancel(true)
                            .build()
                        notificationManager.notify(Random.nextInt(), notification)
                    }

                }

            }
        }
    }

    /**
     * Records a missed call and notifies the user only when the push's "phone" normalizes to the
     * same number as the stored phone. An absent "phone" becomes the text "null", which is
     * compared as it stands.
     */
    private fun showMissedCallNotification(remoteMessage: RemoteMessage) {
        val caller = remoteMessage.data["caller"]
        val userNumber = remoteMessage.data["phone"]
        // A non-numeric call_time throws NumberFormatException; an absent one falls back to the
        // current time (in seconds, as call_time comes).
        val time = remoteMessage.data["call_time"]?.toLong() ?: (Calendar.getInstance().timeInMillis / 1000)
        // A call_type of "video" is stored as VIDEO_MISSED; any other value, or none, is stored as
        // MISSED.
        val type = remoteMessage.data["call_type"]
        val userPhone = encryptedPrefs.phone ?: return

        if (PhoneValidator.getCorrectPhone(userPhone) == PhoneValidator.getCorrectPhone(
                userNumber.toString()
            )
        ) {
            // This uses a separate IO scope, not the service's scope field, so the cancel in
            // onDestroy does not stop an insert that is still running.
            CoroutineScope(Dispatchers.IO).launch {
                // call_time comes in seconds and the history row holds milliseconds; for example,
                // 60 is stored as 60000. An absent caller is stored as the text "null".
                callRepository.insertHistoryCall(if (type == "video") CallHistory(0, userPhone, caller ?: "null", null, CallType.VIDEO_MISSED, time * 1000)
                else CallHistory(0, userPhone, caller ?: "null", null, CallType.MISSED, time * 1000))
            }

            val notificationIntent = Intent(this, MainActivity::class.java)
            notificationIntent.putExtra(NAVIGATE_TO, NavigateToOnStart.CALLS.name)
            // Request code 1: the other MainActivity notifications use 0, and an intent that differs
            // from theirs only in its extras would get their pending intent back, without CALLS.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                this, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            else PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The notification is built even while the insert above is still running; neither step
            // waits for the other.
            val notification = NotificationCompat.Builder(this, "other_channel_id")
                .setContentTitle(getString(R.string.missed_call_keyword))
                .setContentText(remoteMessage.data["caller"])
                .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
                .setContentIntent(pendingIntent)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setSmallIcon(R.drawable.megafon_icon_image)
                .setStyle(NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .build()
            notificationManager.notify(Random.nextInt(), notification)
        }
    }

    /**
     * Starts CallService for an incoming VoIP call. It does so only when the push is for the
     * stored phone, all four call fields are present, and the pjsua library state is
     * PJSUA_STATE_NULL. Any other state leaves the push unhandled here.
     */
    private fun proceedWithVoipNotification(remoteMessage: RemoteMessage) {
        val phoneUserPush = remoteMessage.data["phone"] ?: return
        val idIndex = remoteMessage.data["id_index"]
        val idLabel = remoteMessage.data["id_label"]
        val caller = remoteMessage.data["caller"]
        val callType = remoteMessage.data["call_type"]

        // Logs the whole push data, including the phone and the caller, at error level.
        Log.e("TAG", "proceedWithVoipNotification: ${remoteMessage.data}", )
        val phone = encryptedPrefs.phone ?: return
        if (PhoneValidator.getCorrectPhone(phone) == PhoneValidator.getCorrectPhone(phoneUserPush)
            && App.pjEndpoint.libGetState() == pjsua_state.PJSUA_STATE_NULL
            && idIndex != null && idLabel != null && caller != null && callType != null
        ) {
            val incomeCallIntent = CallService.newIntent(
                this,
                phoneUserPush,
                idIndex,
                idLabel,
                caller,
                callType
            )
            // Before API 31 there is no ForegroundServiceStartNotAllowedException, so the start
            // runs without a catch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                ContextCompat.startForegroundService(this, incomeCallIntent)
            } else {
                try { ContextCompat.startForegroundService(this, incomeCallIntent) }

                catch (e: ForegroundServiceStartNotAllowedException) {
                    // If a background foreground-service start is refused, an alarm is set at the
                    // current elapsed time, so it is due at once. The alarm then starts the
                    // service through a foreground-service pending intent. ELAPSED_REALTIME does
                    // not wake the device; the alarm fires when the device is next awake.
                    val timestamp = SystemClock.elapsedRealtime()
                    (getSystemService(ALARM_SERVICE) as AlarmManager).set(
                        AlarmManager.ELAPSED_REALTIME, timestamp,
                        PendingIntent.getForegroundService(this, 0, incomeCallIntent, PendingIntent.FLAG_MUTABLE)
                    )
                }
            }
        }
    }

    /**
     * The notification is shown only while consultantActive is false. showNotification then
     * repeats the identity checks done in saveConsultantMessage.
     */
    private fun proceedWithConsultantNotification(remoteMessage: RemoteMessage) {
        if (!sharedPrefs.consultantActive) showNotification(remoteMessage, TYPE_CONSULTANT)
    }

    /**
     * Uses the same six identity checks as showNotification. On a match it calls the App's
     * consultant callback on the service scope; if that callback is unset, nothing happens.
     */
    private fun saveConsultantMessage(remoteMessage: RemoteMessage) {
        val subsId = encryptedPrefs.subsId.takeIf { it != -1 } ?: return
        val clntId = encryptedPrefs.clntId.takeIf { it != -1 } ?: return
        val phone = encryptedPrefs.phone ?: return
        val subsIdPush = remoteMessage.data["subs_id"] ?: return
        val clntIdPush = remoteMessage.data["clnt_id"] ?: return
        val phonePush = remoteMessage.data["phone"] ?: return
        if (subsId.toString() == subsIdPush && clntId.toString() == clntIdPush) {
            val correctPhoneUser = PhoneValidator.getCorrectPhone(phone)
            val correctPhonePush = PhoneValidator.getCorrectPhone(phonePush)
            if (correctPhoneUser == correctPhonePush) {
                scope?.launch {
                    (application as App).onConsultantNotificationReceived?.invoke()
                }
            }
        }
    }

    /**
     * Shows a messenger notification only when these all hold: the sender name is not the bot
     * name, the messenger screen is not active, the stored messengerId is not the sender and the
     * stored messengerId is the recipient. The App callback is invoked whatever that decision is.
     */
    private fun proceedWithMessengerNotification(remoteMessage: RemoteMessage) {
        // An absent id becomes the text "null", and toInt then throws NumberFormatException. A
        // non-numeric id does the same.
        val senderId = remoteMessage.data["sender_id"].toString().toInt()
        val recipientId = remoteMessage.data["user_id"].toString().toInt()

        if (remoteMessage.data["sender_full_name"].toString() != "Notification Bot") {
            if (!sharedPrefs.isMessengerActive() && encryptedPrefs.messengerId != senderId && encryptedPrefs.messengerId == recipientId)
                showNotificationMessenger(remoteMessage)
        }
        // Runs after the notification decision, on the service scope; it does nothing once
        // onDestroy has nulled the scope.
        scope?.launch {
            (application as App).onMessengerNotificationReceived?.invoke()
        }
    }

    /**
     * Shows a game notification with no identity check. Absent title and description become the
     * text "null".
     */
    private fun showNotificationGame(remoteMessage: RemoteMessage) {
        val title = remoteMessage.data["title"].toString()
        val text = remoteMessage.data["description"].toString()
        val action = remoteMessage.data["action"]

        val notificationIntent = Intent(this, GameActivity::class.java)
        notificationIntent.putExtra("action", action)
        // A random request code gives each notification its own pending intent. With a fixed code,
        // FLAG_UPDATE_CURRENT would overwrite the "action" extra of earlier game notifications
        // still on screen.
        val pendingIntent = PendingIntent.getActivity(
            this, Random.nextInt(), notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else 0
            )
        )
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(
            this,
            "other_channel_id"
        )
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(true)
            .build()
        notificationManager.notify(Random.nextInt(), notification)
    }

    /**
     * Turns a messenger push into a notification that opens ChatActivity for the sender or the
     * stream. The body is a short label for media and special markers, or the message text.
     */
    private fun showNotificationMessenger(remoteMessage: RemoteMessage) {
        // An absent "content" becomes the text "null" and is shown as it stands.
        val notificationText = remoteMessage.data["content"].toString().trim()

        // The branches are checked in order and the first match wins. For example, "#SMS#see
        // a.jpg" shows "see a.jpg", not the photo label, because the SMS prefix is tested first.
        // Extension matching is case-sensitive, so only the spellings listed count. An optional
        // trailing ")" is accepted for most image and video extensions.
        val text =
            if (notificationText.startsWith("#SMS#")) notificationText.substringAfter("#SMS#")
            else if (notificationText.endsWith(".jpg") || notificationText.endsWith(".jpg)") || notificationText.endsWith(
                    ".JPG"
                )
                ||
                notificationText.endsWith(".JPG)") || notificationText.endsWith(".png") || notificationText.endsWith(
                    ".png)"
                )
                ||
                notificationText.endsWith(".PNG") || notificationText.endsWith(".PNG)") ||
                notificationText.endsWith(".jpeg") || notificationText.endsWith(".jpeg)")
                ||
                notificationText.endsWith(".JPEG") || notificationText.endsWith(".JPEG)") ||
                notificationText.endsWith(".heic)") || notificationText.endsWith(".heic")
                ||
                notificationText.endsWith(".HEIC)") || notificationText.endsWith(".HEIC") ||
                notificationText.endsWith(".hevc)") || notificationText.endsWith(".hevc")
                ||
                notificationText.endsWith(".HEVC)") || notificationText.endsWith(".HEVC") ||
                notificationText.endsWith(".heif)") || notificationText.endsWith(".heif")
                ||
                notificationText.endsWith(".HEIF)") || notificationText.endsWith(".HEIF") ||
                notificationText.endsWith(".gif)") || notificationText.endsWith(".gif")
                ||
                notificationText.endsWith(".GIF)") || notificationText.endsWith(".GIF") ||
                notificationText.endsWith(".raw)") || notificationText.endsWith(".raw")
                ||
                notificationText.endsWith(".RAW)") || notificationText.endsWith(".RAW") ||
                notificationText.endsWith(".webp)") || notificationText.endsWith(".webp")
                ||
                notificationText.endsWith(".WEBP)") || notificationText.endsWith(
                    ".WEBP"
                )
            ) {
                // Any text ending in one of the listed image extensions gets the photo label,
                // whether or not it is a link.
                getString(R.string.photo_keyword)
            } else if (notificationText.endsWith(".mp4") || notificationText.endsWith(".mp4)") ||
                notificationText.endsWith(".MP4") || notificationText.endsWith(".MP4)") ||
                notificationText.endsWith(".mov") || notificationText.endsWith(".MOV") ||
                notificationText.endsWith(".3gp") || notificationText.endsWith(".3GP")
            ) {
                getString(R.string.video_keyword)
            } else if ((notificationText.startsWith("https://") && notificationText.endsWith(".m4a"))
                || (notificationText.startsWith("https://") && notificationText.endsWith(".ogg"))
            ) {
                // A voice message needs both an https prefix and an .m4a or .ogg ending. A plain
                // name such as "a.ogg" falls through to the later checks.
                getString(R.string.voice_message)
            } else if (notificationText.startsWith("https://messenger.example/user_uploads")) {
                // An upload-link prefix that matched none of the media endings above gets the
                // generic file label.
                getString(R.string.file_keyword)

                //Geolocation
            } else if (notificationText.startsWith("#MAPLat:") && notificationText.contains("#MAPLat:") &&
                notificationText.contains("Long:")
            ) {
                // A geolocation needs the "#MAPLat:" prefix and a "Long:" marker somewhere later
                // in the text.
                getString(R.string.geolocation_keyword)

                //Contact
            } else if (notificationText.startsWith("#CONTACTPer:") && notificationText.contains("#CONTACTPer:") &&
                notificationText.contains("NUMBER:")
            ) {
                getString(R.string.contacts_keyword)

                //Sticker
            } else if (notificationText.startsWith("#STICKER#")) {
                getString(R.string.sticker_keyword)
            } else if (notificationText.startsWith("#ID:")) {
                // A reply is shown as the text after the last "#ANSWER:" marker. For example,
                // "#ID:5#USER:a#MESSAGE:hi#ANSWER:ok" shows "ok". Without all three markers, the
                // whole text is shown.
                if (notificationText.contains("#USER:") &&
                    notificationText.contains("#MESSAGE:") &&
                    notificationText.contains("#ANSWER:")
                ) {
                    notificationText.substringAfterLast("#ANSWER:")
                } else {
                    notificationText
                }
            } else
                notificationText


        val title = remoteMessage.data["recipient_type"]
        // For a stream, the stream description becomes the notification title and the chat name.
        // For anything else, the sender's full name is used, swapped for a contact name when a
        // contact matches.
        val message = if (title == "stream") {
            remoteMessage.data["stream_description"].toString()
        } else {
            val temp = remoteMessage.data["sender_full_name"]
            if (isReadContactGranted()) {
                // The sender name text goes into the contact lookup. When no contact's normalized
                // phone equals it, the lookup returns it unchanged.
                getUserNameFromContacts(temp.toString())
            } else {
                temp.toString()
            }
        }
        // This is the same parse as in proceedWithMessengerNotification, which has already
        // succeeded by the time this runs.
        val senderId = remoteMessage.data["sender_id"].toString().toInt()
        val avatarUrl = remoteMessage.data["sender_avatar_url"]
        val descriptionGroup = remoteMessage.data["stream_description"]

        val notificationIntent = Intent(this, ChatActivity::class.java)
        notificationIntent.putExtra("chat_activity", senderId)
        notificationIntent.putExtra("full_name", message)
        // ChatActivity reads each text extra; the push carries no number: the text "null", as the chat list sends it for a group
        notificationIntent.putExtra("number_user", "null")

        // Both branches set status_number_user to false. They differ in the group fields and
        // avatar: a stream passes the stream name and the fixed avatar text "group", while a
        // direct chat passes the text "null" and the sender's avatar URL.
        if (title == "stream") {
            notificationIntent.putExtra("status_number_user", false)
            notificationIntent.putExtra("group_description", descriptionGroup.toString())
            notificationIntent.putExtra("group_name", remoteMessage.data["stream"].toString())
            notificationIntent.putExtra("avatar_url", "group")
        } else {
            notificationIntent.putExtra("status_number_user", false)
            notificationIntent.putExtra("group_description", message)
            notificationIntent.putExtra("group_name", "null")
            notificationIntent.putExtra("avatar_url", avatarUrl.toString())
        }

        // A random request code keeps each chat notification's extras from being overwritten by
        // the next one under FLAG_UPDATE_CURRENT.
        val pendingIntent = PendingIntent.getActivity(
            this,
            Random.nextInt(),
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else 0
            )
        )
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(
            this,
            "other_channel_id"
        )
            .setContentTitle(message)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(true)
            .build()
        notificationManager.notify(Random.nextInt(), notification)
    }

    /**
     * Reads every phone row in the device contacts and normalizes each number. It returns the name
     * of the first contact whose normalized number equals the normalized argument, or the argument
     * itself. Each call queries all the contacts again.
     */
    private fun getUserNameFromContacts(numberUser: String): String {
        val contactList = mutableListOf<Contact>()
        // A null cursor leaves the list empty, and the argument is then returned as it is.
        val contacts = App.application.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
        )
        if (contacts != null) {
            while (contacts.moveToNext()) {
                // A row whose columns cannot be read is skipped, so one bad row does not stop the
                // scan.
                try {
                    val id = contacts.getInt(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID))
                    val name = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val phoneNumber = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    val photo = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
                    contactList.add(Contact(id, name, phoneNumber, photo))
                } catch (_: Exception) {}
            }
            contacts.close()
        }

        val normalized = contactList.map { normalizedByPhone(it) }
        // When several rows share a normalized number, only the first row's name can match.
        val cleaned = normalized.distinctBy { it.phone }

        // For example, a contact stored as "8 916 123-45-67" normalizes to "79161234567", and that
        // matches the argument "+79161234567".
        val normalizedStr = cleaned.firstOrNull { getNormalizedPhone(numberUser) == it.phone }

        return normalizedStr?.name ?: numberUser
    }

    /**
     * Brings a contact phone to digits with a country code. Nine digits get "992": "123456789"
     * becomes "992123456789". Eleven digits starting with "8" get "7" in place of the 8:
     * "81234567890" becomes "71234567890". The length checks run after spaces, dashes and brackets
     * are removed, so "8 916 123-45-67" becomes "79161234567" too.
     */
    private fun normalizedByPhone(contact: Contact): Contact {
        // number keeps the original text unless a case below replaces it, so stripping at the end
        // applies to either form.
        var number = contact.phone
        // orEmpty makes a null phone an empty string; none of the length cases match it, and it
        // ends up as "".
        val phone = contact.phone.orEmpty().replace(" ", "").replace("-", "").replace("(", "").replace(")", "")

        when {
            phone.length == 9 -> {
                number = "+992$phone"
            }
            phone.length == 11 && phone.startsWith("8") -> {
                number = "+7${phone.substring(1)}"
            }
            // A 12-digit number that starts with 992 only gets a "+", which the stripping below
            // removes again, so it comes out unchanged.
            phone.length == 12 && phone.startsWith("992") -> {
                number = "+$phone"
            }
        }
        // Plus signs are stripped too, so "+992123456789" and "992123456789" normalize alike.
        val normalizePhone = number?.replace(" ", "")
            ?.replace("-", "")
            ?.replace("(", "")
            ?.replace(")", "")
            ?.replace("+", "")

        return Contact(contact.id, contact.name, normalizePhone.orEmpty(), contact.image)
    }

    /**
     * The rules match normalizedByPhone, but here the length checks run on the raw text, before
     * anything is stripped. So "8 916 123-45-67" (15 characters) keeps its leading 8 and becomes
     * "89161234567"; it does not match a contact normalized to "79161234567".
     */
    private fun getNormalizedPhone(phone: String): String {
        var number = phone

        when {
            phone.length == 9 -> {
                number = "+992$phone"
            }
            phone.length == 11 && phone.startsWith("8") -> {
                number = "+7${phone.substring(1)}"
            }
            phone.length == 12 && phone.startsWith("992") -> {
                number = "+$phone"
            }
        }
        // trim removes surrounding whitespace only after the length checks, so " 123456789" (10
        // characters) gets no 992 prefix.
        return number
            .trim()
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")
    }

    private fun isReadContactGranted(): Boolean {
        val context = application
        val permission: String = Manifest.permission.READ_CONTACTS

        // Outside an incoming IPC call, checkCallingOrSelfPermission checks this app's own grant;
        // the result decides whether contact names may replace sender names.
        val res: Int = context.checkCallingOrSelfPermission(permission)
        return res == PackageManager.PERMISSION_GRANTED
    }
}
