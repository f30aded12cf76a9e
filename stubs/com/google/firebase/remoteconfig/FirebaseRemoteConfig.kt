// Stand-in for Firebase Remote Config (firebase-config is not served by Maven Central), written
// from this project's callers: a configuration with no remote side. Fetching succeeds at once and
// activates nothing new, so every key reads its default ("" for a string), as on a device whose
// project sets no remote values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val activeValues = mutableMapOf<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Completes with false: no fetched values were newer than the active ones. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = activeValues[key] ?: DEFAULT_VALUE_FOR_STRING

    override fun toString(): String = "FirebaseRemoteConfig(values=$activeValues, settings=$settings)"

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""

        private val defaultConfig by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultConfig
    }
}
