/*
 * Hosts a bottom navigation bar whose five tabs each get their own navigation graph in the child
 * fragment manager, and keeps the messenger tab's badge and the selected tab in step with view
 * models shared through the activity. Observers for badge counters and cabinet intents are
 * attached in onResume and removed in onPause, so they react only while the fragment is resumed.
 * The selected tab is saved in a companion field on pause and restored on resume, unless the
 * instant action provider asks for the home page. Choosing the messenger tab posts a view pager
 * page to the main screen view model, based on the current counters.
 */
package ru.mivitra.life.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.android.ext.android.inject
import ru.mivitra.finances.ui.pincode.InstantAction
import ru.mivitra.finances.ui.pincode.InstantActionProvider
import ru.mivitra.personal_cabinet.ui.main.CabinetIntent
import ru.mivitra.personal_cabinet.ui.main.MainViewModel
import ru.mivitra.torronor.appbase.viewmodel.TabBadgesViewModel
import ru.mivitra.torronor.appbase.viewmodel.TabBadgesViewState
import ru.mivitra.torronor.appbase.viewmodel.main.MainScreenViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainViewState
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.shared.android.view.BaseFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.LifeBottomNavFragmentBinding

class StartFragment : BaseFragment() {
    companion object {
        private const val TAG = "UI/StartFragment"
        /**
         * Kept in the companion object, so it outlives any one fragment instance and is shared by
         * all of them; it starts at the home tab.
         */
        private var lastSelectedItem: Int = R.id.navigation_home
    }

    private var _binding: LifeBottomNavFragmentBinding? = null
    private var currentNavController: LiveData<NavController>? = null

    override val layoutResource: Int? = R.layout.life_bottom_nav_fragment
    private val langInteractor: LanguageSelectorInteractor by inject()
    /**
     * Scoped to the activity, and lazy so requireActivity runs only on first use, after the
     * fragment is attached.
     */
    private val cabinetMainVm: MainViewModel by lazy {
        ViewModelProviders.of(requireActivity())[MainViewModel::class.java]
    }
    private val instantActionProvider: InstantActionProvider by inject()

    private val badgesViewModel: TabBadgesViewModel by activityViewModels()
    private val mainScreenVm: MainScreenViewModel by activityViewModels()
    /**
     * Looked up in the activity's view hierarchy on every access, not through the binding; when it
     * is null, the badge update is skipped.
     */
    private val bottomNavView: BottomNavigationView?
        get() = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav_view)

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: LifeBottomNavFragmentBinding
        get() = _binding!!

    private val cabinetIntentsObserver = Observer<CabinetIntent> { cabinetIntent ->
        timber.log.Timber.tag(TAG).d("New CabinetIntents $cabinetIntent")
        when (cabinetIntent) {
            CabinetIntent.NAVIGATE_SERVICES_TAB -> {
                binding.bottomNavView.setSelectedItemId(R.id.navigation_services)
                // Resets the intent to NOTHING after handling it, so the switch to the services
                // tab is consumed once rather than repeated if the observer receives the latest
                // value again.
                cabinetMainVm.postNavIntent(CabinetIntent.NOTHING)
            }
            else -> {
            }
        }
    }

    private val badgesObserver =
        Observer<TabBadgesViewState> { state ->
            if (state is TabBadgesViewState.SetTabBadgeCounters) {
                // For example, 2 missed calls and 3 unread messages show a badge of 5; a total of
                // 0 removes the badge.
                val countersTotal = state.missedCallsTotal + state.unreadMessagesTotal
                bottomNavView?.let { view ->
                    if (countersTotal > 0) {
                        view.getOrCreateBadge(
                            R.id.navigation_messenger
                        )?.number = countersTotal
                    } else {
                        view.removeBadge(R.id.navigation_messenger)
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LifeBottomNavFragmentBinding.inflate(inflater, container, false)
        // Runs only on a fresh creation; onResume calls the same setup again in every case.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        // The base class is attached with the context that onLangSelected returns for the stored
        // language, not with the original context.
        super.onAttach(langInteractor.onLangSelected(context, langInteractor.getSelectedLang(context)))
        timber.log.Timber.tag(TAG).d("onAttach")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        timber.log.Timber.tag(TAG).d("onViewCreated %s", savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onDestroy() {
        timber.log.Timber.tag(TAG).d("onDestroy")
        super.onDestroy()
    }

    override fun onResume() {
        badgesViewModel.chatsTabBadgeStates.observe(viewLifecycleOwner, badgesObserver)
        badgesViewModel.observeCounters()

        // Rebuilds the navigation setup on every resume, so on the first resume it repeats the
        // call made in onCreateView.
        setupBottomNavigationBar()

        // HOME_PAGE forces the home tab; any other action restores the tab saved in the last
        // onPause.
        when (instantActionProvider.get()) {
            InstantAction.HOME_PAGE -> binding.bottomNavView.setSelectedItemId(R.id.navigation_home)
            else -> binding.bottomNavView.setSelectedItemId(lastSelectedItem)
        }

        cabinetMainVm.observeCabinetIntents(viewLifecycleOwner, cabinetIntentsObserver)
        super.onResume()
        timber.log.Timber.tag(TAG).d("onResume")
    }

    override fun onPause() {
        cabinetMainVm.disposeObserver(cabinetIntentsObserver)
        badgesViewModel.chatsTabBadgeStates.removeObserver(badgesObserver)
        // Saves the tab before pausing so the next onResume, in this or a new instance, can
        // reselect it.
        lastSelectedItem = binding.bottomNavView.selectedItemId
        super.onPause()
    }

    private fun setupBottomNavigationBar() {
        val navGraphIds = listOf(
            R.xml.navigation_home,
            R.xml.navigation_messenger,
            R.xml.navigation_wallet,
            R.xml.navigation_services,
            R.xml.navigation_cabinet
        )
        // Passes the five graphs, the child fragment manager and the container id, and registers
        // onAfterNavItemChanged as the callback for item changes.
        currentNavController = binding.bottomNavView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = childFragmentManager,
            containerId = R.id.nav_host_container,
            intent = requireActivity().intent,
            onAfterItemChanged = this::onAfterNavItemChanged
        )
    }

    private fun onAfterNavItemChanged(prevItemId: Int, selectedItemId: Int) {
        timber.log.Timber.tag(TAG).d("bottom_nav_view $prevItemId -> $selectedItemId")

        if (selectedItemId == R.id.navigation_messenger) {
            // Acts only when the latest badge state carries counters; any other state leaves the
            // pager as it is.
            if (badgesViewModel.chatsTabBadgeStates.value is TabBadgesViewState.SetTabBadgeCounters) {
                // Показываем чаты, если есть непрочитанные сообщения (unreadMessagesTotal > 0), иначе при пропущенных вызовах - звонки
                val unreadMessagesTotal =
                    (badgesViewModel.chatsTabBadgeStates.value as TabBadgesViewState.SetTabBadgeCounters).unreadMessagesTotal
                val missedCallsTotal =
                    (badgesViewModel.chatsTabBadgeStates.value as TabBadgesViewState.SetTabBadgeCounters).missedCallsTotal

                // Deferred to the view's message queue so the pager update runs after the current
                // selection change. Unread messages win: with 0 unread and 2 missed calls, page 1
                // is posted, and with both at 0, nothing is posted.
                binding.bottomNavView.post {
                    when {
                        unreadMessagesTotal > 0 -> {
                            mainScreenVm.post(MainViewState.ViewPager(0))
                        }
                        missedCallsTotal > 0 -> {
                            mainScreenVm.post(MainViewState.ViewPager(1))
                        }
                    }
                }
            }
        }
    }
}
