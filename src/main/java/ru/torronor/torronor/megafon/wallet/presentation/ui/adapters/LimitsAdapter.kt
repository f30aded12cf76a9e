/*
 * Renders spending-limit rows, each with used and remaining amounts, a title, a subtitle, an icon
 * that depends on the theme, and a progress bar. The amounts and the title are built as HTML
 * snippets with font colours, then parsed into Spanned text by toParseHtml. Each view holder
 * resolves two colour resources into hex strings lazily, once, and reuses them on every bind. The
 * progress bar shows the rounded available percentage and is coloured by threshold bands.
 * Assigning `items` redraws every row.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlin.math.roundToInt
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemLimitBinding
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.isLightTheme
import ru.torronor.torronor.megafon.wallet.data.models.remote.limits.LimitItem

class LimitsAdapter : RecyclerView.Adapter<LimitsAdapter.ViewHolder>() {

    var items: List<LimitItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_limit, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemLimitBinding.bind(itemView)
        private val context: Context = binding.root.context

        private val textBuilder: TextBuilder by lazy { TextBuilder(context) }

        /**
         * Built on first use from the holder's context and kept for the holder's lifetime. It is a
         * "#rrggbb" string when the colour is opaque.
         */
        private val unitColor: String by lazy {
            "#${getHexColor(context, R.color.n_label_color_secondary)}"
        }
        private val contentColor: String by lazy {
            "#${getHexColor(context, R.color.text_color)}"
        }

        fun bind(item: LimitItem) {
            binding.usedLimit.text = toParseHtml(toUnitHtmlContent(item.usedLimit))
            binding.remainingLimit.text = toParseHtml(toUnitHtmlContent(item.remainingLimit))

            // The limit_to string is formatted with the title, the content colour and the unit
            // colour, in that order. The result is parsed as HTML, so the resource is expected to
            // contain markup.
            binding.title.text =
                toParseHtml(context.getString(R.string.limit_to, item.title, contentColor, unitColor))

            binding.subTitle.text = item.subTitle

            // Chooses between the light-mode and dark-mode icon paths, based on the current theme
            // of the context.
            val iconPath = if (context.isLightTheme()) item.icons.lightMode else item.icons.darkMode
            Glide.with(context)
                .load("https://api.example/" + iconPath)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.icon)

            // Rounds the available percentage before banding it. For example, 20.4 becomes 20 and
            // is red, 20.6 becomes 21 and is orange, and 61 and above are green.
            val percentValue = item.percentageAvailableLimit.roundToInt()
            binding.percentageUsedLimit.progress = percentValue
            val colorRes = when (percentValue) {
                in 0..20 -> R.color.negative_color
                in 21..60 -> R.color.n_secondary_orange
                else -> R.color.n_basic_green
            }

            binding.percentageUsedLimit.progress = percentValue
            binding.percentageUsedLimit.setIndicatorColor(
                ContextCompat.getColor(
                    context,
                    colorRes
                )
            )

        }

        /**
         * For example, "150" becomes the amount in the content colour followed by "TJS" in the
         * unit colour, with a trailing space after each.
         */
        private fun toUnitHtmlContent(text: String): String {
            return "<font color=\"$contentColor\">$text</font> " +
                    "<font color=\"$unitColor\">TJS</font> "
        }

    }

    // Hex colour without a leading opaque "FF" alpha part
    private fun getHexColor(context: Context, colorRes: Int): String {
        // toHexString drops leading zeros and returns lowercase letters. An opaque colour
        // 0xFF1A2B3C gives "ff1a2b3c", and removing "ff" leaves "1a2b3c". A translucent colour
        // keeps all eight AARRGGBB digits.
        val hex = Integer.toHexString(ContextCompat.getColor(context, colorRes))
        return if (hex.startsWith("FF", ignoreCase = true)) {
            hex.replaceFirst("FF", "", ignoreCase = true)
        } else {
            hex
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun toParseHtml(html: String): Spanned {
        // From Android N onward the flag-taking overload is used. Older versions fall back to the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }
}
