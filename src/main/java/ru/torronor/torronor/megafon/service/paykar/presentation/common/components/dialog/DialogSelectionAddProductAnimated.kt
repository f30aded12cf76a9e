/*
 * Shows a bottom-aligned animated dialog where the user picks how much of a product to save into a
 * selection, and reacts to the save request's `result`. The quantity is held twice: `amount` is an
 * integer step counter, and `volume` is the text shown in the field. The +/- buttons write
 * `amount` and rebuild `volume` from it, while typing writes `volume` and re-parses `amount` from
 * it. The save button is enabled only when `volume` passes validation, and it hands `volume` to
 * `onSaveClick`. On Success, the dialog updates the matching entry in
 * `paykarViewModel.customSelections`, shows a custom snackbar on `patentView`, and dismisses; on
 * Error, it only dismisses.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.dialog

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.material.snackbar.Snackbar

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick
import ru.torronor.torronor.megafon.utills.composable.getColorByTheme
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.dialog.AnimatedTransitionDialog
import ru.torronor.torronor.megafon.utills.composable.components.text_fields.BasicLifeTextField
import ru.torronor.torronor.megafon.utills.composable.components.text_fields.DecorationBoxState
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Renders the dialog body for the current `result` state. The caller supplies `result` and
 * re-composes this function as the request moves through Loading, Success or Error.
 */
@Composable
fun SelectionAddProductAnimatedDialog(
    result: Resource<DataResponse<SelectionResponse>>,
    product: CustomSelectionItemModel,
    paykarViewModel: PaykarViewModel,
    patentView: View,
    selectionName: String,
    onSaveClick: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // A product counts as sold by pieces only when `base_unit` is exactly the literal "шт", so a
    // null unit counts as divisible. This is computed once while the dialog stays in composition
    // and is not recomputed if `product` changes.
    val isPiecesProduct = remember { product.base_unit == "шт" }

    // `amount` counts steps rather than units. For pieces, one step is one unit; otherwise one
    // step is 0.1 unit, so an amount of 7 means "7" or "0.7".
    var amount = remember { mutableStateOf(1) }
    // The starting text matches `amount` = 1 under each scheme, which keeps the two values in step
    // before any interaction.
    var volume = remember { mutableStateOf(if (isPiecesProduct) "1" else "0.1") }

    // The decimal pattern allows at most two fraction digits and no leading zero before other
    // integer digits. For example, "0.25" and "12.5" match, while "01.5", ".5", "1." and "1.234"
    // do not.
    val pattern = remember {
        if (!isPiecesProduct) {
            Regex("^(0|[1-9]\\d*)(\\.\\d{1,2})?$")
        }
        else {
            Regex("^\\d+$")
        }
    }

    // The context provides the theme-dependent surface colour and the vibration on each +/- step.
    val context = LocalContext.current

    AnimatedTransitionDialog(
        onDismissRequest,
        Alignment.BottomCenter
    ) { dialogHelper ->
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .padding(horizontal = 8.dp),
            color = context.getColorByTheme(
                Color.White,
                Color(0xFF252525)
            ),
            shape = RoundedCornerShape(40.dp)
        ) {
            // Material3 `Surface` stacks its children, so this box overlaps the column below and
            // places the close button over the top-right corner of the content's padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                // The close button goes through `dialogHelper.triggerAnimatedDismiss()` instead of
                // calling `onDismissRequest` directly.
                IconButton(
                    onClick = {
                        dialogHelper.triggerAnimatedDismiss()
                    },
                    content = {
                        Icon(
                            modifier = Modifier.size(28.dp),
                            painter = painterResource(R.drawable.close_round_light),
                            tint = colorResource(R.color.colorGray),
                            contentDescription = null
                        )
                    }
                )

            }
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // `orEmpty()` passes a non-null url even when the product has no picture.
                    Image(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        url = product.picture.orEmpty()
                    )

                    VerticalSpacer(16.dp)

                    Text(
                        text = stringResource(R.string.great),
                        color = colorResource(R.color.text_color),
                        fontSize = 28.sp,
                        fontFamily = robotoMedium,
                        textAlign = TextAlign.Center,
                    )

                    VerticalSpacer(4.dp)

                    Text(
                        text = stringResource(R.string.choose_volume_product_for_save),
                        color = colorResource(R.color.text_color),
                        fontSize = 14.sp,
                        fontFamily = robotoRegular,
                        textAlign = TextAlign.Center,
                    )

                    VerticalSpacer(40.dp)

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The minus icon switches to the disabled drawable once `amount`
                            // reaches 1, matching the guard in its click handler.
                            Image(
                                painter = painterResource(id = if (amount.value > 1) R.drawable.ic_minus_rounded_green else R.drawable.ic_minus_rounded_disable),
                                contentDescription = null,
                                modifier = Modifier.withoutAnimateClick {
                                    // Stepping down stops at one step, which is 1 piece or 0.1
                                    // unit. Only a typed value can drive `amount` lower.
                                    if (amount.value > 1) {
                                        amount.value -= 1
                                        // `volume` is rebuilt from `amount`. For example, amount 5
                                        // → 4 gives "0.4" for divisible products and "4" for
                                        // pieces. Ten steps give "1.0", because `Double.toString`
                                        // keeps one fraction digit.
                                        volume.value = if (!isPiecesProduct) (amount.value.toDouble() / 10).toString() else amount.value.toString()
                                        context.vibrateDevice()
                                    }
                                }
                            )

                            // The field is the second way to change the quantity. Its text is the
                            // value that is validated and saved.
                            BasicLifeTextField(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(55.dp),
                                value = volume.value,
                                onValueChange = remember {
                                    { it: String ->
                                        volume.value = it
                                        // A failed parse, such as on an empty or partial entry,
                                        // keeps the previous `amount` while the field still shows
                                        // the raw text.
                                        try {
                                            // Divisible values are multiplied by 10 and truncated.
                                            // For example, "2.5" becomes 25 and "2.57" also
                                            // becomes 25, so the next +/- step snaps to "2.6" or
                                            // "2.4".
                                            amount.value = if (isPiecesProduct) volume.value.toInt() else (volume.value.toDouble() * 10).toInt()
                                        }
                                        catch (_: Exception) {}
                                    }
                                },
                                decoration = DecorationBoxState { inner ->
                                    inner()
                                },
                                singleLine = true,
                                maxLines = 1,
                                textStyle = TextStyle(
                                    color = colorResource(R.color.text_color),
                                    fontSize = 57.sp,
                                    fontFamily = robotoMedium,
                                    textAlign = TextAlign.Center,
                                ),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done,
                                )
                            )

                            // The plus step has no upper bound here. Values at 999 or above are
                            // caught by the save-button check instead.
                            Image(
                                painter = painterResource(id = R.drawable.ic_plus_rounded_green),
                                contentDescription = null,
                                modifier = Modifier.withoutAnimateClick {
                                    // Each tap adds one step. For example, going from 9 to 10 sets
                                    // `volume` to "1.0" for a divisible product.
                                    amount.value += 1
                                    volume.value = if (!isPiecesProduct) (amount.value.toDouble() / 10).toString() else amount.value.toString()
                                    context.vibrateDevice()
                                }
                            )
                        }

                        VerticalSpacer()

                        // The unit label under the field is blank when `base_unit` is null.
                        Text(
                            text = product.base_unit ?: "",
                            color = colorResource(R.color.text_color),
                            fontSize = 22.sp,
                            fontFamily = robotoMedium,
                        )
                    }

                    VerticalSpacer(48.dp)
                }

                if (result is Resource.Success) {
                    // The entry is looked up by the selection_id of the returned selection. If nothing
                    // matches, the list is left as is, but the snackbar still shows.
                    val index = paykarViewModel.customSelections.indexOfFirst { it.selection_id == result.data?.data?.selection?.selection_id }
                    // The entry is replaced only when both a match and a non-null selection exist,
                    // so the `!!` on the next line is reached only after that check.
                    if (index != -1 && result.data?.data?.selection != null) {
                        paykarViewModel.customSelections[index] = result.data!!.data!!.selection
                    }
                    // The snackbar is built and shown from inside this branch, before the dialog
                    // asks to be dismissed.
                    addProductSnackbar(selectionName, patentView).show()
                    onDismissRequest()
                }
                else if (result is Resource.Error) {
                    // An error closes the dialog without any message from this function.
                    onDismissRequest()
                }
                else if (result is Resource.Inactive) {

                    // A parse failure, such as on an empty field or text with letters, counts as
                    // invalid and disables the save button.
                    val isCheckProductSum = try {
                        if (isPiecesProduct) {
                            // The valid piece range is 1 to 998. For example, "0" and "999" fail,
                            // and "05" parses to 5 but is still rejected by the leading-zero
                            // check.
                            volume.value.toInt() in 1 until 999 && volume.value[0] != '0'
                        }
                        else {
                            // A divisible value must be above 0, below 999 and match the
                            // two-decimal pattern. For example, "0.05" passes, "0" fails on the
                            // range, and "1.234" fails on the pattern.
                            volume.value.toDouble() > 0 && volume.value.toDouble() < 999 && pattern.matches(volume.value)
                        }
                    } catch (_: NumberFormatException) { false }

                    // The disabled colours show when validation fails, so invalid quantities are
                    // visible without any message.
                    val colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = colorResource(R.color.n_basic_green),
                        contentColor = colorResource(R.color.white),
                        disabledContainerColor = colorResource(R.color.n_fill_color_tertiary_light),
                        disabledContentColor = colorResource(R.color.n_label_color_tertiary)
                    )

                    // The click lambda reads `volume.value` at click time, so it sends the latest
                    // text even though the lambda is remembered per `onSaveClick`.
                    OutlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = remember(onSaveClick) { { onSaveClick(volume.value) } },
                        enabled = isCheckProductSum,
                        colors = colors,
                        border = null,
                        content = {
                            Text(
                                text = stringResource(R.string.save),
                                fontFamily = robotoRegular,
                                fontSize = 16.sp
                            )
                        }
                    )
                }
                else if (result is Resource.Loading) {
                    // While Loading, the spinner takes the place of the save button, so no second
                    // save can be started.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = colorResource(R.color.n_basic_green),
                            strokeCap = StrokeCap.Round,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds, but does not show, a snackbar whose visible content is a Compose layout naming
 * `selectionName`, attached to `view`.
 */
@Composable
private fun addProductSnackbar(selectionName: String, view: View): Snackbar  {

    // The message text is left blank, and the duration is 3000 ms. What the user sees comes from
    // the ComposeView inserted below.
    val snackbar = Snackbar.make(view, "", 3000)

    val context = LocalContext.current

    // The ComposeView uses the current context so that colour and string resources resolve as in
    // the dialog.
    val composeView = ComposeView(context).apply {

        setContent {

            // The 16dp outer padding and the rounded, coloured box form the visible card, because
            // the snackbar's own padding and background are cleared below.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .height(54.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(colorResource(R.color.customSnackbarColor)),
                contentAlignment = Alignment.TopStart
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        modifier = Modifier
                            .height(22.dp),
                        painter = painterResource(id = R.drawable.ic_plus_rounded_green),
                        contentDescription = null
                    )

                    HorizontalSpacer(12.dp)

                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.product_added),
                            color = Color.White,
                            fontFamily = robotoMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            fontSize = 14.sp
                        )
                        // The second line formats `product_added_description` with `selectionName`
                        // and is cut with an ellipsis to a single line.
                        Text(
                            text = stringResource(R.string.product_added_description, selectionName),
                            color = Color.White,
                            fontFamily = robotoRegular,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }

    // Removing the layout's padding lets the ComposeView span the snackbar's full width.
    val snackbarLayout = (snackbar.view as Snackbar.SnackbarLayout).apply {
        setPadding(0, 0, 0, 0)
    }

    // The background is made transparent so that only the rounded `customSnackbarColor` box shows.
    // The ComposeView is then inserted at child index 0 of the layout.
    snackbar.view.setBackgroundColor(Color.Transparent.toArgb())

    // добавляем в SnackbarLayout на позицию 0
    snackbarLayout.addView(composeView, 0)

    // The caller decides when to call `show()`.
    return snackbar
}
