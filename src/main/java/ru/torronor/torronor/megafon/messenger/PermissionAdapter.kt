/*
 * Binds Permission items to list rows, each showing an icon, a title and a description from one
 * row layout. getView inflates a new row only when no recycled view is offered. It caches the
 * row's three child views in a ViewHolder kept in the view's tag, then fills them from the item at
 * that position.
 */
package ru.torronor.torronor.megafon.messenger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.data.models.Permission

class PermissionAdapter(context: Context, permissionList: List<Permission>) :
    ArrayAdapter<Permission>(context, R.layout.rv_settings_item_layout, permissionList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val rowView: View

        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = inflater.inflate(R.layout.rv_settings_item_layout, parent, false)
            viewHolder = ViewHolder()
            viewHolder.permissionImage = rowView.findViewById(R.id.item_permission_image)
            viewHolder.permissionTitle = rowView.findViewById(R.id.item_permission_title)
            viewHolder.permissionDescription = rowView.findViewById(R.id.item_permission_description)
            rowView.tag = viewHolder
        } else {
            rowView = convertView
            // This assumes every recycled view came from this adapter with a ViewHolder tag; any
            // other view would make the cast throw.
            viewHolder = rowView.tag as ViewHolder
        }

        val permission = getItem(position)

        // A null item falls back to resource id 0 and null texts, so a reused row's old content is
        // overwritten rather than kept.
        viewHolder.permissionImage?.setImageResource(permission?.imageResId ?: 0)
        viewHolder.permissionTitle?.text = permission?.title
        viewHolder.permissionDescription?.text = permission?.description

        return rowView
    }

    private class ViewHolder {
        var permissionImage: ImageView? = null
        var permissionTitle: TextView? = null
        var permissionDescription: TextView? = null
    }
}
