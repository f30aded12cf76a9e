/*
 * Stores the app's account, session, messenger, calls and UI-flag values in one
 * EncryptedSharedPreferences file, exposed as typed properties and get/set functions. The
 * companion object creates a single shared instance on the first getInstance or
 * getInstanceAppContext call. That call builds an AES256_GCM MasterKey and opens the encrypted
 * file, and later calls return the cached object. Every accessor reads or writes the store
 * directly with no in-memory copy. The two lateinit fields are set only by buildEncryptedPrefs, so
 * an object not obtained through the companion throws on its first access.
 */
package ru.torronor.torronor.megafon.utills.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

@Suppress("MemberVisibilityCanBePrivate")
class EncryptedPrefs {

    /**
     * Kept after construction, but only buildEncryptedPrefs reads it, when opening the encrypted
     * file.
     */
    private lateinit var masterKey: MasterKey
    private lateinit var encryptedPreferences: SharedPreferences
    /**
     * Returns null until a device id has been written. Assigning null does nothing, so the stored
     * id cannot be cleared through this property.
     */
    var deviceId: String?
        get() = encryptedPreferences.let {
            it.getString(PrefsConstants.CURRENT_DEVICE_ID, null)
        }
        /**
         * The JvmName keeps this setter's JVM signature apart from setDeviceId(String) declared
         * below, which it forwards to.
         */
        @JvmName("deviceIdProperty") set(value) { value?.let { setDeviceId(it) } }

    fun setDeviceId(deviceId: String) {
        // The core-ktx edit block commits with apply by default, so the write reaches disk
        // asynchronously while reads see it at once.
        encryptedPreferences.edit {
            putString(PrefsConstants.CURRENT_DEVICE_ID, deviceId)
        }
    }

    /**
     * Unlike deviceId, assigning null here is passed straight to putString.
     */
    var token: String?
        get() = encryptedPreferences.let {
            it.getString(PrefsConstants.CURRENT_ACCOUNT_TOKEN, null)
        }
        set(value) = encryptedPreferences.edit {
            putString(PrefsConstants.CURRENT_ACCOUNT_TOKEN, value)
        }

    /**
     * Has the same effect as assigning null to token.
     */
    fun clearToken() {
        encryptedPreferences.edit {
            putString(PrefsConstants.CURRENT_ACCOUNT_TOKEN, null)
        }
    }

    /**
     * Reads false when the key has never been written.
     */
    var currentDeviceLoggedIn: Boolean
        get() = encryptedPreferences.let {
            it.getBoolean(PrefsConstants.CURRENT_DEVICE_LOGGED_IN, false)
        }
        set(value) = encryptedPreferences.edit {
            putBoolean(PrefsConstants.CURRENT_DEVICE_LOGGED_IN, value)
        }
    var pinCode: String?
        get() = encryptedPreferences.getString(PrefsConstants.CURRENT_ACCOUNT_PIN_CODE, null)
        set(value) = encryptedPreferences.edit {
            putString(PrefsConstants.CURRENT_ACCOUNT_PIN_CODE, value)
        }

    var walletLoggedIn: Boolean
        get() = encryptedPreferences.getBoolean(PrefsConstants.CURRENT_WALLET_LOGGED_IN, false)
        set(value) = encryptedPreferences.edit {
            putBoolean(PrefsConstants.CURRENT_WALLET_LOGGED_IN, value)
        }

    /**
     * Reads -1 when no vendor change id has been stored.
     */
    var vendorChangeId: Int
        get() = encryptedPreferences.getInt(PrefsConstants.VENDOR_CHANGE_ID, -1)
        set(value) = encryptedPreferences.edit {
            putInt(PrefsConstants.VENDOR_CHANGE_ID, value)
        }

    /**
     * Reads -1 when never written, so callers can tell "never used" apart from a real timestamp.
     */
    var lastUsedTime: Long
        get() = encryptedPreferences.getLong(PrefsConstants.LAST_USED_TIME_WALLET, -1)
        set(value) = encryptedPreferences.edit {
            putLong(PrefsConstants.LAST_USED_TIME_WALLET, value)
        }


    var messengerLogin: String?
        get() = encryptedPreferences.getString(PrefsConstants.MESSENGER_LOGIN, null)
        set(value) = encryptedPreferences.edit {
            putString(PrefsConstants.MESSENGER_LOGIN, value)
        }

    var messengerPass: String?
        get() = encryptedPreferences.getString(PrefsConstants.MESSENGER_PASSWORD, null)
        set(value) = encryptedPreferences.edit {
            putString(PrefsConstants.MESSENGER_PASSWORD, value)
        }
    /**
     * Although typed Int?, the getter never returns null: a missing key reads as 0. Assigning null
     * leaves the stored value unchanged.
     */
    var messengerId: Int?
        get() = encryptedPreferences.getInt(PrefsConstants.MESSENGER_ID, 0)
        @JvmName("messengerIdProperty") set(value) { value?.let { setMessengerId(it) } }

    fun setMessengerId(id: Int) {
        encryptedPreferences.edit {
            putInt(PrefsConstants.MESSENGER_ID, id)
        }
    }

    /**
     * Assigning null is ignored, as with deviceId and messengerId.
     */
    var messengerDomain: String?
        get() = encryptedPreferences.getString(PrefsConstants.MESSENGER_DOMAIN, null)
        @JvmName("messengerDomainProperty") set(value) { value?.let { setMessengerDomain(it) } }

    fun setMessengerDomain(domain: String) {
        encryptedPreferences.edit {
            putString(PrefsConstants.MESSENGER_DOMAIN, domain)
        }
    }

    var messengerDatabaseSaved: Boolean
        get() = encryptedPreferences.getBoolean(PrefsConstants.MESSENGER_SAVED_DATABASE, false)
        set(value) = encryptedPreferences.edit {
            putBoolean(PrefsConstants.MESSENGER_SAVED_DATABASE, value)
        }

    var pushToken: String?
        get() = encryptedPreferences.getString(PrefsConstants.PUSH_TOKEN, null)
        set(value) = encryptedPreferences.edit {
            putString(PrefsConstants.PUSH_TOKEN, value)
        }

    /**
     * The JVM accessor names are fixed to getIsHuawei/setIsHuawei. The function at the end of the
     * class therefore needs its own JvmName to avoid a clash.
     */
    @get:JvmName("getIsHuawei")
    @set:JvmName("setIsHuawei")
    var isHuawei: Boolean
        get() = encryptedPreferences.getBoolean(PrefsConstants.IS_HUAWEI, false)
        set(value) = encryptedPreferences.edit {
            putBoolean(PrefsConstants.IS_HUAWEI, value)
        }

    var callsAccountPhone: String?
        get() = encryptedPreferences.getString(PrefsConstants.CALLS_ACCOUNT_PHONE, null)
        set(value) = encryptedPreferences.edit {
            putString(PrefsConstants.CALLS_ACCOUNT_PHONE, value)
        }

    var callsAccountPassword: String?
        get() = encryptedPreferences.getString(PrefsConstants.CALLS_ACCOUNT_PASSWORD, null)
        set(value) = encryptedPreferences.edit {
            putString(PrefsConstants.CALLS_ACCOUNT_PASSWORD, value)
        }

    /**
     * Reads -1 when unset. clntId below follows the same default.
     */
    var subsId: Int
        get() = encryptedPreferences.getInt(PrefsConstants.SUBS_ID, -1)
        set(value) = encryptedPreferences.edit {
            putInt(PrefsConstants.SUBS_ID, value)
        }

    var clntId: Int
        get() = encryptedPreferences.getInt(PrefsConstants.CLNT_ID, -1)
        set(value) = encryptedPreferences.edit {
            putInt(PrefsConstants.CLNT_ID, value)
        }

    /**
     * Assigning null is ignored. Only setPhone with a non-null string changes the stored value.
     */
    var phone: String?
        get() = encryptedPreferences.getString(PrefsConstants.PHONE, null)
        @JvmName("phoneProperty") set(value) { value?.let { setPhone(it) } }

    fun setPhone(phone: String) {
        encryptedPreferences.edit {
            putString(PrefsConstants.PHONE, phone)
        }
    }

    /**
     * Overload pair on one key: the Boolean argument writes the flag and the no-argument form
     * reads it, defaulting to false. The two Salomat pairs below work the same way.
     */
    fun isShowedHitInMultiAccount(show: Boolean) {
        encryptedPreferences.edit { putBoolean(PrefsConstants.IS_SHOW_HINT_IN_MULTI_ACCOUNT, show) }
    }

    fun isShowedHitInMultiAccount(): Boolean = encryptedPreferences.getBoolean(PrefsConstants.IS_SHOW_HINT_IN_MULTI_ACCOUNT, false)

    fun isShowedBadgeForMultiAccountInHome(show: Boolean) {
        encryptedPreferences.edit { putBoolean(PrefsConstants.IS_SHOW_BADGE_IN_HOME_FOR_MULTI_ACCOUNT, show) }
    }

    fun isShowedBadgeForMultiAccountInHome(): Boolean = encryptedPreferences.getBoolean(PrefsConstants.IS_SHOW_BADGE_IN_HOME_FOR_MULTI_ACCOUNT, false)

    fun isSalomatSendRecipePopUpShowed(): Boolean = encryptedPreferences.getBoolean(PrefsConstants.SALOMAT_ADD_RECIPE_POP_UP_SHOWED, false)

    fun isSalomatSendRecipePopUpShowed(value: Boolean) {
        encryptedPreferences.edit { putBoolean(PrefsConstants.SALOMAT_ADD_RECIPE_POP_UP_SHOWED, value) }
    }

    fun isSalomatSendRecipeDialogShowed(): Boolean = encryptedPreferences.getBoolean(PrefsConstants.SALOMAT_ADD_RECIPE_DIALOG_SHOWED, false)

    fun isSalomatSendRecipeDialogShowed(value: Boolean) {
        encryptedPreferences.edit { putBoolean(PrefsConstants.SALOMAT_ADD_RECIPE_DIALOG_SHOWED, value) }
    }


    // Function forms of the properties above, for the callers that use getX()/setX().
    @JvmName("getDeviceIdFun") fun getDeviceId(): String? = deviceId
    /**
     * Each "Fun" JvmName keeps these functions' JVM signatures from colliding with the property
     * accessors that already own getX/setX.
     */
    @JvmName("getTokenFun") fun getToken(): String? = token
    @JvmName("getPinCodeFun") fun getPinCode(): String? = pinCode
    @JvmName("setPinCodeFun") fun setPinCode(value: String?) { pinCode = value }
    @JvmName("getWalletLoggedInFun") fun getWalletLoggedIn(): Boolean = walletLoggedIn
    @JvmName("setWalletLoggedInFun") fun setWalletLoggedIn(value: Boolean) { walletLoggedIn = value }
    @JvmName("getVendorChangeIdFun") fun getVendorChangeId(): Int = vendorChangeId
    @JvmName("getLastUsedTimeFun") fun getLastUsedTime(): Long = lastUsedTime
    @JvmName("setLastUsedTimeFun") fun setLastUsedTime(value: Long) { lastUsedTime = value }
    /**
     * Returns an empty string instead of null when no login is stored.
     */
    @JvmName("getMessengerLoginFun") fun getMessengerLogin(): String = messengerLogin.orEmpty()
    @JvmName("getMessengerPassFun") fun getMessengerPass(): String? = messengerPass
    @JvmName("getMessengerDomainFun") fun getMessengerDomain(): String? = messengerDomain
    @JvmName("setPushTokenFun") fun setPushToken(value: String?) { pushToken = value }
    @JvmName("setIsHuaweiFun") fun setIsHuawei(value: Boolean) { isHuawei = value }
    @JvmName("getPhoneFun") fun getPhone(): String? = phone

    companion object {
        /**
         * Shared by both factory functions, so whichever runs first fixes the context used to
         * build the store.
         */
        private var instance: EncryptedPrefs? = null

        /**
         * Declared as an extension inside the companion so it can assign the receiver's private
         * lateinit fields. It must run before any accessor is used.
         */
        private fun EncryptedPrefs.buildEncryptedPrefs(applicationContext: Context): EncryptedPrefs {

            masterKey = MasterKey.Builder(applicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            // AES256_SIV encrypts key names deterministically, so the same PrefsConstants key
            // always maps to the same stored entry. Values are encrypted with AES256_GCM.
            encryptedPreferences = EncryptedSharedPreferences
                .create(
                    applicationContext,
                    PrefsConstants.FILE_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            return this
        }

        /**
         * When an instance already exists, the application argument is ignored and the cached
         * object is returned.
         */
        fun getInstance(application: Application) = instance
            ?: EncryptedPrefs().let {
                val appContext = application.applicationContext
                val result = it.buildEncryptedPrefs(
                    appContext
                )
                instance = result
                result
            }

        /**
         * Same as getInstance but takes a Context as given. The store is built from that Context,
         * so callers are expected to pass an application context.
         */
        fun getInstanceAppContext(applicationContext: Context) = instance
            ?: EncryptedPrefs().let {
                val result = it.buildEncryptedPrefs(
                    applicationContext
                )
                instance = result
                result
            }
    }
}
