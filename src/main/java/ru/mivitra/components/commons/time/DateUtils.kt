/*
 * Compares millisecond epoch timestamps by whole 86,400,000 ms days, ignoring the time of day.
 */
package ru.mivitra.components.commons.time

class DateUtils {
    companion object {
        private const val MILLISECONDS_A_DAY = 86400000

        fun diffInDays(ts1: Long, ts2: Long): Long {
            // Subtracting the remainder floors the timestamp to its day start. For example,
            // 90,000,000 and 86,400,000 both give day 1, so their difference is 0.
            val daysStart1 = (ts1 - ts1 % MILLISECONDS_A_DAY) / MILLISECONDS_A_DAY
            val daysStart2 = (ts2 - ts2 % MILLISECONDS_A_DAY) / MILLISECONDS_A_DAY

            return daysStart1 - daysStart2
        }

        fun isSomeDays(ts1: Long, ts2: Long): Boolean {
            val daysStart1 = ts1 - ts1 % MILLISECONDS_A_DAY
            val daysStart2 = ts2 - ts2 % MILLISECONDS_A_DAY

            return daysStart1 == daysStart2
        }
    }
}
