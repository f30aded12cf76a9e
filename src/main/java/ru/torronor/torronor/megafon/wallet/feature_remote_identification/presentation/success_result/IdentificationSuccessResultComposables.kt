/*
 * Defines a reusable composable lambda that shows the go_to_main_page string as green, 16sp,
 * regular Roboto text with no padding of its own.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.success_result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

/**
 * The RowScope receiver lets this be passed straight as a button's content; text and color both
 * resolve from resources during composition.
 */
internal val DrawButtonText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.go_to_main_page),
        color = colorResource(R.color.n_basic_green),
        fontSize = 16.sp,
        fontFamily = robotoRegular
    )
}
