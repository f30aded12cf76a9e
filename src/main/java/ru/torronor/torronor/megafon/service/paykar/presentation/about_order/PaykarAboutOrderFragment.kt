/*
 * Shows one order's details on a Compose screen hosted in a Fragment. The order comes from the
 * navigation arguments bundle, and the view model is shared across the paykar navigation graph.
 * onCreateView returns a ComposeView whose content is MainScreen. MainScreen draws a top bar over
 * a lazy list that holds the order's product rows (ProductItem) and labelled info blocks
 * (OrderInfoItem). The fragment must be created with its arguments, because the order is read
 * through requireArguments.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.ProductOrder
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar

class PaykarAboutOrderFragment : Fragment() {
    /**
     * Read lazily, so fromBundle runs on first access, once the arguments are attached;
     * requireArguments throws IllegalStateException if the fragment has no arguments bundle.
     */
    val order by lazy { PaykarAboutOrderFragmentArgs.fromBundle(requireArguments()).order }
    /**
     * Scoped to the back stack entry of paykar_nav_graph, so other destinations in that graph get
     * the same instance; accessing it fails if that graph is not on the back stack.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MainScreen()
        }
    }

    @Composable
    fun MainScreen() {
        val context = LocalContext.current
        Column {
            // The title string is formatted with an empty argument, and the back action is a
            // reference to navigateUp on this fragment's NavController.
            BasicLifeTopAppBar(stringResource(R.string.order_with_code_keyword, ""), findNavController()::navigateUp)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.screenBackgroundColor))
                    .padding(horizontal = 16.dp)
            ) {
                LazyColumn() {
                    item {
                        // Every product is emitted inside this single lazy item, so the rows are
                        // composed together instead of one by one; a null product_order list
                        // leaves the item empty.
                        order.product_order?.forEach { product ->
                            ProductItem(product)
                        }
                    }
                    item {
                        OrderInfoItem(
                            icon = "",
                            title = context.getString(R.string.order_with_code_keyword, ""),
                            description = order.toString()
                        )
                    }
                    item {
                        VerticalSpacer(16.dp)
                    }
                    // Passing isDividerShow = false leaves this last info block without a divider
                    // underneath.
                    item {
                        OrderInfoItem(
                            icon = "",
                            title = context.getString(R.string.order_with_code_keyword, ""),
                            description = order.toString(),
                            isDividerShow = false
                        )
                    }
                    item {
                        VerticalSpacer(16.dp)
                    }
                }
            }
        }
    }

    @Composable
    private fun ProductItem(order: ProductOrder) {
        // The row height equals the 80dp image size, which gives the SpaceBetween column below a
        // fixed height to spread its two groups over.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
        ) {
            Image(
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(16.dp)),
                url = order.product_picture.orEmpty()
            )
            HorizontalSpacer()
            // SpaceBetween over the full 80dp height keeps the name and unit at the top and the
            // quantity at the bottom.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    // Nullable text fields fall back to an empty string, so a missing value keeps
                    // its line space instead of failing.
                    Text(
                        text = order.product_name ?: "",
                        color = colorResource(id = R.color.text_color),
                        fontSize = 10.sp,
                        fontFamily = robotoMedium
                    )
                    VerticalSpacer(2.dp)
                    Text(
                        text = order.base_unit_description ?: "",
                        color = colorResource(id = R.color.n_label_color_secondary),
                        fontSize = 10.sp,
                        fontFamily = robotoMedium
                    )
                }
                // fillMaxWidth together with Alignment.End pushes the quantity text to the right
                // edge of the row.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = order.quantity_text ?: "",
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontFamily = robotoMedium
                    )
                }
            }
        }
    }

    @Composable
    fun OrderInfoItem(icon: String, title: String, description: String, isDividerShow: Boolean = true) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 30dp rounded tile with the tertiary fill sits behind the icon; with 4dp padding on
            // each side, the image itself is 22dp.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(colorResource(id = R.color.n_fill_color_tertiary)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(4.dp),
                    url = icon,
                    progressStrokeWidth = 2.dp
                )
            }
            HorizontalSpacer()
            Column {
                // The vertical padding wraps only the two texts, so the divider below sits outside
                // it with no padding under it.
                Column(modifier = Modifier.padding(vertical = 8.77.dp)) {
                    Text(
                        text = title,
                        color = colorResource(id = R.color.hint_color),
                        fontSize = 14.sp,
                        fontFamily = robotoRegular
                    )
                    Text(
                        text = description,
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontFamily = robotoRegular
                    )
                }
                // The divider is a child of the text column, so it starts after the icon tile and
                // spans only the text's width.
                if (isDividerShow)
                    HorizontalDivider(thickness = 0.33.dp, color = colorResource(id = R.color.n_divider_color))
            }
        }
    }
}
