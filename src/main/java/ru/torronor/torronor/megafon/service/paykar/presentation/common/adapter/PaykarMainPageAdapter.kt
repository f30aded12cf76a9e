/*
 * Renders the Paykar main page as a RecyclerView list of mixed items. Each Selections, Section,
 * ProductCatalogModel and ClubcardMain item maps to a view type, gets its own ViewHolder, and is
 * bound by casting the item back to its class. Selection, section and discount rows each host a
 * nested adapter for their child lists, and clicks leave through the two constructor listeners.
 * The club card row does not take its state from its list item: it reads the separately set
 * clubCardResult, and setting that property re-notifies the position remembered at the row's last
 * bind. The discount row's nested adapter is also kept in productAdapters, so updateProduct and
 * updateListProduct can change products without resubmitting the outer list.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.io.InvalidClassException
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.LayoutPaykarClubCardBinding
import ru.torronor.torronor.megafon.databinding.RvItemPaykarProductsListBinding
import ru.torronor.torronor.megafon.databinding.RvItemPaykarSelectionProductsListBinding
import ru.torronor.torronor.megafon.databinding.RvItemSectionPaykarBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.UpdateListType
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.ClubcardMain
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Section
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Selections
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * onDiscountListener serves only discount rows, while onClickListener is shared by the club card,
 * selection and section rows, so it takes Any.
 */
class PaykarMainPageAdapter(
    private val context: Context,
    private val onDiscountListener: OnProductClickListener<PaykarProductModel>,
    private val onClickListener: OnClickListener<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        /**
         * Returned for an item of any unmatched class; onCreateViewHolder has no branch for it and
         * throws InvalidClassException.
         */
        private const val EMPTY = -1
        private const val DISCOUNT = 1
        private const val SELECTION = 2
        private const val SECTION = 3
        private const val CLUB_CARD = 4
        /**
         * Sent with the catalog model to onAnotherClick when a discount row's all-products button
         * is tapped.
         */
        const val ALL_DISCOUNT_TAG = "all_discount_tag"
    }

    // Remembered so the club card row can be refreshed when clubCardResult changes
    private var clubCardPosition: Int? = null
    /**
     * Assigned in each DiscountViewHolder's init, so it holds the nested adapter of the most
     * recently created discount holder and stays null until one exists.
     */
    private var productAdapters: PaykarProductListAdapter? = null

    /**
     * Forwards to the nested product adapter with the model first and the position second; when no
     * discount holder exists it does nothing and evaluates to null.
     */
    fun updateProduct(position: Int, model: PaykarProductModel) =
        productAdapters?.updateItem(model, position)

    /**
     * Reads the nested adapter's current products, passes them through the suspending transformer,
     * and hands the result and type to updateList; the whole step is skipped while productAdapters
     * is null.
     */
    suspend fun updateListProduct(list: suspend (List<PaykarProductModel>) -> List<PaykarProductModel>, type: UpdateListType) {
        productAdapters?.let { adapter ->
            val currentList = adapter.currentList ?: listOf()
            val result = list(currentList)
            adapter.updateList(result, type)
        }
    }

    /**
     * Club card state is kept outside the outer list, so changing it bypasses DiffUtil; it starts
     * as Inactive, a state the club card bind leaves untouched.
     */
    var clubCardResult: Resource<DataResponse<ClubCardResponse>> = Resource.Inactive()
        set(value) {
            field = value
            Log.e("TAG","field: $field")
            // Until a club card row has been bound the position is null and nothing is notified;
            // the row reads the current value on its first bind.
            clubCardPosition?.let { notifyItemChanged(it) }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each view type inflates its own layout with attachToRoot false, because RecyclerView
        // attaches the view itself; EMPTY and any other value reach the throwing branch.
        return when (viewType) {

            DISCOUNT -> {
                val inflater =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rv_item_paykar_products_list, parent, false)
                DiscountViewHolder(inflater)
            }

            SELECTION -> {
                val inflater =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rv_item_paykar_selection_products_list, parent, false)
                SelectionViewHolder(inflater)
            }

            SECTION -> {
                val inflater =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rv_item_section_paykar, parent, false)
                SectionViewHolder(inflater)
            }

            CLUB_CARD -> {
                val inflater =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_paykar_club_card, parent, false)
                ClubCardViewHolder(inflater)
            }

            else -> throw InvalidClassException("Invalid viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {

        // The class checks run in order and the first match wins; an item of any other class maps
        // to EMPTY.
        return when (val item = getItem(position)) {

            is Selections -> {
                SELECTION
            }

            is Section -> {
                SECTION
            }

            is ProductCatalogModel -> {
                DISCOUNT
            }

            is ClubcardMain -> {
                CLUB_CARD
            }

            else -> {
                EMPTY
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatches on the holder class, not the view type; each cast holds because
        // getItemViewType chose the holder from the same item's class.
        if (holder is DiscountViewHolder) {
            holder.bind(getItem(position) as ProductCatalogModel)
        }
        else if (holder is SelectionViewHolder) {
            holder.bind(getItem(position) as Selections)
        }
        else if (holder is SectionViewHolder) {
            holder.bind(getItem(position) as Section)
        }
        else if (holder is ClubCardViewHolder) {
            holder.bind(getItem(position) as ClubcardMain)
        }
    }

    /**
     * Both checks use equals, so an item that is no longer equal to its old version counts as a
     * different item and is removed and inserted, not rebound in place. areContentsTheSame is
     * reached only for equal items, so it returns true for them.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }

    private inner class ClubCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = LayoutPaykarClubCardBinding.bind(view)

        fun bind(model: ClubcardMain) {

            // Stored on every bind so the clubCardResult setter can notify this row; it is the
            // position at bind time and is not refreshed if the row moves without a rebind.
            clubCardPosition = absoluteAdapterPosition

            binding.apply {

                clubCardTitle.setText(model.title)

                clubCardDescription.setText(model.delivery_text)

                // Each state sets the message container and shimmer visibility explicitly, because
                // this same holder is rebound whenever clubCardResult changes and must undo the
                // previous state's views; Inactive changes nothing.
                when (clubCardResult) {
                    is Resource.Success -> {

                        // Here model is the ClubCardResponse payload and shadows the ClubcardMain
                        // parameter; when the payload is null, the container and text keep their
                        // previous state.
                        clubCardResult.data?.data?.let { model ->
                            clubCardMessageContainer.visibility = View.VISIBLE
                            clubCardPointValue.apply {
                                text = model.main_page_text
                                setTextColor(
                                    ResourceColor.getColor(
                                        context,
                                        R.color.text_color
                                    ))
                            }
                        }

                        clubCardContainer.setOnClickListener {
                            // Reads clubCardResult at tap time, not bind time, so a click forwards
                            // whatever payload is current when it happens.
                            clubCardResult.data?.data?.let { model ->
                                onClickListener.onClick(model)
                            }
                        }

                        clubCardMessageShimmerLayout.visibility = View.GONE
                        clubCardMessageShimmerLayout.stopShimmer()
                    }

                    is Resource.Error -> {

                        clubCardMessageContainer.visibility = View.VISIBLE
                        clubCardMessageShimmerLayout.visibility = View.GONE
                        clubCardMessageShimmerLayout.stopShimmer()

                        // When there is no errorMessage, clubCardPointValue keeps its previous
                        // text and color even though the container is shown.
                        clubCardResult.data?.errorMessage?.let {
                            clubCardPointValue.apply {
                                text = it
                                setTextColor(
                                    ResourceColor.getColor(
                                        context,
                                        R.color.n_secondary_red
                                    )
                                )
                            }
                        }

                        // Removes the handler that the Success branch may have set, so the card
                        // does not respond to taps in this state.
                        clubCardContainer.setOnClickListener(null)
                    }

                    is Resource.Loading -> {

                        // While loading, the shimmer takes the place of the message container.
                        clubCardMessageShimmerLayout.visibility = View.VISIBLE
                        clubCardMessageShimmerLayout.startShimmer()
                        clubCardMessageContainer.visibility = View.GONE

                        clubCardContainer.setOnClickListener(null)
                    }

                    is Resource.Inactive -> {

                    }
                }
            }
        }
    }

    private inner class DiscountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = RvItemPaykarProductsListBinding.bind(view)

        /**
         * Each discount holder owns a separate nested adapter created with DISCOUNT as its type.
         */
        private val adapter =
            PaykarProductListAdapter(onDiscountListener, context, DISCOUNT)

        // Products are submitted on the first bind and whenever a different catalog is bound; other changes go through updateProduct/updateListProduct
        private var boundModel: ProductCatalogModel? = null

        init {
            // Makes this holder's adapter the target of updateProduct and updateListProduct,
            // replacing any adapter registered earlier.
            productAdapters = adapter
            binding.productsListRecyclerview.adapter = productAdapters
            // With no item animator, in-place product updates redraw without change animations.
            binding.productsListRecyclerview.itemAnimator = null
        }

        fun bind(model: ProductCatalogModel) {
            binding.productCategoryTitle.text = model.title

            // A rebind with an equal ProductCatalogModel keeps the products it already has. A
            // different one resubmits its products to this row's adapter.
            if (boundModel != model) {
                adapter.submitList(model.products)
                boundModel = model
            }

            binding.allProductsButton.setOnClickListener {
                // Sends the catalog model captured at this bind together with ALL_DISCOUNT_TAG.
                onDiscountListener.onAnotherClick(model, ALL_DISCOUNT_TAG)
            }
        }
    }

    private inner class SelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = RvItemPaykarSelectionProductsListBinding.bind(view)

        /**
         * Unlike the discount row, this nested adapter cannot be reached from outside the holder
         * and receives its list on every bind.
         */
        private val adapter =
            PaykarSelectionProductListAdapter(context, onClickListener)

        init {
            binding.selectionsListRecyclerview.adapter = adapter
        }

        fun bind(selections: Selections) {
            binding.selectionsTitle.text = selections.title
            adapter.submitList(selections.selection)
        }
    }

    private inner class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = RvItemSectionPaykarBinding.bind(view)

        private val adapter =
            PaykarSectionChildAdapter(context, onClickListener)

        init {
            // Converts 4 dp to pixels with the system display metrics, not the adapter context's
            // resources.
            val spacingPx = Resources.getSystem().displayMetrics.dpToPx(4)

            binding.selectionsListRecyclerview.let {
                it.apply {
                    // Qualified because inside apply a bare adapter would refer to the
                    // RecyclerView's own adapter property.
                    adapter = this@SectionViewHolder.adapter
                    // Added once in init rather than in bind, so rebinding the holder does not
                    // stack up spacing decorations.
                    addItemDecoration(SpacesItemDecoration.allCornerSpace(spacingPx))
                }
            }
        }

        fun bind(section: Section) {
            binding.selectionsTitle.text = section.section_name
            // Resubmits the section's child list on every bind, including rebinds of the same
            // section.
            adapter.submitList(section.child)
        }
    }
}
