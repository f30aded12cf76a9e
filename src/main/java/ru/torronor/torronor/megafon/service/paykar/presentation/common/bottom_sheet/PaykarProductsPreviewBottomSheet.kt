/*
 * Bottom sheet that lists the products of either a placed order or the local basket, together with
 * price totals. Each newInstance overload fills the arguments: the order overload sets a
 * with-delivery flag and the basket overload leaves it out. onCreate reads both possible
 * arguments, and setupBottomSheet uses the flag to choose which list feeds
 * PaykarProductsPreviewInfoAdapter and which totals block is made visible.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.databinding.SheetPaykarProductsCompositionBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.core.util.fullScreen
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.Order
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarProductsPreviewInfoAdapter

class PaykarProductsPreviewBottomSheet : BottomSheetDialogFragment() {

    // The flag rides in the arguments, so the framework can rebuild the sheet when the activity is recreated.
    private val isTotalPriceWithDelivery get() = requireArguments().getBoolean(WITH_DELIVERY)

    private var _binding: SheetPaykarProductsCompositionBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled in onCreate from the arguments; only the one that the matching newInstance put there
     * is non-null.
     */
    private var order: Order? = null
    private var products: ArrayList<PaykarBasketEntity>? = null
    private var productsPreviewInfoAdapter: PaykarProductsPreviewInfoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading both keys is harmless when one is absent, since the bundle returns null for a
        // missing key.
        order = requireArguments().getParcelable(ABOUT_ORDER)
        products = requireArguments().getParcelableArrayList(PRODUCTS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetPaykarProductsCompositionBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.fullScreen()

        setupBottomSheet()
    }

    private fun setupBottomSheet() = with(binding) {
        // A new adapter is made on each view creation, so the list is rebuilt from the arguments
        // every time the view is recreated.
        productsPreviewInfoAdapter = PaykarProductsPreviewInfoAdapter(requireContext())
        catalogProductsListRecyclerview.adapter = productsPreviewInfoAdapter
        catalogProductsListRecyclerview.hasFixedSize()

        // Order mode shows the totals carried by the order as they are, while basket mode sums the
        // products locally through countPriceProducts.
        if (isTotalPriceWithDelivery) {
            totalPriceWithDelivery.isVisible = true
            productsPreviewInfoAdapter?.submitList(order?.product_order)
            productTotalPriceText.text = "${order?.price_text} TJS"
            deliveryPriceText.text = "${order?.delivery_price} TJS"
            totalPriceText.text = "${order?.price} TJS"
        } else {
            totalPriceWithoutDelivery.isVisible = true
            // toList hands the adapter a copy, so later changes to the products ArrayList do not
            // alter the list it diffs against.
            productsPreviewInfoAdapter?.submitList(products?.toList())
            // Without products the total text is left as the layout sets it.
            products?.let {
                productsTotalWithoutDeliveryPrice.text = "${countPriceProducts(it)} TJS"
            }
        }
    }


    companion object {
        const val ABOUT_ORDER = "about_order"
        const val PRODUCTS = "products"
        private const val WITH_DELIVERY = "with_delivery"

        /**
         * Pairs the flag true with the ABOUT_ORDER argument that setupBottomSheet reads in that
         * mode.
         */
        fun newInstance(order: Order): PaykarProductsPreviewBottomSheet {
            val fragment = PaykarProductsPreviewBottomSheet()
            val args = Bundle().apply {
                putParcelable(ABOUT_ORDER, order)
                putBoolean(WITH_DELIVERY, true)
            }

            fragment.arguments = args
            return fragment
        }

        /**
         * No flag is stored here, so getBoolean falls back to false and the sheet opens in basket
         * mode.
         */
        fun newInstance(products: ArrayList<PaykarBasketEntity>): PaykarProductsPreviewBottomSheet {
            val fragment = PaykarProductsPreviewBottomSheet()

            val args = Bundle().apply {
                putParcelableArrayList(PRODUCTS, products)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
