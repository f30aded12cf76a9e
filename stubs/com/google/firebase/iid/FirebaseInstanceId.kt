// Stand-in for Firebase Instance ID (firebase-iid is not served by Maven Central), written from
// this project's callers: the app installation's id, made once and kept in the app's preferences.
package com.google.firebase.iid

import android.content.Context
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstanceId private constructor(private val context: Context) {

    val id: String
        get() {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return prefs.getString(KEY_ID, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_ID, it).apply() }
        }

    companion object {
        private const val PREFS = "com.google.firebase.iid.standin"
        private const val KEY_ID = "id"

        @JvmStatic
        fun getInstance(): FirebaseInstanceId =
            FirebaseInstanceId(FirebaseApp.getInstance().applicationContext)
    }
}
