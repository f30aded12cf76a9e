/*
 * Shows contacts in a RecyclerView with sticky headers and a section index for fast scrolling.
 * Assigning items diffs the old and new lists by contact id and then refreshes the rows. Headers
 * group adjacent rows by the raw first character of the display name, using '#' when the name is
 * empty. getSections builds uppercase sections and caches where each one starts, and
 * getPositionForSection reads that cache, so getSections must run first.
 */
package ru.mivitra.contactslist.presentation.list.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer

import androidx.recyclerview.widget.DiffUtil

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.contactslist.life.databinding.LifeContactsListItemBinding
import ru.mivitra.contactslist.life.databinding.LifeContactsListItemStickyheaderBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.shared.android.utils.EntityDiffCallback

import timber.log.Timber

class LifeContactsListAdapter(
    private val onContactClick: (FullContactDTO) -> Unit
) :
    BaseAdapter<LifeContactViewHolder, LifeContactsListItemBinding>(
        LifeContactsListItemBinding::inflate
    ),
    StickyRecyclerHeadersAdapter<LifeStickyHeaderViewHolder>,
    SectionIndexer {

    var items: List<FullContactDTO> = listOf()
        set(value) {
            // The diff is computed while field still holds the old list, so it must come before
            // the assignment below.
            val diff = DiffUtil.calculateDiff(EntityDiffCallback(field, value) { it.contact.id })
            field = value.toMutableList()
            diff.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun provideViewHolder(
        binding: LifeContactsListItemBinding,
        viewType: Int
    ): LifeContactViewHolder {
        return LifeContactViewHolder(binding, ::onContactClick)
    }

    override fun onBindViewHolder(holder: LifeContactViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getHeaderId(position: Int): Long {
        // Rows whose first characters match share a header, and the match is case-sensitive: 'A'
        // gives id 65 and 'a' gives 97, so each gets its own header.
        return getContactFirstChat(position).code.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): LifeStickyHeaderViewHolder {
        return LifeStickyHeaderViewHolder(
            LifeContactsListItemStickyheaderBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindHeaderViewHolder(holder: LifeStickyHeaderViewHolder, position: Int) {
        holder.bind(getContactFirstChat(position))
    }

    /**
     * A name starting with a digit keeps that digit here, while getSections maps every non-letter
     * to '#'.
     */
    private fun getContactFirstChat(position: Int): Char {
        return items[position].contact.displayName.let {
            if (it.isNotEmpty()) it[0] else '#'
        }
    }

    /**
     * Turns a row position into its contact for the constructor callback, and throws if the
     * position is outside items.
     */
    private fun onContactClick(position: Int) {
        onContactClick.invoke(items[position])
    }

    /**
     * Entry i is the adapter position where the i-th section returned by getSections starts.
     */
    private var sectionsPositions: MutableList<Int> = mutableListOf()

    override fun getSections(): Array<String> {
        Timber.tag("ALPHA").d("getSections()")
        val sections = mutableListOf<String>()
        // Reset on every call so the positions stay aligned with the array this call returns.
        sectionsPositions = mutableListOf()
        // Contacts with an empty display name are skipped here
        items.mapIndexedNotNull { i, item ->
            item.contact.displayName.getOrNull(0)?.uppercaseChar()?.let { i to it }
        }
            .forEach { (index, char) ->
                val firstChar = if (char.isLetter()) char else '#'
                // Only the previous section is compared, so a letter that comes back later starts
                // a new section: names Bob, Ann, Bea give sections B, A, B at positions 0, 1, 2.
                if (sections.lastOrNull()?.first() != firstChar) {
                    sections.add(firstChar.toString())
                    sectionsPositions.add(index)
                }
            }
        return sections.toTypedArray()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Throws if sectionIndex is out of range, including before getSections has filled this
        // list.
        return sectionsPositions[sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }
}
