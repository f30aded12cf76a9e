/*
 * Turns an Intent from a push notification into a navigation call. `route` compares the intent's
 * action with the action strings in the injected PushConfig and passes the intent to one handler.
 * That handler reads any extras it needs and calls one of the constructor's navigation callbacks.
 * The contact and missed-call-callback handlers skip navigation when their phone extra is absent.
 */
package ru.mivitra.torronor.appbase.navigation.intents

import android.content.Intent
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.torronor.appbase.plib.PlibSessionService
import timber.log.Timber

class PushNotifierIntentRouter(
    private val navigateToChatScreenAction: (Long) -> Unit,
    private val navigateToCallLogScreenAction: () -> Unit,
    private val navigateToCallScreenAction: (String, Boolean) -> Unit,
    private val navigateToContactProfileScreenAction: (String) -> Unit
) : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so the module providing PushConfig must be loaded
     * before `route` first runs.
     */
    private val pushConfig: PushConfig by inject()
    private val plibSessionService: PlibSessionService by inject()

    fun route(intent: Intent) {
        // Branches are checked top to bottom, and only the first match runs. A null action, or one
        // matching no branch, is ignored without logging.
        when (intent.action) {
            pushConfig.intentInfo.actionOpenChat -> handleOpenChatAction(intent)
            pushConfig.intentInfo.actionIncomingCall -> handleIncomingCallAction()
            pushConfig.intentInfo.actionMissedCall -> handleMissedCallAction()
            pushConfig.intentInfo.actionContact -> handleContactAction(intent)
            pushConfig.intentInfo.callbackMissedCall -> handleMissedCallCallback(intent)
        }
    }

    private fun handleMissedCallCallback(intent: Intent) {
        Timber.d("callback -> missed call")

        // A missed-call callback opens the call screen for the caller, not the call log. An absent
        // video flag means a voice call.
        val callerPhone = intent.getStringExtra(pushConfig.intentInfo.extraCallerMsisdnKey)
        val isVideoCall = intent.getBooleanExtra(pushConfig.intentInfo.extraIsVideoCallKey, false)
        if (callerPhone != null) {
            navigateToCallScreenAction(
                callerPhone,
                isVideoCall
            )
        }
    }

    private fun handleOpenChatAction(intent: Intent) {
        Timber.d("action -> open chat")

        // If the chat id extra is absent, the default -1 is still passed to the chat callback.
        val chatId = intent.getLongExtra(pushConfig.intentInfo.extraChatIdKey, -1)
        navigateToChatScreenAction(chatId)
    }

    /**
     * Logs only. No callback is invoked for an incoming call.
     */
    private fun handleIncomingCallAction() {
        Timber.d("action -> incoming call")
    }

    private fun handleMissedCallAction() {
        Timber.d("action -> missed call")

        navigateToCallLogScreenAction()
    }

    private fun handleContactAction(intent: Intent) {
        Timber.d("action -> contact")

        // An intent without the contact phone extra produces only the log line.
        val contactPhone = intent.getStringExtra(pushConfig.intentInfo.extraContactMsisdnKey)
        if (contactPhone != null) {
            navigateToContactProfileScreenAction(contactPhone)
        }
    }
}
