/*
 * Base fragment for a contacts list. It reads the list type and bot flag from its arguments,
 * builds the view model from them and turns search input into LoadData intents. On each resume it
 * first posts an empty query and then starts observing search input. On pause it cancels that
 * observation. Subclasses set up the recycler view, and a contact click opens the profile through
 * the host activity.
 */
package ru.mivitra.contactslist.presentation.list

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.contactslist.navigation.ContactsListNavigator
import ru.mivitra.contactslist.presentation.list.mvi.ContactsListIntent
import ru.mivitra.contactslist.presentation.list.mvi.ContactsListState
import ru.mivitra.torronor.lib.android.view.model.SearchInputViewModel
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.argumentBoolean

abstract class ContactsListFragment : MviFragment<ContactsListIntent, ContactsListState, Nothing>() {
    protected val navigator by lazy {
        // Throws ClassCastException on first use if the host activity does not implement
        // ContactsListNavigator.
        activity as ContactsListNavigator
    }
    protected val contactsScope: ContactsScope by lazy {
        // The argument holds a ContactsScope ordinal. A missing key reads as 0, the first
        // constant, and an index past the last constant throws.
        ContactsScope.values()[requireArguments().getInt(KEY_LIST_TYPE)]
    }
    protected val includeBots by argumentBoolean(KEY_INCLUDE_BOTS)

    private val searchInputViewModel: SearchInputViewModel by activityViewModels()

    /**
     * The parameter order must match the first two constructor parameters of
     * ContactsListViewModel.
     */
    override fun provideViewModel() =
        getViewModel<ContactsListViewModel> { parametersOf(contactsScope, includeBots) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Not forced, so the view model reloads only when its stored query is not already empty.
        // For example, after a search for "an" it reloads the full list.
        resetSearchResult()
        // A null query becomes an empty string, and forceUpdate true makes the view model reload
        // even when the query is unchanged.
        searchInputViewModel.observe(viewLifecycleOwner, Observer { filterQuery ->
            postIntent(ContactsListIntent.LoadData(filterQuery ?: "", true))
        })
    }

    override fun onPause() {
        super.onPause()
        // Paired with the observe call in onResume.
        searchInputViewModel.cancel(viewLifecycleOwner)
    }

    private fun resetSearchResult() = postIntent(ContactsListIntent.LoadData(""))

    abstract fun initRecyclerView()

    open fun onContactClick(contact: FullContactDTO) =
        navigator.openContactProfileScreen(contact.contact.id)


    companion object {
        const val KEY_LIST_TYPE = "list_type"
        const val KEY_INCLUDE_BOTS = "include_bots"
        const val KEY_SHOW_STICKYHEADER = "show_stickyheader"
    }
}
