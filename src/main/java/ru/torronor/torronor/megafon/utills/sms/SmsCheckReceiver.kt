/*
 * Listens for incoming SMS broadcasts and keeps only messages whose sender display address
 * contains "humo" or "life" in any case. From each such message it takes the first 4- or 6-digit
 * word of the body and publishes it to the callback LiveData.
 */
package ru.torronor.torronor.megafon.utills.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import android.util.Log
import androidx.lifecycle.MutableLiveData

class SmsCheckReceiver : BroadcastReceiver() {

    /**
     * Holds the most recently extracted code. A later matching message in the same broadcast
     * overwrites an earlier one.
     */
    val callback = MutableLiveData<String>()

    override fun onReceive(context: Context?, intent: Intent?) {
        val msgs: Array<SmsMessage> = Telephony.Sms.Intents.getMessagesFromIntent(intent)

        try {
            for (sms in msgs) {
                val isLifeSms = sms.displayOriginatingAddress.contains("humo", ignoreCase = true) ||
                        sms.displayOriginatingAddress.contains("life", ignoreCase = true)

                Log.e("TAG", "onReceive: isLifeSms = $isLifeSms")

                if (isLifeSms) {
                    // The body is split on single spaces only, so "1234." fails the all-digit test
                    // and is skipped.
                    val words = sms.messageBody.split(" ")
                    // first word that is a 4- or 6-digit code
                    val smsCode = words.firstOrNull { word ->
                        (word.length == 6 || word.length == 4) && word.all { it.isDigit() }
                    }
                    if (smsCode != null) {
                        callback.value = smsCode
                    }
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
}
