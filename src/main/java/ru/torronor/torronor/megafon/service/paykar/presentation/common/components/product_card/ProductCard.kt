/*
 * Draws a fixed-size product tile with an image, a name, a unit description, a favourite toggle,
 * an optional discount badge, a quantity counter and a price stepper, all read from one
 * PaykarProductModel. The card keeps no quantity or favourite state of its own: every change goes
 * out through the callbacks, and the caller must pass in a new model for anything to change on
 * screen. The amount field drives three places at once: the dark image overlay, the sliding
 * counter text and the stepper's colours and minus control. Prices are whole-number amounts
 * divided by 100 by toSomoni and labelled by toTJS.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

import android.content.res.Resources
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.pxToDp
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.RobotoMedium
import ru.torronor.torronor.megafon.utills.composable.RobotoRegular
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.animateClick
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick

/**
 * The root Column is 140×221 dp. Its upper column takes all height left after the stepper (weight
 * 1f), so the stepper sits at the bottom whatever the name length.
 */
@Composable
fun PaykarProductCard(
    model: PaykarProductModel,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onPlusClick: () -> Unit,
    onMinusClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(140.dp)
            .height(221.dp)
            .clip(RoundedCornerShape(16.dp))
            .animateClick(onClick)
            .testTag("PaykarComposableComponentsTag:ProductItem"),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        /** Изображение */
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            // Box children are stacked in call order (image, badge, favourite, counter overlay).
            // Later children draw on top unless zIndex says otherwise.
            Box(
                Modifier
                    .size(140.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // A null picture becomes an empty url before it is handed to the shared Image
                // composable.
                ProductImage(model.picture)
                // The badge is shown only when hasDiscount is exactly true and a percentage string
                // exists. The text is drawn as given, with no formatting.
                if (model.hasDiscount == true && model.discountPercentage != null) {
                    DiscountBadge(model.discountPercentage)
                }

                // FavoriteIcon sets zIndex 10 inside this Box, so it is drawn above the counter
                // overlay declared after it. That overlay fills the whole image and darkens it
                // once amount > 0.
                FavoriteIcon(model.isFavorite, onFavoriteClick)

                /** Счетчик товара */
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            if (model.amount > 0) colorResource(id = R.color.black_overlay)
                            else Color.Transparent
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The counter text appears only while amount is above zero. The overlay
                    // background switches at the same threshold.
                    AnimatedCounter(count = model.amount, base_unit = model.base_unit)
                }
            }

            VerticalSpacer(4.dp)

            /** Название продукта */
            Text(
                text = model.name.toString(),
                color = colorResource(id = R.color.text_color),
                fontSize = 11.sp,
                fontFamily = RobotoMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            VerticalSpacer(2.dp)

            /** Описание продукта */
            Text(
                text = model.base_unit_description ?: "",
                color = colorResource(R.color.gray_new_for_description),
                fontSize = 11.sp,
                fontFamily = RobotoMedium,
                maxLines = 1
            )

            VerticalSpacer(4.dp)
        }
        // The stepper receives the whole model, because it needs amount, price and oldPrice
        // together.
        Stepper(model, onPlusClick, onMinusClick)
    }
}

@Composable
fun ProductImage(picture: String?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // ContentScale.Crop fills the 140 dp square, cutting off the edges of images whose aspect
        // ratio differs.
        Image(
            modifier = Modifier
                .fillMaxSize(),
            url = picture ?: "",
            null,
            contentScale = ContentScale.Crop
        )
    }

}

@Composable
fun DiscountBadge(discountPercentage: String) {
    // A full-size padded Box pushes the badge to the bottom-left corner of the image without
    // measuring the image.
    Box(
        Modifier
            .fillMaxSize()
            .padding(8.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        Column(
            modifier = Modifier
                .clip(CircleShape)
                .background(colorResource(id = R.color.n_system_fresh_asphalt)),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = discountPercentage,
                modifier = Modifier.padding(
                    horizontal = 3.5.dp,
                    vertical = 2.5.dp
                ),
                color = colorResource(id = R.color.white),
                fontSize = 10.sp,
                fontFamily = RobotoRegular
            )
        }
    }
}

@Composable
fun FavoriteIcon(isFavorite: Boolean, onClick: () -> Unit) {
    // The outer Box fills the image area only to place the heart at the top-right. Only the inner
    // circle carries the click handler.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(6.51.dp)
        .zIndex(10f), contentAlignment = Alignment.TopEnd
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(
                    colorResource(id = R.color.n_fill_color_tertiary_light)
                )
                .animateClick(onClick)
                .testTag("ProductItem:FavoriteButton"),
            contentAlignment = Alignment.TopStart
        ) {
            // The drawable is chosen purely from isFavorite. Toggling is left to the caller
            // through onClick.
            Image(
                painter = painterResource(id = if (isFavorite) R.drawable.icon_heart_true else R.drawable.icon_heart_false),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(15.dp)
            )
        }
    }
}

/** Stepper */
@Composable
fun Stepper(model: PaykarProductModel, onPlusClick: () -> Unit, onMinusClick: () -> Unit) {

    // System display metrics are passed to pxToDp to turn the measured pixel size of the visible
    // row into dp for the overlay row.
    val displayMetrics = Resources.getSystem().displayMetrics

    fun isInBasket(): Boolean = model.amount > 0

    // This is remembered without a key, so it holds the value from the first composition. The
    // LaunchedEffect below refreshes it whenever amount changes.
    val isInBasket = remember { mutableStateOf(isInBasket()) }

    val tertiary = colorResource(id = R.color.n_fill_color_tertiary)
    val greenColor = colorResource(id = R.color.n_basic_green)

    // Empty basket gives a tertiary background with green price and plus. In the basket the
    // background is green and those items are white (see getItemsColor).
    fun getBackground(): Color = if (!isInBasket.value) tertiary else greenColor

    // These are Animatable colors, but they are only ever moved with snapTo, so the colour change
    // is immediate. Only the container's width change is animated, by animateContentSize.
    val backgroundColor = remember { Animatable(getBackground()) }

    fun getItemsColor(): Color = if (isInBasket.value) Color.White else greenColor

    val itemsColor = remember { Animatable(getItemsColor()) }


    // snapTo reads the current isInBasket, so these helpers must run after isInBasket is updated,
    // as the effect below does.
    suspend fun getContentBackground(fromValue: Animatable<Color, AnimationVector4D>) {
        fromValue.snapTo(getBackground())
    }

    suspend fun getItemsContentBackground(fromValue: Animatable<Color, AnimationVector4D>) {
        fromValue.snapTo(getItemsColor())
    }

    // Keyed on amount, the effect restarts on every quantity change. It sets the basket flag
    // first, then snaps both colours. With the reverse order, the colours would reflect the
    // previous amount.
    LaunchedEffect(model.amount) {
        isInBasket.value = isInBasket()
        getContentBackground(backgroundColor)
        getItemsContentBackground(itemsColor)
    }

    // These start at 0 dp, so the invisible overlay row has no size until the visible row has been
    // measured once.
    val contentWidth = remember { mutableStateOf(0.dp) }
    val contentHeight = remember { mutableStateOf(0.dp) }

    // The Box holds two stacked children: the visible row and a transparent row of the same size
    // on top of it, centred together.
    Box(
        Modifier
            .clip(RoundedCornerShape(16.dp))
            .animateContentSize()
            .wrapContentWidth()
            .background(backgroundColor.value)
            .testTag("ProductItem:StepperContainer"),
        contentAlignment = Alignment.Center
    ) {
        // Основное содержимое
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .onSizeChanged { size ->
                    contentWidth.value = displayMetrics.pxToDp(size.width).dp
                    // The size is recomputed on every resize, for example when the minus icon or
                    // old price appears, so the overlay follows the visible width.
                    contentHeight.value = displayMetrics.pxToDp(size.height).dp
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // In the basket a minus icon leads the row. Otherwise the leading slot shows the old
            // price or just a spacer.
            when (isInBasket.value) {
                true ->
                    Icon(
                        painter = painterResource(id = R.drawable.icon_minus_white),
                        contentDescription = null, modifier = Modifier
                            .withoutAnimateClick(onMinusClick)
                            .testTag("ProductItem:MinusButton"),
                        tint = Color.White
                    )

                false ->
                    model.oldPrice?.let {
                        // An old price is shown struck through only when it differs from the
                        // current price. For example, oldPrice 12000 and price 10000 show "120.0"
                        // crossed out before "100.0 TJS".
                        if (it != model.price) {
                            HorizontalSpacer(8.dp)
                            Text(
                                it.toSomoni().toString(),
                                style = TextStyle(
                                    color = colorResource(R.color.n_label_color_secondary),
                                    fontSize = 14.sp,
                                    fontFamily = RobotoRegular,
                                    textDecoration = TextDecoration.LineThrough
                                )
                            )
                            HorizontalSpacer(4.dp)
                        } else HorizontalSpacer()
                    } ?: HorizontalSpacer()
            }
            // The price is always shown. With price 1234, toSomoni gives 12.34 and toTJS gives
            // "12.34 TJS".
            Text(
                model.price.toSomoni().toTJS(),
                color = itemsColor.value,
                fontSize = 14.sp,
                fontFamily = RobotoMedium
            )
            // The plus icon is tinted with itemsColor despite its white drawable, so it reads
            // green on the grey empty state.
            Icon(
                painter = painterResource(id = R.drawable.icon_plus_white),
                contentDescription = null,
                modifier = Modifier
                    .withoutAnimateClick(onPlusClick)
                    .testTag("ProductItem:PlusButton"),
                tint = itemsColor.value
            )
        }

        // Невидимые кнопки
        Row(
            modifier = Modifier.width(contentWidth.value).height(contentHeight.value),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Левая невидимая кнопка
            if (isInBasket.value) {
                // With weight 1f next to an equally weighted empty Box, this transparent box
                // covers the left half of the stepper and also calls onMinusClick. The tap area
                // for minus is therefore wider than the icon. The right half carries no handler.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .withoutAnimateClick(onMinusClick)
                        .testTag("ProductItem:MinusButton")
                )
            }

            // Правая половина без обработчика
            Box(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * The counter text slides vertically, with a direction that depends on whether the count rose or
 * fell.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedCounter(
    count: Int,
    base_unit: String,
    modifier: Modifier = Modifier,
) {
    // This holds the count from the previous composition. SideEffect overwrites it only after the
    // composition has been applied.
    val oldCount = remember { mutableStateOf(count) }
    // This is recomputed whenever count changes, while oldCount still holds the earlier value.
    // Going from 2 to 3 gives true; going from 3 to 2 gives false.
    val isMore = remember(count) { mutableStateOf(oldCount.value < count) }
    SideEffect {
        oldCount.value = count
    }

    fun getContent() = count > 0
    // When isMore is true, content enters from below (offset +height) and exits upward (−height),
    // so an increase rolls up. A decrease rolls the other way.
    val enterTransition =
        fadeIn(tween(200)) + slideInVertically { if (!isMore.value) -it else it }
    val exitTransition =
        fadeOut(tween(200)) + slideOutVertically { if (isMore.value) -it else it }
    // This wraps the whole row, so the text slides in when count goes from 0 to 1. It slides out
    // when count reaches 0 or goes below.
    AnimatedVisibility(
        visible = getContent(),
        enter = enterTransition,
        exit = exitTransition,
    ) {
        Row(
            modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // This is read during composition, before SideEffect updates oldCount, so old is the
            // previous count and new is the current one.
            val old = oldCount.value.toString()
            val new = count.toString()
            // Each change in the count string swaps the text with the same 200 ms fade-and-slide.
            // SizeTransform also animates the size difference, for example between "9 кг" and "10
            // кг".
            AnimatedContent(
                targetState = if (old == new) old else new,
                transitionSpec = {
                    val exitAnimation =
                        fadeOut(tween(200)) + slideOutVertically { if (isMore.value) -it else it }
                    val enterAnimation =
                        fadeIn(tween(200)) + slideInVertically { if (!isMore.value) -it else it }
                    enterAnimation with exitAnimation using SizeTransform(
                        sizeAnimationSpec = { _, _ -> tween(200) }
                    )
                }
            ) { content ->
                Text(text = "$content $base_unit", fontSize = 11.sp)
            }
        }
    }
}

/**
 * The integer is treated as hundredths: 10000 becomes 100.0 and 1234 becomes 12.34. The result is
 * a Double, so it prints with at least one decimal place.
 */
fun Int.toSomoni() = this.toDouble() / 100

/**
 * This appends the currency label to the number's default text form, giving "100.0 TJS".
 */
fun Number.toTJS() = "$this TJS"

@Preview(showBackground = true)
@Composable
fun ProductCardPreview() {
    // The model is held in state so the preview callbacks can replace it with copies and the card
    // recomposes with the new amount or favourite flag.
    val product = remember {
        mutableStateOf(
            PaykarProductModel(
                "кг",
                "5 шт",
                "sample product",
                null,
                10000,
                0,
                "Молоко Домик в деревне пастеризованное",
                "https://cdn.shopify.com/s/files/1/2303/2711/files/2_e822dae0-14df-4cb8-b145-ea4dc0966b34.jpg?v=1617059123",
                1234,
                "–20%",
                "23",
                true,
                true,
                0,
                true,
                null
            )
        )
    }

    val model = product.value

    // The plus and minus lambdas change amount by exactly 1 through copy. This exercises the
    // counter's up and down directions and the stepper's switch in and out of the basket state.
    PaykarProductCard(
        model = model,
        {},
        onFavoriteClick = { product.value = product.value.copy(isFavorite = !product.value.isFavorite) },
        onPlusClick  = {
            product.value = product.value.copy(amount = product.value.amount + 1)
        },
        onMinusClick = {
            product.value = product.value.copy(amount = product.value.amount - 1)
        },
    )
}
