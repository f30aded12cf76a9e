/*
 * Holds three composable lambdas that are made once and reused: a 32dp vertical spacer for
 * lazy-list items, and two 16sp Roboto Regular labels for row content. Because they are object
 * properties, every caller gets the same lambda instances instead of new ones built on each
 * composition.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

internal object PaykarAddProductToSelectionsSingletons {
    /**
     * The LazyItemScope receiver lets this be passed as an item body in a lazy list.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(32.dp)
    }
    /**
     * The RowScope receiver fits Row-style content slots. The create_new_selection text is
     * resolved when composed, so it follows the current locale.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.create_new_selection),
            fontSize = 16.sp,
            fontFamily = robotoRegular
        )
    }
    /**
     * Same style as lambda2, but shows the ready_keyword string.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.ready_keyword),
            fontSize = 16.sp,
            fontFamily = robotoRegular
        )
    }
}
