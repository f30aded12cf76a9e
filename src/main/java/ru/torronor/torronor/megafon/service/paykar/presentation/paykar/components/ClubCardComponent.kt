/*
 * Draws a tappable club card with a logo, a title, a description next to a clock icon, and a 44 dp
 * value strip whose content follows the state of a club card request. PaykarClubCardComponent lays
 * out the card and picks what the strip shows based on the Resource subtype it receives.
 * ClubCardValue draws the same strip row for both the success and error cases. All data comes in
 * through parameters and nothing is stored, so a new result only changes what the strip shows on
 * recomposition.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.animateClick
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.shimmer.shimmerEffect
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Taps anywhere on the card, including the value strip, go to onClick through animateClick in
 * every result state, even while loading or after an error.
 */
@Composable
fun PaykarClubCardComponent(
    title: String,
    description: String,
    result: Resource<DataResponse<ClubCardResponse>>,
    onClick: () -> Unit
) {
    // clip comes before background, so the fill is drawn inside the 16 dp rounded shape; swapping
    // the two would paint square corners outside the rounded clip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.cardview_background_new))
            .animateClick(onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The logo sits on the left, with the title and the clock-icon description stacked in
            // a column to its right, both aligned to the top.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_paykar_logo),
                    contentDescription = null
                )
                HorizontalSpacer()
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = colorResource(R.color.text_color),
                        fontSize = 16.sp,
                        fontFamily = robotoMedium
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_paykar_clock),
                            contentDescription = null,
                            modifier = Modifier.size(13.66.dp),
                            tint = colorResource(R.color.gray_new_for_description)
                        )
                        HorizontalSpacer(4.dp)
                        Text(
                            text = description,
                            color = colorResource(R.color.gray_new_for_description),
                            fontSize = 14.sp,
                            fontFamily = robotoRegular
                        )
                    }
                }
            }
            VerticalSpacer(14.dp)

            // The fixed 44 dp height keeps the strip the same size in every state, and it is the
            // area the loading shimmer fills through fillMaxSize.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(R.color.n_fill_color_tertiary)),
                contentAlignment = Alignment.TopStart
            ) {
                // Any Resource subtype not matched below falls to the empty else branch, which
                // leaves a blank strip that is still 44 dp tall.
                when(result) {
                    is Resource.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .shimmerEffect()
                        )
                    }
                    is Resource.Success -> {
                        // If data or its inner data is null, this falls back to an empty string,
                        // so the row still shows its card icon and arrow, just with no text.
                        val mainPageText = result.data?.data?.main_page_text ?: ""
                        ClubCardValue(
                            value = mainPageText,
                            color = colorResource(R.color.text_color)
                        )
                    }
                    is Resource.Error -> {
                        // The error text is read from result.data's errorMessage; when result.data
                        // is null the strip shows empty text, which is still coloured red.
                        val errorMessage = result.data?.errorMessage ?: ""
                        ClubCardValue(
                            value = errorMessage,
                            color = colorResource(R.color.n_secondary_red)
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Draws the single row shared by the success and error cases; only the text and its colour differ
 * between them.
 */
@Composable
private fun ClubCardValue(value: String, color: Color) {
    // With 7 dp above and below a 30 dp icon box, the row is 7 + 30 + 7 = 44 dp tall, which
    // matches the strip height set by the caller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 30 dp box keeps the icon's space the same, so the text starts at the same spot
        // whatever the drawable's own size is.
        Box(
            modifier = Modifier
                .size(30.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_paykar_card),
                contentDescription = null,
                modifier = Modifier.width(30.dp)
            )
        }

        HorizontalSpacer()
        // weight(1f) gives the text all the width left after the icon and arrow, which pins the
        // arrow to the right edge even when the text is short or empty.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 14.sp,
            fontFamily = robotoRegular
        )
        Icon(
            painter = painterResource(id = R.drawable.icon_expand_arrow),
            contentDescription = null,
            tint = colorResource(R.color.n_label_color_tertiary)
        )
    }
}
