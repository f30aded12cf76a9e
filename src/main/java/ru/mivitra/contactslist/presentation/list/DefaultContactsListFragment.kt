/*
 * Shows contacts in a RecyclerView with a LinearLayoutManager and optional sticky section headers,
 * and maps each ContactsListState onto a progress bar and the adapter's items. The binding exists
 * only between onCreateView and onDestroyView, so initRecyclerView and render must run inside that
 * window. The single adapter outlives each view and is attached again to every new recycler.
 * Instances come from newInstance, which writes the arguments that the delegates read back.
 */
package ru.mivitra.contactslist.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.general.R
import ru.mivitra.contactslist.general.databinding.ContactslistFragmentBinding
import ru.mivitra.contactslist.presentation.list.mvi.ContactsListState
import ru.mivitra.contactslist.presentation.list.recycler.DefaultContactsListAdapter
import ru.mivitra.shared.android.utils.argumentBoolean

import timber.log.Timber

class DefaultContactsListFragment : ContactsListFragment() {

    override val menuResource: Int? = R.menu.contacts_list_menu

    /**
     * Non-null only while the view exists; the binding getter throws through !! outside that
     * window.
     */
    private var _binding: ContactslistFragmentBinding? = null
    private val binding: ContactslistFragmentBinding
        get() = _binding!!

    /**
     * Lazy, so there is one adapter per fragment instance, kept across view recreation; row clicks
     * are forwarded to onContactClick.
     */
    private val adapter by lazy { DefaultContactsListAdapter { onContactClick(it) } }
    private val showStickyHeader by argumentBoolean("show_stickyheader")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContactslistFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun render(state: ContactsListState) = state.run {
        binding.contactslistProgressbar.isVisible = isLoading
        adapter.items = payload
    }

    override fun initRecyclerView() {
        binding.contactslistRecycler.layoutManager = LinearLayoutManager(context)
        binding.contactslistRecycler.adapter = adapter

        // The !! needs the flag to be stored as an argument; newInstance always writes it under
        // the same key.
        if (showStickyHeader!!) {
            binding.contactslistRecycler.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.tag("ContactsListFragment").d("setUserVisibleHint($isVisibleToUser)")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }

    companion object {

        fun  newInstance(scope: ContactsScope, includeBots: Boolean, showStickyHeader: Boolean): DefaultContactsListFragment {
            return DefaultContactsListFragment().withArguments {
                // Stores the enum position, so reordering ContactsScope changes which scope a
                // saved argument maps back to.
                putInt("list_type", scope.ordinal)
                putBoolean("show_stickyheader", showStickyHeader)
                putBoolean("include_bots", includeBots)
            }

        }
    }
}
