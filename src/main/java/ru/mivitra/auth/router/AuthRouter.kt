/*
 * Turns auth-flow navigation requests into screen changes through the shared Router, creating each
 * fragment with the input it needs. The verification screen gets number, msisdn and uid in an
 * arguments Bundle under the companion object's keys. The support call opens no fragment; it sends
 * an intent to the system dialer.
 */
package ru.mivitra.auth.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ru.mivitra.auth.R
import ru.mivitra.auth.modules.agreement.AgreementFragment
import ru.mivitra.auth.modules.msisdn.MsisdnFragment
import ru.mivitra.auth.modules.verification.VerificationFragment
import ru.mivitra.shared.android.router.Router

internal class AuthRouter(private val router: Router) {

    fun navigateToMsisdnScreen(number: String?) {
        router.showFragment(MsisdnFragment.newInstance(number))
    }

    fun navigateToVerificationScreen(number: String, msisdn: String, uid: String) {
        val args = Bundle().apply {
            putString(ARG_KEY_NUMBER, number)
            putString(ARG_KEY_MSISDN, msisdn)
            putString(ARG_KEY_UID, uid)
        }
        val fragment = VerificationFragment().apply {
            arguments = args
        }
        router.showFragment(fragment)
    }

    fun navigateToAgreementScreen() {
        router.showFragment(AgreementFragment())
    }

    fun navigateToSupportCallScreen(context: Context) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // NEW_TASK lets startActivity work when the given context is not an Activity;
            // ACTION_DIAL only fills in the number built from TEL and tech_number, and the user
            // still places the call.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(TEL + context.getString(R.string.tech_number))
        }
        context.startActivity(intent)
    }

    companion object {
        private const val ARG_KEY_NUMBER = "ru.torronor.registration.ARG_KEY_NUMBER"
        private const val ARG_KEY_MSISDN = "ru.torronor.registration.ARG_KEY_MSISDN"
        private const val ARG_KEY_UID = "ru.torronor.registration.ARG_KEY_UID"
        private const val TEL = "tel:"
    }
}
