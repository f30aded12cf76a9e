/*
 * Wraps one private SharedPreferences file in a lazily created, process-wide instance that has a
 * typed getter and setter for each setting. The first getInstance call builds the object, opens
 * the file named in SharedPrefConstants and caches the object in INSTANCE, which both overloads
 * share. Each getter reads its key with a fixed fallback for a missing value. Each setter writes
 * one key and calls apply, which updates memory at once and writes to disk in the background. The
 * properties at the end delegate to these methods, so both styles read and write the same keys.
 */
package ru.torronor.torronor.megafon.utills.sharedPreferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class SharedPrefs {

    companion object {
        /**
         * Both getInstance overloads share this field. Whichever overload is called first supplies
         * the Context that opens the file, and every later call returns this object whatever it
         * passes in.
         */
        private var INSTANCE: SharedPrefs? = null

        private fun buildSharedPrefs(context: Context): SharedPrefs {
            val prefs = SharedPrefs()
            // Only the SharedPreferences is kept, not the context. MODE_PRIVATE limits the file to
            // this app.
            prefs.sharedPref = context.getSharedPreferences(SharedPrefConstants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
            return prefs
        }

        fun getInstance(application: Application): SharedPrefs {
            // Application is a Context, so this path builds the same kind of object as the Context
            // overload below.
            return INSTANCE ?: buildSharedPrefs(application).also { INSTANCE = it }
        }

        fun getInstance(context: Context): SharedPrefs {
            return INSTANCE ?: buildSharedPrefs(context).also { INSTANCE = it }
        }
    }

    /**
     * This is set only in buildSharedPrefs. A SharedPrefs made with the public constructor instead
     * of getInstance throws UninitializedPropertyAccessException on its first read or write.
     */
    private lateinit var sharedPref: SharedPreferences

    fun getCurrentLanguage(): String? {
        // Returns null until setCurrentLanguage has run once, so callers can tell a language that
        // was never chosen from a stored one.
        return sharedPref.getString(SharedPrefConstants.CURRENT_LANGUAGE, null)
    }

    fun setCurrentLanguage(language: String) {
        with(sharedPref.edit()) {
            putString(SharedPrefConstants.CURRENT_LANGUAGE, language)
            // apply returns at once and a read right after it sees the new value, but the disk
            // write may not have finished if the process dies.
            apply()
        }
    }

    fun getTheme(): Int {
        // A missing theme reads as 0, and callers decide what 0 means.
        return sharedPref.getInt(SharedPrefConstants.THEME, 0)
    }

    fun setTheme(theme: Int) {
        with(sharedPref.edit()) {
            putInt(SharedPrefConstants.THEME, theme)
            apply()
        }
    }

    fun getBoarding(): Boolean {
        // Defaults to true, so on a fresh install the flag reads as set until setBoarding(false)
        // is stored. The two boarding getters below behave the same way.
        return sharedPref.getBoolean(SharedPrefConstants.BOARDING, true)
    }

    fun setBoarding(boarding: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.BOARDING, boarding)
            apply()
        }
    }

    fun getBoardingHome(): Boolean {
        return sharedPref.getBoolean(SharedPrefConstants.BOARDING_HOME, true)
    }

    fun setBoardingHome(boarding: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.BOARDING_HOME, boarding)
            apply()
        }
    }

    fun getBoardingConsultant(): Boolean {
        return sharedPref.getBoolean(SharedPrefConstants.BOARDING_CONSULTANT, true)
    }

    fun setBoardingConsultant(boarding: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.BOARDING_CONSULTANT, boarding)
            apply()
        }
    }

    fun getAppsFlyerKey(): String {
        // getString returns a nullable type even when given a fallback, so toString turns the
        // result into a non-null String. A missing key returns the fallback.
        return sharedPref.getString(SharedPrefConstants.APPSFLYER, "").toString()
    }

    fun setAppsFlyerKey(key: String) {
        with(sharedPref.edit()) {
            putString(SharedPrefConstants.APPSFLYER, key)
            apply()
        }
    }


    fun getBioAuth(): Boolean {
        // Like the boarding flags, a missing value here reads as true, not false.
        return sharedPref.getBoolean(SharedPrefConstants.BIO_AUTH, true)
    }

    fun setBioAuth(newValue: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.BIO_AUTH, newValue)
            apply()
        }
    }

    fun isPushTokenRefreshed(): Boolean {
        // Reads false until setPushTokenRefreshed(true) has been stored.
        return sharedPref.getBoolean(SharedPrefConstants.PUSH_TOKEN_REFRESHED, false)
    }

    fun setPushTokenRefreshed(newValue: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.PUSH_TOKEN_REFRESHED, newValue)
            apply()
        }
    }

    fun getConsultantActive(): Boolean {
        return sharedPref.getBoolean(SharedPrefConstants.CONSULTANT_ACTIVE, false)
    }

    fun setConsultantActive(isActive: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.CONSULTANT_ACTIVE, isActive)
            apply()
        }
    }

    fun getCallsDomain(): String? {
        return sharedPref.getString(SharedPrefConstants.CALL_DOMAIN, null)
    }

    fun setCallsDomain(domain: String) {
        with(sharedPref.edit()) {
            putString(SharedPrefConstants.CALL_DOMAIN, domain)
            apply()
        }
    }

    fun getCallsPort(): String? {
        return sharedPref.getString(SharedPrefConstants.CALL_PORT, null)
    }

    fun setCallsPort(port: String?) {
        with(sharedPref.edit()) {
            // Android treats putString with null as remove, so passing null clears the port and
            // getCallsPort returns null again.
            putString(SharedPrefConstants.CALL_PORT, port)
            apply()
        }
    }

    fun getLanguageConsultant(): String? {
        return sharedPref.getString(SharedPrefConstants.LANGUAGE_CONSULTANT, null)
    }

    fun setLanguageConsultant(language_consultant: String) {
        with(sharedPref.edit()) {
            putString(SharedPrefConstants.LANGUAGE_CONSULTANT, language_consultant)
            apply()
        }
    }

    fun isMessengerActive(): Boolean {
        return sharedPref.getBoolean(SharedPrefConstants.MESSENGER_IS_ACTIVE, false)
    }

    /**
     * Despite its is-prefix, this overload writes the flag, while the no-argument form reads it.
     */
    fun isMessengerActive(newValue: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.MESSENGER_IS_ACTIVE, newValue)
            apply()
        }
    }

    fun getLastNFVersion(): Int {
        // This getter and getChangeIdBima both read 0 when nothing was stored, so a missing value
        // cannot be told apart from a stored 0.
        return sharedPref.getInt(SharedPrefConstants.LAST_NF_VERSION, 0)
    }

    fun setLastNFVersion(version: Int) {
        with(sharedPref.edit()) {
            putInt(SharedPrefConstants.LAST_NF_VERSION, version)
            apply()
        }
    }

    fun getChangeIdBima(): Int {
        return sharedPref.getInt(SharedPrefConstants.CHANGE_ID_BIMA, 0)
    }

    fun setChangeIdBima(version: Int) {
        with(sharedPref.edit()) {
            putInt(SharedPrefConstants.CHANGE_ID_BIMA, version)
            apply()
        }
    }

    fun getRationaleShownStatus(): Boolean {
        return sharedPref.getBoolean(SharedPrefConstants.KEY_RATIONALE_SHOWN, false)
    }

    fun setRationaleShownStatus(status: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.KEY_RATIONALE_SHOWN, status)
            apply()
        }
    }

    fun getForwardTrainingStatus(): Boolean {
        return sharedPref.getBoolean(SharedPrefConstants.KEY_FORWARDING_TRAINING, false)
    }

    fun setForwardTrainingStatus(status: Boolean) {
        with(sharedPref.edit()) {
            putBoolean(SharedPrefConstants.KEY_FORWARDING_TRAINING, status)
            apply()
        }
    }

    // Property forms of the getters and setters above, for the callers that read them as properties.
    var currentLanguage: String?
        @JvmName("currentLanguageProperty") get() = getCurrentLanguage()
        /**
         * A null assignment returns before any write, so currentLanguage = null keeps the stored
         * language. The same early return applies to callsDomain and languageConsultant.
         */
        @JvmName("currentLanguageProperty") set(value) { setCurrentLanguage(value ?: return) }
    var boarding: Boolean
        @JvmName("boardingProperty") get() = getBoarding()
        @JvmName("boardingProperty") set(value) { setBoarding(value) }
    var boardingHome: Boolean
        @JvmName("boardingHomeProperty") get() = getBoardingHome()
        @JvmName("boardingHomeProperty") set(value) { setBoardingHome(value) }
    var boardingConsultant: Boolean
        @JvmName("boardingConsultantProperty") get() = getBoardingConsultant()
        @JvmName("boardingConsultantProperty") set(value) { setBoardingConsultant(value) }
    var appsFlyerKey: String
        /**
         * Reads through getAppsFlyerKey, so a missing key gives the non-null fallback rather than
         * null.
         */
        @JvmName("appsFlyerKeyProperty") get() = getAppsFlyerKey()
        @JvmName("appsFlyerKeyProperty") set(value) { setAppsFlyerKey(value) }
    var bioAuth: Boolean
        @JvmName("bioAuthProperty") get() = getBioAuth()
        @JvmName("bioAuthProperty") set(value) { setBioAuth(value) }
    var consultantActive: Boolean
        @JvmName("consultantActiveProperty") get() = getConsultantActive()
        @JvmName("consultantActiveProperty") set(value) { setConsultantActive(value) }
    var callsDomain: String?
        @JvmName("callsDomainProperty") get() = getCallsDomain()
        @JvmName("callsDomainProperty") set(value) { setCallsDomain(value ?: return) }
    var callsPort: String?
        @JvmName("callsPortProperty") get() = getCallsPort()
        /**
         * There is no early return here: null is passed to setCallsPort, which removes the stored
         * port.
         */
        @JvmName("callsPortProperty") set(value) { setCallsPort(value) }
    var languageConsultant: String?
        @JvmName("languageConsultantProperty") get() = getLanguageConsultant()
        @JvmName("languageConsultantProperty") set(value) { setLanguageConsultant(value ?: return) }
    var lastNFVersion: Int
        @JvmName("lastNFVersionProperty") get() = getLastNFVersion()
        /**
         * The value is stored as written, with no range check, and reads back as 0 once it has
         * never been set.
         */
        @JvmName("lastNFVersionProperty") set(value) { setLastNFVersion(value) }
    var changeIdBima: Int
        @JvmName("changeIdBimaProperty") get() = getChangeIdBima()
        @JvmName("changeIdBimaProperty") set(value) { setChangeIdBima(value) }
}
