// Stand-in for Firebase Remote Config (see FirebaseRemoteConfig.kt): the fetch settings.
package com.google.firebase.remoteconfig

/**
 * Holds fetch settings from Builder, which keeps any value, while Firebase's Builder setters throw
 * IllegalArgumentException for a negative one.
 */
class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long
) {
    override fun toString(): String =
        "Settings(fetchTimeout=${fetchTimeoutInSeconds}s, minimumFetchInterval=${minimumFetchIntervalInSeconds}s)"

    class Builder {
        private var fetchTimeoutInSeconds = 60L
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeoutInSeconds = seconds }

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds)
    }
}
