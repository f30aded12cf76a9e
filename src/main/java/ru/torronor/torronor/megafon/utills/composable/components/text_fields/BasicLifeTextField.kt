package ru.torronor.torronor.megafon.utills.composable.components.text_fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick

/** How the field around the typed text is drawn: [decorationBox] gets the text itself to place. */
class DecorationBoxState(val decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit) {
    companion object {
        /** The app's grey rounded field with [hint] while empty and a clear button when [isClearVisible]. */
        fun basicThemeField(
            value: String,
            hint: String,
            isClearVisible: Boolean = false,
            onClearClick: () -> Unit = {},
            icon: Int? = null,
        ) = DecorationBoxState { innerTextField ->
            ThemeFieldBox(value, hint, isClearVisible, onClearClick, icon, innerTextField)
        }
    }
}

@Composable
private fun ThemeFieldBox(
    value: String,
    hint: String,
    isClearVisible: Boolean,
    onClearClick: () -> Unit,
    icon: Int?,
    innerTextField: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(LifeTextFieldConstants.HEIGHT)
            .background(colorResource(R.color.cardview_background_new), RoundedCornerShape(LifeTextFieldConstants.CORNER_RADIUS))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(24.dp))
        }
        Box(modifier = Modifier.weight(1f)) {
            if (value.isEmpty()) {
                Text(
                    text = hint,
                    color = colorResource(R.color.n_label_color_secondary),
                    fontSize = LifeTextFieldConstants.FONT_SIZE,
                    fontFamily = robotoRegular,
                )
            }
            innerTextField()
        }
        if (isClearVisible) {
            Icon(
                painterResource(R.drawable.ic_clear_text),
                contentDescription = null,
                modifier = Modifier.size(20.dp).withoutAnimateClick(onClearClick),
            )
        }
    }
}

/** The app's text field: [decoration] draws around the text, else a themed field with [hint] and [icon]. */
@Composable
fun BasicLifeTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    decoration: DecorationBoxState? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    textStyle: TextStyle? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    icon: Int? = null,
    hint: String = "",
    cursorBrush: Brush = SolidColor(colorResource(R.color.text_color)),
) {
    val style = textStyle ?: TextStyle(
        color = colorResource(R.color.text_color),
        fontSize = LifeTextFieldConstants.FONT_SIZE,
        fontFamily = robotoRegular,
    )
    val box = decoration ?: DecorationBoxState.basicThemeField(value, hint, icon = icon)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = style,
        singleLine = singleLine,
        maxLines = maxLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        cursorBrush = cursorBrush,
        decorationBox = box.decorationBox,
    )
}
