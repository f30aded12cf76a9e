/*
 * Builds a debug session id from the msisdn, device model, manufacturer and current local time.
 */
package ru.mivitra.auth.data.session

import android.annotation.SuppressLint
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar

class SessionUidGenerator {

    fun generateDebug(msisdn: String): String {
        return "A_${msisdn}_${Build.MODEL}_${Build.MANUFACTURER}_${getTs()}"
    }

    @SuppressLint("SimpleDateFormat")
    private fun getTs(): String{
        val c = Calendar.getInstance()
        // The pattern gives 12-hour-clock hours, minutes and seconds, so 21:05:09 formats as
        // 09_05_09.
        val mdyFormat = SimpleDateFormat("hh_mm_ss")
        return mdyFormat.format(c.time)
    }
}
