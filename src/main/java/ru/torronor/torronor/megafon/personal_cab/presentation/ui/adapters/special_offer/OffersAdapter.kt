/*
 * Lists special offers from the ArrayList passed in, reading it by position on each bind. Each row
 * shows the prices with a TJS suffix, the old price struck through, a title, a body, an end date,
 * a discount and a banner image loaded by Glide. Fields that are null or blank are hidden, and the
 * price is drawn as plain text when the offer has no responseCallback. Taps on the row and on the
 * price go to the listener as adapter positions.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.special_offer

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer

/**
 * context supplies the colors and the Glide requests for every row.
 */
class OffersAdapter (
    private val offerList: ArrayList<Offer>,
    private val context : Context
) : RecyclerView.Adapter<OffersAdapter.OfferViewHolder>() {

    /**
     * While null, taps on rows and prices are dropped.
     */
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_offer, parent, false)
        return OfferViewHolder(view)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        // The list is read directly, so changes to it show only after a notify call on this
        // adapter.
        val currentItem = offerList[position]

        holder.bind(currentItem, context)
    }

    override fun getItemCount() = offerList.size

    /**
     * Inner so click handlers reach listener and the price styling reaches the adapter's context.
     */
    inner class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val previewImage: ImageView = itemView.findViewById(R.id.preview_image)
        private val title: TextView = itemView.findViewById(R.id.offer_title_text_view)
        private val body: TextView = itemView.findViewById(R.id.offer_description_text_view)
        private val oldPrice: TextView = itemView.findViewById(R.id.old_price_text_view)
        private val price: TextView = itemView.findViewById(R.id.new_price_button)
        private val offerEndDate: TextView = itemView.findViewById(R.id.offer_end_date)
        private val discountTextView: TextView = itemView.findViewById(R.id.discount_text_view)
        private val offerTitleOnBanner: TextView = itemView.findViewById(R.id.offer_title_on_banner_text_view)
        // The price's look from the layout, put back when the holder is bound to an offer with a
        // responseCallback.
        private val priceBackground = price.background?.constantState
        private val priceTextColors = price.textColors

        /**
         * Positions are looked up at tap time, not at bind time, so a row that moved still reports
         * where it is now.
         */
        init {
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onItemClick(adapterPosition)
            }
            price.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onActionClick(adapterPosition)
            }
        }

        fun bind(offer : Offer, context: Context){

            // Each bind sets every field again, because holders are reused for other offers. Empty
            // values are hidden afterwards by hideEmptyElements.
            price.text = "${offer.price.toString()} TJS"
            oldPrice.text = "${offer.oldPrice.toString()} TJS"
            // The strike-through flag is ORed into the existing flags, so binding the row again
            // changes nothing.
            oldPrice.paintFlags =  oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            title.text = offer.title.toString()
            offerEndDate.text = offer.offerEndDate.toString()
            body.text = offer.body.toString()
            offerTitleOnBanner.text = offer.imageTitle.toString()
            discountTextView.text = offer.discount.toString()

            // Only the exact string "white" gives white text. Any other value, including null or
            // "White", gives black.
            val color: Int = if (offer.imageTitleColor == "white"){
                ContextCompat.getColor(context, R.color.white)
            }else{
                ContextCompat.getColor(context, R.color.black)
            }
            offerTitleOnBanner.setTextColor(color)
            offerEndDate.setTextColor(color)

            // A null or blank image URL clears the image; a failed load shows the fallback drawable.
            if (offer.image.isNullOrBlank().not()) {
                Glide.with(context)
                    .load(offer.image)
                    .centerCrop()
                    .error(R.drawable.icon_bima_load_auto_photo_light)
                    .into(previewImage)
            } else {
                // Clearing cancels any load still running for this view, so a reused holder does
                // not keep the previous offer's image.
                Glide.with(context).clear(previewImage)
            }

            hideEmptyElements(offer)
        }

        private fun hideEmptyElements(offer: Offer) {
            price.isVisible = offer.price.isNullOrBlank().not()
            // A visible price with no responseCallback is drawn as plain text: no background,
            // normal text color. Otherwise it keeps the layout's look, also in a reused holder.
            if (price.isVisible && offer.responseCallback.isNullOrBlank()) {
                price.setBackgroundColor(Color.TRANSPARENT)
                price.setTextColor(
                    ContextCompat.getColor(
                        this@OffersAdapter.context,
                        R.color.text_color
                    )
                )
            } else {
                // newDrawable makes a fresh copy from the saved state, so reused holders do not
                // share one drawable. If the layout had no background, the price gets none.
                price.background = priceBackground?.newDrawable(itemView.resources)
                price.setTextColor(priceTextColors)
            }

            // Each field is set both ways, not only hidden, so a holder reused from an offer with
            // empty fields shows them again.
            oldPrice.isVisible = offer.oldPrice.isNullOrBlank().not()
            offerEndDate.isVisible = offer.offerEndDate.isNullOrBlank().not()
            discountTextView.isVisible = offer.discount.isNullOrBlank().not()
        }
    }


    /**
     * onItemClick is for taps on the whole row and onActionClick is for taps on the price.
     */
    interface OnItemClickListener {
        fun onItemClick(position : Int)
        fun onActionClick(position: Int)
    }

    /**
     * Returns whatever setListener stored last, or null if none was set.
     */
    fun getListener(): OnItemClickListener? {
        return listener
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
