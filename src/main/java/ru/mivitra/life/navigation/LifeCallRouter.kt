/*
 * Routes contact call requests to navigator screens. For the general call entry, it builds a
 * picker dialog of call options from string resources. A constructor flag gates video calls both
 * in the dialog list and inside ipVideoCall itself. audioCall picks IP or GSM directly, without a
 * dialog. ListDialog wraps ListDialogManager.
 */
package ru.mivitra.life.navigation

import android.content.Context
import ru.mivitra.chat.create.R
import ru.mivitra.contactprofile.presentation.navigation.ContactProfileNavigator
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.torronor.shared.android.view.dialog.ListDialogManager

class LifeCallRouter(
    navigator: ContactProfileNavigator,
    context: Context?,
    private val isVideoCallsAvailable: Boolean
) : ContactProfileComponent.CallRouter(navigator, context) {

    override fun gsmAudioCall(msisdn: String) {
        navigator.openGsmCallScreen(msisdn)
    }

    override fun ipAudioCall(msisdn: String) {
        navigator.openTorronorCallScreen(msisdn)
    }

    override fun ipVideoCall(msisdn: String) {
        // When the flag is off, the request is dropped with no screen and no message.
        if (isVideoCallsAvailable) navigator.openVideoCallScreen(msisdn)
    }

    override fun audioCall(msisdn: String, isTorronor: Boolean) {
        if (isTorronor) ipAudioCall(msisdn) else gsmAudioCall(msisdn)
    }

    /**
     * Nothing is shown when context is null. Torronor contacts get GSM, Torronor and, if
     * enabled, video; others still get a dialog with GSM only.
     */
    override fun call(msisdn: String, isTorronor: Boolean) {
        if (isTorronor) {
            context?.let { context ->
                ListDialog(context)
                    .show(mutableListOf<Pair<String, () -> Unit>>().apply {
                        add(context.getString(R.string.activity_contact_call_via_gsm) to { gsmAudioCall(msisdn) })
                        add(context.getString(R.string.activity_contact_call_via_torronor) to { ipAudioCall(msisdn) })
                        if (isVideoCallsAvailable) {
                            add(context.getString(R.string.activity_contact_call_video) to { ipVideoCall(msisdn) })
                        }
                    })
            }
        } else {
            context?.let { context ->
                ListDialog(context)
                    .show(mutableListOf<Pair<String, () -> Unit>>().apply {
                        add(context.getString(R.string.activity_contact_call_via_gsm) to { gsmAudioCall(msisdn) })
                    })
            }
        }

    }

    /**
     * Assigns the button list to the manager before showing it; each show call replaces any
     * earlier items.
     */
    private class ListDialog(context: Context) {

        private val dialogManager = ListDialogManager(context)

        fun show(buttons: List<Pair<String, () -> Unit>>) {
            dialogManager.items = buttons
            dialogManager.show()
        }
    }
}
