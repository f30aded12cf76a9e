/*
 * Holds four composable lambdas: a clear icon and three 17 sp Roboto text labels, the labels typed
 * as RowScope extensions so they can run inside a row. Each lambda lives in one singleton object,
 * so every read of a field returns the same instance instead of a new lambda per composition. The
 * fields are vars, so reassigning one changes what every later read gets.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

internal object `ComposableSingletons$PassportAddRequiredDocsFragmentKt` {

    /**
     * Passes a null contentDescription, so accessibility services treat the clear icon as
     * decorative.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_circle_clear), contentDescription = null)
    }

    /**
     * The save label is white with 6 dp padding on every side, while the two labels below fill the
     * row width instead.
     */
    internal var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save_keyword),
            modifier = Modifier.padding(6.dp),
            fontFamily = robotoRegular,
            color = colorResource(R.color.white),
            fontSize = 17.sp
        )
    }

    /**
     * The text is a hard-coded Russian string meaning take a photo rather than a string resource,
     * so it is not localized the way the save label is.
     */
    internal var `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            "Сделать фото",
            modifier = Modifier.fillMaxWidth(),
            fontFamily = robotoRegular,
            color = colorResource(R.color.text_color),
            fontSize = 17.sp
        )
    }

    /**
     * Styled exactly like the previous label; only the hard-coded text, meaning choose from files,
     * differs.
     */
    internal var `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            "Выбрать из файлов",
            modifier = Modifier.fillMaxWidth(),
            fontFamily = robotoRegular,
            color = colorResource(R.color.text_color),
            fontSize = 17.sp
        )
    }
}
