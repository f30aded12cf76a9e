/*
 * Maps a pjsua2 invite-session state onto this library's enum, so the rest of the code can switch
 * on it.
 */
package ru.mivitra.calllib.sip.models

import org.pjsip.pjsua2.pjsip_inv_state

enum class CallInviteState {
    NULL, CALLING, INCOMING, EARLY, CONNECTING, CONFIRMED, DISCONNECTED;

    companion object {
        /**
         * Any PJSIP state without an explicit case, including PJSIP's own null state, falls to
         * NULL.
         */
        fun fromPjsip(pjState: pjsip_inv_state): CallInviteState = when (pjState) {
            pjsip_inv_state.PJSIP_INV_STATE_CALLING -> CALLING
            pjsip_inv_state.PJSIP_INV_STATE_INCOMING -> INCOMING
            pjsip_inv_state.PJSIP_INV_STATE_EARLY -> EARLY
            pjsip_inv_state.PJSIP_INV_STATE_CONNECTING -> CONNECTING
            pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> CONFIRMED
            pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> DISCONNECTED
            else -> NULL
        }
    }
}
