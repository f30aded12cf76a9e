/*
 * Shows favorite payments and autopayments as two tabs over a ViewPager, with a toolbar back
 * button that pops the navigation stack. It shares the activity-scoped WalletViewModel with the
 * other wallet screens, so the idle timestamp and login flag it reads in onStart and writes in
 * onStop are the same values those screens use. When the flag ends up false, it navigates to the
 * PIN check.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentFavoritesAndAutopaymentsBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.ViewPagerFavoritePaymentsAndAutoPaymentsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class FavoritesAndAutopaymentsFragment : Fragment() {

    /** [binding] - вложенный файл разметки **/
    private var _binding: FragmentFavoritesAndAutopaymentsBinding? = null
    private val binding: FragmentFavoritesAndAutopaymentsBinding
        get() = _binding!!

    /** [walletViewModel] - ViewModel Кошелька **/
    private lateinit var walletViewModel: WalletViewModel

    /** [viewPagerAdapter] - адаптер для ViewPager**/
    private lateinit var viewPagerAdapter: ViewPagerFavoritePaymentsAndAutoPaymentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity rather than this fragment, so the timestamp and flag survive
        // moves between wallet fragments.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesAndAutopaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()

        setupTabsAndViewPager()

        setupListeners()
    }

    override fun onStart() {
        super.onStart()

        // -1L marks that no time has been stored yet; the first start only records the time and
        // leaves the login flag as it is.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // If the gap since the last stop falls outside the interval, the wallet counts as
            // logged out: the flag flips to false and the check below opens the PIN screen.
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }

        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()

        // Stamped on every stop, so the idle gap is measured from when the screen was last hidden.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.favorite_and_autopayment)
    }

    private fun setupTabsAndViewPager() {
        viewPagerAdapter = ViewPagerFavoritePaymentsAndAutoPaymentsAdapter(this@FavoritesAndAutopaymentsFragment)

        binding.viewPager.apply {
            adapter = viewPagerAdapter
        }

        // Position 0 is titled favorites and position 1 autopayments; any other position would
        // keep an empty title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.favorites_keyword)
                1 -> tab.text = getString(R.string.autopayments_keyword)
            }
        }.attach()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun launchMainPinFragment() {
        // Passes CHECK_PIN and true to the PIN screen as navigation arguments.
        findNavController().navigate(
            FavoritesAndAutopaymentsFragmentDirections.actionFavoritesAndAutopaymentsFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }
}
