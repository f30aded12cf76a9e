/*
 * Screen for picking one or more contacts, built on an intent/state base: user actions become
 * intents sent through postIntent, and each new state is drawn in full by render. The arguments
 * bundle supplies a single-choice flag, a selector type and a contact list; the type and the list
 * are passed to the view model as parameters. Text typed in the toolbar search field is debounced
 * and turned into LoadContacts intents. Accepting reads the selection from the current state and
 * passes it to the host activity as navigator, with a confirmation dialog first for OWNER. Binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.mivitra.rbcontactselector.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.rbcontactselector.presentation.mvi.RbContactSelectorIntent
import ru.mivitra.rbcontactselector.presentation.mvi.RbContactSelectorState
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorNavigator
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbcontactselector.presentation.recycler.RbContactsAdapter
import ru.mivitra.rbcontactselector.presentation.recycler.chip.RbChipsAdapter
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.FragmentRbcontactselectorBinding
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.hideKeyboard
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import ru.mivitra.shared.android.utils.toast
import ru.mivitra.shared.android.utils.rx.compositeAutoDisposable
import timber.log.Timber

class RbContactSelectorFragment : MviFragment<RbContactSelectorIntent, RbContactSelectorState, Nothing>(
    RbContactSelectorIntent.LoadContacts("")
) {
    private var _binding: FragmentRbcontactselectorBinding? = null
    /**
     * Throws if used outside the onCreateView..onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private var errorSnackbar: Snackbar? = null

    /**
     * Cast on every access, so a host activity that does not implement RbContactSelectorNavigator
     * fails only when a result is published.
     */
    private val navigator: RbContactSelectorNavigator get() = activity as RbContactSelectorNavigator
    private val contactsAdapter by lazy { RbContactsAdapter { onContactSelected(it) } }
    private val selectedContactsAdapter by lazy { RbChipsAdapter { onContactDeselected(it) } }

    /**
     * A missing bundle gives false, so the screen defaults to multiple choice.
     */
    private val isSingleChoice by lazy {
        arguments?.getBoolean(KEY_SINGLE_CHOICE) ?: false
    }
    /**
     * Falls back to CONTACT when the argument is missing or is not an RbTypeSelector.
     */
    private val type by lazy {
        arguments?.getSerializable(KEY_TYPE) as? RbTypeSelector ?: RbTypeSelector.CONTACT
    }
    /**
     * Kept untyped and possibly null, and forwarded as is to the view model.
     */
    private val contacts by lazy {
        arguments?.get(KEY_CONTACTS)
    }

    private val disposable by compositeAutoDisposable()

    /**
     * The lazy type and contacts are first read here, so arguments must already be set, as
     * newInstance does.
     */
    override fun provideViewModel(): RbContactSelectorViewModel =
        getViewModelByClass(RbContactSelectorViewModel::class, null, null, null) { parametersOf(type, contacts) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRbcontactselectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rbcontactselectorLayoutToolbarBackarrow.setOnClick { activity?.onBackPressed() }
        binding.rbcontactselectorLayoutToolbarSearch.setOnClick { showSearch(true) }
        binding.rbcontactselectorLayoutToolbarAccept.setOnClick { acceptSelection() }
        binding.rbcontactselectorLayoutToolbarsearchAccept.setOnClick { acceptSelection() }
        binding.rbcontactselectorLayoutToolbarsearchBackarrow.setOnClick { showSearch(false) }
        // Works in two steps: the first press clears a non-blank query, and a second press with an
        // empty query hides the search bar.
        binding.rbcontactselectorLayoutToolbarsearchClose.setOnClick {
            if (currentState?.searchQuery.isNullOrBlank()) {
                showSearch(false)
            } else {
                dropSearchQuery()
            }
        }

        binding.rbcontactselectorLayoutRecycler.layoutManager = LinearLayoutManager(context)
        binding.rbcontactselectorLayoutRecycler.adapter = contactsAdapter
        // The decoration takes its headers from the same adapter that supplies the rows.
        binding.rbcontactselectorLayoutRecycler.addItemDecoration(StickyRecyclerHeadersDecoration(contactsAdapter))
        binding.rbcontactselectorLayoutSelectedcontacts.adapter = selectedContactsAdapter
        binding.rbcontactselectorLayoutSelectedcontacts.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The IME search key only hides the keyboard and consumes the event. The search itself
        // comes from the text-change stream set up in onStart, and other actions return false for
        // default handling.
        binding.rbcontactselectorLayoutToolbarsearchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.rbcontactselectorLayoutToolbarsearchField.hideKeyboard()
                true
            } else false
        }

        // Retry reloads with the last known query, or "" when no state has been rendered yet.
        errorSnackbar = view.createErrorSnackbar { postIntent(RbContactSelectorIntent.LoadContacts(currentState?.searchQuery.orEmpty())) }

        setToolbarText()
    }

    private fun setToolbarText() {
        // CHATBOT shares the contact title; only ADMINISTRATOR and OWNER get their own text.
        when (type) {
            RbTypeSelector.CONTACT,
            RbTypeSelector.CHATBOT -> binding.rbcontactselectorLayoutToolbarText.text = getString(R.string.rbcontactselector_contact)
            RbTypeSelector.ADMINISTRATOR -> binding.rbcontactselectorLayoutToolbarText.text = getString(R.string.rbcontactselector_administrators)
            RbTypeSelector.OWNER -> binding.rbcontactselectorLayoutToolbarText.text = getString(R.string.rbcontactselector_owner)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from piling up when the menu is built again.
        menu.clear()
        inflater.inflate(if (isSingleChoice) R.menu.menu_contactselector_single else R.menu.menu_contactselector_multi, menu)

        val searchMenuItem = menu.findItem(R.id.contactselector_menuitem_search)
        (searchMenuItem.actionView as SearchView)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // Unlike the toolbar field, this SearchView posts a load on every change with
                    // no debounce and no duplicate filter.
                    postIntent(RbContactSelectorIntent.LoadContacts(newText))
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean = false
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contactselector_menuitem_accept -> {
                acceptSelection()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * A new subscription is added to disposable on each start. With a 750 ms debounce, typing "a",
     * "an", "ann" quickly and then pausing posts a single LoadContacts("ann"). The filter then
     * drops text equal to the query already in the state, such as "" after the field is cleared
     * while no query is set.
     */
    override fun onStart() {
        super.onStart()
        // skip(1) drops the current text emitted right on subscription
        binding.rbcontactselectorLayoutToolbarsearchField.textChanges()
            .skip(1)
            .debounce(750, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .filter { it != currentState?.searchQuery }
            .subscribeBy(onNext = { postIntent(RbContactSelectorIntent.LoadContacts(it)) }, onError = { Timber.e(it) })
            .addTo(disposable)
    }

    override fun onStop() {
        super.onStop()
        // Hiding search also clears the field, so the screen comes back without a search bar or
        // typed query.
        showSearch(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorSnackbar = null
        _binding = null
    }

    /**
     * Redraws every part from the state each time. The progress bar follows isLoading, the contact
     * list gets both the contacts and the selection so it can mark them, and the chips row is
     * hidden while the selection is empty.
     */
    override fun render(state: RbContactSelectorState) {
        binding.rbcontactselectorLayoutProgressbar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Any non-null error shows the retry snackbar, and a null error hides it.
        errorSnackbar?.isVisible = state.error != null
        contactsAdapter.updateList(state.contacts, state.selectedContacts)
        selectedContactsAdapter.items = state.selectedContacts
        binding.rbcontactselectorLayoutSelectedcontacts.visibility = if (state.selectedContacts.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun onContactSelected(contact: ContactsItemModel) {
        // The single-choice flag travels with the intent, and whatever handles the intent decides
        // its effect.
        postIntent(RbContactSelectorIntent.SelectRbContact(contact, isSingleChoice))
    }

    private fun onContactDeselected(contact: ContactsItemModel) {
        postIntent(RbContactSelectorIntent.DeselectRbContact(contact))
    }

    private fun acceptSelection() {
        // Does nothing before the first state. An empty selection shows a toast instead of
        // publishing.
        currentState?.selectedContacts?.let { selectedContacts ->
            if (selectedContacts.isEmpty()) {
                toast(R.string.error_no_selected_contacts)
            } else {
                publishResult(selectedContacts)
            }
        }
    }

    private fun publishResult(list: List<ContactsItemModel>) {
        // Only OWNER needs a confirmation step; every other type is handed to the navigator at
        // once.
        if (type == RbTypeSelector.OWNER) {
            showTransferRightsDialog(list)
        } else {
            onRbContactsSelected(list)
        }
    }

    private fun showTransferRightsDialog(selectedContacts: List<ContactsItemModel>) {
        // Confirming publishes the selection. Cancelling leaves the screen through the activity
        // back action, so nothing is published.
        showAlertDialog(
            R.string.rbtransferrights_confirm_title,
            R.string.rbtransferrights_confirm_body,
            R.string.rbtransferrights_confirm_transfer,
            R.string.rbtransferrights_confirm_cancel,
            { _, _ -> onRbContactsSelected(selectedContacts) },
            { _, _ -> onBackPressed() }
        )
    }

    private fun onRbContactsSelected(list: List<ContactsItemModel>) {
        navigator.onRbContactsSelected(list, type)
    }

    /**
     * The when has only an else branch, so this always calls activity?.onBackPressed().
     */
    private fun onBackPressed() = when {
        else -> activity?.onBackPressed()
    }

    /**
     * Shows the search bar and opens the keyboard. Hiding it clears the query and closes the
     * keyboard.
     */
    private fun showSearch(show: Boolean) {
        binding.rbcontactselectorLayoutToolbarsearch.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (show) {
            binding.rbcontactselectorLayoutToolbarsearchField.showKeyboard()
        } else {
            dropSearchQuery()
            binding.rbcontactselectorLayoutToolbarsearchField.hideKeyboard()
        }
    }

    private fun dropSearchQuery() {
        // The new empty text goes through textChanges, so after the debounce LoadContacts("") is
        // posted unless the state query is already "".
        binding.rbcontactselectorLayoutToolbarsearchField.setText("")
    }

    companion object {
        const val TAG = "RbContactSelectorFragment"
        const val KEY_SINGLE_CHOICE = "isSingleChoice"
        const val KEY_TYPE = "type"
        const val KEY_CONTACTS = "contacts"

        /**
         * Stores the three values under the keys above. The lazy fields read them back, and
         * KEY_TYPE is read with getSerializable.
         */
        fun newInstance(
            singleChoice: Boolean,
            type: RbTypeSelector,
            contacts: List<ContactsItemModel>
        ) = RbContactSelectorFragment()
            .apply {
                arguments = bundleOf(KEY_SINGLE_CHOICE to singleChoice, KEY_TYPE to type, KEY_CONTACTS to contacts)
            }
    }
}
