/*
 * Holds a composable lambda that draws the continue button's label inside the button's RowScope.
 * The label is the continue_keyword string in white, 17 sp Roboto Regular, with 6 dp padding.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main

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
 * The lambda is a val in an object, so it is created once and the same instance is returned on
 * every access.
 */
internal object `ComposableSingletons$WalletIdentificationFragmentKt` {
    // Content of the "continue" button
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.continue_keyword),
            modifier = Modifier.padding(6.dp),
            color = colorResource(R.color.white),
            fontSize = 17.sp,
            fontFamily = robotoRegular,
        )
    }
}
