/*
 * Three small Compose building blocks for the required-documents screen: a padded rounded card
 * that lays out whatever column content it is given, a full-width clickable row with a 24dp icon
 * followed by 17sp text, and a full-width orange button with white text. They share no state. Each
 * takes its content and click handler from the caller, so everything that happens on a tap is
 * decided there.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

/** The image picker sheet's pieces: a rounded card of [backgroundColor] holding [content] in a column. */
@Composable
internal fun PasskeyCard(backgroundColor: Color, content: @Composable ColumnScope.() -> Unit) {
    // Modifier order sets the geometry. The first horizontal padding acts as an outer margin, the
    // width then fills what is left, the clip and background follow the rounded shape, and the
    // last padding insets the content. On a 360dp-wide parent the card is 328dp wide and its
    // content 296dp.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(16.dp),
        content = content
    )
}

/** One way of getting the photo: its icon [imageId] and [text], the whole row clickable. */
@Composable
internal fun ImagePicker(imageId: Int, text: String, onClick: () -> Unit) {
    // clickable comes after fillMaxWidth, so the whole width of the row responds to a tap, not
    // just the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the text.
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        HorizontalSpacer(12.dp)
        Text(
            text = text,
            fontFamily = robotoRegular,
            color = colorResource(R.color.text_color),
            fontSize = 17.sp
        )
    }
}

/** A full-width button in the brand's orange with [text]. */
@Composable
internal fun ButtonMegafonOrange(text: String, onClick: () -> Unit) {
    // Padding comes before fillMaxWidth, which leaves a 16dp margin on each side outside the
    // button. The vertical padding on the text makes the button taller than the default.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.n_secondary_orange))
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = robotoMedium,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}
