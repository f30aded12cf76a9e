/*
 * Lists a contact's numbers, emails and addresses from a ContactMetadataBundle, one
 * ContactMetaDataViewHolder per row. When a row is bound, index arithmetic gives the first row of
 * each kind its main icon and puts a divider after the last number and the last email. Row clicks
 * and action clicks arrive as positions. Each is turned back into the ContactMetaData at that
 * index before it reaches the matching constructor callback.
 */
package ru.mivitra.contactprofile.presentation.recycler

import ru.mivitra.contactprofile.databinding.ItemMetadataContactprofileBinding
import ru.mivitra.contactprofile.domain.model.ContactMetaData
import ru.mivitra.contactprofile.domain.model.ContactMetadataBundle
import ru.mivitra.contactprofile.presentation.recycler.viewholder.ContactMetaDataViewHolder
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter

internal class ContactMetaDataAdapter(
    private val onClick: (ContactMetaData) -> Unit,
    private val onActionClick: (ContactMetaData) -> Unit,
) : BaseAdapter<ContactMetaDataViewHolder, ItemMetadataContactprofileBinding>(ItemMetadataContactprofileBinding::inflate) {

    /**
     * Setting a bundle equal to the current one does nothing; any other value redraws the whole
     * list.
     */
    var items: ContactMetadataBundle = ContactMetadataBundle()
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun provideViewHolder(
        binding: ItemMetadataContactprofileBinding,
        viewType: Int,
    ): ContactMetaDataViewHolder {
        return ContactMetaDataViewHolder(
            binding = binding,
            onClick = ::onItemClick,
            onActionClick = ::onActionClick
        )
    }

    override fun onBindViewHolder(holder: ContactMetaDataViewHolder, position: Int) {
        val data = items.get(position)
        val isPhone = data is ContactMetaData.NumberDto
        holder.bind(
            newItem = data,
            showMainIcon = when {
                isPhone -> position == 0
                data is ContactMetaData.EmailDto -> position == (items.numbers.size)
                data is ContactMetaData.AddressDto -> position == (items.numbers.size + items.emails.size)
                else -> false
            },
            showDivider = when {
                isPhone -> position == (items.numbers.size - 1)
                data is ContactMetaData.EmailDto -> position == (items.numbers.size + items.emails.size - 1)
                else -> false
            }
        )
    }

    private fun onItemClick(position: Int) {
        onClick.invoke(items.get(position))
    }

    private fun onActionClick(position: Int) {
        onActionClick.invoke(items.get(position))
    }

}
