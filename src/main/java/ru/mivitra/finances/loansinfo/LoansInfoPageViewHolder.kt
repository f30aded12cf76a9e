/*
 * Builds one ViewPager page that shows a list of loans, or a text instead when the list is empty.
 * The constructor sets the text and creates an adapter with its own fresh settings. It then
 * attaches that adapter to a vertical linear list. setLoansInfoItems picks which views show and
 * hands the same items to the adapter.
 */
package ru.mivitra.finances.loansinfo

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ru.mivitra.finances.databinding.FinLoansInfoPageBinding
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem

class LoansInfoPageViewHolder(
    val binding: FinLoansInfoPageBinding,
    private val noItemsText: String
) {

    private val itemsRvAdapter: LoansInfoItemsRecyclerViewAdapter
    private val noItemsTv: AppCompatTextView = binding.noItemsTv
    private val itemsRv: RecyclerView = binding.itemsRv

    init {
        initNoItemsTv()
        // The adapter is built before initItemsRv, which attaches it. It is assigned in init so
        // that the field can stay a non-null val.
        itemsRvAdapter = initItemsRvAdapter()
        initItemsRv()
    }

    /**
     * Null hides the whole page, an empty list shows only the text, and a non-empty list shows
     * only the list. For example, an empty list keeps the root visible with noItemsTv shown and
     * itemsRv gone.
     */
    fun setLoansInfoItems(items: List<LoansInfoItem>?) {
        when {
            items == null -> onSetNullItems()
            items.isEmpty() -> onSetEmptyItems()
            else -> onSetNonEmptyItems()
        }
        // The adapter receives null as well and treats it as an empty list.
        updateAdapter(items)
    }

    private fun initNoItemsTv() {
        noItemsTv.text = noItemsText
    }

    private fun initItemsRv() {
        itemsRv.layoutManager = LinearLayoutManager(itemsRv.context)
        itemsRv.setHasFixedSize(true)
        itemsRv.adapter = itemsRvAdapter
    }

    private fun initItemsRvAdapter(): LoansInfoItemsRecyclerViewAdapter {
        val viewHolderSettings = LoansInfoItemViewHolderSettings()
        return LoansInfoItemsRecyclerViewAdapter(viewHolderSettings)
    }

    private fun onSetNullItems() {
        binding.root.hideView()
        itemsRv.hideView()
        noItemsTv.hideView()
    }

    private fun onSetEmptyItems() {
        itemsRv.hideView()
        noItemsTv.showView()
        binding.root.showView()
    }

    private fun onSetNonEmptyItems() {
        noItemsTv.hideView()
        itemsRv.showView()
        binding.root.showView()
    }

    private fun updateAdapter(items: List<LoansInfoItem>?) =
        itemsRvAdapter.updateList(items)

    private fun View?.showView() {
        if (this == null) return
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Null receivers are ignored, and only a VISIBLE view is changed to GONE, so an INVISIBLE view
     * keeps its state.
     */
    private fun View?.hideView() {
        if (this == null) return
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

    companion object {

        fun newInstanceFor(viewPager: ViewPager, noItemsText: String): LoansInfoPageViewHolder {
            return FinLoansInfoPageBinding.inflate(
                LayoutInflater.from(viewPager.context),
                viewPager,
                false
            ).let { binding -> LoansInfoPageViewHolder(binding, noItemsText) }
        }
    }
}
