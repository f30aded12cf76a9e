/*
 * Renders a mixed list of TariffForRecyclerView entries. An entry with data becomes a tariff card,
 * and any other entry becomes a constructor card built from its constructor info. Both card kinds
 * share one row layout and show different sections of it. getItemViewType chooses the type from
 * data, onCreateViewHolder builds the matching holder, and onBindViewHolder unwraps the matching
 * field for it. Assigning list, directly or through submitList, rebinds every row. Clicks go out
 * through three nullable callbacks, which are read when the click happens, so the owner may set
 * them at any time.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlin.properties.Delegates

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccessibleTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffForRecyclerView
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffNew
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.packs.PacksAdapter

class TariffsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object{
        /**
         * The type values only need to differ from each other; onCreateViewHolder tests against
         * ACCESSIBLE_TYPE alone.
         */
        const val CONSTRUCTOR_TYPE = 1
        const val ACCESSIBLE_TYPE = 0
    }
    /**
     * Fired by clicks on the card, on the packs list, and on any item inside it.
     */
    var onItemClick: ((TariffNew) -> Unit)? = null
    var onConstructorClick: ((ConstructorInfoNew) -> Unit)? = null
    /**
     * Fired only from the price chip of tariffs whose isMyTariff is not true.
     */
    var onChipClick: ((TariffNew) -> Unit)? = null

    /**
     * Every assignment triggers a full rebind, even when the same list is assigned again, because
     * no diffing is done.
     */
    var list : List<TariffForRecyclerView> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    fun submitList(newList: List<TariffForRecyclerView>) {
        this.list = newList
    }

    inner class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: RvItemAccessibleTariffBinding = RvItemAccessibleTariffBinding.bind(itemView)
        /**
         * One PacksAdapter per holder, kept across rebinds of different tariffs.
         */
        val adapter = PacksAdapter()

        fun bind(accessibleTariff: TariffNew) {
            with(binding) {
                root.setOnClickListener {
                    // The entry is looked up at click time by absoluteAdapterPosition, not taken
                    // from the bound tariff, so the current entry is reported. getOrNull yields
                    // null for NO_POSITION (-1), so nothing fires then.
                    list.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it.data!!) }
                }

                adapter.onClick = {
                    list.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it.data!!) }
                }

                rvPacks.setOnClickListener {
                    list.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it.data!!) }
                }

                // Every visibility is set on each bind because the same holder may have shown
                // another tariff before.
                constructorLinear.visibility = View.GONE
                accessibleLinear.visibility = View.VISIBLE

                // isMyTariff is nullable, and a null value is handled the same as false.
                moreAboutTariff.visibility =
                    if (accessibleTariff.isMyTariff == true) View.GONE
                    else View.VISIBLE

                myTariffLinear.visibility =
                    if (accessibleTariff.isMyTariff == true) View.VISIBLE
                    else View.GONE

                // For example, priceValue "500" and validPeriod "30 days" give "500/30 days". Only
                // the non-own branch uses it.
                val priceAndPeriod = accessibleTariff.priceValue + "/" + accessibleTariff.validPeriod
                if (accessibleTariff.isMyTariff == true) {
                    priceChip.text = root.context.getString(R.string.more_about_tariff)
                    // A recycled chip may still carry the listener set for an earlier non-own
                    // tariff, so it is cleared here.
                    priceChip.setOnClickListener(null)
                    priceChip.isClickable = false
                    Log.d("TAG", "bindTariff: ${accessibleTariff.expiredDate}")
                    date.text = accessibleTariff.expiredDate
                    time.text = accessibleTariff.expiredTime
                    price.text = accessibleTariff.priceValue
                    binding.day.text = accessibleTariff.validPeriod

                } else {
                    // The price and period string is inserted into the activate_for_keyword
                    // resource.
                    priceChip.text = root.context.getString(R.string.activate_for_keyword, priceAndPeriod)
                    priceChip.setOnClickListener {
                        list.getOrNull(absoluteAdapterPosition)?.let { onChipClick?.invoke(it.data!!) }
                    }
                }

                // The packs adapter is reattached on every bind, and then receives this tariff's
                // packs.
                rvPacks.adapter = adapter
                adapter.submitList(accessibleTariff.packs)

                when (root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result
                        // on disk.
                        Glide.with(itemView)
                            .load("https://api.example/${accessibleTariff.freeServiceIconUrl?.lightMode}")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(services)
                    }

                    Configuration.UI_MODE_NIGHT_YES -> {
                        Glide.with(itemView)
                            .load("https://api.example/${accessibleTariff.freeServiceIconUrl?.darkMode}")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(services)
                    }
                }

                freeServices.visibility =
                    if (accessibleTariff.freeServiceIconUrl != null) View.VISIBLE
                    else View.GONE

                // The tariff name is shown over the card only when there is no image
                textForImage.text = accessibleTariff.name
                textForImage.visibility =
                    if (accessibleTariff.image == null) View.VISIBLE
                    else View.GONE

                // Without an image, clear cancels any pending load and drops the earlier tariff's
                // picture from the recycled view. A plain green background then takes its place.
                if(accessibleTariff.image != null){
                    Glide.with(itemView)
                        .load("https://api.example/${accessibleTariff.image}")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageCard)
                } else{
                    Glide.with(itemView).clear(imageCard)
                    imageCard.setBackgroundColor(root.context.resources.getColor(R.color.n_basic_green))
                }

            }
        }
    }

    /**
     * Uses the same layout as the tariff card and shows only the constructor section.
     */
    inner class ConstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: RvItemAccessibleTariffBinding = RvItemAccessibleTariffBinding.bind(itemView)

        fun bind(item: ConstructorInfoNew) {
            with(binding) {
                accessibleLinear.visibility = View.GONE
                constructorLinear.visibility = View.VISIBLE
                myTariffLinear.visibility = View.GONE
                moreAboutTariff.visibility = View.GONE

                // Here the item is captured directly, unlike the position lookup used in
                // TariffViewHolder.
                root.setOnClickListener {
                    onConstructorClick?.invoke(item)
                }

                Glide.with(root)
                    .load("https://api.example/${item.image}")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageCard)
                // For example, "Hi! Build your own" gives "Build your own". If the name has no "!
                // ", the whole name is kept.
                textForImage.text = item.name.substringAfter("! ")
                textForImage.visibility = View.GONE
                title.text = item.title
                subtitle.text = item.subtitle
                priceChip.text = root.context.resources.getString(R.string.create_tariff)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than ACCESSIBLE_TYPE gets a constructor holder.
        return if (viewType == ACCESSIBLE_TYPE) {
            TariffViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.rv_item_accessible_tariff,
                    parent,
                    false
                )
            )
        } else {
            ConstructorViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.rv_item_accessible_tariff,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TariffViewHolder) {
            // getItemViewType gives ACCESSIBLE_TYPE only when data is non-null. Constructor rows
            // are expected to carry a non-null constructor.
            val item = list[position].data!!
            holder.bind(item)
        } else if (holder is ConstructorViewHolder) {
            val item = list[position].constructor!!
            holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // If an entry has both data and constructor, data wins and it shows as a tariff card.
        return if(list[position].data != null){
            ACCESSIBLE_TYPE
        } else {
            CONSTRUCTOR_TYPE
        }
    }

    override fun getItemCount(): Int = list.size
}
