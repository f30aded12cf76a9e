/*
 * Builds an orders screen in Jetpack Compose inside a fragment: a top bar with back navigation, a
 * pull-to-refresh area, and a body chosen by the current value of ordersResult in
 * PaykarOrdersViewModel. MainScreen asks the view model to load when the result is inactive or
 * when the user pulls to refresh. While loading it shows shimmer placeholders; on success it shows
 * the order list, or an empty-basket message; on error it shows a dialog. Each order row pairs a
 * 2x2 grid of up to four product pictures, with a status badge derived from the order's status
 * code, with the order's status, address and price/date texts.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.Order
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.animateClick
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.shimmer.shimmerEffect
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar

class PaykarOrdersFragment : Fragment() {
    /**
     * Scoped to paykar_nav_graph, so every destination of that graph on the back stack gets the
     * same instance.
     */
    private val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Scoped to this fragment, so the loaded orders survive configuration changes but not leaving
     * the screen.
     */
    private val ordersViewModel: PaykarOrdersViewModel by viewModels()

    /**
     * No XML layout is used: the fragment's whole view is a ComposeView whose content is
     * MainScreen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MainScreen()
        }
    }

    @Composable
    private fun MainScreen() {
        // Created with refreshing = false and not changed anywhere in this screen, so the pull
        // indicator's state is never set to refreshing from here.
        val state = rememberSwipeRefreshState(false)

        // Keyed on the current resource, so the effect restarts each time ordersResult changes
        // value and reacts once per new state.
        LaunchedEffect(ordersViewModel.ordersResult.value) {
            // Inactive means nothing has been requested yet, so the first composition triggers
            // getOrders. Loading and Success need no side effect here.
            when (val resource = ordersViewModel.ordersResult.value) {
                is Resource.Error -> resource.data?.errorMessage?.let {
                    // Only shown when the error carries a non-null errorMessage; an error without
                    // a message leaves the body blank and shows no dialog.
                    this@PaykarOrdersFragment.logoutActionDialog(it)
                        .show()
                }

                is Resource.Inactive -> ordersViewModel.getOrders()

                else -> Unit
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.screenBackgroundColor))
        ) {
            // The back arrow pops this fragment off the navigation back stack instead of finishing
            // the activity.
            BasicLifeTopAppBar(
                title = stringResource(ru.torronor.torronor.megafon.R.string.my_orders_keyword),
                navigationClick = { findNavController().popBackStack() }
            )

            // Pulling down calls getOrders again, which replaces ordersResult and restarts the
            // LaunchedEffect above with the new value.
            SwipeRefresh(
                state = state,
                onRefresh = ordersViewModel::getOrders
            ) {
                // Only Loading and Success draw anything; Error and Inactive leave the area under
                // the top bar empty.
                when (val resource = ordersViewModel.ordersResult.value) {
                    is Resource.Loading -> ShimmerContent()

                    is Resource.Success -> {
                        // True only when the success payload, its inner data and the list are all
                        // non-null and the list has at least one entry. A null list and an empty
                        // list both fall through to the empty-basket message.
                        if (!resource.data?.data.isNullOrEmpty()) {
                            // Each response's title, then its orders; a tap opens the order.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp),
                                content = OrderListContent(resource, this@PaykarOrdersFragment)
                            )
                        } else {
                            // verticalScroll turns the empty state into a scrollable child, so the
                            // nested-scroll pull gesture of SwipeRefresh can still reach it when
                            // there is no list.
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 69.dp)
                                    .fillMaxWidth()
                                    .verticalScroll(rememberScrollState()),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The image reuses the no-order title as its accessibility text.
                                Image(
                                    painter = painterResource(R.drawable.image_empty_basket_list_light),
                                    contentDescription = stringResource(R.string.salomat_title_no_order),
                                )
                                Text(
                                    text = stringResource(R.string.salomat_title_no_order),
                                    modifier = Modifier.padding(top = 35.dp),
                                    color = colorResource(R.color.text_color),
                                    fontSize = 22.sp,
                                    fontFamily = robotoMedium,
                                    textAlign = TextAlign.Center,
                                )
                                Text(
                                    text = stringResource(R.string.paykar_description_no_orders),
                                    modifier = Modifier.padding(
                                        start = 28.dp, top = 8.dp, end = 30.dp
                                    ),
                                    color = colorResource(R.color.n_label_color_secondary),
                                    fontSize = 16.sp,
                                    fontFamily = robotoRegular,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }

                    else -> Unit
                }
            }

        }
    }


    /**
     * A 92 dp tall row: the picture grid with its status badge on the left, and the texts filling
     * the rest of the width. The whole row is clickable through animateClick.
     */
    @Composable
    fun OrderItem(order: Order, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
                .animateClick(onClick),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Products with a null picture are dropped, and a null product list gives no pictures.
            // For example, products with pictures [a, null, b] give [a, b].
            val images = order.product_order?.mapNotNull { it.product_picture } ?: emptyList()
            // Any code other than the four listed, including null, counts as cancelled. For
            // example, "N" shows the moving animation, "F" shows the green check, and "X" shows
            // the red cross.
            val status = when (order.status_id) {
                "ON", "N", "P" -> OrderStatusType.ON_THE_WAY
                "F" -> OrderStatusType.DELIVERED
                else -> OrderStatusType.CANCEL
            }
            OrderImagesComponent(images, status)
            HorizontalSpacer(12.dp)
            // weight(1f) gives this column all width left after the 92 dp grid and the 12 dp
            // spacer. SpaceBetween keeps the price/date line at the bottom of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) lets status and address take the height above the price line; longer
                // texts are clipped by the fixed 92 dp row height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Null status, address or price text are drawn as empty strings, so the layout
                    // keeps its shape.
                    Text(
                        text = order.status ?: "",
                        color = colorResource(R.color.text_color),
                        fontSize = 16.sp,
                        fontFamily = robotoMedium
                    )
                    VerticalSpacer(4.dp)
                    Text(
                        text = order.delivery_address ?: "",
                        color = colorResource(R.color.n_label_color_tertiary),
                        fontSize = 12.sp,
                        fontFamily = robotoMedium
                    )
                }
                Text(
                    text = order.price_and_date_text ?: "",
                    color = colorResource(R.color.n_label_color_secondary),
                    fontSize = 12.sp,
                    fontFamily = robotoMedium
                )
            }
        }
    }

    /**
     * Chosen only from status_id in OrderItem; each value selects one badge in
     * OrderImagesComponent.
     */
    enum class OrderStatusType {
        CANCEL,
        DELIVERED,
        ON_THE_WAY
    }

    /**
     * Lays out the first four pictures in a 2x2 grid clipped to a rounded 92 dp square, then draws
     * the status badge centred on top of it. Later children of the Box draw over earlier ones.
     */
    @Composable
    private fun OrderImagesComponent(pictures: List<String>, orderStatusType: OrderStatusType) {
        Box(
            modifier = Modifier
                .size(92.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Two 46 dp rows plus a 0.5 dp divider give 92.5 dp of height, and the extra half
                // dp is clipped by the outer 92 dp box.
                Row(
                    modifier = Modifier
                        .height(46.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // firstOrNull and getOrNull leave a slot blank instead of failing when there
                    // are fewer than four pictures. Pictures beyond the fourth are not shown.
                    ProductItem(image = pictures.firstOrNull())
                    // Widths add up to the box exactly: 45.75 + 0.5 + 45.75 = 92 dp.
                    VerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                        thickness = .5.dp,
                        color = colorResource(R.color.screenBackgroundColor)
                    )
                    ProductItem(image = pictures.getOrNull(1))
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = .5.dp,
                    color = colorResource(R.color.screenBackgroundColor)
                )
                Row(
                    modifier = Modifier
                        .height(46.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    ProductItem(image = pictures.getOrNull(2))
                    VerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                        thickness = .5.dp,
                        color = colorResource(R.color.screenBackgroundColor)
                    )
                    ProductItem(image = pictures.getOrNull(3))
                }
            }
            // The badge sits over the centre of the grid: a 16 dp red circle with a cross, a 16 dp
            // green circle with an 8 dp check, or a 48 dp looping animation.
            when (orderStatusType) {
                OrderStatusType.CANCEL -> {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape)
                            .background(colorResource(R.color.n_secondary_red))
                            .border(
                                width = 0.5.dp,
                                color = colorResource(R.color.screenBackgroundColor),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_cancel_2),
                            tint = Color.White,
                            contentDescription = null
                        )
                    }
                }

                OrderStatusType.DELIVERED -> Box(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.n_basic_green))
                        .border(
                            width = 0.5.dp,
                            color = colorResource(R.color.screenBackgroundColor),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The check icon is sized down to 8 dp to fit inside the 16 dp circle; the
                    // cancel icon keeps its own drawable size.
                    Icon(
                        painter = painterResource(R.drawable.icon_checked),
                        tint = Color.White,
                        contentDescription = null,
                        modifier = Modifier.size(8.dp)
                    )
                }

                OrderStatusType.ON_THE_WAY -> {
                    OnTheWayStatusIndicatorAnimation()
                }
            }
        }
    }

    /**
     * One white 45.75 dp cell of the picture grid. The padding parameter defaults to none and no
     * caller here passes it.
     */
    @Composable
    private fun ProductItem(image: String?, padding: PaddingValues = PaddingValues(0.dp)) {
        Box(
            modifier = Modifier
                .padding(padding)
                .size(45.75.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // A null image leaves the cell as a plain white square.
            image?.let {
                // The fully qualified name picks the project's own Image composable, not the
                // foundation Image imported above; it is given the picture string and fills the
                // cell with crop scaling.
                ru.torronor.torronor.megafon.utills.composable.Image(
                    Modifier.fillMaxSize(),
                    image,
                    null,
                    ContentScale.Crop,
                    2.dp
                )
            }
        }
    }

    /**
     * Placeholder shown while orders load: five fake rows, each with an 80 dp shimmering square
     * and two shimmering bars at 70% and 30% width, inside a rounded card.
     */
    @Composable
    private fun ShimmerContent() {
        @Composable
        fun ContentItem() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .size(80.dp)
                        .shimmerEffect()
                )
                HorizontalSpacer(12.dp)
                Column {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .height(13.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .shimmerEffect()
                    )
                    VerticalSpacer(1.dp)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.3f)
                            .height(13.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .shimmerEffect()
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(colorResource(R.color.n_fill_color_tertiary))
        ) {
            // The fixed count of five does not depend on how many orders will arrive.
            repeat(5) {
                ContentItem()
            }
        }
    }

    /**
     * Plays the raw Lottie resource in a loop at 48 dp as the badge for orders in progress.
     */
    @Composable
    fun OnTheWayStatusIndicatorAnimation() {
        // The composition is null until the raw resource has been parsed, and LottieAnimation
        // draws nothing until then, so the badge can appear a moment after the row.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.paykar_order_status_animation)
        )

        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(48.dp),
            iterations = LottieConstants.IterateForever
        )
    }
}
