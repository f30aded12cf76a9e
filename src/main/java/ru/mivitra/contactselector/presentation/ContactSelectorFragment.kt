/*
 * Shows a contact list for picking one or several contacts, sending user actions as intents to an
 * MVI view model and redrawing the screen from each state it emits. Taps in the list either post
 * SelectContact or, in single-choice mode, pass the tapped contact straight to the hosting
 * activity. Taps on the chips post DeselectContact. Search text is posted as LoadContacts, and
 * render copies the loading flag, error, list and selection into the views. Accepting hands the
 * selection to the activity, which must implement ContactSelectorNavigator, and then goes back.
 * The view binding is valid only between onCreateView and onDestroyView.
 */
package ru.mivitra.contactselector.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactselector.R
import ru.mivitra.contactselector.databinding.FragmentContactselectorBinding
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorIntent
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorIntent.DeselectContact
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorIntent.LoadContacts
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorIntent.SelectContact
import ru.mivitra.contactselector.presentation.mvi.ContactSelectorState
import ru.mivitra.contactselector.presentation.navigation.ContactSelectorNavigator
import ru.mivitra.contactselector.presentation.recycler.ContactsAdapter
import ru.mivitra.contactselector.presentation.recycler.chip.ChipsAdapter
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.argument
import ru.mivitra.shared.android.utils.hideKeyboard
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import ru.mivitra.shared.android.utils.toast
import ru.mivitra.shared.android.utils.rx.compositeAutoDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The first intent loads contacts with an empty search query.
 */
class ContactSelectorFragment :
    MviFragment<ContactSelectorIntent, ContactSelectorState, Nothing>(
        initialIntent = LoadContacts("")
    ) {

    companion object {
        const val TAG = "ContactSelectorFragment"

        /**
         * The flags go through the argument delegates instead of a constructor, because a fragment
         * must keep a no-argument constructor to be recreated.
         */
        fun newInstance(
            singleChoice: Boolean,
            isChatBot: Boolean
        ): ContactSelectorFragment {
            return ContactSelectorFragment().apply {
                this.isSingleChoice = singleChoice
                this.isChatBot = isChatBot
            }
        }
    }

    override val layoutResource: Int = R.layout.fragment_contactselector
    private val disposable by compositeAutoDisposable()
    /**
     * isChatBot is passed as a Koin parameter to the view model.
     */
    override fun provideViewModel(): ContactSelectorViewModel = getViewModel {
        parametersOf(isChatBot)
    }

    /**
     * Throws when read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentContactselectorBinding? = null

    private var errorSnackbar: Snackbar? = null

    /**
     * Both adapters live as long as the fragment, so they are reused when the view is recreated.
     */
    private val contactsAdapter by lazy { ContactsAdapter(::onContactSelected) }
    private val selectedContactsAdapter by lazy { ChipsAdapter(::onContactDeselected) }

    private var isSingleChoice by argument<Boolean>()
    private var isChatBot by argument<Boolean>()
    /**
     * Throws if the fragment is detached or if the host activity does not implement
     * ContactSelectorNavigator.
     */
    private val navigator get() = (activity as ContactSelectorNavigator)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactselectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        binding.contactselectorLayoutToolbarBackarrow.setOnClick {
            activity?.onBackPressed()
        }
        binding.contactselectorLayoutToolbarSearch.setOnClick {
            showSearch(true)
        }
        binding.contactselectorLayoutToolbarAccept.setOnClick {
            acceptSelection()
        }

        // Search toolbar
        binding.contactselectorLayoutToolbarsearchAccept.setOnClick {
            acceptSelection()
        }
        binding.contactselectorLayoutToolbarsearchBackarrow.setOnClick {
            showSearch(false)
        }
        binding.contactselectorLayoutToolbarsearchClose.setOnClick {
            // The first tap on close clears a non-blank query, and a tap with a blank query hides
            // the search bar. The query is read from the current state, not from the field.
            val searchQuery = currentState?.searchQuery
            if (searchQuery.isNullOrBlank()) {
                showSearch(false)
            } else {
                dropSearchQuery()
            }
        }
        binding.contactselectorLayoutToolbarText.text = getString(R.string.select_contact)

        binding.contactselectorLayoutRecycler.layoutManager = LinearLayoutManager(context)
        binding.contactselectorLayoutRecycler.adapter = contactsAdapter
        // The contacts adapter also supplies the sticky section headers.
        binding.contactselectorLayoutRecycler.addItemDecoration(
            StickyRecyclerHeadersDecoration(contactsAdapter)
        )

        binding.contactselectorLayoutSelectedcontacts.adapter = selectedContactsAdapter
        binding.contactselectorLayoutSelectedcontacts.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The search key only hides the keyboard and consumes the action, because the query itself
        // reaches the view model through textChanges in onStart.
        binding.contactselectorLayoutToolbarsearchField
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.contactselectorLayoutToolbarsearchField.hideKeyboard()
                    true
                } else false
            }
        // The snackbar action retries loading with the current query, or with an empty one when
        // there is no state yet.
        errorSnackbar = view.createErrorSnackbar {
            currentState?.searchQuery.orEmpty().let { searchQuery ->
                postIntent(LoadContacts(searchQuery))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from being added twice if the menu is created again.
        menu.clear()
        inflater.inflate(
            if (isSingleChoice) R.menu.menu_contactselector_single
            else R.menu.menu_contactselector_multi,
            menu
        )

        // Both menu resources must define this item with a SearchView action view, or the cast
        // throws.
        val searchItem = menu.findItem(R.id.contactselector_menuitem_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Unlike the toolbar field, each change here is posted at once, with no debounce or
            // duplicate filter. Returning false leaves the default SearchView handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                postIntent(LoadContacts(newText))
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.contactselector_menuitem_accept -> {
                acceptSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // textChanges emits the current text on subscribe, and skip(1) drops that emission. With
        // the debounce, typing "ann" quickly posts a single LoadContacts("ann") 750 ms after the
        // last key. The filter drops text that already equals the state's query.
        binding.contactselectorLayoutToolbarsearchField.textChanges()
            .skip(1)
            .debounce(750, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .filter { currentState?.searchQuery != it }
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { postIntent(LoadContacts(it)) }
            )
            .addTo(disposable)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen visible state closes search, which also clears the query and hides
        // the keyboard.
        showSearch(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorSnackbar = null
        _binding = null
    }

    override fun render(state: ContactSelectorState) {
        binding.contactselectorLayoutProgressbar.visibility =
            if (state.isLoading) View.VISIBLE else View.GONE

        // The error snackbar stays shown as long as the state carries an error.
        errorSnackbar?.isVisible = state.error != null

        contactsAdapter.items = state.contacts
        selectedContactsAdapter.items = state.selectedContacts
        // The chip strip is hidden while nothing is selected.
        binding.contactselectorLayoutSelectedcontacts.visibility =
            if (state.selectedContacts.isNotEmpty()) View.VISIBLE else View.GONE
    }

    internal fun onContactSelected(contact: ContactsItem) {
        // In single-choice mode a tap ends the screen at once. Otherwise the contact is added to
        // the selection through the view model.
        if (isSingleChoice) {
            publishResult(listOf(contact)) // also closes the screen
        } else {
            postIntent(SelectContact(contact))
        }
    }

    internal fun onContactDeselected(contact: ContactsItem) {
        postIntent(DeselectContact(contact))
    }

    private fun acceptSelection() {
        // Nothing happens while there is no state. An empty selection shows a toast and keeps the
        // screen open.
        currentState?.selectedContacts?.let { selectedContacts ->
            if (selectedContacts.isEmpty()) {
                toast(R.string.error_no_selected_contacts)
                return
            }
            publishResult(selectedContacts) // also closes the screen
        }
    }

    private fun publishResult(contacts: List<ContactsItem>) {
        // The contacts are handed over before going back, while the fragment is still attached and
        // the navigator cast can succeed.
        navigator.onContactsSelected(contacts)
        activity?.onBackPressed()
    }

    private fun showSearch(show: Boolean) {
        binding.contactselectorLayoutToolbarsearch.visibility =
            if (show) View.VISIBLE else View.GONE
        // Hiding search also clears the query text, so the debounced text pipeline may then reload
        // contacts with an empty query.
        if (show.not()) {
            dropSearchQuery()
            binding.contactselectorLayoutToolbarsearchField.hideKeyboard()
        } else {
            binding.contactselectorLayoutToolbarsearchField.showKeyboard()
        }
    }

    private fun dropSearchQuery() {
        // Clearing the field fires textChanges, so the query change reaches the view model through
        // the debounced pipeline rather than directly.
        binding.contactselectorLayoutToolbarsearchField.setText("")
    }
}
