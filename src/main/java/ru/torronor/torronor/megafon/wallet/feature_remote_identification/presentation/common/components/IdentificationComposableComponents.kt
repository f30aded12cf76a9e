/*
 * Shows one info row in Compose from a Triple: the first value is a drawable resource id drawn as
 * an icon, and the second and third values are a title and a subtitle stacked to the right of it.
 * The icon sits 12 dp from the text column, and both are centred vertically.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

object IdentificationComposableComponents {
    @Composable
    fun InfoContent(item: Triple<Int, String, String>) {
        Row (verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription makes accessibility services skip the icon, so the two
            // texts carry the meaning.
            Image(painterResource(item.first), contentDescription = null)
            HorizontalSpacer(12.dp)

            // weight(1f) gives the text column all the width the icon leaves, so long text wraps
            // instead of widening the row.
            Column (modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start){
                Text(
                    text = item.second,
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    fontFamily = robotoMedium
                )

                VerticalSpacer(2.dp)

                // The subtitle uses a smaller size and the secondary label colour so it reads as a
                // caption under the title.
                Text(
                    text = item.third,
                    color = colorResource(id = R.color.n_label_color_secondary),
                    fontSize = 14.sp,
                    fontFamily = robotoRegular
                )
            }
        }

    }
}
