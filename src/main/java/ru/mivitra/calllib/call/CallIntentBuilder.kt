package ru.mivitra.calllib.call

import android.content.Context
import android.content.Intent

/**
 * Builds the intent of the app's call screen, which SipCallService starts and puts into its
 * notifications.
 */
interface CallIntentBuilder {
    fun buildIntent(context: Context): Intent
}
