/*
 * Builds a pjsua2 AccountConfig from the given credentials at construction, with voice QoS,
 * identity and registrar URIs, one credential, and no proxies.
 */
package ru.mivitra.calllib.sip

import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.pj_qos_type

class TorronorAccConfig(
    val username: String,
    val password: String,
    val host: String,
    val auth: String,
    val scheme: String
) {
    val accountConfig: AccountConfig = AccountConfig()

    init {
        accountConfig.mediaConfig.transportConfig.qosType = pj_qos_type.PJ_QOS_TYPE_VOICE

        val acfg = this.accountConfig
        acfg.idUri = "$scheme:$username@$host"
        acfg.regConfig.registrarUri = "$scheme:$host"
        // The realm "*" lets this credential answer a challenge from any realm; data type 0 marks
        // the password as plain text.
        val cred = AuthCredInfo(auth, "*", username, 0, password)
        acfg.sipConfig.authCreds.add(cred)
        acfg.sipConfig.proxies.clear()
    }
}
