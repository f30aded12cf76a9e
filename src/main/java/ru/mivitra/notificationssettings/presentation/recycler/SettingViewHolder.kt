/*
 * Binds one settings row. The title comes from the setting's name, and the value text is chosen by
 * the runtime type of the item's value. Clicks go to the adapter's callback through
 * setSafeOnClickListener.
 */
package ru.mivitra.notificationssettings.presentation.recycler

import ru.mivitra.notificationssettings.R
import ru.mivitra.notificationssettings.databinding.ItemNotificationsBinding
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect
import ru.mivitra.notificationssettings.utils.getRingtoneTitle
import ru.mivitra.notificationssettings.utils.titleRes
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder

class SettingViewHolder(
    private val binding: ItemNotificationsBinding,
    onClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    init {
        itemView.setSafeOnClickListener(onClick)
    }

    fun bind(item: NotificationsSettingItem) {
        binding.notificationssettingsItemTitle.setText(item.name.titleRes)
        // Branch order matters here. TorronorSound and CustomSound are tested before the general
        // SettingValueSoundSelect branch, so each gets its own text. Other sound values fall back
        // to the title of their type.
        binding.notificationssettingsItemValue.text = when (item.value) {
            is SettingValueSoundSelect.TorronorSound -> {
                context.getString(R.string.notifications_value_torronor)
            }
            is SettingValueSoundSelect.CustomSound -> {
                // Shows an empty text when no ringtone title can be resolved for the stored path.
                context.getRingtoneTitle(item.value.filePath).orEmpty()
            }
            is SettingValueSoundSelect -> {
                context.getString(item.value.type.titleRes)
            }
            is SettingTypeSwitchable -> {
                // Switchable values are enum entries used directly as values. For example, OFF
                // shows notifications_value_off.
                context.getString(item.value.titleRes)
            }
            else -> throw IllegalArgumentException(
                "Unexpected 'Setting.value' type. " +
                        "Specify it in the 'when' block inside 'SettingViewHolder'."
            )
        }
    }

}
