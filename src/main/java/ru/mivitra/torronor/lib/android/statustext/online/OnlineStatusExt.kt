/*
 * Turns an OnlineStatus into a localized label: online, plain offline when there is no timestamp,
 * or offline with the period between now and the last-seen timestamp.
 */
package ru.mivitra.torronor.lib.android.statustext.online

import android.content.res.Resources

import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.torronor.lib.android.R
import ru.mivitra.torronor.shared.android.time.getStringResource
import ru.mivitra.shared.lib.time.utils.MessageTimeUnit
import ru.mivitra.shared.lib.time.utils.findTimePeriod

fun OnlineStatus.getStatusText(resources: Resources): String {
    return when {
        online -> {
            resources.getString(R.string.status_online)
        }
        // A zero timestamp means no last-seen time is known, so no period is computed.
        timestamp == 0L -> {
            resources.getString(R.string.status_offline)
        }
        else -> {
            findTimePeriod(System.currentTimeMillis(), timestamp).run {
                val isNow = timeUnit == MessageTimeUnit.NOW
                resources.getString(
                    if (isNow) R.string.status_offline_time else R.string.status_offline_time_ago,
                    (if (isNow) "" else "$count ") + resources.getString(timeUnit.getStringResource())
                )
            }
        }
    }
}
