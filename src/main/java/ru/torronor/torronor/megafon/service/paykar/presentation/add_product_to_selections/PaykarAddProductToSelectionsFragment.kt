/*
 * Shows a screen for choosing which custom selections a product belongs to. When the view is
 * created, it asks this fragment's view model which selections already hold the product, then
 * lists every selection from the nav-graph-shared PaykarViewModel with a check mark for each
 * selection_id in that set. Taps toggle ids locally, and Save sends the product details through
 * sendChanges. A successful save merges the returned selections into the shared list and pops
 * back. A last row opens CreateSelectionBottomSheet to make a new selection.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.ui.CreateSelectionBottomSheet
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.showAlertDialogWithOutAction
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick
import ru.torronor.torronor.megafon.utills.composable.getRobotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.shimmer.shimmerEffect
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar

/**
 * Two view models work together here: the shared one owns the list of selections that is drawn,
 * and the local one owns the chosen ids, the edited flag and the state of both network calls.
 */
class PaykarAddProductToSelectionsFragment : Fragment() {

    /**
     * Scoped to paykar_nav_graph, so every destination in that graph gets this same instance while
     * the graph is on the back stack; the merged selections written here are what other screens of
     * the graph read.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Scoped to this fragment alone, so the chosen ids and save state are dropped when the
     * fragment is destroyed.
     */
    val viewModel : PaykarAddProductToSelectionsViewModel by viewModels()
    /**
     * Lazy, so requireArguments runs on first use, after the fragment has been created with its
     * arguments; it throws if the fragment was added without a bundle.
     */
    private val args: PaykarAddProductToSelectionsFragmentArgs by lazy {
        PaykarAddProductToSelectionsFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, including a return to this fragment from the back stack, so
        // the set of containing selections is fetched again each time.
        viewModel.findSelectionsContainingProduct(args.productId)
        return ComposeView(requireContext()).apply {
            setContent {
                MainScreen()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun MainScreen() {
        // Controls whether the create-selection sheet is in the composition; remember keeps it
        // across recompositions but not across a configuration change.
        val isActiveSheet = remember { mutableStateOf(false) }
        val controller = LocalSoftwareKeyboardController.current

        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = {
                // hide the keyboard whenever the sheet changes its state
                controller?.hide()
                true
            }
        )


        // Keyed on the save result itself, so the block restarts each time a new result object is
        // published, and Loading or Inactive values pass through with no action.
        LaunchedEffect (viewModel.saveChangesResult.value){
            val resource = viewModel.saveChangesResult.value
            if (resource is Resource.Success){
                // Both data levels are nullable; a Success without selections leaves the user on
                // this screen with nothing shown or reset.
                val selections = resource.data?.data?.selections

                if (selections != null) {
                    paykarViewModel.customSelections.addOrUpdate(selections)
                    // Navigation comes after the merge, so the previous screen already sees the
                    // updated selections when it returns.
                    findNavController().popBackStack()
                }

            } else if (resource is Resource.Error){
                resource.data?.errorMessage?.let {
                    showAlertDialogWithOutAction(null,it, null,childFragmentManager)
                }
                // Runs even when the error has no message, so the save state is reset whether or
                // not a dialog was shown.
                viewModel.resetSaveChangeResult()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.screenBackgroundColor)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BasicLifeTopAppBar(
                title = stringResource(R.string.add_to_selection),
                navigationClick = { findNavController().popBackStack() }
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Chooses the body from the lookup of selections containing the product; the Save
                // area further down is drawn only inside the Success branch.
                when (val resource = viewModel.selectionsContainingProductResult.value){
                    is Resource.Error -> {
                        // Keyed on the error object, so the dialog is shown once per error and not
                        // again on each recomposition.
                        LaunchedEffect(resource) {
                            resource.data?.errorMessage?.let {
                                // Qualified with the fragment receiver because this lambda's own
                                // receiver is the coroutine scope of LaunchedEffect.
                                this@PaykarAddProductToSelectionsFragment.logoutActionDialog(it).show()
                            }
                        }
                    }
                    is Resource.Inactive -> {}
                    is Resource.Loading -> {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            VerticalSpacer(32.dp)
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Five shimmer placeholders shaped like SelectionItem (60dp tall,
                                // 16dp corners) stand in for the list while it loads.
                                repeat(5) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(60.dp)
                                            .clip(RoundedCornerShape(16.dp))
                                            .shimmerEffect()
                                    )
                                    VerticalSpacer()
                                }
                            }
                        }
                    }
                    is Resource.Success -> {
                        // weight(1f) gives the list the height the Save area below leaves over, so
                        // the button or spinner stays under the list.
                        LazyColumn(
                            modifier = Modifier.weight(1f),
                            contentPadding = PaddingValues(horizontal = 16.dp)
                        ){
                            item {
                                VerticalSpacer(24.dp)
                            }
                            // viewModel.selectionsContainingProduct holds the selected selection_ids. Each tap toggles
                            // one id and then recomputes isListEdited, which enables the Save
                            // button.
                            items(paykarViewModel.customSelections){ item ->
                                SelectionItem(
                                    selection = item,
                                    isSelected = viewModel.selectionsContainingProduct.contains(item.selection_id),
                                    onSelectedChanged = {
                                        viewModel.selectionsContainingProduct.addOrRemove(item.selection_id)
                                        viewModel.checkChanges()
                                    }
                                )
                                // Added after every selection, the last one too, so the create row
                                // below is set apart by the same 24dp gap.
                                VerticalSpacer(24.dp)
                            }
                            item {
                                // Tapping anywhere in this row opens the create-selection sheet;
                                // it does not change the chosen ids or the edited flag.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(60.dp)
                                        .clickable {
                                            isActiveSheet.value = true
                                        }
                                        .paint(
                                            painter = painterResource(R.drawable.device_square_battery_pattern),
                                            contentScale = ContentScale.Crop
                                        )
                                        .clip(RoundedCornerShape(8.dp))
                                        .padding(horizontal = 16.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_paykar_circle_plus),
                                            contentDescription = null,
                                            modifier = Modifier.size(24.dp)
                                        )
                                        HorizontalSpacer(12.dp)
                                        Text(
                                            text = stringResource(R.string.create_new_collection) ,
                                            color = colorResource(R.color.n_basic_green),
                                            fontSize = 16.sp,
                                            fontFamily = getRobotoRegular(),
                                            overflow = TextOverflow.Ellipsis,
                                            softWrap = false,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                        }

                        // A second when, on the save state, decides what sits under the list.
                        when (val resourceSave = viewModel.saveChangesResult.value){
                            is Resource.Error -> {

                            }
                            is Resource.Inactive -> {
                                // The Save button is drawn only while saving is Inactive; Error
                                // and Success draw nothing here and are handled by the effect at
                                // the top of MainScreen.
                                Box(
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // sendChanges gets the product id, title, base unit and
                                    // picture from the navigation arguments. isListEdited keeps
                                    // the button disabled until checkChanges finds an edit, and
                                    // the disabled colours then show a tertiary fill with faded
                                    // text.
                                    androidx.compose.material3.OutlinedButton(
                                        onClick = {
                                            viewModel.sendChanges(args.productId, args.title, args.baseUnit, args.picture)
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        colors = ButtonDefaults.outlinedButtonColors(
                                            containerColor = colorResource(R.color.n_basic_green),
                                            contentColor = Color.White,
                                            disabledContainerColor = colorResource(R.color.n_fill_color_tertiary),
                                            disabledContentColor = Color.White.copy(alpha = 0.3f)
                                        ),
                                        border = null,
                                        enabled = viewModel.isListEdited.value
                                    ) {
                                        Text(
                                            text = stringResource(R.string.save),
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight(600),
                                            fontFamily = FontFamily(Font(R.font.stolzl_semiboldregular)),
                                            overflow = TextOverflow.Ellipsis,
                                            softWrap = false,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                            is Resource.Loading ->{
                                // While the save is in flight a centred spinner takes the button's
                                // place, so Save cannot be pressed twice.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 8.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    androidx.compose.material3.CircularProgressIndicator(
                                        color = colorResource(R.color.n_basic_green),
                                        strokeCap = StrokeCap.Round
                                    )
                                }
                            }
                            is Resource.Success -> {

                            }
                        }

                    }
                    // The lookup result is nullable, and null draws an empty body, the same as
                    // Inactive.
                    null -> {}
                }
            }
        }

        // The sheet is composed only while the flag is true; clearing the flag removes it from the
        // composition.
        if (isActiveSheet.value){
            CreateSelectionBottomSheet(sheetState, paykarViewModel, result = { result, createdName ->
                if (result is Resource.Error){
                    // The error message is shown only while the fragment still has a view, because
                    // the dialog goes through childFragmentManager.
                    if (view != null) {
                        result.data?.errorMessage?.let {
                            genericDialogShowMessage(
                                it,
                                childFragmentManager
                            )
                        }
                    }
                    // Reset after an error so the sheet stays open with a clean create state and
                    // the user can try again.
                    paykarViewModel.resetCreateResult()
                } else if (result is Resource.Success){
                    // On success the sheet is closed first and the create state is reset after, so
                    // the next time the sheet opens it does not start from the old result.
                    isActiveSheet.value = false
                    paykarViewModel.resetCreateResult()
                }
            }) {
                // Trailing lambda of CreateSelectionBottomSheet; it only clears the flag, so the
                // create state is not reset along this path.
                isActiveSheet.value = false
            }
        }
    }

    /**
     * Draws one selection row: a picture grid, the title and quantity text, and a check icon that
     * is the only tap target.
     */
    @Composable
    private fun SelectionItem(
        selection: CustomSelection,
        isSelected: Boolean,
        onSelectedChanged : (Boolean) -> Unit
    ){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.n_fill_color_quaternary)),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Null pictures are treated as an empty list, which shows the basket placeholder
                // and not the grid.
                SelectionItemProductsImageComponent(selection.pictures?: emptyList())

                HorizontalSpacer(12.dp)

                // weight(1f) lets the texts fill the width between the grid and the check icon, so
                // the icon sits at the end of the row; long texts are cut to one line with an
                // ellipsis.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = selection.title,
                        color = colorResource(R.color.text_color),
                        fontSize = 16.sp,
                        fontFamily = getRobotoRegular(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    Text(
                        text = selection.quantity_text,
                        color = colorResource(R.color.n_label_color_secondary),
                        fontSize = 16.sp,
                        fontFamily = getRobotoRegular(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }

                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // The drawable follows isSelected, which the caller works out from the chosen
                    // ids, so the icon changes only after the list changes and the screen
                    // recomposes.
                    Image(
                        painter = painterResource(
                            if (isSelected)
                                R.drawable.icon_circle_check_true else
                                R.drawable.icon_circle_check_false
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp)
                            .withoutAnimateClick {
                               // Passes the row's current isSelected value; the caller in
                               // MainScreen ignores the argument and toggles by selection_id.
                               onSelectedChanged(isSelected)
                            }
                    )
                }
            }

        }
    }

    /**
     * Lays out up to four pictures as a 2x2 grid in a 42dp rounded square: two 20.5dp tiles plus a
     * 1dp gap make 42dp per side.
     */
    @Composable
    private fun SelectionItemProductsImageComponent(list : List<String>) {
        // The grid is used only when at least one picture exists; an empty list gets the single
        // basket icon in the else branch.
        if (list.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The first tile always shows list[0], since the list is known to be non-empty
                    // here.
                    ImageBox(list[0])
                    HorizontalSpacer(1.dp)
                    // Each later slot is filled only if the list is long enough, or else a white
                    // EmptyBox keeps the grid shape. For three pictures the top row shows 0 and 1
                    // and the bottom row shows 2 and a blank; anything past index 3 is not shown.
                    if (list.size >= 2) {
                        ImageBox(list[1])
                    } else {
                        EmptyBox()
                    }
                }

                VerticalSpacer(1.dp)

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (list.size >= 3) {
                        ImageBox(picture = list[2])
                    } else {
                        EmptyBox()
                    }
                    HorizontalSpacer(1.dp)
                    if (list.size >= 4) {
                        ImageBox(picture = list[3])
                    } else {
                        EmptyBox()
                    }
                }
            }
        } else {
            // A 42dp white square with a centred 24dp basket icon, the same size as the grid so
            // rows line up whether or not they have pictures.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_paykar_basket),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)

                )
            }
        }
    }

    /**
     * One grid tile; the string is passed as url to the project's Image composable with a 1dp
     * progress stroke.
     */
    @Composable
    fun ImageBox(picture: String){
        // The white background sits behind the image area, so a tile is white until its picture is
        // drawn over it.
        Image(
            modifier = Modifier
                .size(20.5.dp)
                .background(Color.White),
            url = picture,
            progressStrokeWidth = 1.dp
        )
    }

    /**
     * Blank white tile of the same 20.5dp size, used to fill the grid slots that have no picture.
     */
    @Composable
    fun EmptyBox(){
        Box(
            modifier = Modifier
                .size(20.5.dp)
                .background(Color.White)
        )
    }

    /**
     * Toggles membership: an item that is present is removed and one that is absent is appended.
     * Only the first match is removed, so if the list held id 5 twice, one toggle would leave one
     * copy and the check would still show.
     */
    private fun <T> MutableList<T>.addOrRemove(item: T) {
        if (this.contains(item)) {
            this.remove(item)
        } else {
            this.add(item)
        }
    }

    /**
     * Merges server selections into the shared list by selection_id. Each incoming item replaces
     * the entry with the same id where it stands, or is appended. With the list [A(1), B(2)] and
     * the input [B'(2), C(3)], the result is [A, B', C]. Entries missing from the input are never
     * removed.
     */
    private fun SnapshotStateList<CustomSelection>.addOrUpdate(selections: List<CustomSelection>) {
        for (selection in selections) {
            // The lookup is by id, so the incoming object takes the place of the old one even when
            // its other fields have changed.
            val existingSelection = this.firstOrNull { it.selection_id == selection.selection_id }
            if (existingSelection != null) {
                val index = this.indexOfFirst { it.selection_id == existingSelection.selection_id }
                if (index != -1) {
                    // An indexed set on the snapshot list, not a remove and add, keeps the entry's
                    // position and tells readers of the list to recompose.
                    this[index] = selection
                }
            } else {
                // New ids go at the end, so a selection made elsewhere shows up last in this
                // screen's list.
                this.add(selection)
            }
        }
    }
}
