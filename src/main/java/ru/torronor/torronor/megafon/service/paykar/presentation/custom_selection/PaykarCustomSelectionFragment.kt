/*
 * Shows one user-made product selection on a Compose screen hosted in a Fragment. From it the user
 * can browse the selection's products, remove them, step their amounts, rename or delete the
 * selection, and copy every product into the basket. customSelectionViewModel holds the product
 * list and the result states; effects start loading when that result is Inactive and react when a
 * remove finishes. A successful remove or rename is written back into
 * paykarViewModel.customSelections, matched by selection_id. Amount steps change the local list
 * first and are then handed to updateSelectionProductsViewModel.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.PaykarCustomSelectionItem
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels.PaykarCustomSelectionViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels.PaykarUpdateSelectionProductsViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.ui.RenameSelectionBottomSheet
import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.composable.getColorByTheme
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.shimmer.shimmerEffect
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar
import ru.torronor.torronor.megafon.utills.composable.components.swipe_to_delete.SwipeToDeleteContainer
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Every action on this screen relies on the navigation arguments (selectionId and name) and on
 * view models taken from two navigation-graph scopes.
 */
class PaykarCustomSelectionFragment : Fragment() {
    /**
     * Read lazily because requireArguments throws while no arguments are set; the first read
     * happens during composition, well after the fragment is created.
     */
    val args: PaykarCustomSelectionFragmentArgs by lazy {
        PaykarCustomSelectionFragmentArgs.fromBundle(requireArguments())
    }
    /**
     * Scoped to the paykar_nav_graph back stack entry, so other screens in that graph share this
     * instance; its customSelections list is patched here after a rename or a product removal.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Also scoped to paykar_nav_graph; changeAmount hands it each edited product together with the
     * selection id.
     */
    val updateSelectionProductsViewModel: PaykarUpdateSelectionProductsViewModel by navGraphViewModels(
        R.id.paykar_nav_graph
    )
    /**
     * Scoped to the narrower paykar_selection_nav_graph, so its product list and result states
     * outlive this fragment's view for as long as that graph stays on the back stack.
     */
    val customSelectionViewModel: PaykarCustomSelectionViewModel by navGraphViewModels(
        R.id.paykar_selection_nav_graph
    )
    /**
     * Holds the last products Error object that a dialog was raised for. It is compared by
     * identity, so a new Error instance with equal content is shown again, while a re-run effect
     * that sees the same instance is skipped. As a fragment field it survives a rebuilt view but
     * not a new fragment instance.
     */
    private var shownProductsError: Any? = null

    /**
     * The view is a ComposeView built in code, so nothing is inflated and the inflater and
     * container are unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            CustomSelectionScreen()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CustomSelectionScreen() {
        // Keyed on the remove result, so the effect restarts each time that state's value changes,
        // including when a reset replaces it.
        LaunchedEffect(customSelectionViewModel.removeSelectionResult.value) {
            customSelectionViewModel.removeSelectionResult.value?.let { result ->
                when (result) {
                    is Resource.Success -> {
                        // Put the updated selection back into the shared list
                        paykarViewModel.customSelections.indexOfFirst {
                            // Matching uses selection_id against the navigation argument;
                            // indexOfFirst gives -1 when the shared list lacks this selection, and
                            // takeIf then skips the update.
                            it.selection_id == args.selectionId
                        }.takeIf { it != -1 }?.let { idx ->
                            result.data?.data?.let {
                                // The entry is replaced only when both the response body and its
                                // inner data are non-null; otherwise the shared list keeps the old
                                // selection.
                                paykarViewModel.customSelections[idx] = it.selection
                            }
                        }

                        // Both Success and Error reset the result after handling it; Loading and
                        // other states are left as they are, and the effect waits for the next
                        // value.
                        customSelectionViewModel.resetRemoveProductResult()
                        // Vibration marks only a successful removal, not a failed one.
                        vibrateDevice(requireContext())
                    }

                    is Resource.Error -> {
                        customSelectionViewModel.resetRemoveProductResult()
                    }

                    else -> Unit
                }
            }
        }

        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once each time the screen enters composition, including
            // again when the view is recreated on return from another destination.
            customSelectionViewModel.getSearchHistory()
        }

        // Loading starts only from Inactive. A Loading, Success or Error value already held by the
        // graph-scoped view model is reused, so returning to the screen does not fetch again
        // unless the state was set back to Inactive.
        LaunchedEffect(customSelectionViewModel.selectionProductsResult.value) {
            when (customSelectionViewModel.selectionProductsResult.value) {
                is Resource.Inactive -> {
                    customSelectionViewModel.getSelectionProducts(args.selectionId)
                }

                else -> Unit
            }
        }

        // This flag controls both whether MenuDetails is composed and its expanded value, so
        // closing the menu removes it from composition.
        val isInfoDetailsShow = remember { mutableStateOf(false) }
        // While true, RenameSelectionBottomSheet is composed at the end of this function; every
        // outcome of the sheet sets it back to false.
        val isRenameBottomSheetShow = remember { mutableStateOf(false) }
        val controller = LocalSoftwareKeyboardController.current
        // skipPartiallyExpanded opens the sheet straight to full height. confirmValueChange hides
        // the software keyboard on every requested state change and returns true, so no change is
        // refused. remember(controller) keeps one lambda until the controller changes.
        val renameSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = remember(controller) {
                { _: SheetValue ->
                    controller?.hide()
                    true
                }
            }
        )
        // Starts from the navigation argument and takes the new title after a successful rename;
        // it is both the toolbar title and the name passed on to the choose-products screen.
        val selectionName = remember { mutableStateOf(args.name) }

        Column(
            modifier = Modifier.fillMaxSize().background(
                color = colorResource(id = R.color.screenBackgroundColor)
            )
        ) {
            BasicLifeTopAppBar(
                title = selectionName.value,
                navigationClick = { findNavController().popBackStack() },
                rightPart = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The add icon appears only when products exist; the empty state offers
                        // its own Add button that goes to the same destination with the same
                        // arguments.
                        if (customSelectionViewModel.selectionProducts.isNotEmpty()) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_paykar_selection_add_product),
                                contentDescription = null,
                                modifier = Modifier.withoutAnimateClick {
                                    findNavController().navigate(
                                        PaykarCustomSelectionFragmentDirections.actionPaykarCustomSelectionFragmentToPaykarCustomSelectionChooseProductsFragment(
                                            args.selectionId,
                                            selectionName.value
                                        )
                                    )
                                }.padding(8.dp)
                            )
                        }

                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_details),
                                contentDescription = null,
                                modifier = Modifier.withoutAnimateClick {
                                    isInfoDetailsShow.value = true
                                }.padding(8.dp)
                            )

                            // Because it is composed only while the flag is true, expanded is
                            // always true when passed below. Rename opens the sheet and closes the
                            // menu in the same click.
                            if (isInfoDetailsShow.value) {
                                MenuDetails(
                                    expanded = isInfoDetailsShow.value,
                                    onDismissRequest = {
                                        isInfoDetailsShow.value = false
                                    },
                                    onRenameClick = {
                                        isRenameBottomSheetShow.value = true
                                        isInfoDetailsShow.value = false
                                    },
                                    onDeleteClick = {
                                        DeleteSelectionConfirmAction(this@PaykarCustomSelectionFragment).invoke()
                                    }
                                )
                            }
                        }

                        HorizontalSpacer(6.dp)
                    }
                }
            )

            // Only Loading and Success draw anything here: Error shows at most a dialog over an
            // empty area, and Inactive or any other state leaves the area blank until loading
            // starts.
            Column(modifier = Modifier.fillMaxSize()) {
                when (val selectionProductsRes = customSelectionViewModel.selectionProductsResult.value) {
                    is Resource.Error -> {
                        // A dialog is shown only when the error carries both a body and a message.
                        // logoutActionDialog may return null, and in that case nothing is shown.
                        // Each error result is shown once.
                        LaunchedEffect(selectionProductsRes) {
                            // An identity check, so recomposition or a restart of this effect for
                            // the same Error object does not open a second dialog.
                            if (shownProductsError !== selectionProductsRes) {
                                shownProductsError = selectionProductsRes
                                selectionProductsRes.data?.let { errRes ->
                                    errRes.errorMessage?.let {
                                        this@PaykarCustomSelectionFragment.logoutActionDialog(it).show()
                                    }
                                }
                            }
                        }
                    }

                    is Resource.Loading -> ShimmerContent()
                    is Resource.Success -> {
                        // Emptiness is read from the view model's product list, not from the
                        // Success payload, so local removals and amount edits decide which view is
                        // drawn.
                        if (customSelectionViewModel.selectionProducts.isEmpty()) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_paykar_empty_selection),
                                    contentDescription = null
                                )

                                VerticalSpacer(16.dp)

                                Text(
                                    text = stringResource(R.string.paykar_havent_products),
                                    color = colorResource(id = R.color.text_color),
                                    fontSize = 22.sp,
                                    fontFamily = robotoMedium
                                )

                                VerticalSpacer(4.dp)

                                Text(
                                    text = stringResource(R.string.paykar_havent_products_description),
                                    color = colorResource(id = R.color.n_label_color_secondary),
                                    fontSize = 14.sp,
                                    fontFamily = robotoRegular
                                )

                                VerticalSpacer(42.dp)

                                OutlinedButton(
                                    onClick = {
                                        findNavController().navigate(
                                            PaykarCustomSelectionFragmentDirections.actionPaykarCustomSelectionFragmentToPaykarCustomSelectionChooseProductsFragment(
                                                args.selectionId,
                                                selectionName.value
                                            )
                                        )
                                    },
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        containerColor = colorResource(id = R.color.n_basic_green)
                                    ),
                                    border = null,
                                ) {
                                    Text(
                                        modifier = Modifier.padding(horizontal = 8.dp),
                                        text = stringResource(R.string.add),
                                        fontSize = 16.sp,
                                        fontFamily = robotoMedium
                                    )
                                }
                            }
                        } else {
                            val products = customSelectionViewModel.selectionProducts

                            // weight(1f) gives the list all the height left in the outer column,
                            // which keeps the basket button below it on screen however long the
                            // list grows.
                            Column(modifier = Modifier.weight(1f)) {
                                LazyColumn(
                                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    // A removal sends the selection id and the product id. Its
                                    // outcome arrives through removeSelectionResult and is handled
                                    // by the first effect in this function.
                                    items(products) { model ->
                                        // A swipe removes the product; plus and minus change its amount
                                        // (pieces by 1, other units by 0.1), sent after a second of quiet.
                                        SwipeToDeleteContainer(item = model, onDelete = {
                                            customSelectionViewModel.removeProductFromSelection(
                                                args.selectionId,
                                                model.id
                                            )
                                        }) {
                                            PaykarCustomSelectionItem(
                                                product = model,
                                                onPlusClick = { changeAmount(model, +1) },
                                                onMinusClick = { changeAmount(model, -1) },
                                                onClick = OpenProductAction(model, this@PaykarCustomSelectionFragment, model)
                                            )
                                        }
                                    }
                                }
                            }

                            Box(
                                modifier = Modifier.fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .padding(bottom = 8.dp),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // The handler calls removeAllProductsFromBasket first, then
                                // inserts each product in list order through toBasketEntity, and
                                // only then navigates to the basket with a global action.
                                OutlinedButton(
                                    onClick = {
                                        paykarViewModel.removeAllProductsFromBasket()

                                        customSelectionViewModel.selectionProducts.forEach { model ->
                                            paykarViewModel.insertProductToBasket(model.toBasketEntity())
                                        }

                                        findNavController().navigate(
                                            PaykarCustomSelectionFragmentDirections.actionGlobalPaykarBasketFragment()
                                        )
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        containerColor = colorResource(R.color.n_basic_green),
                                        contentColor = colorResource(id = R.color.white)
                                    ),
                                    border = null,
                                ) {
                                    Text(
                                        modifier = Modifier.padding(horizontal = 8.dp),
                                        text = stringResource(R.string.paykar_go_to_basket),
                                        fontSize = 16.sp,
                                        fontFamily = robotoMedium
                                    )
                                }
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }

        if (isRenameBottomSheetShow.value) {
            // The result callback gets the outcome together with the name the user entered, passed
            // as s.
            RenameSelectionBottomSheet(
                selectionId = args.selectionId,
                currentName = selectionName.value,
                sheetState = renameSheetState,
                viewModel = customSelectionViewModel,
                result = { result: Resource<DataResponse<ItemResponse>>, s: String ->
                    when (result) {
                        is Resource.Error -> {
                            // The sheet is closed before the error dialog, so the dialog does not
                            // open over it.
                            isRenameBottomSheetShow.value = false

                            // The dialog appears only while the fragment still has a view and the
                            // error carries data. It is shown through childFragmentManager, so its
                            // lifetime is tied to this fragment.
                            view?.let {
                                result.data?.let { data ->
                                    genericDialogShowMessage(
                                        data.errorMessage,
                                        childFragmentManager
                                    )
                                }
                            }
                            // Both the Error and the Success branch reset the rename result after
                            // handling it; Loading and other states change nothing.
                            customSelectionViewModel.resetRenameResult()
                        }

                        is Resource.Success -> {
                            // Matching works as it does after a removal; copy changes only the
                            // title, and the other fields of the shared entry stay as they were.
                            paykarViewModel.customSelections.indexOfFirst {
                                it.selection_id == args.selectionId
                            }.takeIf { it != -1 }?.let { idx ->
                                paykarViewModel.customSelections[idx] =
                                    paykarViewModel.customSelections[idx].copy(title = s)
                            }

                            // Updating the local name lets the toolbar show the new title at once,
                            // without reloading the selection.
                            selectionName.value = s

                            isRenameBottomSheetShow.value = false
                            customSelectionViewModel.resetRenameResult()
                        }

                        else -> Unit
                    }
                },
                onDismiss = {
                    isRenameBottomSheetShow.value = false
                }
            )
        }
    }

    /**
     * Steps a product's amount: pieces ("шт") by 1, other units by 0.1, never below one step. The
     * list shows the new amount at once; the change is sent with the others after a second.
     */
    private fun changeAmount(model: CustomSelectionItemModel, step: Int) {
        // Only an exact match with the pieces unit counts; any other unit string, or a null one,
        // is stepped in tenths.
        val pieces = model.base_unit == "шт"
        // The amount becomes an integer count of steps: pieces "3" gives 3, and a weight "1.25"
        // gives Math.round(12.5) = 13. If the amount is null or not a number, the method returns
        // without changing anything. A pieces amount such as "2.7" is cut down to 2.
        val tenths = model.amount?.toDoubleOrNull()?.let { if (pieces) it.toInt() else Math.round(it * 10).toInt() } ?: return
        val next = tenths + step
        // Both units stop at one step: pieces "1" minus gives 0, and "0.1" kg minus gives 0, so
        // the method returns and the list is unchanged.
        if (next < 1) return
        // Pieces are written as a whole number ("4"). Tenths are divided back, so 13 plus one step
        // gives 14 / 10.0, written as "1.4".
        val updated = model.copy(amount = if (pieces) next.toString() else (next.toDouble() / 10).toString())
        // indexOf finds the row by equality with the model captured for that row; if the list has
        // changed and no element equals it, the method returns without editing anything.
        val index = customSelectionViewModel.selectionProducts.indexOf(model)
        if (index == -1) return
        // The local list is written before editing is called, so the row shows the new amount even
        // before any request goes out.
        customSelectionViewModel.selectionProducts[index] = updated
        updateSelectionProductsViewModel.editing(updated, args.selectionId)
        // Vibration happens only after a change has actually been applied.
        vibrateDevice(requireContext())
    }

    /**
     * A drop-down with Rename and Delete entries; its background colour is picked for light or
     * dark theme through getColorByTheme, and both clicks are forwarded to the caller unchanged.
     */
    @Composable
    fun MenuDetails(
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        onRenameClick: () -> Unit,
        onDeleteClick: () -> Unit
    ) {
        val context = LocalContext.current

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.background(
                context.getColorByTheme(
                    light = Color.White,
                    dark = Color(0xD1252525)
                )
            )
        ) {
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.rename)) },
                onClick = onRenameClick
            )
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.delete)) },
                onClick = onDeleteClick
            )
        }
    }

    /**
     * The placeholder shown while products load: five fake rows inside a rounded card with the
     * tertiary fill colour.
     */
    @Composable
    private fun ShimmerContent() {
        // One placeholder row: an 80 dp rounded square next to two 13 dp bars, at 70% and 30% of
        // the width.
        @Composable
        fun ProductShimmerContent() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .size(80.dp)
                        .shimmerEffect()
                )

                HorizontalSpacer(12.dp)

                Column {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .height(13.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .shimmerEffect()
                    )

                    VerticalSpacer(1.dp)

                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.3f)
                            .height(13.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .shimmerEffect()
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(
                    color = colorResource(R.color.n_fill_color_tertiary)
                ),
        ) {
            // The row count is fixed at five, whatever the number of products that will come.
            repeat(5) {
                ProductShimmerContent()
            }
        }
    }
}
