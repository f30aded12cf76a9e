/*
 * Turns epoch-millisecond timestamps into chat text: a day header for message lists and a "was
 * online … ago" status. toDateTimeHeader gives today, yesterday or a date without the year.
 * toDateTimeAgo measures the gap to the current clock and picks a bucket, filling numeric
 * placeholders with whole units rounded down.
 */
package ru.mivitra.feature.chat.common

import android.content.Context
import android.text.format.DateUtils
import ru.mivitra.feature.chat.R

fun Long.toDateTimeHeader(context: Context): String {
    if (DateUtils.isToday(this)) {
        return context.getString(R.string.chat_today)
    }

    // Adding one day lands on today only when the timestamp falls on yesterday.
    if (DateUtils.isToday(this + DateUtils.DAY_IN_MILLIS)) {
        return context.getString(R.string.chat_yesterday)
    }

    return DateUtils.formatDateTime(context, this, DateUtils.FORMAT_NO_YEAR)
}

fun Long.toDateTimeAgo(context: Context?): String? {
    val now = System.currentTimeMillis()

    context ?: return null
    // Negative times yield null, and a time later than now is shown as online instead of a
    // negative age.
    if (this < 0) return null
    if (this > now) return context.getString(R.string.chat_online)

    fun getOnlineTimeAgo(context: Context, time: Long): String {
        val wasOnlinePrefix = with (context) {
            getString(R.string.chat_online_status_was_online_space)
        }

        val wasOnlineString = with (context) {
            val diff = now - time
            when {
                diff < 60 * 1000 -> getString(R.string.chat_online_status_just_now)
                diff < 2 * 60 * 1000 -> getString(R.string.chat_online_status_minute_ago)
                // A 12.5 minute gap shows 12, since the integer division drops the remainder; gaps
                // from 50 to 89 minutes fall to the next branch as one hour ago.
                diff < 50 * 60 * 1000 -> getString(R.string.chat_online_status_minutes_ago, diff / (60 * 1000))
                diff < 90 * 60 * 1000 -> getString(R.string.chat_online_status_hour_ago)
                diff < 24 * 60 * 60 * 1000 -> getString(R.string.chat_online_status_hours_ago, diff / (60 * 60 * 1000))
                diff < 48 * 60 * 60 * 1000 -> getString(R.string.chat_online_status_yesterday)
                // The L suffix is needed from here on: 30 days in milliseconds is 2,592,000,000,
                // beyond Int's range.
                diff < 30 * 24 * 60 * 60 * 1000L -> getString(R.string.chat_online_status_days_ago, diff / (24 * 60 * 60 * 1000))
                // Months are counted as 30 days, so a 45-day gap shows 1.
                diff < 364 * 24 * 60 * 60 * 1000L -> getString(R.string.chat_online_status_months_ago, diff / (30 * 24 * 60 * 60 * 1000L))
                else -> getString(R.string.chat_online_status_years_ago, diff / (364 * 24 * 60 * 60 * 1000L))
            }
        }

        return wasOnlinePrefix + wasOnlineString
    }

    return getOnlineTimeAgo(context, this)
}
