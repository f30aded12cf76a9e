/*
 * Shows call-log entries in a RecyclerView, one row per CallLogItem, and sends row and action
 * clicks to an ItemClickListener. When `items` is assigned, it diffs the new list against the old
 * one with CallLogDiffCallback and sends only the changed rows to RecyclerView. Each view holder
 * fills its binding from the item and reuses one lazily built AvatarLoader. The holder sets its
 * click handlers again on every bind, so a recycled row always acts on the item it currently
 * shows. Config decides whether the video action appears at all.
 */
package ru.mivitra.calllog.ui.adapter

import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.calllog.R
import ru.mivitra.calllog.databinding.LayoutItemCallLogBinding
import ru.mivitra.calllog.di.CallLogComponent
import ru.mivitra.calllog.domain.CallLogItem
import ru.mivitra.calllog.helpers.DialogHelper
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.shared.android.utils.setOnClick

class CallLogAdapter(private val listener: ItemClickListener,
                              private val config: CallLogComponent.Config)
    : BaseAdapter<CallLogAdapter.CallLogEntryViewHolder, LayoutItemCallLogBinding>(LayoutItemCallLogBinding::inflate) {

    var items: List<CallLogItem> = emptyList()
        set(value) {
            // The old list must be read before `field` is replaced, or the diff would compare the
            // new list with itself.
            val oldItems = field
            // The list is copied so that later changes to the caller's list cannot get out of step
            // with the diff or with `getItemCount`.
            field = ArrayList(value)
            val result = DiffUtil.calculateDiff(CallLogDiffCallback(oldItems, field))
            // Dispatch happens after `field` is set, because the notifications it triggers make
            // RecyclerView call `getItemCount` and `onBindViewHolder` on the new list.
            result.dispatchUpdatesTo(this)
        }

    override fun provideViewHolder(binding: LayoutItemCallLogBinding, viewType: Int): CallLogEntryViewHolder {
        return CallLogEntryViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CallLogEntryViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    interface ItemClickListener {
        fun onProfileClicked(contactId: Long?, msisdn: String)
        fun onGsmCallActionClicked(msisdn: String)
        fun onIpCallActionClicked(msisdn: String)
        fun onVideoCallActionClicked(msisdn: String)
        fun onLogEntryLongCLicked(callId: String)
    }

    inner class CallLogEntryViewHolder(val binding: LayoutItemCallLogBinding) : BaseViewHolder(binding.root) {

        /**
         * Each holder builds its loader once, on the first bind, and reuses it afterwards; the
         * background colour given here is overwritten on every bind.
         */
        private val avatarLoader by lazy {
            AvatarLoader(binding.calleeAvatar)
                .setTextColor(Color.WHITE)
                .setBackgroundColorRes(R.color.primary)
                .setFadeEnabled(true)
        }

        fun bind(item: CallLogItem, listener: ItemClickListener) {
            // An empty callId marks a row with no call details: no direction icon, the number
            // shown as the description, and the date hidden.
            val hasCallId = item.callId.isNotEmpty()
            binding.calleeName.text = item.calleeName ?: item.number

            // The video action is dimmed and disabled for anyone who is not a Torronor user.
            if (item.isTorronorUser) {
                binding.actionCallVideo.apply {
                    isEnabled = true
                    alpha = 1.0f
                }
            } else {
                binding.actionCallVideo.apply {
                    isEnabled = false
                    alpha = 0.5f
                }
            }
            binding.callDescription.text = if (hasCallId) {
                binding.callDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(item.directionIcon, 0, 0, 0)
                itemView.resources.getString(R.string.call_type_label_template,
                    itemView.resources.getString(item.directionText),
                    itemView.resources.getString(item.mediaText).lowercase())
            } else {
                binding.callDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                item.number
            }
            binding.callDate.apply {
                visibility = if (hasCallId) VISIBLE else GONE
                text = item.startDateTime
            }
            // Alternate avatar background color by row position
            val backgroundRes = if (adapterPosition % 2 == 0) R.color.primary else R.color.daisyBush
            avatarLoader
                .setImageUri(item.avatarUri)
                .setText(item.calleeInitials, false)
                .setBackgroundColorRes(backgroundRes)
                .load()

            // Returning true consumes the long press, so the ordinary click handler does not also
            // fire.
            itemView.setOnLongClickListener {
                listener.onLogEntryLongCLicked(item.callId)
                true
            }
            itemView.setOnClick {
                listener.onProfileClicked(item.contactId, item.number)
            }
            binding.actionCallAudio.setOnClick {
                // The GSM choice is always offered, while the IP-call choice is passed only for
                // Torronor users and is null otherwise.
                DialogHelper.showMakeCallDialog(itemView.context,
                    { listener.onGsmCallActionClicked(item.number) },
                    if (item.isTorronorUser) {
                        { listener.onIpCallActionClicked(item.number) }
                    } else null
                )
            }

            if (config.supportVideoCalls) {
                binding.actionCallVideo.setOnClick {
                    listener.onVideoCallActionClicked(item.number)
                }
            } else {
                // When video calls are unsupported the button is hidden but still takes up its
                // space in the layout.
                binding.actionCallVideo.isInvisible = true
            }
        }
    }
}
