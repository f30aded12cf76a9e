/*
 * The home screen fragment shows the account balance, a row of shortcut buttons with unread and
 * missed-call badges, and settings and support buttons. On attach it swaps in a context for the
 * selected language. Each time it resumes it subscribes the observers, asks for fresh home events
 * and a fresh balance, and plays the tap hints. On pause it removes only the balance observer.
 * Most shortcut buttons switch the activity's bottom navigation tab; the cards and QR buttons
 * first store an InstantAction in the companion so the wallet tab can read it once.
 */
package ru.mivitra.life.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.finances.ui.pincode.InstantAction
import ru.mivitra.life.ui.taphints.HomeTapHints
import ru.mivitra.life.viewmodel.HomeBalanceViewModel
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.viewmodel.TabBadgesViewModel
import ru.mivitra.torronor.appbase.viewmodel.TabBadgesViewState
import ru.mivitra.torronor.appbase.viewmodel.main.MainNavigationState
import ru.mivitra.torronor.appbase.viewmodel.main.MainNavigationViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainScreenViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainViewState
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.shared.android.view.BaseFragment
import ru.mivitra.shared.disposablevalue.OneTimeDisposableValue
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.LifeHomeFragmentBinding

import timber.log.Timber

class HomeFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: LifeHomeFragmentBinding? = null

    companion object {
        const val TAG = "HomeFragment"

        private var tapTargetPlaying = false
        /**
         * Lives in the companion, so it is shared across instances and outlives the view; the
         * cards and QR buttons replace it with a new one-time value just before selecting the
         * wallet tab.
         */
        var instantAction = OneTimeDisposableValue(InstantAction.NONE)
    }

    private val binding get() = _binding!!
    private val mainScreenVm: MainScreenViewModel by activityViewModels()
    private val mainNavigationVm: MainNavigationViewModel by activityViewModels()
    private val balanceVm: HomeBalanceViewModel by viewModel()
    /**
     * Koin's inject is lazy, so requireActivity() runs only at first use, while the fragment is
     * attached.
     */
    private val appNavigator: AppNavigator by inject { parametersOf(requireActivity()) }
    /**
     * Looked up again on every access and may be null, which is why callers use ?.
     */
    private val bottomNavView
        get() = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
    private val langInteractor: LanguageSelectorInteractor by inject()
    private val badgesViewModel: TabBadgesViewModel by activityViewModels()
    private val tapHints: HomeTapHints by inject()

    /**
     * The context returned by onLangSelected for the stored language goes to super in place of the
     * original, so the fragment's resources follow that language.
     */
    override fun onAttach(context: Context) {
        val lang = langInteractor.getSelectedLang(context)
        val localeContext = langInteractor.onLangSelected(context, lang)
        super.onAttach(localeContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LifeHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(TAG).d("onViewCreated($savedInstanceState)")
        binding.homePageSwipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), ru.mivitra.auth.R.color.primary)
        )
        initListeners()
    }

    /**
     * Observers are re-subscribed here because onPause removes the balance observer. The balance
     * text stays hidden behind the progress bar until balanceObserver receives a non-null value.
     */
    override fun onResume() {
        // обновление событий на домашней странице
        Timber.tag("HOME_FRAGMENT").d("onResume")
        subscribeObservers()
        mainScreenVm.post(MainViewState.RefreshHomeEvents)
        binding.homePageBalanceTextView.visibility = GONE
        binding.homePageBalanceProgressBar.visibility = VISIBLE
        balanceVm.updateBalance()
        tapHints.play(requireActivity(), bottomNavView)
        super.onResume()
    }

    override fun onDetach() {
        super.onDetach()
        tapTargetPlaying = false
    }

    override fun onPause() {
        disposeObservers()
        super.onPause()
    }

    /**
     * Inside with, this is viewLifecycleOwner. The empty observer on mainScreenVm reacts to none
     * of its values.
     */
    private fun subscribeObservers() = with(viewLifecycleOwner) {
        mainScreenVm.observable.observe(this, {})
        balanceVm.observe(this, balanceObserver)
        badgesViewModel.chatsTabBadgeStates.observe(this, badgesObserver)
        badgesViewModel.observeCounters()
    }

    /**
     * Only balanceObserver is removed; the other two observers stay registered to
     * viewLifecycleOwner.
     */
    private fun disposeObservers() {
        balanceVm.dispose(balanceObserver)
    }

    private fun initListeners() {
        // The spinner is hidden after 800 ms whether or not the events have arrived. The delayed
        // call reads _binding, so it does nothing if the view has been destroyed by then.
        binding.homePageSwipeRefresh.setOnRefreshListener {
            // обновление событий на домашней странице
            mainScreenVm.post(MainViewState.RefreshHomeEvents)
            // прячем круг обновления через 0,8 секунды
            Handler().postDelayed({ _binding?.homePageSwipeRefresh?.isRefreshing = false }, 800)
        }

        binding.homePageBalanceTopUp.setOnClickListener {
            val balancePayUrl = requireContext().getString(R.string.mlpc_fragment_general_score_category_replenish_an_account_link)
            appNavigator.navigate(Destination.BrowserScreen(balancePayUrl))
        }

        // Tapping the balance repeats the loading sequence from onResume.
        binding.homePageBalanceTextView.setOnClickListener {
            binding.homePageBalanceTextView.visibility = GONE
            binding.homePageBalanceProgressBar.visibility = VISIBLE
            balanceVm.updateBalance()
        }

        // Both the call and messenger buttons select the messenger tab, then post the pager change
        // so that it runs after the tab switch: page 1 for calls, page 0 for the messenger.
        binding.buttonsWidget.homePageCallBtn.setOnClickListener {
            bottomNavView?.selectedItemId = R.id.navigation_messenger
            bottomNavView?.post {
                mainScreenVm.post(MainViewState.ViewPager(1))
            }
        }
        binding.buttonsWidget.homePageMessengerBtn.setOnClickListener {
            bottomNavView?.selectedItemId = R.id.navigation_messenger
            bottomNavView?.post {
                mainScreenVm.post(MainViewState.ViewPager(0))
            }
        }
        binding.buttonsWidget.homePageCabinetBtn.setOnClickListener {
            bottomNavView?.selectedItemId = R.id.navigation_cabinet
        }
        binding.buttonsWidget.homePageWalletBtn.setOnClickListener {
            bottomNavView?.selectedItemId = R.id.navigation_wallet
        }
        binding.buttonsWidget.homePageCardsBtn.setOnClickListener {
            // The action is assigned before the tab is selected, so it is already in place when
            // the wallet tab is shown.
            instantAction = OneTimeDisposableValue(InstantAction.CARDS)
            bottomNavView?.selectedItemId = R.id.navigation_wallet
        }
        binding.buttonsWidget.homePageQrBtn.setOnClickListener {
            instantAction = OneTimeDisposableValue(InstantAction.QR_PAY)
            bottomNavView?.selectedItemId = R.id.navigation_wallet
        }

        binding.settingsBtnFf.setOnClickListener {
            mainNavigationVm.post(MainNavigationState.SettingsScreen)
        }

        binding.supportBotBtnFf.setOnClickListener {
            mainNavigationVm.openSupportBot()
        }
    }

    /**
     * A null balance is treated as still loading and shows the progress bar. A non-null value is
     * formatted through total_amount and replaces the spinner.
     */
    private val balanceObserver = Observer<String> { balance ->
        if (balance != null) {
            val value = resources.getString(ru.mivitra.finances.R.string.total_amount, balance)
            binding.homePageBalanceTextView.text = value
            binding.homePageBalanceTextView.visibility = VISIBLE
            binding.homePageBalanceProgressBar.visibility = GONE
        } else {
            binding.homePageBalanceTextView.visibility = GONE
            binding.homePageBalanceProgressBar.visibility = VISIBLE
        }
    }

    /**
     * Only SetTabBadgeCounters updates the badges; any other state is ignored.
     */
    private val badgesObserver = Observer<TabBadgesViewState> { state ->
        when (state) {
            is TabBadgesViewState.SetTabBadgeCounters -> {
                setBadgeValue(binding.buttonsWidget.homePageMessengerBadge, state.unreadMessagesTotal)
                setBadgeValue(binding.buttonsWidget.homePageCallBadge, state.missedCallsTotal)
            }
        }
    }

    /**
     * A value of 3 shows "3". A value of 0 or any negative value hides the badge, though its text
     * is still set.
     */
    private fun setBadgeValue(badgeView: TextView, badgeValue: Int) {
        badgeView.visibility = if (badgeValue > 0) VISIBLE else GONE
        badgeView.text = badgeValue.toString()
    }

    /**
     * After this, binding throws until onCreateView runs again; only the delayed refresh callback
     * reads _binding safely.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
