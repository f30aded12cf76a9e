/*
 * Shows the user's custom selections from the shared PaykarViewModel as a Compose list. Tapping
 * one opens it, and a long press deletes it with a delayed, undoable commit. A bottom sheet
 * creates a new selection while the count is under the limit from the main result. A long press
 * removes the item from the local list at once and records its index and value in deleteSelection.
 * The coroutine started in onViewCreated then shows a snackbar, waits, and only afterwards asks
 * the view model to delete it. The undo action and a second long press both write
 * isSelectionDeleted and deleteSelection, so the order of those writes matters.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.LayoutPaykarDeletedCustomSelectionSnackbarBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.ui.CreateSelectionBottomSheet
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.Image
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar

/**
 * The screen itself is pure Compose, while the undo snackbar is a classic View snackbar attached
 * to the ComposeView once the view exists.
 */
class PaykarCustomSelectionsListFragment : Fragment() {
    /**
     * Scoped to paykar_nav_graph, so customSelections, the pending deletion and the main result
     * are shared with other destinations of that graph and outlive this fragment's view.
     */
    val paykarViewModel by navGraphViewModels<PaykarViewModel>(R.id.paykar_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The whole UI comes from MainScreen; no XML layout is inflated for the screen.
        setContent {
            MainScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built once per view with blank text and a 3000 ms duration that matches the delay below.
        // The same instance is shown again for every deletion.
        val snackbar = Snackbar.make(requireView(), "", 3000)
        val binding =
            LayoutPaykarDeletedCustomSelectionSnackbarBinding.inflate(layoutInflater).also {
                it.icon.setImageResource(R.drawable.ic_paykar_remove_snackbar)
                it.message.setText(R.string.selection_deleted)
                it.actionButton.visibility = View.VISIBLE
                it.actionButton.setText(R.string.cancel2_keyword)
                // Clearing the flag first makes collectLatest drop the waiting block before it can
                // commit. The saved pair is then re-inserted at its old index: removing B from [A,
                // B, C] stored (1, B), and add(1, B) gives back [A, B, C]. Nulling deleteSelection
                // leaves nothing to commit.
                it.actionButton.setOnClickListener {
                    paykarViewModel.isSelectionDeleted.value = false
                    paykarViewModel.deleteSelection.value?.let { deleteSelection ->
                        paykarViewModel.customSelections.add(
                            deleteSelection.first,
                            deleteSelection.second
                        )
                        paykarViewModel.deleteSelection.value = null
                    }
                    snackbar.dismiss()
                }
            }
        // The default snackbar background and padding are hidden so only the custom layout,
        // inserted as the first child, is visible.
        snackbar.view.setBackgroundColor(Color.Transparent.toArgb())
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(binding.root, 0)
        // Deletion is deferred: the server call only runs after the 3000 ms delay completes.
        // collectLatest cancels a running block as soon as a new value arrives, so an undo cuts
        // the delay short and the old block never sends its request. A new long-press replaces the
        // pending selection, which starts the delay again for the new one.
        viewLifecycleOwner.lifecycleScope.launch {
            paykarViewModel.isSelectionDeleted.collectLatest {
                if (it) {
                    // Waiting restarts while deleteSelection refers to a different pair than the
                    // one captured, compared by reference. This covers a second long press whose
                    // flag change from true to false and back to true does not reach the collector
                    // as a new value.
                    do {
                        val pending = paykarViewModel.deleteSelection.value
                        snackbar.show()
                        delay(3000)
                    } while (paykarViewModel.deleteSelection.value !== pending)
                    snackbar.dismiss()
                    // The flag is reset before committing. If undo already set deleteSelection to
                    // null, the let block is skipped and no delete call is made.
                    paykarViewModel.isSelectionDeleted.value = false
                    paykarViewModel.deleteSelection.value?.let {
                        paykarViewModel.deleteSelection()
                    }
                }
            }
        }
    }

    /**
     * Draws the top bar, the lazy list of selections and, when allowed, a "new selection" row. It
     * also hosts the create bottom sheet while isCreateSelectionSheetShow is true. Both the tap
     * and long-press handlers and the sheet's result callback act directly on paykarViewModel and
     * the fragment's NavController.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MainScreen() {
        val isCreateSelectionSheetShow = remember {
            mutableStateOf(false)
        }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Any requested sheet state change first hides the soft keyboard and is always allowed.
        // Keying remember on the controller keeps the same lambda across recompositions.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = remember(keyboardController) {
                {
                    keyboardController?.hide()
                    true
                }
            }
        )
        // A missing maximum_selection_count means no limit, so creating stays allowed. With a
        // maximum of 5, four selections give true and five give false.
        val isCanCreateSelection = remember {
            mutableStateOf(
                paykarViewModel.mainResult.value.data?.data?.selections?.maximum_selection_count?.let { maxSize ->
                    paykarViewModel.customSelections.size < maxSize
                } ?: true
            )
        }
        // The key is a snapshot copy of the list, so the effect reruns whenever the contents
        // change. For example, deleting one of five selections with a maximum of 5 brings the
        // create row back.
        LaunchedEffect(paykarViewModel.customSelections.toList()) {
            val maximumSize =
                paykarViewModel.mainResult.value.data?.data?.selections?.maximum_selection_count
            isCanCreateSelection.value =
                maximumSize?.let { paykarViewModel.customSelections.size < it }
                    ?: true
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.screenBackgroundColor))
        ) {
            BasicLifeTopAppBar(
                title = stringResource(R.string.selections),
                navigationClick = { findNavController().navigateUp() }
            )
            Column {
                // Reads the view model's list directly, so adds and removes by long press or undo
                // recompose the list.
                val selections = paykarViewModel.customSelections

                LazyColumn(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    item {
                        VerticalSpacer(height = 16.dp)
                    }
                    // Keying by selection_id lets items keep their state when the list shifts
                    // after a removal or re-insert.
                    items(
                        items = selections,
                        key = { it.selection_id }
                    ) { selection ->
                        SelectionItem(
                            model = selection,
                            onClick = {
                                findNavController().navigate(
                                    PaykarCustomSelectionsListFragmentDirections.actionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph(
                                        selection.selection_id,
                                        selection.title
                                    )
                                )
                            },
                            onLongClick = {
                                // A pending deletion is committed before the next one replaces it
                                if (paykarViewModel.isSelectionDeleted.value) {
                                    paykarViewModel.isSelectionDeleted.value = false
                                    paykarViewModel.deleteSelection.value?.let {
                                        paykarViewModel.deleteSelection()
                                    }
                                }
                                // The position is kept so the snackbar action can restore it
                                paykarViewModel.deleteSelection.value =
                                    selections.indexOf(selection) to selection
                                paykarViewModel.customSelections.remove(selection)
                                paykarViewModel.isSelectionDeleted.value = true
                            }
                        )
                        // Spacing goes only between items. No gap is drawn after the last one,
                        // whose bottom margin comes from the create row or nothing.
                        if (selection != selections.last())
                            VerticalSpacer(height = 12.dp)
                    }
                    // The create row sits inside the list as its final item, so it scrolls with
                    // the selections.
                    if (isCanCreateSelection.value) {
                        item {
                            VerticalSpacer(height = 12.dp)
                            Row(
                                Modifier
                                    .height(48.dp)
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(Color.Transparent)
                                    .clickable {
                                        isCreateSelectionSheetShow.value = true
                                    }
                                    .border(
                                        width = 1.dp,
                                        color = colorResource(id = R.color.n_fill_color_secondary),
                                        shape = RoundedCornerShape(14.dp)
                                    )
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 10.dp
                                    ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Falls back to an empty label when the main result or its
                                // selections section is missing.
                                Text(
                                    text = AnnotatedString(
                                        paykarViewModel.mainResult.value.data?.data?.selections?.new_selection_text.orEmpty()
                                    ),
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight(),
                                    fontFamily = robotoMedium,
                                    fontSize = 16.sp,
                                    maxLines = 1,
                                    color = colorResource(id = R.color.text_color2),
                                )
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_paykar_add),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(24.dp),
                                    tint = colorResource(id = R.color.text_color2)
                                )
                            }
                            VerticalSpacer(height = 16.dp)
                        }
                    }
                }
            }
        }
        // The sheet stays in the composition only while the flag is true. Both a successful create
        // and a dismiss clear it.
        if (isCreateSelectionSheetShow.value) {
            CreateSelectionBottomSheet(
                sheetState = sheetState,
                viewModel = paykarViewModel,
                result = { resource, name ->
                    when (resource) {
                        is Resource.Success -> {
                            isCreateSelectionSheetShow.value = false
                            // Opens the new selection by the id from the response and the name
                            // typed in the sheet. If the response has no data, the sheet still
                            // closes but nothing is opened.
                            resource.data?.data?.let { responseModel ->
                                findNavController().navigate(
                                    PaykarCustomSelectionsListFragmentDirections.actionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph(
                                        responseModel.selection.selection_id,
                                        name
                                    )
                                )
                            }
                            paykarViewModel.resetCreateResult()
                        }

                        is Resource.Error -> {
                            // The error dialog needs the fragment's view and child fragment
                            // manager, so it is skipped once the view is gone. The create result
                            // is still cleared either way.
                            if (view != null) {
                                resource.data?.errorMessage?.let { errorMessage ->
                                    genericDialogShowMessage(
                                        errorMessage,
                                        childFragmentManager
                                    )
                                }
                            }
                            paykarViewModel.resetCreateResult()
                        }

                        else -> Unit
                    }
                },
                onDismiss = remember {
                    {
                        // Only hides the sheet; the create result in the view model is left as it
                        // is.
                        isCreateSelectionSheetShow.value = false
                    }
                }
            )
        }
    }

    /**
     * One 60 dp list row: an image grid, title and quantity text cut to one line each, and a
     * chevron. combinedClickable with a null indication separates tap from long press and draws no
     * ripple.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun SelectionItem(model: CustomSelection, onClick: () -> Unit, onLongClick: () -> Unit) {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(id = R.color.n_fill_color_quaternary))
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                    onLongClick = onLongClick
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null picture list is treated as empty, which shows the basket placeholder.
                SelectionItemProductsImageComponent(model.pictures.orEmpty())
                HorizontalSpacer(width = 12.dp)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center
                ) {

                    Text(
                        text = model.title,
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontFamily = robotoRegular,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = model.quantity_text,
                        color = colorResource(id = R.color.n_label_color_secondary),
                        fontSize = 16.sp,
                        fontFamily = robotoRegular,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Box(
                    modifier = Modifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.exo_ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        tint = colorResource(id = R.color.n_label_color_secondary)
                    )
                }
            }
        }
    }

    /**
     * Lays out up to four pictures as a 2 by 2 grid inside a 42 dp rounded square. Two 20.5 dp
     * cells plus the 1 dp spacer add up to exactly 42 dp in each direction. Pictures after the
     * fourth are ignored.
     */
    @Composable
    private fun SelectionItemProductsImageComponent(
        pictures: List<String>
    ) {
        // Missing cells are filled with EmptyBox so the grid keeps its shape. With three pictures,
        // the top row shows the first two, the bottom-left shows the third and the bottom-right is
        // blank.
        if (pictures.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageBox(picture = pictures[0])
                    HorizontalSpacer(width = 1.dp)
                    if (pictures.size >= 2) {
                        ImageBox(picture = pictures[1])
                    } else {
                        EmptyBox()
                    }
                }
                VerticalSpacer(height = 1.dp)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (pictures.size >= 3) {
                        ImageBox(picture = pictures[2])
                    } else {
                        EmptyBox()
                    }
                    HorizontalSpacer(width = 1.dp)
                    if (pictures.size >= 4) {
                        ImageBox(picture = pictures[3])
                    } else {
                        EmptyBox()
                    }
                }
            }
        } else {
            // With no pictures, a white square with a centred basket icon takes the grid's place
            // at the same 42 dp size.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_paykar_basket),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }

    /**
     * One grid cell: passes the picture string to the project's Image composable at the grid's
     * 20.5 dp cell size on a white background.
     */
    @Composable
    fun ImageBox(picture: String) {
        Image(
            Modifier
                .size(20.5.dp)
                .clip(RoundedCornerShape(1.dp))
                .background(Color.White),
            picture
        )
    }

    @Composable
    fun EmptyBox() {
        // A blank white cell of the same 20.5 dp size as ImageBox, used so short picture lists
        // still fill the grid.
        Box(
            modifier = Modifier
                .size(20.5.dp)
                .background(Color.White)
        )
    }
}
