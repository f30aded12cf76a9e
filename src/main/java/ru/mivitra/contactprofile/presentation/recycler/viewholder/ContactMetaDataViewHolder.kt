/*
 * Shows one contact detail row (a phone number, an address or an email) with a main icon, an
 * optional action icon and a Torronor badge. Each bind first resets the optional views through
 * clearLayout, then the branch for the item's subtype calls render and sets the views that subtype
 * needs. The whole row and its main parts share one click callback, and the action icon has its
 * own.
 */
package ru.mivitra.contactprofile.presentation.recycler.viewholder

import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.mivitra.contactprofile.R
import ru.mivitra.contactprofile.databinding.ItemMetadataContactprofileBinding
import ru.mivitra.contactprofile.domain.model.ContactMetaData
import ru.mivitra.contactprofile.util.getTypeLabel
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class ContactMetaDataViewHolder(
    private val binding: ItemMetadataContactprofileBinding,
    onClick: (Int) -> Unit,
    onActionClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    init {
        binding.contactprofileItemMetadataRoot.setSafeOnClickListener(onClick)
        binding.contactprofileItemMetadataMainicon.setSafeOnClickListener(onClick)
        binding.contactprofileItemMetadataValue.setSafeOnClickListener(onClick)
        binding.contactprofileItemMetadataType.setSafeOnClickListener(onClick)
        // Only the action icon sends taps to onActionClick. Taps anywhere else in the row go to
        // onClick.
        binding.contactprofileItemMetadataActionicon.setSafeOnClickListener(onActionClick)
    }

    fun bind(newItem: ContactMetaData, showMainIcon: Boolean, showDivider: Boolean) {
        // Holders are reused, so the action icon and the badge are hidden first. Without this, an
        // email row shown in a holder that last held a number could keep that number's chat icon.
        clearLayout()
        binding.contactprofileItemMetadataValue.text = newItem.value
        binding.contactprofileItemMetadataType.text = newItem.getTypeLabel(resources)
        // isInvisible keeps the icon's space in the layout, so rows stay aligned whether or not
        // the icon is shown.
        binding.contactprofileItemMetadataMainicon.isInvisible = !showMainIcon
        binding.contactprofileItemMetadataDivider.isInvisible = !showDivider

        when (newItem) {
            is ContactMetaData.NumberDto -> {
                // A value of 0 means no action icon. render then skips it, and the icon stays
                // hidden from clearLayout.
                val smsMode =
                    if (newItem.availableForMessage) {
                        R.drawable.contacts_chat_selected
                    } else {
                        0
                    }
                render(R.drawable.contacts_dial_selected, smsMode)
                // Unlike the icons above, the badge uses isGone and takes no space when it is
                // hidden.
                binding.contactprofileItemMetadataTorronor.isGone = !newItem.isTorronorNumber
            }
            is ContactMetaData.AddressDto -> {
                // Addresses always get a route action icon.
                render(R.drawable.ic_map_mark, R.drawable.ic_route)
            }
            is ContactMetaData.EmailDto -> {
                // Emails pass no action icon, so render's default of 0 leaves it hidden.
                render(R.drawable.ic_email)
            }
            else -> Unit
        }
    }

    private fun clearLayout() {
        binding.contactprofileItemMetadataActionicon.isVisible = false
        binding.contactprofileItemMetadataTorronor.isVisible = false
    }

    /**
     * Only a non-zero action resource makes the action icon visible. Hiding it is left to
     * clearLayout, so render relies on being called after that reset.
     */
    private fun render(@DrawableRes mainIconResource: Int, @DrawableRes actionIconResource: Int = 0) {
        if (actionIconResource != 0) {
            binding.contactprofileItemMetadataActionicon.isVisible = true
            binding.contactprofileItemMetadataActionicon.setImageResource(actionIconResource)
        }
        binding.contactprofileItemMetadataMainicon.setImageResource(mainIconResource)
    }
}
