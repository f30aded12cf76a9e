/*
 * Turns an online status into display text and maps user status values to string resources. Being
 * online wins over the timestamp, and a zero timestamp reads as plain offline. Any other timestamp
 * is compared with the current clock to find the elapsed period.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.util

import android.content.res.Resources
import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.torronor.shared.android.time.getStringResource
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.shared.lib.time.utils.MessageTimeUnit
import ru.mivitra.shared.lib.time.utils.findTimePeriod

fun OnlineStatus.getStatusText(resources: Resources): String = when {
    online -> resources.getString(R.string.status_online)
    timestamp == 0L -> resources.getString(R.string.status_offline)
    else -> {
        findTimePeriod(System.currentTimeMillis(), timestamp).let { result ->
            val isNow = result.timeUnit == MessageTimeUnit.NOW

            // A NOW period drops the count and uses the template without "ago". Otherwise the
            // count goes first, so a count of 5 gives the argument "5 " followed by the unit's
            // text, which fills the "ago" template.
            resources.getString(
                if (isNow)
                    R.string.status_offline_time
                else R.string.status_offline_time_ago,
                StringBuilder()
                    .apply {
                        if (!isNow)
                            append("${result.count} ")
                    }
                    .append(resources.getString(result.timeUnit.getStringResource()))
                    .toString()
            )
        }
    }
}

/**
 * Any value not listed gives null, so callers must handle a missing resource.
 */
val UserStatusValue.textResource: Int?
    get() = when (this) {
        UserStatusValue.ONLINE -> R.string.userstatus_online
        UserStatusValue.BUSY -> R.string.userstatus_busy
        UserStatusValue.DND -> R.string.userstatus_dnd
        UserStatusValue.NOT_AT_WORK -> R.string.userstatus_notatwork
        UserStatusValue.OUT_OF_PLACE -> R.string.userstatus_outofplace
        else -> null
    }
