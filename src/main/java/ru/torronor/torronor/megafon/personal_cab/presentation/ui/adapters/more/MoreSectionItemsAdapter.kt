/*
 * Feeds a RecyclerView with the rows of a settings-style menu, one row per MoreItemState in list.
 * getItemViewType maps each state subclass to a view-type code, onCreateViewHolder inflates a
 * layout and holder for that code, and onBindViewHolder hands the item to the matching inner
 * holder. Each holder fills its row and routes taps to the adapter's nullable callback properties.
 * Holders are inner classes, so they read list, sharedPrefs and the callbacks straight from the
 * adapter. Every holder picks a dark or light icon path from the current night mode and loads
 * BASE_URL plus that path through Glide.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.more

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ItemUpdateMoreBinding
import ru.torronor.torronor.megafon.databinding.RvForwardingItemBinding
import ru.torronor.torronor.megafon.databinding.RvItemMoreBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemState
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * sharedPrefs is read only while binding: the forwarding training flag, the current language and
 * the stored theme.
 */
class MoreSectionItemsAdapter(private val sharedPrefs: SharedPrefs) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes only need to be distinct and to agree between getItemViewType and
     * onCreateViewHolder; code 4 is not used.
     */
    companion object {
        private const val TRANSITION_TYPE = 0
        private const val SWITCH_TYPE = 1
        private const val QUANTITY_TYPE = 2
        private const val LANGUAGE_THEME_TYPE = 3
        private const val UPDATE_TYPE = 5

        // Base address the icon paths are appended to
        private const val BASE_URL = "https://api.example/"
    }

    /**
     * Assigning a new list calls notifyDataSetChanged, so every visible row is rebound against the
     * new contents.
     */
    var list: List<MoreItemState> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Written by ForwardingViewHolder with the enabled value of the last forwarding item bound in
     * switch mode.
     */
    var enable: Boolean? = null

    /**
     * Shared by simple, device and language/theme rows; while it is null, taps on those rows do
     * nothing.
     */
    var onItemClick: ((MoreItemState) -> Unit)? = null

    /**
     * Fires with the item and the new checked state when the switch is toggled, but not while a
     * row is being bound, because the listener is attached only after the checked state is
     * restored.
     */
    var onForwardingSwitched: ((MoreItemState.ForwardingState, Boolean) -> Unit)? = null

    /**
     * Receives the item's errorMessage when the info icon of a failed forwarding row is tapped.
     */
    var onForwardingShowInfoClick: ((String) -> Unit)? = null

    /**
     * Invoked only for forwarding rows that show the arrow instead of the switch.
     */
    var onClicked: ((MoreItemState.ForwardingState) -> Unit)? = null

    var onUpdateAppButtonClick : (() -> Unit)? = null

    /**
     * Device and language/theme rows reuse the rv_item_more layout of simple rows but get their
     * own holders, so only the binding differs; an unknown code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TRANSITION_TYPE -> MoreItemViewHolder(inflater.inflate(R.layout.rv_item_more, parent, false))
            QUANTITY_TYPE -> DeviceViewHolder(inflater.inflate(R.layout.rv_item_more, parent, false))
            SWITCH_TYPE -> ForwardingViewHolder(inflater.inflate(R.layout.rv_forwarding_item, parent, false))
            LANGUAGE_THEME_TYPE -> LanguageAndThemViewHolder(
                inflater.inflate(
                    R.layout.rv_item_more,
                    parent,
                    false
                )
            )

            UPDATE_TYPE -> UpdateViewHolder(
                inflater.inflate(
                    R.layout.item_update_more,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        // If holder and item type disagree, the row is left unbound; this cannot happen while
        // getItemViewType and onCreateViewHolder map types the same way.
        when (holder) {
            is MoreItemViewHolder -> {
                if (item is MoreItemState.SimpleState) {
                    holder.bind(item)
                }
            }

            is UpdateViewHolder -> {
                if (item is MoreItemState.UpdateState) {
                    holder.bind(item)
                }
            }

            is ForwardingViewHolder -> {
                if (item is MoreItemState.ForwardingState) {
                    holder.bind(item)
                }
            }

            is LanguageAndThemViewHolder -> {
                if (item is MoreItemState.LanguageThemeState) {
                    holder.bind(item)
                }
            }

            is DeviceViewHolder -> {
                if (item is MoreItemState.DeviceState) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Any MoreItemState subclass not listed here throws, so a new subclass also needs a holder in
     * onCreateViewHolder and a branch in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        return when (item) {
            is MoreItemState.SimpleState -> TRANSITION_TYPE
            is MoreItemState.ForwardingState -> SWITCH_TYPE
            is MoreItemState.DeviceState -> QUANTITY_TYPE
            is MoreItemState.LanguageThemeState -> LANGUAGE_THEME_TYPE
            is MoreItemState.UpdateState -> UPDATE_TYPE
            else -> throw IllegalArgumentException("Unknown item type")
        }
    }

    override fun getItemCount(): Int = list.size

    inner class MoreItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMoreBinding.bind(itemView)

        fun bind(item: MoreItemState.SimpleState) {
            binding.title.text = item.title
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }

            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits; YES loads
            // icon.dark, NO loads icon.light, with the progress drawable shown until the image
            // arrives.
            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.dark
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.icon)

                Configuration.UI_MODE_NIGHT_NO -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.light
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.icon)
            }

            // Hides the divider only on the last row: with 4 items lastIndex is 3, so rows 0 to 2
            // show a divider and row 3 does not.
            binding.divider.isVisible = list.lastIndex != bindingAdapterPosition
        }
    }

    inner class DeviceViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMoreBinding.bind(itemView)

        fun bind(item: MoreItemState.DeviceState) {
            binding.title.text = item.title
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }

            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.dark
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.icon)

                Configuration.UI_MODE_NIGHT_NO -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.light
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.icon)
            }

            // A count of 3 shows "3" in the side label; 0 hides the label, and any other value,
            // negative included, is shown.
            if (item.count != 0) {
                binding.additionalInf.isVisible = true
                binding.additionalInf.text = item.count.toString()
            } else {
                binding.additionalInf.isVisible = false
            }
            binding.divider.isVisible = list.lastIndex != bindingAdapterPosition
        }
    }

    inner class ForwardingViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvForwardingItemBinding.bind(itemView)

        fun bind(item: MoreItemState.ForwardingState) {
            // Clearing the listener first keeps the isChecked assignment below from firing a
            // listener left on this recycled view, which would report the change for the
            // previously bound item.
            binding.forwardingSwitchButton.setOnCheckedChangeListener(null)

            // Display precedence is loading, then error, then arrow mode, then switch mode; each
            // branch leaves exactly one of the progress bar, info icon, arrow and switch visible.
            if (item.isLoading){
                binding.forwardingSwitchButton.isVisible = false
                binding.forwardingInfo.isVisible = false
                binding.iconArrow.isVisible = false
                binding.forwardingProgressBarSms.isVisible = true
            }else if(!item.errorMessage.isNullOrBlank()) {
                binding.forwardingProgressBarSms.isVisible = false
                binding.forwardingSwitchButton.isVisible = false
                binding.iconArrow.isVisible = false
                binding.forwardingInfo.isVisible = true
            }else {

                // Arrow mode applies only to the "forwarding_sms" action while the training status
                // is false and forwarding is not enabled; enabled false or null both qualify, true
                // shows the switch.
                if (item.action == "forwarding_sms" && !sharedPrefs.getForwardTrainingStatus() && (item.enabled == false || item.enabled == null)) {
                    binding.iconArrow.isVisible = true
                    binding.forwardingProgressBarSms.isVisible = false
                    binding.forwardingSwitchButton.isVisible = false
                    binding.forwardingInfo.isVisible = false
                } else {
                    binding.forwardingInfo.isVisible = false
                    binding.forwardingProgressBarSms.isVisible = false
                    binding.iconArrow.isVisible = false
                    binding.forwardingSwitchButton.isVisible = true
                    // A null enabled value is shown as unchecked.
                    binding.forwardingSwitchButton.isChecked = item.enabled ?: false
                    enable = item.enabled
                }
            }

            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.dark
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.forwardingIcon)

                Configuration.UI_MODE_NIGHT_NO -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.light
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.forwardingIcon)
            }

            binding.forwardingTextView.text = item.title

            // Row taps act only in arrow mode; in loading, error and switch modes a tap on the row
            // does nothing.
            itemView.setOnClickListener {
                if (binding.iconArrow.isVisible){
                    onClicked?.invoke(item)
                }
            }

            binding.forwardingInfo.setOnClickListener {
                // A null errorMessage makes the tap a no-op; otherwise the message text is passed
                // on as is.
                item.errorMessage?.let {
                    onForwardingShowInfoClick?.invoke(it)
                }
            }

            binding.forwardingSwitchButton.setOnCheckedChangeListener { _, isChecked ->
                onForwardingSwitched?.invoke(item, isChecked)
            }
        }
    }

    inner class LanguageAndThemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemMoreBinding.bind(itemView)

        fun bind(item: MoreItemState.LanguageThemeState) {
            binding.title.text = item.title
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }

            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.dark
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.icon)

                Configuration.UI_MODE_NIGHT_NO -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.light
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.icon)
            }


            // Only the "language" and "theme" actions show a side label; other actions hide it.
            if (item.action == "language") {
                binding.additionalInf.isVisible = true
                val lang = sharedPrefs.getCurrentLanguage()
                // "en" and "ru" map to their own strings; any other stored value, null included,
                // shows tj_language.
                if (lang == "en"){
                    binding.additionalInf.text = binding.root.context.resources.getString(R.string.en_language)
                } else if (lang == "ru"){
                    binding.additionalInf.text = binding.root.context.resources.getString(R.string.ru_language)
                } else {
                    binding.additionalInf.text = binding.root.context.resources.getString(R.string.tj_language)
                }
            } else if (item.action == "theme") {
                binding.additionalInf.isVisible = true
                val themeSetting = sharedPrefs.getTheme()
                // Stored theme values: 1 is dark, 2 is light, anything else follows the system
                when (themeSetting) {
                    2 -> binding.additionalInf.text = binding.root.context.resources.getString(R.string.theme_light)
                    1 -> binding.additionalInf.text = binding.root.context.resources.getString(R.string.theme_dark)
                    else -> binding.additionalInf.text = binding.root.context.resources.getString(R.string.theme_system)
                }
            } else {
                binding.additionalInf.isVisible = false
            }
        }
    }

    inner class UpdateViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemUpdateMoreBinding.bind(itemView)

        fun bind(item: MoreItemState.UpdateState) {
            binding.updateMessageText.text = item.title
            binding.updateView.visibility = View.VISIBLE
            // Only an explicit true counts as a new version; false or null shows the last-version
            // message instead of the update block.
            if (item.hasNewVersion == true) {
                binding.updateView.isVisible = true
                binding.lastVersionMessage.isVisible = false
            } else {
                binding.updateView.isVisible = false
                binding.lastVersionMessage.isVisible = true
            }
            // The button listener is set on every bind, so it stays attached even while the button
            // is hidden during loading.
            binding.updateButton.setOnClickListener {
                onUpdateAppButtonClick?.invoke()
            }
            // While loading, the download progress layout replaces the message, badge and update
            // button; when loading ends the three come back and the progress layout hides.
            binding.updateMessageText.isVisible = !item.isLoading
            binding.downloadingProgressLayout.isVisible = item.isLoading
            binding.updateStatusBadge.isVisible = !item.isLoading
            binding.updateButton.isVisible = !item.isLoading

            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.dark
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.imageView)

                Configuration.UI_MODE_NIGHT_NO -> Glide
                    .with(itemView)
                    .load(
                        BASE_URL + item.icon?.light
                    )
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.imageView)
            }
        }
    }
}
