/*
 * Renders a horizontal strip of product selections under a header row that holds the section title
 * and an "all" link. The LazyRow shows server-provided selections first, then the user's custom
 * selections, then a dashed "create" tile, which appears only while the number of custom
 * selections is below the optional maximum. Each selection tile is a 144dp square split into a 2x2
 * grid of pictures, taken from the first four entries of its list, with a one-line title below it.
 * Clicks leave through the callbacks. The create-tile flag is remembered state that is recomputed
 * whenever the contents of the custom list change.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Selection
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Selections
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.animateClick
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick

@Composable
fun PaykarSelections(
    selections: Selections,
    customSelection: SnapshotStateList<CustomSelection>,
    onAllClick: () -> Unit,
    onClick: (Selection) -> Unit,
    onCustomSelectionClick: (Int, String) -> Unit,
    onCreateSelectionClick: () -> Unit
) {
    // Initial value of the create-tile flag: a null maximum means no limit, so the flag is true.
    // For example, with a maximum of 3, two custom selections give true and three give false.
    val isCanCreateSelection = remember {
        mutableStateOf(
            selections.maximum_selection_count?.let { maximumSelectionCount ->
                customSelection.size < maximumSelectionCount
            } ?: true
        )
    }
    // The key is a snapshot copy made with toList(), so the effect relaunches whenever the list
    // contents change and reruns the same check. Without it, the remembered flag would keep its
    // first value after the user adds or removes a custom selection.
    LaunchedEffect(key1 = customSelection.toList(), block = {
        isCanCreateSelection.value = selections.maximum_selection_count?.let { maximumSelectionCount ->
            customSelection.size < maximumSelectionCount
        } ?: true
    })


    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selections.title,
                color = colorResource(id = R.color.text_color),
                fontSize = 18.sp,
                fontFamily = robotoMedium
            )

            // The "all" link reacts to a tap without the click animation and just forwards to
            // onAllClick.
            Text(
                text = stringResource(id = R.string.all_keyword),
                modifier = Modifier
                    .withoutAnimateClick(
                        onClick = onAllClick
                    ),
                color = colorResource(id = R.color.n_basic_green),
                fontSize = 16.sp,
                fontFamily = robotoMedium
            )
        }

        VerticalSpacer()

        // Item order inside the row is fixed: server selections, then custom selections, then the
        // optional create tile at the end.
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
            // LazyRow keys must be unique across every item in the row, including the custom items
            // below. Here each key is the item's hashCode, so a tile keeps its identity only while
            // its hash stays the same.
            items(
                items = selections.selection,
                key = { selection -> selection.hashCode() }
            ) { selection ->
                SelectionComponent(
                    selection = selection,
                    onClick = onClick
                )
            }

            items(
                items = customSelection,
                key = { customSelectionModel -> customSelectionModel.hashCode() },
            ) { customSelectionModel ->
                CustomSelectionComponent(
                    selection = customSelectionModel,
                ) {
                    // CustomSelectionComponent passes its CustomSelection to this lambda, but the
                    // lambda ignores that argument and reports the captured model's id and title
                    // instead.
                    onCustomSelectionClick(
                        customSelectionModel.selection_id,
                        customSelectionModel.title
                    )
                }
            }

            // The create tile is added only while the recomputed flag allows another custom
            // selection.
            if (isCanCreateSelection.value) {
                item {
                    DashedBorderBox(
                        onClick = onCreateSelectionClick
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            Image(
                                modifier = Modifier.size(24.dp),
                                contentDescription = "",
                                painter = painterResource(id = R.drawable.plus),
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text = stringResource(id = R.string.create_selection_keyword),
                                modifier = Modifier,
                                fontSize = 14.sp,
                                fontFamily = robotoMedium,
                                color = colorResource(id = R.color.text_color),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a square clickable tile with a dashed rounded border over its centered content. The dash
 * sizes and corner radius are given in dp and converted to pixels at draw time. The default color
 * is read from resources, so it is resolved during composition.
 */
@Composable
private fun DashedBorderBox(
    boxSize: Dp = 144.dp,
    color: Color = colorResource(id = R.color.n_label_color_quaternary),
    cornerRadius: Dp = 16.dp,
    dashWidth: Dp = 10.dp,
    dashGap: Dp = 10.dp,
    onClick: () -> Unit,
    content: @Composable() BoxScope.() -> Unit = {}
) {
    // Modifier order matters: drawWithContent is outermost, so it draws the clipped, clickable
    // inner content first and then strokes the border on top, outside the clip.
    val modifier = Modifier
        .size(boxSize)
        .drawWithContent {
            // The stroke width is fixed at 2dp and is not a parameter.
            val strokeWidth = 2.dp.toPx()
            val cornerRadius = cornerRadius.toPx()
            val dashWidth = dashWidth.toPx()
            val dashGap = dashGap.toPx()

            // Content is drawn before the border, so the dashes are never hidden by the content.
            drawContent()

            val size = drawContext.size
            drawContext.canvas.save()
            // A stroke is centered on its path, so shifting the origin by half the stroke and
            // shrinking the rectangle by a full stroke keeps the whole line inside the box. For
            // example, with a 144dp box and a 2dp stroke, the rectangle is 142dp wide starting at
            // 1dp, and the stroke spans 0 to 144dp.
            drawContext.transform.apply { translate(strokeWidth / 2, strokeWidth / 2) }
            // The size comes from boxSize rather than the measured size, so it matches only
            // because the modifier sets exactly boxSize.
            drawRoundRect(
                color = color,
                topLeft = Offset.Zero,
                size = Size(
                    width = boxSize.toPx() - strokeWidth,
                    height = boxSize.toPx() - strokeWidth
                ),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                style = Stroke(
                    width = strokeWidth,
                    pathEffect = PathEffect
                        .dashPathEffect(
                            floatArrayOf(
                                dashWidth,
                                dashGap
                            ),
                            0f
                        )
                ),
            )
            // Restore undoes the translate so that later drawing in this scope is not offset. The
            // size read before drawing is then written back.
            drawContext.canvas.restore()
            drawContext.size = size
        }
        .clip(RoundedCornerShape(cornerRadius))
        .animateClick(onClick)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Shows one server selection as a 2x2 grid of its first four product pictures. getOrNull means
 * that lists with fewer than four products leave the missing cells as blank white squares.
 */
@Composable
private fun SelectionComponent(
    selection: Selection,
    onClick: (Selection) -> Unit
) {
    // remember has no key, so the list captured on first composition stays in place even if a
    // different selection is later passed to the same slot.
    val list = remember {
        selection.productResponseModels
    }

    // The whole column, grid and title together, is a single click target that passes the
    // selection it shows.
    Column(modifier = Modifier.withoutAnimateClick(
        onClick = {
            onClick(selection)
        }
    )) {
        Column(
            modifier = Modifier
                .size(144.dp)
                .clip(RoundedCornerShape(16.dp))
        ) {
            // Each row is 72dp tall (76.75 - 4.75). In width, two 71.75dp cells plus a 0.5dp
            // divider add up to the 144dp tile.
            Row(
                modifier = Modifier.height((76.75f - 4.75f).dp)
            ) {
                ProductItem(list.getOrNull(0)?.picture)

                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    thickness = 0.5f.dp,
                    color = colorResource(id = R.color.screenBackgroundColor)
                )

                ProductItem(list.getOrNull(1)?.picture)
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.5f.dp,
                color = colorResource(id = R.color.screenBackgroundColor)
            )

            Row(
                modifier = Modifier.height((76.75f - 4.75f).dp)
            ) {
                ProductItem(list.getOrNull(2)?.picture)

                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    thickness = 0.5f.dp,
                    color = colorResource(id = R.color.screenBackgroundColor)
                )

                ProductItem(list.getOrNull(3)?.picture)
            }
        }

        VerticalSpacer(height = 4.dp)

        // The title is limited to the tile width and cut to one line with an ellipsis, so long
        // titles do not widen the row.
        Text(
            text = selection.title,
            modifier = Modifier.width(144.dp),
            color = colorResource(
                id = R.color.text_color
            ),
            fontSize = 14.sp,
            fontFamily = robotoMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Same grid layout as the server tile, but fed by a list of picture strings. When there are no
 * pictures, it shows a placeholder instead.
 */
@Composable
private fun CustomSelectionComponent(
    selection: CustomSelection,
    onClick: (CustomSelection) -> Unit
) {
    // Like SelectionComponent, this keeps the first composition's pictures because remember is
    // given no key.
    val list = remember {
        selection.pictures
    }
    Column(
        modifier = Modifier.withoutAnimateClick(
            onClick = {
                onClick(selection)
            }
        )
    ) {
        Column(
            modifier = Modifier
                .size(144.dp)
                .clip(RoundedCornerShape(16.dp))
        ) {
            // A null or empty list falls through to the placeholder. A list with one to three
            // pictures still builds the full grid, with the unused cells left blank.
            if (!list.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.height((76.75f - 4.75f).dp)
                ) {
                    ProductItem(list.getOrNull(0))

                    VerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                        thickness = 0.5f.dp,
                        color = colorResource(id = R.color.screenBackgroundColor)
                    )

                    ProductItem(list.getOrNull(1))
                }

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.5f.dp,
                    color = colorResource(id = R.color.screenBackgroundColor)
                )

                Row(
                    modifier = Modifier.height((76.75f - 4.75f).dp)
                ) {
                    ProductItem(list.getOrNull(2))

                    VerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                        thickness = 0.5f.dp,
                        color = colorResource(id = R.color.screenBackgroundColor)
                    )

                    ProductItem(list.getOrNull(3))
                }
            } else {
                // The placeholder fills the 144dp square in white with the basket icon centered.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_paykar_basket),
                        contentDescription = null
                    )
                }
            }
        }

        VerticalSpacer(height = 4.dp)

        Text(
            text = selection.title,
            modifier = Modifier.width(144.dp),
            color = colorResource(
                id = R.color.text_color
            ),
            fontSize = 14.sp,
            fontFamily = robotoMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}


/**
 * One grid cell: a fixed 71.75dp white square. A null image leaves it blank. Every caller here
 * uses the default zero padding.
 */
@Composable
private fun ProductItem(
    image: String?,
    padding: PaddingValues = PaddingValues(0.dp)
) {
    Box(
        modifier = Modifier
            .padding(padding)
            .size(71.75f.dp)
            .background(Color.White),
        contentAlignment = Alignment.Center, content = {
            if (image != null) {
                // Loads the picture from a URL through the project's Image composable. Crop fills
                // the whole square, trimming whatever does not fit its aspect ratio.
                Image(
                    url = image,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                )
            }
        }
    )
}
