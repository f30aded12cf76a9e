/*
 * Builds the app's main screen: a toolbar with a search field, a ViewPager with custom tab headers
 * that carry badge counters, and dialogs for app updates and a system-settings prompt.
 * onViewCreated wires the menu, pager adapter, view-model observers and tabs in that order.
 * initTabs must come after initAdapter, because it reads page titles from the adapter and binds
 * the tabs to the pager. Badge counters are observed only between onResume and onPause, while
 * update, settings and page-switch states follow the view lifecycle. The binding exists only
 * between onCreateView and onDestroyView, so every method that touches it must run inside that
 * window.
 */
package ru.mivitra.life.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationACP
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.ui.LifeBaseActivity
import ru.mivitra.torronor.appbase.ui.MainActivityPagerAdapter
import ru.mivitra.torronor.appbase.viewmodel.SystemSettingsViewModel
import ru.mivitra.torronor.appbase.viewmodel.SystemSettingsViewState
import ru.mivitra.torronor.appbase.viewmodel.TabBadgesViewModel
import ru.mivitra.torronor.appbase.viewmodel.TabBadgesViewState
import ru.mivitra.torronor.appbase.viewmodel.UpdateViewModel
import ru.mivitra.torronor.appbase.viewmodel.UpdateViewState
import ru.mivitra.torronor.appbase.viewmodel.main.MainScreenViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainViewState
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.lib.android.view.model.SearchInputViewModel
import ru.mivitra.torronor.shared.android.view.BaseFragment
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.shared.android.utils.observe
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.LifeActivityMainBinding
import ru.torronor.torronor.megafon.databinding.LifeTabItemViewWithBadgeBinding

import timber.log.Timber

class MainFragment : BaseFragment() {

    /**
     * Backing field for the view binding, null outside the view's lifetime.
     */
    private var _binding: LifeActivityMainBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var searchMenuItem: MenuItem? = null
    /**
     * Re-read on each access from the menu item's action view, so it is null until initSearchView
     * sets searchMenuItem.
     */
    private val searchView: SearchView?
        get() = searchMenuItem?.actionView as SearchView?
    private val viewModel: UpdateViewModel by viewModel()
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity, as
     * are the search-input and main-screen models.
     */
    private val badgesViewModel: TabBadgesViewModel by activityViewModels()
    private val searchInputViewModel: SearchInputViewModel by activityViewModels()
    private val systemSettingsViewModel: SystemSettingsViewModel by viewModel()
    private val synchronizationACP: SynchronizationACP by inject()
    private val langInteractor: LanguageSelectorInteractor by inject()
    /**
     * Resolved lazily on first use, with the host activity as it is at that moment.
     */
    private val navigator: AppNavigator by inject { parametersOf(activity) }
    private val mainScreenVm: MainScreenViewModel by activityViewModels()

    /**
     * Header wrappers for tabs 0 and 1, kept so that badge updates can reach their counters.
     */
    private var tabChats: TabWithBadge? = null
    private var tabCalls: TabWithBadge? = null

    private var lifeBaseActivity: LifeBaseActivity? = null
    override val layoutResource: Int = R.layout.life_activity_main

    override fun onAttach(context: Context) {
        // The base class receives the context returned by the language interactor for the stored
        // language choice, not the raw context.
        super.onAttach(langInteractor.onLangSelected(context, langInteractor.getSelectedLang(context)))
        // Throws ClassCastException if the host activity is not a LifeBaseActivity.
        lifeBaseActivity = context as LifeBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LifeActivityMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu passed here is the toolbar's own Menu object, so items inflated inside
        // initSearchView can be found through it.
        initSearchView(binding.toolbar.menu)
        initAdapter()
        initReducer()
        initTabs()
    }

    override fun onResume() {
        super.onResume()

        badgesViewModel.observeCounters()
        // Paired with removeObserver in onPause, so badges update only while the fragment is
        // resumed; the same observer instance is added again on each resume.
        badgesViewModel.chatsTabBadgeStates.observe(viewLifecycleOwner, badgeCountersObserver)

        startAcpSynchronizationIfOnContactsPage()
        // onPageSelected does not fire for the page already shown, so this call sets search and
        // dialer visibility for it; it also clears any query on every resume.
        setSearchViewVisibilityByPage(binding.viewPager.currentItem)

        // May post a NeedRedirect state, which renderSystemSettings shows as a dialog, so the
        // prompt can reappear on each resume.
        systemSettingsViewModel.checkSystemSettings(requireContext())
    }

    override fun onPause() {
        badgesViewModel.chatsTabBadgeStates.removeObserver(badgeCountersObserver)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initSearchView(menu: Menu) {
        binding.toolbar.inflateMenu(R.menu.contacts_list_menu)
        // The toolbar is the pages' options menu: its items go to the page shown (the call log's dial pad)
        binding.toolbar.setOnMenuItemClickListener { item -> childFragmentManager.fragments.any { it.isMenuVisible && it.onOptionsItemSelected(item) } }
        searchMenuItem = menu.findItem(R.id.contacts_list_search)
        searchView?.let {
            // Both casts depend on the SearchView's internal button ids and throw if those views
            // are missing or are not ImageViews.
            val search = it.findViewById<View>(R.id.search_button) as ImageView
            val close = it.findViewById<View>(R.id.search_close_btn) as ImageView

            val myColor = ContextCompat.getColor(requireContext(), R.color.color_search_icon)

            search.drawable.setTint(myColor)
            close.drawable.setTint(myColor)
            changeSearchViewTextColors(searchMenuItem?.actionView)

            // Lifts the default width cap, so the expanded field can span the whole toolbar.
            it.maxWidth = Int.MAX_VALUE
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting is consumed and does nothing; search input reaches the app only
                // through text changes.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // Each change of the query text is posted to the activity-scoped model, where
                    // other fragments can read it.
                    searchInputViewModel.post(query)
                    return true
                }

            })
        }

    }

    /**
     * Walks the action view tree depth-first and recolors every TextView: text in the search-icon
     * color, hint in the disabled color. Other leaves are left as they are, and a null view
     * returns at once.
     */
    private fun changeSearchViewTextColors(view: View?) {
        if (view == null) return

        if (view is TextView) {
            view.setTextColor(view.resources.getColor(R.color.color_search_icon))
            view.setHintTextColor(view.resources.getColor(R.color.textColorDisabled))
        } else if (view is ViewGroup) {
            view.children.forEach {
                changeSearchViewTextColors(it)
            }
        }
    }

    private  fun initAdapter(){
        // Uses childFragmentManager, so the page fragments are children of this fragment, which is
        // what the toolbar click listener iterates.
        binding.viewPager.adapter = MainActivityPagerAdapter(requireContext(), childFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Fires only when the page changes, including programmatic setCurrentItem calls.
            override fun onPageSelected(position: Int) {
                startAcpSynchronizationIfOnContactsPage()

                setSearchViewVisibilityByPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun setSearchViewVisibilityByPage(position: Int) {
        // The dialer item is shown only on the call-log page; the safe call skips this if the item
        // is absent.
        binding.toolbar.menu.findItem(R.id.show_dialer)?.isVisible = position == MainActivityPagerAdapter.CALL_LOG
        // Pages 1 and 2 show search, all others hide it. Both branches clear and collapse the
        // field, so typing "an" on page 1 and then swiping to page 2 leaves an empty, collapsed
        // search.
        when (position) {
            1, 2 -> {
                searchView?.setQuery("", false)
                searchView?.setIconified(true)
                searchMenuItem?.isVisible = true
            }
            else -> {
                searchView?.setQuery("", false)
                searchView?.setIconified(true)
                searchMenuItem?.isVisible = false
            }
        }
    }

    private fun initReducer() {
        val states = viewModel.states
        // Registration is skipped whenever the LiveData already has any observer, from any owner.
        if (!states.hasObservers()) {
            states.observe(viewLifecycleOwner, Observer<UpdateViewState> {
                render(states.value)
            })
        }

        val systemSettingsStates = systemSettingsViewModel.states
        if (!systemSettingsStates.hasObservers()) {
            systemSettingsStates.observe(viewLifecycleOwner, Observer<SystemSettingsViewState> {
                renderSystemSettings(systemSettingsStates.value)
            })
        }
    }

    private fun initTabs() {
        // Creates one tab per adapter page and replaces any earlier tabs, so custom headers must
        // be attached after this call.
        binding.tabs.setupWithViewPager(binding.viewPager)

        // Only tabs 0 and 1 keep a wrapper for badges; tab 2 gets a header with no tracked
        // counter.
        tabChats = createTab(0)
        tabCalls = createTab(1)
        createTab(2)

        // peek reads the wrapped state without consuming it. Only a ViewPager state is acted on
        // and then disposed, so it is not applied again later; other state types are left
        // untouched.
        mainScreenVm.observable.observe(viewLifecycleOwner) { contentIfNotHandled ->
            val viewState = contentIfNotHandled.peek()
            if (viewState is MainViewState.ViewPager) {
                // false switches without the smooth-scroll animation; a real page change still
                // triggers onPageSelected.
                binding.viewPager.setCurrentItem(viewState.pageId, false)
                contentIfNotHandled.dispose()
            }
        }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Titles are recolored only when the selection changes; reselecting a tab does
                // nothing.
                tab?.setMainTabUnselected()
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.setMainTabSelected()
            }
        })
    }

    private fun TabLayout.Tab.setMainTabUnselected() {
        // The unselected color comes from another module's resource class.
        setMainTabColor(ru.mivitra.profile.life.R.color.gray)
    }

    private fun TabLayout.Tab.setMainTabSelected() {
        setMainTabColor(R.color.primary)
    }

    private fun TabLayout.Tab.setMainTabColor(@ColorRes titleColor: Int) {
        val customView = customView
        // Only a LinearLayout header is recolored, and its first child is taken as the title.
        // first() throws if that layout has no children.
        val tabCustomView = customView as? LinearLayout

        tabCustomView?.let { linearLayout ->
            val tabTextView = linearLayout.children.first() as? TextView
            tabTextView?.setTextColor(linearLayout.resources.getColor(titleColor))
        }
    }

    private fun createTab(position: Int): TabWithBadge {

        // Inflated without a parent, so the layout params are set explicitly on the next lines.
        val tabItemBinding = LifeTabItemViewWithBadgeBinding.inflate(layoutInflater)
        val tabText = tabItemBinding.tabTitle
        val badgeText = tabItemBinding.tabBadgeCounter
        val tabRootView = tabItemBinding.root
        tabRootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        // The badge stays hidden until a counter update with a value of at least 1.
        badgeText.visibility = View.GONE
        tabText.text = getPageTitle(position)

        // getTabAt returns null when the position has no tab; the header is then never attached,
        // but the wrapper is still returned.
        binding.tabs.getTabAt(position)?.let { tab ->
            tab.customView = tabItemBinding.tabCustomView

            // The listener reacts only to later changes, so the initial title color is set here
            // from the current selection.
            if (binding.tabs.selectedTabPosition == position) {
                tab.setMainTabSelected()
            } else {
                tab.setMainTabUnselected()
            }
        }

        return TabWithBadge(tabItemBinding)
    }

    private fun getPageTitle(position: Int): CharSequence? {
        return binding.viewPager.adapter?.getPageTitle(position)
    }

    private fun render(state: UpdateViewState?) {
        when (state) {
            is UpdateViewState.NecessaryUpdate -> renderNecessaryUpdate(state)
            is UpdateViewState.OptionalUpdate -> renderOptionalUpdate(state)
            else -> {}
        }
    }

    /**
     * A single stored instance lets onPause remove exactly the observer that onResume added.
     */
    private val badgeCountersObserver = Observer<TabBadgesViewState> {
        renderBadges(it)
    }

    private fun renderBadges(state: TabBadgesViewState) {
        when (state) {
            is TabBadgesViewState.SetTabBadgeCounters -> {
                Timber.tag("BADGE_SYNC")
                        .v("MainFragment.renderBadges(): counters ${state.unreadMessagesTotal}/${state.missedCallsTotal}")
                // Unread messages go to tab 0 and missed calls to tab 1.
                tabChats?.updateCounter(state.unreadMessagesTotal)
                tabCalls?.updateCounter(state.missedCallsTotal)
            }
        }
    }

    private fun renderSystemSettings(state: SystemSettingsViewState?) {
        when (state) {
            is SystemSettingsViewState.NeedRedirectToAppSettingsScreenState -> renderNeedRedirectAndroidSettingsState(state)
            else -> {}
        }
    }

    private fun renderNecessaryUpdate(state: UpdateViewState.NecessaryUpdate) {
        val bodyMsg = getString(R.string.life_update_dialog_msg, state.localAppVersion, state.actualAppVersion)
        // Passes no negative label, unlike the optional-update dialog; the positive button opens
        // the store URL through the browser destination.
        showAlertDialog(
            title = R.string.life_update_title_dialog,
            message = bodyMsg,
            positiveBtnText = R.string.ok,
            positive = { _, _ -> navigator.navigate(Destination.AndroidBrowserScreen(state.urlMarket)) },
            negative = { _, _ -> }
        )
    }

    private fun renderOptionalUpdate(state: UpdateViewState.OptionalUpdate) {
        val bodyMsg = getString(R.string.life_update_dialog_msg, state.localAppVersion, state.actualAppVersion)
        showAlertDialog(
            title = R.string.life_update_title_dialog,
            message = bodyMsg,
            positiveBtnText = R.string.ok,
            negativeBtnText = R.string.cancel,
            positive = { _, _ -> navigator.navigate(Destination.AndroidBrowserScreen(state.urlMarket)) },
            negative = { _, _ -> }
        )
    }

    private fun renderNeedRedirectAndroidSettingsState(state: SystemSettingsViewState.NeedRedirectToAppSettingsScreenState) {
        // The cancelable variant adds a checkbox that lets the user stop being asked.
        if (state.showCancelableDialog) {
            showCancelableDialogAboutAndroidSettingsScreen(state)
        } else {
            showDialogAboutAndroidSettingsScreen(state)
        }
    }

    private fun showCancelableDialogAboutAndroidSettingsScreen(state: SystemSettingsViewState.NeedRedirectToAppSettingsScreenState) {
        showAlertDialog(
            title = R.string.fragment_settings_toolbar_title,
            message = R.string.fragment_settings_need_set_notifications_on_lockScreen,
            positiveBtnText = R.string.ok,
            negativeBtnText = R.string.cancel,
            checkBoxView = generateCheckBoxViewForDialogAboutAndroidSettings(),
            positive = { _, _ -> activity?.startActivity(state.intent) },
            negative = { dialog, _ -> dialog.dismiss() },
        )
    }

    private fun generateCheckBoxViewForDialogAboutAndroidSettings(): View {
        val checkBoxView = View.inflate(context, R.layout.view_checkbox, null)
        (checkBoxView.findViewById<View>(R.id.checkbox) as CheckBox).apply {
            setText(R.string.fragment_settings_disable_checkbox_notifications_on_lockScreen)
            // The preference changes as soon as the box is toggled, before the dialog closes;
            // unchecking the box restores asking.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    systemSettingsViewModel.disableAskNotificationPermission()
                } else {
                    systemSettingsViewModel.enableAskNotificationPermission()
                }
            }
        }
        return checkBoxView
    }

    private fun showDialogAboutAndroidSettingsScreen(state: SystemSettingsViewState.NeedRedirectToAppSettingsScreenState) {
        showAlertDialog(
            title = R.string.fragment_settings_toolbar_title,
            message = R.string.fragment_settings_need_set_notifications_on_lockScreen,
            positiveBtnText = R.string.ok,
            negativeBtnText = R.string.cancel,
            positive = { _, _ -> activity?.startActivity(state.intent) },
            negative = { dialog, _ -> dialog.dismiss() },
        )
    }

    private fun startAcpSynchronizationIfOnContactsPage() {
        // Runs each time page 2 is selected and on each resume while it is shown.
        if (binding.viewPager.currentItem == 2) {
            synchronizationACP
                .execute()
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }

    /**
     * Wraps a tab header binding so that counter updates can reach its badge view.
     */
    private class TabWithBadge(
        val tabItemBinding: LifeTabItemViewWithBadgeBinding,
    ) {
        fun updateCounter(value: Int) {
            // Int.MIN_VALUE leaves the badge untouched. Any other value sets the text, and the
            // badge shows only when the value is at least 1: 3 is visible as "3", while 0 sets the
            // text "0" but hides the badge.
            if (value != Int.MIN_VALUE) {
                tabItemBinding.tabBadgeCounter.apply {
                    text = "$value"
                    visibility = if (value >= 1) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
