/*
 * Wraps the Material 3 Button with a fixed height, corner radius, container colour and label font,
 * leaving size and placement to the caller's modifier.
 */
package ru.torronor.torronor.megafon.utills.composable.components.button

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoMedium

/** The app's main green button. */
@Composable
fun LifeBaseButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    // When isEnabled is false the button ignores clicks and uses Material's disabled colours,
    // since only the enabled container colour is set.
    Button(
        onClick = onClick,
        modifier = modifier.height(52.dp),
        enabled = isEnabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.n_basic_green)),
    ) {
        Text(text = text, fontSize = 16.sp, fontFamily = robotoMedium)
    }
}
