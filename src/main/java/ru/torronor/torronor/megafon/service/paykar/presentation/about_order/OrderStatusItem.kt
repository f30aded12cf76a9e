/*
 * Renders the status block of an order-details list item, picking one of three layouts from the
 * status code in fragment.order.status_id. The codes "OC" and "F" each get a centred coloured
 * headline, an explanatory line and a tappable repeat-order control whose click object is built
 * with the same fragment. Any other code gets a title, a description, a progress image and a row
 * of four stage labels. The status is read again in every when expression, and each layout ends
 * with a 32 dp spacer that separates it from whatever follows in the list.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick

/**
 * Implements the composable function type with a LazyItemScope receiver, so an instance can be
 * supplied wherever such item content is expected; the only state it holds is the fragment, which
 * supplies both the order and the click handlers' context.
 */
class OrderStatusItem(
    private val fragment: PaykarAboutOrderFragment
) : @Composable LazyItemScope.() -> Unit {
    /**
     * Kotlin passes the extension receiver of the function type as this explicit scope parameter;
     * the body never uses it, so the layout does not depend on which lazy item hosts it.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        VerticalSpacer()
        // Exact string match on the status code: "OC" and "F" get the dedicated layouts, and every
        // other value, including unexpected ones, falls into the progress layout below.
        when(fragment.order.status_id) {
            "OC" -> {
                // Full width with centred children, so the headline, the description and the
                // repeat control are all centred horizontally, unlike the progress layout's
                // left-aligned texts.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(id = R.string.order_status_01_title),
                        color = colorResource(id = R.color.n_secondary_red),
                        fontSize = 22.sp,
                        fontFamily = robotoMedium
                    )
                    VerticalSpacer(4.dp)
                    Text(
                        text = stringResource(id = R.string.order_canceled_description),
                        color = colorResource(id = R.color.n_label_color_secondary),
                        fontSize = 14.sp,
                        fontFamily = robotoMedium
                    )
                    VerticalSpacer()
                    // The inner Column is the clickable target, so taps on the icon or on its
                    // caption both go to OrderRepeatClick, which receives the fragment to act on.
                    Column(modifier = Modifier.withoutAnimateClick(OrderRepeatClick(fragment = fragment)), horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_repeat_order),
                            contentDescription = null
                        )
                        VerticalSpacer(8.dp)
                        // Replacing every space with a newline puts each word of the caption on
                        // its own line, so a two-word label becomes two stacked lines under the
                        // icon.
                        Text(
                            text = stringResource(id = R.string.repeat_order).replace(" ", "\n"),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 12.sp,
                            fontFamily = robotoRegular,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Matches the closing gap of the other two branches, so the next item sits at the
                // same distance whatever the status.
                VerticalSpacer(32.dp)
            }

            "F" -> {
                // Same structure as the "OC" branch, but the headline reuses the delivered-status
                // description string in green.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(id = R.string.order_status_4_description),
                        color = colorResource(id = R.color.n_basic_green),
                        fontSize = 22.sp,
                        fontFamily = robotoMedium
                    )
                    VerticalSpacer(4.dp)
                    Text(
                        text = stringResource(id = R.string.order_delivered_description),
                        color = colorResource(id = R.color.n_label_color_secondary),
                        fontSize = 14.sp,
                        fontFamily = robotoMedium
                    )
                    VerticalSpacer()
                    // The delivered variant is wired to OrderDeliveredRepeatClick rather than
                    // OrderRepeatClick, so the two statuses can behave differently on repeat; only
                    // the handler class differs from the "OC" control.
                    Column(modifier = Modifier.withoutAnimateClick(OrderDeliveredRepeatClick(fragment = fragment)), horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_repeat_order),
                            contentDescription = null
                        )
                        VerticalSpacer(8.dp)
                        Text(
                            text = stringResource(id = R.string.repeat_order).replace(" ", "\n"),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 12.sp,
                            fontFamily = robotoRegular,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                VerticalSpacer(32.dp)
            }

            else -> {
                // Maps "N", "P" and "ON" to their own title; any other code that reaches this
                // branch shows the 01 title instead.
                Text(
                    text = when(fragment.order.status_id) {
                        "N" -> stringResource(id = R.string.order_status_0_title)
                        "P" -> stringResource(id = R.string.order_status_2_title)
                        "ON" -> stringResource(id = R.string.order_status_3_title)
                        "F" -> stringResource(id = R.string.order_status_4_title)
                        else -> stringResource(id = R.string.order_status_01_title)
                    },
                    color = colorResource(id = R.color.text_color),
                    fontSize = 20.sp,
                    fontFamily = robotoMedium
                )
                VerticalSpacer(4.dp)
                // Uses the same code-to-index mapping as the title, so the title and description
                // always come from the same status number.
                Text(
                    text = when(fragment.order.status_id) {
                        "N" -> stringResource(id = R.string.order_status_0_description)
                        "P" -> stringResource(id = R.string.order_status_2_description)
                        "ON" -> stringResource(id = R.string.order_status_3_description)
                        "F" -> stringResource(id = R.string.order_status_4_description)
                        else -> stringResource(id = R.string.order_status_01_description)
                    },
                    color = colorResource(id = R.color.n_label_color_secondary),
                    fontSize = 14.sp,
                    fontFamily = robotoRegular
                )
                VerticalSpacer()
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Picks the progress image by stage: "N" gives bar 1, "P" bar 2 and "ON" bar
                    // 3. Any unmatched code also gets bar 1, so an unknown status is drawn as the
                    // first stage rather than failing.
                    Image(
                        painter = when(fragment.order.status_id) {
                            "ON" -> painterResource(id = R.drawable.status_bar_3)
                            "P" -> painterResource(id = R.drawable.status_bar_2)
                            "N" -> painterResource(id = R.drawable.status_bar_1)
                            "F" -> painterResource(id = R.drawable.status_bar_4)
                            else -> painterResource(id = R.drawable.status_bar_1)
                        },
                        contentDescription = null
                    )
                    VerticalSpacer(8.dp)
                    // Four labels, each weighted 1f, split the width left after the 16 dp side
                    // padding into equal quarters. Each label pads a further 8 dp on both sides,
                    // so long words wrap inside their own quarter instead of pushing into their
                    // neighbours.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .weight(1f),
                            text = stringResource(id = R.string.created),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 10.sp,
                            fontFamily = robotoRegular,
                            textAlign = TextAlign.Center
                        )
                        // The second stage label reuses the "P" title with spaces turned into
                        // newlines, so a multi-word title stacks vertically to fit its narrow
                        // column.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .weight(1f),
                            text = stringResource(id = R.string.order_status_2_title).replace(" ", "\n"),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 10.sp,
                            fontFamily = robotoRegular,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .weight(1f),
                            text = stringResource(id = R.string.on_the_way),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 10.sp,
                            fontFamily = robotoRegular,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .weight(1f),
                            text = stringResource(id = R.string.delivered),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 10.sp,
                            fontFamily = robotoRegular,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Closes the progress layout with the same 32 dp gap as the two repeat-order
                // layouts.
                VerticalSpacer(32.dp)
            }
        }
    }
}
