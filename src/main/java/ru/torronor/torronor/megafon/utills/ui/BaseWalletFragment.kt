package ru.torronor.torronor.megafon.utills.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletGuide
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * A wallet screen: on its first visit, and whenever the wallet has been left alone longer than the
 * allowed interval, it asks for the PIN again by following [blockPinActionNav] (a direction to the
 * PIN screen; a lambda that gives none asks for nothing).
 */
abstract class BaseWalletFragment<VB : ViewBinding>(
    private val blockPinActionNav: () -> Any? = {}
) : Fragment() {

    var _binding: VB? = null
    /** Valid only between onCreateView and onDestroyView. */
    val binding: VB get() = _binding!!

    /** The activity's wallet state (main data, stories, offices), shared by the wallet screens; set in onCreate. */
    lateinit var walletViewModel: WalletViewModel

    /** [walletGuide] - компонент для установки/получения вспомогательных данных Кошелька **/
    private var _walletGuide: WalletGuide? = null
    private val walletGuide: WalletGuide
        get() = _walletGuide ?: throw RuntimeException("Wallet Guide not accessible from this place of code")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _walletGuide = WalletGuide(requireActivity().application)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onStart() {
        super.onStart()
        // A first visit records the time and still demands the PIN; after that, only an expired
        // interval demands it.
        if (walletGuide.isNeverUsed()) {
            walletGuide.setCurrentTimeAsLastUsedTime()
            launchPinScreen()
            return
        }
        if (!walletGuide.isLastUsedTimeInInterval()) {
            launchPinScreen()
        }
    }

    override fun onStop() {
        super.onStop()
        walletGuide.setCurrentTimeAsLastUsedTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _walletGuide = null
    }

    open fun launchPinScreen() {
        val direction = blockPinActionNav() as? NavDirections ?: return
        findNavController().navigate(direction)
    }
}
