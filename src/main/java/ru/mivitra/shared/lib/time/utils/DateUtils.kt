package ru.mivitra.shared.lib.time.utils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days

/**
 * Различие между двумя метками по дням
 */
object DateUtils {

    /**
     * Whole days from ts2 to ts1 by dates in the default zone; positive when ts1 is later.
     */
    fun diffInDays(ts1: Long, ts2: Long): Long {
        val date1 = DateTime(DateTimeZone.getDefault()).withMillis(ts1)
        val date2 = DateTime(DateTimeZone.getDefault()).withMillis(ts2)
        val days = Days.daysBetween(date2, date1)
        // 86400000 ms is one day. When ts1 is earlier in its day in the default zone and the dates
        // differ, one more day is counted toward ts1's side.
        return if (date1.millisOfDay < date2.millisOfDay)
            if (isSomeDays(ts1, ts2)) days.days.toLong()
            else days.days.toLong() + (if (ts2 < ts1) 1 else -1)
        else days.days.toLong()
    }

    /**
     * True when both stamps fall on the same date in the default zone.
     */
    fun isSomeDays(ts1: Long, ts2: Long): Boolean {
        val date1 = DateTime(DateTimeZone.getDefault()).withMillis(ts1)
        val date2 = DateTime(DateTimeZone.getDefault()).withMillis(ts2)
        return date2.withTimeAtStartOfDay().isEqual(date1.withTimeAtStartOfDay())
    }
}
