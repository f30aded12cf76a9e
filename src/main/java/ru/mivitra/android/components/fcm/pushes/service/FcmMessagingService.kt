/*
 * Receives Firebase Cloud Messaging callbacks for the messenger. For each incoming message it logs
 * the message metadata and data map, logs the device's power and standby state, parses the message
 * into a push model, initializes notifications and hands the push to the controller. New tokens
 * are passed to the token manager. The destroy and deleted-messages callbacks only log and then
 * defer to the superclass.
 */
package ru.mivitra.android.components.fcm.pushes.service

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.fcm.pushes.PushController
import ru.mivitra.android.components.fcm.pushes.PushTokenManager
import ru.mivitra.android.components.fcm.pushes.parser.PushParser
import ru.mivitra.android.components.notifications.NotificationInitManager
import timber.log.Timber

internal class FcmMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * Koin's inject delegates resolve lazily, so each dependency is looked up on first use inside
     * a callback rather than when the service is constructed.
     */
    private val tokenManager by inject<PushTokenManager>()
    private val pushParser by inject<PushParser>()
    private val pushController by inject<PushController>()
    private val notificationInitManager by inject<NotificationInitManager>()

    override fun onMessageReceived(message: RemoteMessage) {
        // Only diagnostics: the metadata is logged under the PushHandler tag and does not affect
        // how the push is handled.
        val remoteMessageLogText = "*** RemoteMessage: originalPriority=${message.originalPriority}" +
            " priority=${message.priority} collapseKey=${message.collapseKey} to=${message.to}" +
            " from=${message.from} ttl=${message.ttl} messageType=${message.messageType}"
        Timber.tag("PushHandler").d(remoteMessageLogText)
        Timber.tag("PushHandler").d(message.data.toString())

        // Runs before parsing, so the power state is logged even if parsing later throws.
        reportPowerStatus()

        // Парсинг PUSH
        val push = pushParser.parse(message)
        Timber.tag("PushHandler").d(push.toString())

        // Called on every message right before resolve, so notification setup has run before the
        // controller acts on the push.
        notificationInitManager.init()
        pushController.resolve(push)
    }

    /** The main app's FirebaseService starts this service with each messenger push it receives. */
    override fun getStartCommandIntent(intent: Intent): Intent = intent

    override fun onDestroy() {
        Timber.tag("PushHandler").d("FcmMessagingService onDestroy")
        super.onDestroy()
    }

    override fun onDeletedMessages() {
        Timber.tag("PushHandler").d("FcmMessagingService.onDeletedMessages()")
        super.onDeletedMessages()
    }

    /**
     * The token is passed on unchanged; this method does no validation or deduplication.
     */
    override fun onNewToken(token: String) {
        Timber.tag("PushHandler").d("New token from the FCM")
        tokenManager.registerToken(token)
    }

    private fun reportPowerStatus() {
        // isDeviceIdleMode and isIgnoringBatteryOptimizations exist only from API 23 (M), so older
        // devices log nothing at all.
        if (Build.VERSION_CODES.M > Build.VERSION.SDK_INT) return

        // PowerManager
        (getSystemService(Context.POWER_SERVICE) as PowerManager?)?.also { powerManager ->
            Timber.tag("POWER").i(
                "ignoringBatteryOptimizations=${powerManager.isIgnoringBatteryOptimizations(packageName)}, " +
                    "deviceIdleMode=${powerManager.isDeviceIdleMode}, " +
                    "interactive=${powerManager.isInteractive}, " +
                    "powerSaveMode=${powerManager.isPowerSaveMode}"
            )
        }

        // appStandbyBucket exists only from API 28 (P); on API 23 to 27 only the PowerManager line
        // is logged.
        if (Build.VERSION_CODES.P > Build.VERSION.SDK_INT) return

        // UsageStatsManager
        (getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?)?.also { usageStatsManager ->
            val bucketString =
                when (usageStatsManager.appStandbyBucket) {
                    // Maps the bucket integer to a readable name; any value not listed here,
                    // including future buckets, logs as UNKNOWN.
                    UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "STANDBY_BUCKET_ACTIVE"
                    UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "STANDBY_BUCKET_WORKING_SET"
                    UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "STANDBY_BUCKET_FREQUENT"
                    UsageStatsManager.STANDBY_BUCKET_RARE -> "STANDBY_BUCKET_RARE"
                    // Hidden SDK buckets: NEVER (50) and EXEMPTED (5)
                    50 -> "STANDBY_BUCKET_NEVER"
                    5 -> "STANDBY_BUCKET_EXEMPTED"
                    else -> "UNKNOWN"
                }
            // Logs the raw bucket number alongside its name, so an UNKNOWN bucket can still be
            // identified from its number.
            Timber.tag("PushHandler")
                .i("appStandbyBucket=${usageStatsManager.appStandbyBucket} ($bucketString)")
        }
    }
}
