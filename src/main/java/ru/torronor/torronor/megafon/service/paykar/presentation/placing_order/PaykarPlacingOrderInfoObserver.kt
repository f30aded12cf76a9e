/*
 * Renders each OrderInfoModel emission into the placing-order screen. The delivery type sets the
 * delivery section's visibility and price, and can reset deliveryTime in the view model. Address,
 * date-time text, product list, count and both totals follow. The fragment's button check runs
 * last, so it sees the model that has just been drawn.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import android.view.View

import java.util.Date

import ru.torronor.torronor.megafon.service.paykar.core.util.ProductEndingFormat
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.core.util.getPrice
import ru.torronor.torronor.megafon.service.paykar.core.util.getPriceSum
import ru.torronor.torronor.megafon.service.paykar.domain.model.order_info.OrderInfoModel

internal class PaykarPlacingOrderInfoObserver(
    private val fragment: PaykarPlacingOrderFragment,
    private val viewModel: PaykarPlacingOrderViewModel
) {

    operator fun invoke(res: OrderInfoModel) {
        fragment.binding.deliveryTypeResultContainer.visibility =
            if (res.deliveryType != null) {
                View.VISIBLE
            } else View.GONE
        if (res.deliveryType != null) {
            fragment.binding.deliveryTypeText.text = res.deliveryType.title
            fragment.binding.deliveryPriceText.text =
                "${getPriceSum(getPrice(res.deliveryType.delivery_price))} TJS"
            // True only when is_express is exactly false; true or null gives false, which hides
            // the time container and the address underline.
            val isExpress = res.deliveryType.is_express == false
            fragment.binding.deliveryTimeContainer.visibility =
                if (isExpress) View.VISIBLE else View.GONE
            fragment.binding.underLineAddressDelivery.visibility =
                if (isExpress) View.VISIBLE else View.GONE
            // If isExpress is false, deliveryTime is always reset to the order date built from
            // currentDate. If it is true, deliveryTime is reset only while the stored state has no
            // deliveryType; otherwise the chosen time is kept.
            viewModel.orderInfoState.value = viewModel.orderInfoState.value.copy(
                deliveryTime = if (isExpress.not()) {
                    fragment.getOrderDate(
                        Date(fragment.currentDate),
                    )
                } else if (viewModel.orderInfoState.value.deliveryType == null) {
                    fragment.getOrderDate(Date(fragment.currentDate))
                } else viewModel.orderInfoState.value.deliveryTime
            )
        }

        if (res.deliveryAddress != null) {
            fragment.binding.deliveryAddressValue.text = res.deliveryAddress.address
        }

        if (res.deliveryTime != null) {
            fragment.binding.apply {
                deliveryTimeExpandArrow.visibility = View.GONE
                // The text is replaced only when time is non-null and dateText is non-empty;
                // otherwise the previous text stays on screen. Dots are removed from the month
                // string before ", " and the formatted time are appended.
                res.deliveryTime.time?.let { time ->
                    if (res.deliveryTime.dateText.isNotEmpty()) {
                        deliveryTimeValueText.text =
                            "${fragment.getFormattedMonthFromDate(res.deliveryTime.dateText).replace(".", "")}, ${
                                fragment.formatTime(time)
                            }"
                    }
                }
            }
        } else {
            fragment.binding.apply {
                deliveryTimeExpandArrow.visibility = View.VISIBLE
            }
        }
        // An empty product list leaves the adapter contents and the count text unchanged, although
        // the totals below are still recomputed.
        if (res.products.isNotEmpty()) {
            fragment.apply {
                adapter.submitList(res.products)
                binding.productsCount.text = ProductEndingFormat.getProductsText(res.products.size, sharedPrefs.currentLanguage.toString())
            }
        }
        // The grand total is the products' price plus the delivery price when a delivery type
        // exists, so it equals the product subtotal when there is none.
        countPriceProducts(res.products)
            .let { total -> if (res.deliveryType != null) total + getPrice(res.deliveryType.delivery_price) else total }
            .let { getPriceSum(it) }.let {
                fragment.binding.totalPriceText.text = it
            }
        // The product subtotal excludes delivery and is written separately from the grand total.
        getPriceSum(countPriceProducts(res.products))
            .let {
                fragment.binding.productTotalPriceText.text = it
            }
        fragment.isEnableButton(res)
    }
}
