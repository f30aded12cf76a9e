/*
 * Fills a LazyColumn with the order groups held in a Resource result. Each group adds a title
 * item, then one row per order, then a closing spacer item. Rows are drawn by the fragment's
 * OrderItem, and tapping a row opens the about-order screen for that order.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.PaykarOrderResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class OrderListContent(
    private val result: Resource<DataResponse<List<PaykarOrderResponseModel>>>,
    private val fragment: PaykarOrdersFragment,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // If the Resource data or its inner data is null, the whole list is skipped; an empty list
        // also emits nothing.
        result.data?.data?.let { listItems ->
            listItems.forEach { item ->
                lazyColumn.item {
                    // The title is split on single spaces. The first word is drawn in text_color,
                    // the second in the secondary color, and any further words are not shown. For
                    // example, "Active orders now" renders as "Active " plus "orders".
                    val arr = item.title.split(" ")
                    if (arr.isNotEmpty()) {
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 22.sp,
                                        fontFamily = robotoMedium,
                                        color = colorResource(id = R.color.text_color)
                                    )
                                ) {
                                    // The trailing space keeps the two styled words apart.
                                    append(arr.first() + " ")
                                }
                                if (arr.size >= 2) withStyle(
                                    SpanStyle(
                                        fontSize = 22.sp,
                                        fontFamily = robotoMedium,
                                        color = colorResource(id = R.color.n_label_color_secondary)
                                    )
                                ) {
                                    append(arr[1])
                                }
                            }
                        )
                        VerticalSpacer()
                    }
                }
                // A spacer comes before every row except the first, so rows are separated without
                // a leading gap.
                lazyColumn.itemsIndexed(
                    items = item.order_list
                ) { index, detail ->
                    if (index != 0) VerticalSpacer()
                    fragment.OrderItem(detail) {
                        // Navigation goes through the fragment's controller, passing the tapped
                        // order as the action argument.
                        fragment.findNavController().navigate(
                            PaykarOrdersFragmentDirections.actionPaykarOrdersFragmentToPaykarAboutOrderFragment(detail)
                        )
                    }
                    VerticalSpacer(12.dp)
                    // The divider follows every row, including the last, unless the group has
                    // exactly one order. With three orders, all three get dividers; with one
                    // order, none does.
                    if (index != item.order_list.lastIndex || item.order_list.size != 1) {
                        HorizontalDivider(
                            thickness = 0.3.dp,
                            color = colorResource(id = R.color.n_divider_color)
                        )
                    }
                }
                // A spacer item closes each group before the next title.
                lazyColumn.item {
                    VerticalSpacer()
                }
            }
        }
    }
}
