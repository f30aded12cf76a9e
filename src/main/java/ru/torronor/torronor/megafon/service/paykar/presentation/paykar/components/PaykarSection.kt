/*
 * Shows one section as a title above a three-column grid of image cards, one card per child of the
 * section. PaykarSection works out a fixed grid height from the number of children and builds a
 * SectionItem for each child. A tap on a card passes that child to the caller's onClick. Each card
 * draws the child's name on top of its cropped picture.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Child
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Section
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium

@Composable
fun PaykarSection(section: Section, onClick: (Child) -> Unit) {
    // The grid does not scroll, so it is sized to fit every row of 160dp cards with 16dp gaps
    val (colRows, size) = (section.child.size + 2) / 3 to 160
    // Adding 2 before dividing by 3 rounds the row count up. For example, 7 children give 3 rows,
    // so the height is 3*160 + 2*16 = 512dp, because there is one gap fewer than rows.
    val height = ((colRows * size) + (colRows - 1) * 16).dp
    Column {
        Text(
            text = section.section_name, modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(R.color.text_color), fontSize = 18.sp,
            fontFamily = robotoMedium,
        )
        VerticalSpacer()
        // Scrolling is off, so every card must fit inside the given height. The 160 used above
        // must stay equal to the card height in SectionItem, or the last row gets clipped.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.height(height),
            contentPadding = PaddingValues(16.dp, 0.dp, 16.dp, 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false
        ) {
            items(section.child.size) {
                val item = section.child[it]
                // Each lambda captures its own child, so the caller gets the item that was tapped
                // rather than an index.
                SectionItem(item) { onClick(item) }
            }
        }
    }
}

@Composable
private fun SectionItem(child: Child, onClick: () -> Unit) {
    val cardModifier = Modifier
        .fillMaxWidth()
        .height(160.dp)
    Card(
        onClick = onClick,
        modifier = cardModifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(Color.White)
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // Later Box children are drawn over earlier ones, so without zIndex the Image declared
            // below would cover this text.
            Column(Modifier.padding(8.dp).zIndex(3f)) {
                Text(
                    text = child.name, color = Color.Black, fontSize = 14.sp,
                    fontFamily = robotoMedium,
                    overflow = TextOverflow.Ellipsis, maxLines = 3,
                )
            }
            // Crop scaling fills the whole card without stretching the picture and trims whatever
            // spills past the edges.
            Image(
                modifier = Modifier
                    .fillMaxSize(),
                url = child.picture,
                contentScale = androidx.compose.ui.layout.ContentScale.Crop
            )
        }
    }
}
