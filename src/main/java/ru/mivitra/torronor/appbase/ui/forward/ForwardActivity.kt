/*
 * Hosts a two-page forward screen whose pager shows chats or all contacts, with a toolbar holding
 * a title, a close button and a search item. onCreate builds the pager first, then tabs, then
 * toolbar, then the session observer, because tabs read the adapter and the search setup reads the
 * pager's current page. Page changes reset the title and the search item. Search text flows to
 * SearchInputViewModel, the title follows the recipient count published by ChatsListFragment, and
 * session states from SessionViewModel are rendered as navigation or a toast.
 */
package ru.mivitra.torronor.appbase.ui.forward

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import org.koin.androidx.viewmodel.ext.android.viewModelByClass

import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.common.showLongToast
import ru.mivitra.torronor.appbase.databinding.ActivityForwardBinding
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.ui.LifeBaseActivity
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewModel
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewState
import ru.mivitra.torronor.lib.android.view.model.SearchInputViewModel

import timber.log.Timber

abstract class ForwardActivity : LifeBaseActivity() {

    /**
     * Set in onCreate; reading binding before that throws because of the non-null assertion in the
     * getter.
     */
    private var _binding: ActivityForwardBinding? = null
    protected val binding: ActivityForwardBinding
        get() = _binding!!

    private var searchMenuItem: MenuItem? = null
    /**
     * Null until the menu is inflated, or when the item's action view is not a SearchView.
     */
    private val searchView: SearchView?
        get() = searchMenuItem?.actionView as? SearchView

    private val sessionViewModel: SessionViewModel by viewModelByClass(SessionViewModel::class)
    private val searchInputViewModel: SearchInputViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before every init call below, since each reads views through binding.
        _binding = ActivityForwardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initAdapter()
        initTabLayout()
        initToolbar()
        initReducer()

        // Called after initReducer so the observer is already attached when the check result is
        // published.
        sessionViewModel.checkUserSession()
    }

    override fun onNewIntent(intent: Intent) {
        Timber.d("FA onNewIntent: %s", intent)
        super.onNewIntent(intent)
        // A new intent to an existing instance triggers the session check again.
        sessionViewModel.checkUserSession()
    }

    private fun initAdapter() {
        supportFragmentManager?.let {
            binding.viewPager.adapter = ForwardActivityPagerAdapter(it)
        }

        // Sets a flag on ChatsListFragment's companion, shared by every ChatsListFragment, not
        // only those in this pager.
        ChatsListFragment.isSharingForward(true)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Replaces any count-based title with the plain title whenever the page changes.
                changeToolbarTitle(false)
                setSearchViewVisibilityByPage(position)
            }
        })
    }

    private fun initToolbar() {
        val menu = binding.toolbar.menu
        initSearchView(menu)

        binding.buttonClose.setOnClickListener {
            onBackPressed()
        }
        initForwardRecipientsCountObserver()
    }

    private fun initForwardRecipientsCountObserver() {
        // Zero or negative shows the plain title; any other value, for example 3, fills the count
        // template with 3.
        ChatsListFragment.forwardRecipientsCount.observe(this, {
            if (it != null && it <= 0)
                binding.toolbarTitle.text =
                    getString(R.string.life_forward_screen_title)
            else binding.toolbarTitle.text =
                String.format(
                    getString(R.string.life_forward_screen_title_with_count),
                    it
                )
        })
    }

    private fun initSearchView(menu: Menu) {
        // The menu was fetched first, but it is the toolbar's own menu object, so the items
        // inflated here can be found through it.
        binding.toolbar.inflateMenu(R.menu.contacts_list_menu)
        searchMenuItem = menu.findItem(R.id.contacts_list_search)
        val searchView = searchView

        if (searchView != null) {
            val searchButton: ImageView =
                searchView.findViewById(androidx.appcompat.R.id.search_button)
            val searchCloseBtn: ImageView =
                searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
            val color = ContextCompat.getColor(this, R.color.clearWhite)
            searchButton.drawable.setTint(color)
            searchCloseBtn.drawable.setTint(color)

            // The action view is walked recursively, so the query text field inside it is
            // recoloured even though it is not looked up by id.
            changeSearchViewTextColors(searchMenuItem?.actionView)

            // Removes the default width cap so the expanded field can fill the toolbar.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // Every keystroke is forwarded; submit does nothing extra because results
                    // already follow the text.
                    searchInputViewModel.post(query)
                    return true
                }
            })
        }
        // Applies the rule for the page shown at startup, since onPageSelected only fires on later
        // changes.
        setSearchViewVisibilityByPage(binding.viewPager.currentItem)
    }

    private fun changeSearchViewTextColors(view: View?) {
        if (view != null) {
            if (view is TextView) {
                view.setTextColor(view.resources.getColor(R.color.clearWhite))
                view.setHintTextColor(view.resources.getColor(ru.mivitra.contactslist.R.color.textColorDisabled))
            } else if (view is ViewGroup) {
                // Descends through nested groups; views that are neither TextView nor ViewGroup
                // are left untouched.
                for (innerView in view.children) {
                    changeSearchViewTextColors(innerView)
                }
            }
        }
    }

    /**
     * показываем иконку поиска только на второй вкладке
     */
    private fun setSearchViewVisibilityByPage(position: Int) {
        when (position) {
            0 -> {
                // Both pages clear the query without submitting and collapse the field, so leaving
                // a page drops its search.
                searchView?.setQuery("", false)
                searchView?.isIconified = true
                searchMenuItem?.isVisible = false
            }
            1 -> {
                searchView?.setQuery("", false)
                searchView?.isIconified = true
                searchMenuItem?.isVisible = true
            }
        }
    }

    protected fun changeToolbarTitle(isOpenedSearchView: Boolean) {
        // An open search hides the title so the expanded field has room.
        binding.toolbarTitle.text = if (isOpenedSearchView)
            ""
        else
            getString(R.string.life_forward_screen_title)
    }

    private fun initTabLayout() {
        // Tabs are created from the adapter's pages, so the adapter must be set first.
        binding.tabs.setupWithViewPager(binding.viewPager)
        setTabIcons()
    }

    private fun setTabIcons() {
        val tabIcons = intArrayOf(R.drawable.tab_contacts_chat, R.drawable.tab_contacts_all)
        // Tab count comes from the adapter's count of 2, matching the two icons; tab 0 gets the
        // chats icon, tab 1 the all-contacts icon.
        for (i in 0 until binding.tabs.tabCount) {
            val tab = binding.tabs.getTabAt(i)
            tab?.setIcon(tabIcons[i])
        }
    }

    private fun initReducer() {
        val states = sessionViewModel.observable
        // Attaches only when the LiveData has no observer yet, avoiding a second observer that
        // would render each state twice.
        if (!states.hasObservers()) {
            states.observe(this, Observer { render(states.value) })
        }
    }

    private fun render(state: SessionViewState?) {
        // SessionExists and null states do nothing; a missing session sends the user to language
        // selection, and a network error shows its message resource.
        when (state) {
            is SessionViewState.SessionExists -> {
                // Nothing to do.
            }
            is SessionViewState.SessionNotExists -> navigator.navigate(Destination.LanguageSelection())
            is SessionViewState.NetworkError -> showLongToast(state.messageId)
            else -> {}
        }
    }
}
