/*
 * Shows contacts in a RecyclerView whose index bar and preview are styled here, with optional
 * sticky headers, and maps each ContactsListState to a progress bar and the adapter's items. The
 * binding exists only between onCreateView and onDestroyView, so initRecyclerView and render
 * depend on that window. The single lazy adapter is attached again to each new recycler.
 * newInstance writes the arguments, and the argumentBoolean delegate reads the flag back under the
 * same key.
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
import ru.mivitra.contactslist.R
import ru.mivitra.contactslist.life.databinding.LifeContactsListFragmentBinding
import ru.mivitra.contactslist.presentation.list.mvi.ContactsListState
import ru.mivitra.contactslist.presentation.list.recycler.LifeContactsListAdapter
import ru.mivitra.shared.android.utils.argumentBoolean

class LifeContactsListFragment : ContactsListFragment() {

    private var _binding: LifeContactsListFragmentBinding? = null
    private val binding: LifeContactsListFragmentBinding
        get() = _binding!!

    /**
     * Created on first use and kept across view recreation; row clicks go to onContactClick.
     */
    private val adapter by lazy { LifeContactsListAdapter { onContactClick(it) } }
    private val showStickyHeader by argumentBoolean("show_stickyheader")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LifeContactsListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initRecyclerView() {
        binding.contactslistRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter resolves to the recycler's own adapter
            // property.
            adapter = this@LifeContactsListFragment.adapter
            // This styling is applied to every new recycler, because each view recreation yields a
            // fresh one; colors are passed as resource ids.
            setIndexBarColor(R.color.clearWhite)
            setIndexBarStrokeVisibility(false)
            setIndexBarTransparentValue(0f)
            setIndexBarTextColor(R.color.primary)
            setPreviewColor(R.color.primary)
            setPreviewTransparentValue(0.4f)

            // Requires the stored flag to be non-null; newInstance always writes it.
            if (showStickyHeader!!) {
                addItemDecoration(StickyRecyclerHeadersDecoration(this@LifeContactsListFragment.adapter))
            }
        }
    }

    override fun render(state: ContactsListState) = state.run {
        binding.contactslistProgressbar.isVisible = isLoading
        adapter.items = payload
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        fun  newInstance(scope: ContactsScope, includeBots: Boolean, showStickyHeader: Boolean): LifeContactsListFragment {
            return LifeContactsListFragment().withArguments {
                putInt("list_type", scope.ordinal)
                putBoolean("show_stickyheader", showStickyHeader)
                putBoolean("include_bots", includeBots)
            }
        }
    }
}
