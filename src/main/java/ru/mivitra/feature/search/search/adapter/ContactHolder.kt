/*
 * Fills one contact row from a ContactModel with the avatar built from id, name and avatarUri, the
 * name, and a mark shown only when isTorronorContact is true. Clicking the row passes the bound
 * model to the listener.
 */
package ru.mivitra.feature.search.search.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ru.mivitra.feature.search.R
import ru.mivitra.feature.search.search.item.ContactModel
import ru.mivitra.feature.search.utils.loadAvatar

internal class ContactHolder(view: View) : RecyclerView.ViewHolder(view) {

    internal fun bindView(model: ContactModel, listener: (ContactModel) -> Unit) = with(itemView) {
        findViewById<AppCompatImageView>(R.id.search_contact_item_avatar)!!.loadAvatar(model.id, model.name, model.avatarUri)
        findViewById<AppCompatTextView>(R.id.search_contact_item_name)!!.run {
            text = model.name
        }
        // Both branches set visibility so a recycled row does not keep the previous contact's
        // torronor mark.
        findViewById<AppCompatImageView>(R.id.search_contact_item_torronor_mark)!!.run {
            visibility = if (model.isTorronorContact) View.VISIBLE else View.GONE
        }
        // Set on each bind, so a recycled row passes its current contact, not an earlier one.
        setOnClickListener { listener(model) }
    }
}
