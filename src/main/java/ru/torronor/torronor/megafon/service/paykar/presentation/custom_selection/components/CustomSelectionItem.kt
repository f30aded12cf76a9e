/*
 * Renders one product row for a custom selection list in Jetpack Compose, as two overloads of one
 * layout: an 80dp tall row with a rounded, cropped picture on the left and a column on the right.
 * The column's top holds the name and unit description, and its bottom holds the price and a
 * trailing control. In the first overload the control toggles selection and shows a spinner while
 * removal loads. In the second it is a quantity counter with minus and plus tap zones. Neither
 * overload keeps state: everything comes in as parameters and every change goes out through the
 * callbacks.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick

/**
 * Selection variant of the row. Tapping anywhere on the row calls onClick. The trailing box calls
 * onSelectedChanged with the negation of isSelected, so the icon only flips once the caller passes
 * the new isSelected back in.
 */
@Composable
fun PaykarCustomSelectionItem(
    product: CustomSelectionItemModel,
    isSelected: Boolean,
    isRemoveLoading: Boolean,
    onClick: () -> Unit,
    onSelectedChanged: (Boolean) -> Unit,
) {
    // The fixed 80dp height matches the 80dp picture, so the right-hand column's fillMaxHeight
    // spans exactly the picture's height.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .withoutAnimateClick(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = Color.White)
        ) {
            // A null picture is passed on as an empty url, and the crop fills the 80dp square
            // clipped to 16dp corners.
            Image(
                modifier = Modifier.fillMaxSize(),
                url = product.picture.orEmpty(),
                contentScale = ContentScale.Crop,
            )
        }
        HorizontalSpacer()
        // weight(1f) gives this column all width left after the picture and spacer. SpaceBetween
        // pins the name block to the top and the price row to the bottom of the 80dp.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column {
                // A null name renders as empty text. Long names wrap to at most two lines and are
                // then cut with an ellipsis.
                Text(
                    text =  product.name ?: "",
                    color = colorResource(R.color.text_color),
                    fontSize = 11.sp,
                    fontFamily = robotoMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                VerticalSpacer(2.dp)
                // The unit description is held to one line, so together with the two-line name the
                // top block stays within the 80dp height.
                Text(
                    text = product.base_unit_description ?: "",
                    color = colorResource(R.color.n_label_color_secondary),
                    fontSize = 11.sp,
                    fontFamily = robotoMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // SpaceBetween across the full width keeps the price at the left edge and the toggle
            // at the right edge. Bottom alignment lines both up on the row's lower edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // Price and getProductVolume() are joined with no separator. A null price leaves
                // only the volume text.
                Text(
                    text = "${product.price ?:""}${product.getProductVolume()}",
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    fontFamily = robotoMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The padding is applied before the click modifier, so it adds space between the
                // price and the control. It does not enlarge the tap area.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 8.dp,
                        )
                        .withoutAnimateClick { onSelectedChanged(!isSelected) },
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // While isRemoveLoading is true, a 32dp spinner takes the icon's place.
                    if (isRemoveLoading) {
                        Box(modifier = Modifier.size(32.dp)) {
                            CircularProgressIndicator(
                                color = colorResource(R.color.n_basic_green),
                                strokeWidth = 3.dp,
                                strokeCap = StrokeCap.Round
                            )
                        }
                    } else {
                        // The drawable is chosen only by isSelected: the selected icon when true,
                        // the add icon when false.
                        Image(
                            painter = painterResource(
                                if (isSelected) R.drawable.ic_paykar_product_selected
                                else R.drawable.ic_paykar_add_product
                            ),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Counter variant of the row. It has the same picture and text layout but no selection flags, and
 * its trailing control edits the amount through onMinusClick and onPlusClick.
 */
@Composable
fun PaykarCustomSelectionItem(
    product: CustomSelectionItemModel,
    onPlusClick: () -> Unit,
    onMinusClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The row-wide tap calls onClick. Taps on the counter overlay go to its own handlers.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .withoutAnimateClick { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = Color.White)
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                url = product.picture.orEmpty(),
                contentScale = ContentScale.Crop,
            )
        }
        HorizontalSpacer()
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column {
                Text(
                    text =  product.name ?: "",
                    color = colorResource(R.color.text_color),
                    fontSize = 11.sp,
                    fontFamily = robotoMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                VerticalSpacer(2.dp)
                Text(
                    text = product.base_unit_description ?: "",
                    color = colorResource(R.color.n_label_color_secondary),
                    fontSize = 11.sp,
                    fontFamily = robotoMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // Unlike the selection variant, this shows only the price, with no volume text
                // appended.
                Text(
                    text = product.price ?:"",
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    fontFamily = robotoMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // With a null amount the whole counter is left out, and the price row shows only
                // the price.
                if (product.amount != null) {
                    // The counter is a fixed 124 by 34dp pill. Its width sets the size of the two
                    // tap halves below.
                    Box(
                        modifier = Modifier
                            .width(124.dp)
                            .height(34.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(colorResource(R.color.n_fill_color_tertiary))
                    ) {
                        // zIndex 5 keeps the visible icons and text under the transparent overlay
                        // at zIndex 10, so taps land on the overlay's halves rather than on this
                        // row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .zIndex(5f),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the tint depends on the amount. It turns tertiary when the
                            // amount string is exactly "1" or "0.1" and green otherwise. Because
                            // this is a string comparison, "1.0" stays green. onMinusClick stays
                            // attached in every case.
                            Icon(
                                painter = painterResource(R.drawable.icon_minus_white),
                                tint = colorResource(
                                    if (product.amount == "1" || product.amount == "0.1") {
                                        R.color.n_label_color_tertiary
                                    } else {
                                        R.color.n_basic_green
                                    }
                                ),
                                contentDescription = null
                            )
                            // The amount and base_unit are joined with a space, for example "2
                            // kg". weight(1f) lets the text fill the space between the two icons,
                            // where it is centered.
                            Text(
                                text = "${product.amount} ${product.base_unit}",
                                modifier = Modifier.weight(1f),
                                color = colorResource(R.color.text_color),
                                fontSize = 14.sp,
                                fontFamily = robotoMedium,
                                textAlign = TextAlign.Center,
                            )
                            // The plus icon is always green, whatever the amount.
                            Icon(
                                painter = painterResource(R.drawable.icon_plus_white),
                                tint = colorResource(R.color.n_basic_green),
                                contentDescription = null
                            )
                        }
                        // Transparent overlay splitting the counter into minus and plus tap areas
                        Row(
                            modifier = Modifier
                                .matchParentSize()
                                .zIndex(10f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The 124dp overlay is split into two equal 62dp halves. Any tap on
                            // the left half calls onMinusClick, even outside the drawn minus icon.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .withoutAnimateClick(onMinusClick),
                            )
                            // Any tap on the right 62dp half calls onPlusClick, even outside the
                            // drawn plus icon.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .withoutAnimateClick(onPlusClick),
                            )
                        }
                    }

                }
            }
        }
    }
}
