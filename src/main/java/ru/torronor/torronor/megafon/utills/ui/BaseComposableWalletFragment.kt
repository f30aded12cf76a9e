package ru.torronor.torronor.megafon.utills.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletGuide
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * A wallet screen drawn with Compose; like [BaseWalletFragment] it asks for the PIN again through
 * [globalNavAction] on the first visit and after the allowed interval.
 */
abstract class BaseComposableWalletFragment(
    private val globalNavAction: () -> Any? = {}
) : Fragment() {

    private var walletGuide: WalletGuide? = null

    /** The activity's wallet state, shared by the wallet screens; set in onCreate. */
    lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        walletGuide = WalletGuide(requireActivity().application)
    }

    override fun onStart() {
        super.onStart()
        val guide = walletGuide ?: return
        if (guide.isNeverUsed()) {
            guide.setCurrentTimeAsLastUsedTime()
            launchPinScreen()
            return
        }
        if (!guide.isLastUsedTimeInInterval()) {
            launchPinScreen()
        }
    }

    override fun onStop() {
        super.onStop()
        walletGuide?.setCurrentTimeAsLastUsedTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        walletGuide = null
    }

    open fun launchPinScreen() {
        val direction = globalNavAction() as? NavDirections ?: return
        findNavController().navigate(direction)
    }
}
