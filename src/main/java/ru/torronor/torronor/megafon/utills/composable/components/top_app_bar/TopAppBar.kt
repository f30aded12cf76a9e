package ru.torronor.torronor.megafon.utills.composable.components.top_app_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoMedium

/**
 * The app's top bar: a back button (or [navigationBlock] in its place) at the start, [title] in
 * the middle and [rightPart] at the end.
 */
@Composable
fun BasicLifeTopAppBar(
    title: String?,
    navigationClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(horizontal = 4.dp),
    backgroundColor: Color = colorResource(R.color.screenBackgroundColor),
    navigationBlock: (@Composable () -> Unit)? = null,
    rightPart: @Composable () -> Unit = TopAppBarComposables.emptyRightPart,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
            .padding(paddingValues),
    ) {
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            if (navigationBlock != null) {
                navigationBlock()
            } else {
                IconButton(onClick = navigationClick, content = TopAppBarComposables.backArrowIcon)
            }
        }
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
                color = colorResource(R.color.text_color),
                fontSize = 17.sp,
                fontFamily = robotoMedium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            rightPart()
        }
    }
}
