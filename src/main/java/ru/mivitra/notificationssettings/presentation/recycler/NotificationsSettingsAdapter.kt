/*
 * Shows notification setting items in a RecyclerView and hands the tapped item to onSettingClick.
 * Each view holder reports a clicked position through onClick, and onClick looks that position up
 * in items, which is delegated to diffedListBy with NotificationsSettingItem::name.
 */
package ru.mivitra.notificationssettings.presentation.recycler

import ru.mivitra.notificationssettings.databinding.ItemNotificationsBinding
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy

class NotificationsSettingsAdapter(
    private val onSettingClick: (NotificationsSettingItem) -> Unit,
) : BaseAdapter<SettingViewHolder, ItemNotificationsBinding>(ItemNotificationsBinding::inflate) {

    var items: List<NotificationsSettingItem> by diffedListBy(NotificationsSettingItem::name)

    override fun getItemCount() = items.size

    override fun provideViewHolder(binding: ItemNotificationsBinding, viewType: Int) =
        SettingViewHolder(binding, ::onClick)

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The item is looked up when the click happens, so the callback gets whatever item sits at
     * that position in the current list.
     */
    private fun onClick(position: Int) {
        onSettingClick(items[position])
    }

}
