/*
 * Fills one call-history row from a CallLogEntry: the number, the start time, the call kind with
 * its label and icon, and the call duration. The click handler is attached once at construction,
 * and bind is called again each time the holder shows another entry. The label and icon both come
 * from a single CallType chosen from the entry's flags.
 */
package ru.mivitra.contactprofile.presentation.recycler.viewholder

import androidx.core.view.isVisible
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.contactprofile.R
import ru.mivitra.contactprofile.databinding.ItemCallContactprofileBinding
import ru.mivitra.contactprofile.domain.model.CallType
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.shared.lib.time.utils.TimeUtils
import ru.mivitra.shared.lib.time.utils.toFullTimeString
import java.util.concurrent.TimeUnit

class CallViewHolder(
    private val binding: ItemCallContactprofileBinding,
    onClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    init {
        // The listener is set once in init, not in bind, so a reused holder does not add a new
        // listener for every entry.
        binding.contactprofileItemCallRoot.setSafeOnClickListener(onClick)
    }

    fun bind(item: CallLogEntry) {
        binding.contactprofileItemCallNumber.text = item.msisdn
        binding.contactprofileItemCallDate.text = item.startTimestamp.toFullTimeString()

        // The order of the checks matters. A missed call is labelled MISSED whatever its
        // direction, and only calls that were not missed fall through to the direction checks.
        val type = when {
            item.missedCall -> CallType.MISSED
            item.direction == CallDirection.INCOMING -> CallType.INCOMING
            item.direction == CallDirection.OUTGOING -> CallType.OUTGOING
            else -> throw IllegalStateException("Something went wrong with call types. It's not missed, incoming or outgoing.")
        }
        binding.contactprofileItemCallType.setText(type.stringRes)
        binding.contactprofileItemCallTypeicon.setImageResource(type.iconRes)

        binding.contactprofileItemCallDuration.apply {
            // Zero-length calls, including missed ones, hide the duration view. Its text is still
            // set below, so the view never keeps an older entry's value.
            isVisible = item.duration > 0
            text = resources.getString(
                R.string.contact_item_call_duration,
                if (item.duration >= TimeUnit.HOURS.toMillis(1)) {
                    TimeUtils.format(item.duration, "HH:mm:ss", TimeUnit.MILLISECONDS)
                } else {
                    TimeUtils.format(item.duration, "mm:ss", TimeUnit.MILLISECONDS)
                }
            )
        }
    }
}
