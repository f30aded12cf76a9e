/*
 * Shows a list of dialer contacts in a RecyclerView and updates rows through DiffUtil instead of a
 * full refresh. setData compares the previous list with the new one and dispatches only the
 * changes. ContactViewHolder fills each row with the name, the life marker, the phone number with
 * the filter match highlighted, and an avatar whose colour alternates by position. A row tap
 * passes the contact's number to dial to the constructor listener.
 */
package ru.mivitra.life.dialer.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.life.dialer.R
import ru.mivitra.life.dialer.databinding.ItemDialerContactBinding
import ru.mivitra.life.dialer.presentation.DialerContact
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.shared.android.utils.setOnClick

class DialerContactAdapter(
    private val listener: (String) -> Unit,
) : BaseAdapter<DialerContactAdapter.ContactViewHolder, ItemDialerContactBinding>(ItemDialerContactBinding::inflate) {

    private var data = listOf<DialerContact>()
    fun getData(): List<DialerContact> = data

    @Synchronized
    fun setData(value: List<DialerContact>) {
        // The callback captures the old list before data is replaced, so the diff runs from old to
        // new.
        val diffCallback = DialerContactDiffCallback(data, value)
        // data must hold the new list before dispatching, because the RecyclerView reads
        // getItemCount and binds rows while it applies the updates.
        data = value
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun provideViewHolder(binding: ItemDialerContactBinding, viewType: Int): ContactViewHolder {
        return ContactViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ContactViewHolder(
        private val binding: ItemDialerContactBinding
    ) : BaseViewHolder(binding.root) {

        /**
         * Lazy, so each holder builds one loader on first bind and reuses it for later bindings.
         */
        private val avatarLoader: AvatarLoader by lazy {
            AvatarLoader(binding.avatar)
                .setTextColor(Color.WHITE)
                .setBackgroundColorRes(R.color.primary)
                .setFadeEnabled(true)
        }

        fun bind(contact: DialerContact) {
            binding.name.text = contact.name
            // GONE rather than INVISIBLE, so a hidden marker takes no room in the row.
            binding.isLife.visibility = when (contact.isLife) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // Highlight the part of the number that matches the current filter
            if (contact.filter.first < contact.filter.second) {
                // filter is a half-open range [first, second) of indices into msisdn; for example,
                // (2, 5) on "79161234567" colours "161". An empty or reversed range falls back to
                // plain text.
                val filteredNumber = SpannableString(contact.msisdn)
                filteredNumber.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.primary)),
                    contact.filter.first,
                    contact.filter.second,
                    0,
                )
                binding.phone.text = filteredNumber
            } else {
                binding.phone.text = contact.msisdn
            }

            // Even positions use primary and odd ones use daisyBush; position 3 gives daisyBush.
            // This replaces the background set when the loader was created.
            val color = if (adapterPosition % 2 == 0) R.color.primary else R.color.daisyBush
            avatarLoader.setImageUri(contact.avatarUri)
                .setText(contact.name)
                .setBackgroundColorRes(color)
                .load()

            // The handler is replaced on every bind, so a recycled row reports its current
            // contact. It passes msisdnToDial rather than the displayed msisdn.
            binding.root.setOnClick {
                listener.invoke(contact.msisdnToDial)
            }
        }


    }
}
