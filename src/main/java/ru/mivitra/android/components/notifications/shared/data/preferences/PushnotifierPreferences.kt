/*
 * Keeps push-notification state in a private SharedPreferences file: whether the FCM token was
 * sent, the open chat id, and two channel-setup flags. The single-value setters save
 * asynchronously through apply, which is the default of the core-ktx edit extension, while clear()
 * removes every key with a synchronous commit once subscribed.
 */
package ru.mivitra.android.components.notifications.shared.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class PushnotifierPreferences(context: Context) {

    companion object {
        private const val NAME_PREFERENCES = "ru.pushnotifier.preferences"
        private const val PREF_TOKEN_SENT_FLAG_KEY = "ru.pushnotifier.TOKEN_SENT_FLAG"
        private const val PREF_OPEN_CHAT_ID_KEY = "ru.pushnotifier.PREF_OPEN_CHAT_ID_KEY"
        private const val PREF_CHANNEL_GROUP_FLAG_KEY = "ru.pushnotifier.CHANNEL_GROUP_FLAG"
        private const val PREF_DEFAULT_INIT_CHANNELS_FLAG_KEY = "ru.pushnotifier.PREF_DEFAULT_INIT_CHANNELS_FLAG_KEY"
    }

    /**
     * The file is opened lazily on first access, so constructing this class does no disk work.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun saveFcmTokenSentFlag(flag: Boolean) {
        preferences.edit {
            putBoolean(PREF_TOKEN_SENT_FLAG_KEY, flag)
        }
    }

    /**
     * Stays false until saveFcmTokenSentFlag(true) is called, including after clear().
     */
    fun getFcmTokenSentFlag(): Boolean {
        return preferences.getBoolean(PREF_TOKEN_SENT_FLAG_KEY, false)
    }

    fun saveOpenChatId(id: Long) {
        preferences.edit {
            putLong(PREF_OPEN_CHAT_ID_KEY, id)
        }
    }

    /**
     * Returns -1 whenever no id is stored, for example before the first save or after clear().
     */
    fun getOpenChatId(): Long {
        return preferences.getLong(PREF_OPEN_CHAT_ID_KEY, -1)
    }

    fun setInitGroupChannelFlag() {
        preferences.edit {
            putBoolean(PREF_CHANNEL_GROUP_FLAG_KEY, true)
        }
    }

    fun clearInitGroupChannelFlag() {
        preferences.edit {
            putBoolean(PREF_CHANNEL_GROUP_FLAG_KEY, false)
        }
    }

    fun getInitGroupChannelFlag(): Boolean {
        return preferences.getBoolean(PREF_CHANNEL_GROUP_FLAG_KEY, false)
    }

    fun setDefaultInitChannelsFlag() {
        preferences.edit {
            putBoolean(PREF_DEFAULT_INIT_CHANNELS_FLAG_KEY, true)
        }
    }

    fun getDefaultInitChannelsFlag(): Boolean {
        return preferences.getBoolean(PREF_DEFAULT_INIT_CHANNELS_FLAG_KEY, false)
    }

    /**
     * Nothing is removed until subscription; commit = true blocks, but subscribeOn runs it on the
     * io scheduler and completion means the write finished.
     */
    fun clear(): Completable {
        return Completable.fromAction { preferences.edit(commit = true) { clear() } }
            .subscribeOn(Schedulers.io())
    }
}
