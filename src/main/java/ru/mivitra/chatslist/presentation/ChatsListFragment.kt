/*
 * Base for MVI chat-list fragments that keeps the toolbar menu items and, in the companion, static
 * LiveData for sharing and forwarding, so every instance sees the same values.
 */
package ru.mivitra.chatslist.presentation

import android.content.Intent
import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import ru.mivitra.shared.android.mvi.rx.MviFragment

abstract class ChatsListFragment<INTENT : Any, STATE : Any, SUBS : Any>(
    initialIntent: INTENT
) : MviFragment<INTENT, STATE, SUBS>(initialIntent)
{

    protected var mainMenuItem: MenuItem? = null
    protected var searchMenuItem: MenuItem? = null

    companion object {
        @JvmStatic
        var isShowReadyButton = MutableLiveData(false)
        @JvmStatic
        var isSharingForward = MutableLiveData(false)
        @JvmStatic
        var intentExt = MutableLiveData<Intent>()
        @JvmStatic
        var forwardRecipientsCount = MutableLiveData<Int>()
        /**
         * Unlike the fields above, this plain list notifies nobody when it changes.
         */
        @JvmStatic
        val listChatIds : MutableList<Long> = mutableListOf()


        /**
         * Sets value directly, so like shareContentProcess it must run on the main thread.
         */
        fun isSharingForward (isShare: Boolean) {
            isSharingForward.value = isShare
        }

        fun shareContentProcess(intent: Intent) {
            intentExt.value = intent
        }

    }
}
