/*
 * Base for wallet screens that ask for the PIN again after idle time: onStart checks the
 * WalletGuide's last-use time and calls the subclass's launchPinScreen if no time is recorded or
 * it falls outside the interval, and onStop records the current time. The guide exists from
 * onCreate to onDestroy, and walletGuide throws outside that span.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class BaseWalletFragment : Fragment() {

    /** [walletGuide] - компонент для установки/получения вспомогательных данных Кошелька **/
    private var _walletGuide: WalletGuide? = null
    private val walletGuide: WalletGuide
        get() = _walletGuide ?: throw RuntimeException("Wallet Guide not accessible from this place of code")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _walletGuide = WalletGuide(requireActivity().application)
    }

    override fun onStart() {
        super.onStart()

       if (walletGuide.isNeverUsed()) {
           // On first use the time is stamped before prompting, so the next start is judged
           // against it.
           walletGuide.setCurrentTimeAsLastUsedTime()
           launchPinScreen()
           return
       }

       if (!walletGuide.isLastUsedTimeInInterval()) {
           launchPinScreen()
           return
       }
    }

    override fun onStop() {
        super.onStop()

        walletGuide.setCurrentTimeAsLastUsedTime()
    }

    override fun onDestroy() {
        super.onDestroy()

        _walletGuide = null
    }

    abstract fun launchPinScreen()

}
