/*
 * Defines a reusable composable lambda that shows the continue label from string resources as
 * white, 17sp, regular Roboto text.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture_intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

/**
 * Typed as a RowScope extension so it matches the content slot of a Material3 Button, whose
 * content runs inside a RowScope; the 6dp padding adds space on every side of the text within that
 * row.
 */
internal val ContinueButtonText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.continue_keyword),
        modifier = Modifier.padding(6.dp),
        color = colorResource(R.color.white),
        fontSize = 17.sp,
        fontFamily = robotoRegular
    )
}
