/*
 * Shows featured categories as a three-column grid of square tiles, each with its title drawn over
 * a cropped picture, and passes the tapped category to onClick. FeaturedCategoriesListComponent
 * works out the tile size from the screen width and makes the grid tall enough for all rows;
 * GridItem draws one tile.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.FeaturedCategory
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.animateClick
import ru.torronor.torronor.megafon.utills.composable.robotoMedium

@Composable
fun FeaturedCategoriesListComponent(
    list: List<FeaturedCategory>,
    onClick: (FeaturedCategory) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Three tiles share the screen width minus 16dp on each side, e.g. a 360dp screen gives (360 -
    // 32) / 3 ≈ 109.3dp.
    val itemSize = remember { (screenWidth - 16.dp * 2) / 3 }
    // Integer ceiling of size / 3, e.g. 7 categories give (7 + 2) / 3 = 3 rows; with 109.3dp tiles
    // the grid height becomes 3 × 109.3 + 2 × 16 ≈ 360dp.
    val rows = remember(list.size) { (list.size + 2) / 3 }
    // Tall enough to show every row, so the grid itself never scrolls
    val gridHeight = remember(itemSize, rows) { (itemSize * rows) + (16.dp * (rows - 1)) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .height(gridHeight)
            .testTag("PaykarComposableComponentsTag:FeaturedCategoriesListComponent"),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        userScrollEnabled = false,
    ) {
        // Items are looked up by index, so each tile gets the category at that position.
        items(list.size) {
            GridItem(
                list[it],
                itemSize,
                onClick
            )
        }
    }
}

@Composable
fun GridItem(
    item: FeaturedCategory,
    size: Dp,
    onClick: (FeaturedCategory) -> Unit
) {
    // Clipping comes before the background, so the fill and the picture both get the rounded
    // corners.
    Box(
        modifier = Modifier.size(size)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(id = R.color.n_fill_color_tertiary_light))
            .animateClick {
                onClick(item)
            }
    ) {
        // zIndex keeps the title above the picture, which is declared after it and would otherwise
        // be drawn on top.
        Box(
            Modifier
                .padding(8.dp)
                .zIndex(3f)
        ) {
            Text(
                text = item.title,
                color = Color.Black,
                fontSize = 12.sp,
                fontFamily = robotoMedium
            )
        }
        // A null picture is passed as an empty string; Crop fills the whole square.
        Image(
            Modifier.fillMaxSize(), item.picture.orEmpty(),
            contentScale = ContentScale.Crop
        )
    }
}
