/*
 * Holds six fixed composable lambdas, each drawing one label or icon from Android resources; as
 * vals of an object, each is created once and can be passed wherever slot content is needed. The
 * first two take a RowScope receiver, so they fit row-shaped slots; the rest take none. Strings,
 * colours and drawables are resolved during composition, so they follow the current locale and
 * theme.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

// Static composable contents used by the custom selection screen's buttons and menu items.
internal object `ComposableSingletons$PaykarCustomSelectionFragmentKt` {
    /**
     * Only this button label sets an explicit colour; lambda_2 leaves colour unset, so it takes
     * the content colour its container provides.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.to_products_list),
            color = colorResource(id = R.color.white),
            fontSize = 16.sp,
            fontFamily = robotoRegular
        )
    }
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.add_all_to_basket),
            fontSize = 16.sp,
            fontFamily = robotoRegular
        )
    }
    /**
     * No fontSize here, so these menu labels use the default text style size rather than 16.sp.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.rename_keyword),
            color = colorResource(id = R.color.text_color),
            fontFamily = robotoRegular
        )
    }
    /**
     * A null contentDescription makes accessibility services skip this icon.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = null,
            tint = colorResource(id = R.color.text_color)
        )
    }
    /**
     * Label and icon below share n_secondary_red, so changing one tint without the other splits
     * the delete item's colour.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete_selection),
            color = colorResource(id = R.color.n_secondary_red),
            fontFamily = robotoRegular
        )
    }
    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_paykar_delete_small),
            contentDescription = null,
            tint = colorResource(id = R.color.n_secondary_red)
        )
    }
}
