/*
 * Turns presence data into display text. An OnlineStatus becomes the online string, the plain
 * offline string when its timestamp is zero, or a last-seen phrase built from the period elapsed
 * since that timestamp. A UserStatusValue maps to a string resource id, or null for values that
 * have no label.
 */
package ru.mivitra.contactprofile.util

import android.content.res.Resources
import androidx.annotation.StringRes

import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.contactprofile.R
import ru.mivitra.torronor.shared.android.time.getStringResource
import ru.mivitra.shared.lib.time.utils.MessageTimeUnit
import ru.mivitra.shared.lib.time.utils.findTimePeriod

fun OnlineStatus.getStatusText(resources: Resources): String =
    if (online) {
        resources.getString(R.string.status_online)
    } else if (timestamp == 0L) {
        resources.getString(R.string.status_offline)
    } else {
        val result = findTimePeriod(System.currentTimeMillis(), timestamp)

        // For NOW the unit text alone fills the placeholder of status_offline_time; otherwise the
        // count and a space come first, e.g. count 5 gives "5 " plus the unit string inside
        // status_offline_time_ago.
        val isNow = result.timeUnit == MessageTimeUnit.NOW
        resources.getString(
            if (isNow) {
                R.string.status_offline_time
            } else {
                R.string.status_offline_time_ago
            },
            "${if (isNow) "" else "${result.count} "}${resources.getString(result.timeUnit.getStringResource())}"
        )
    }

@get:StringRes
val UserStatusValue.textResource: Int?
    get() = when (this) {
        UserStatusValue.ONLINE -> R.string.userstatus_online
        UserStatusValue.BUSY -> R.string.userstatus_busy
        UserStatusValue.DND -> R.string.userstatus_dnd
        UserStatusValue.NOT_AT_WORK -> R.string.userstatus_notatwork
        UserStatusValue.OUT_OF_PLACE -> R.string.userstatus_outofplace
        else -> null
    }
