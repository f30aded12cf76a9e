/*
 * Reusable composable lambdas for a top app bar. Three draw nothing, and one draws the back-arrow
 * drawable tinted with the text color resource. As internal vars, any code in this module can
 * replace them.
 */
package ru.torronor.torronor.megafon.utills.composable.components.top_app_bar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import ru.torronor.torronor.megafon.R

object TopAppBarComposables {
    internal var emptyRightPart: @Composable () -> Unit = {}

    internal var lambda_2: @Composable () -> Unit = {}

    internal var lambda_3: @Composable () -> Unit = {}

    /**
     * A null content description means accessibility services read no label for this icon.
     */
    internal var backArrowIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                painterResource(R.drawable.icon_back_arrow),
                null,
                tint = colorResource(R.color.text_color)
            )
        }
}
