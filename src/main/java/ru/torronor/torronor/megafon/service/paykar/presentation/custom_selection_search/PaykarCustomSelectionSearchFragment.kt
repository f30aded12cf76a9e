/*
 * Shows a product search screen for adding products to a custom selection and for removing them
 * from it. A layout listener turns the visible window height into a keyboard height in dp, which
 * the lists use as bottom room. MainScreen follows the search result state: it shows a shimmer
 * while loading, a "not found" message for an empty result, the found products, or, before any
 * search, the search history or a start message. Ticking a product opens an amount dialog and
 * saves it through the selection view model; unticking removes the product. Each confirmed change
 * is copied into the local product list and into the shared list of selections.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.graphics.Rect
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.PaykarCustomSelectionItem
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.flow.MutableStateFlow
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.pxToDp
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.dialog.SelectionAddProductAnimatedDialog
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels.PaykarCustomSelectionViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.search.state.TypingState
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.rememberImeState
import ru.torronor.torronor.megafon.utills.composable.components.shimmer.shimmerEffect
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar

/**
 * Fraction of the root view height that the hidden part of the window must exceed before the
 * keyboard counts as open; it is compared with pixels, so on a 2400 px screen the limit is 360 px.
 */
private const val KEYBOARD_HEIGHT_ESTIMATE_DP = 0.15

class PaykarCustomSelectionSearchFragment : Fragment() {

    /**
     * Scoped to the paykar navigation graph, so its customSelections list is the same instance
     * that other screens of that graph use; replacing an entry here updates them too.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Scoped to this fragment only: it holds the search text, the typing state and the product
     * search result.
     */
    val viewModel: PaykarCustomSelectionSearchViewModel by viewModels()
    /**
     * Shared across the selection graph, so selectionProducts and searchHistories edited here stay
     * changed when the user goes back.
     */
    val customSelectionViewModel: PaykarCustomSelectionViewModel by
        navGraphViewModels(R.id.paykar_selection_nav_graph)
    /**
     * Lazy because the arguments are only read after the fragment has them; requireArguments
     * throws if none were set.
     */
    val args: PaykarCustomSelectionSearchFragmentArgs by lazy {
        PaykarCustomSelectionSearchFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Keyboard height in dp, or 0 while the keyboard counts as hidden; MainScreen collects it as
     * Compose state.
     */
    private val keyboardHeight = MutableStateFlow(0)

    /**
     * Kept in a field so onDestroyView can detach exactly the listener that was added.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())

        // Implement keyboard visibility listener
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            // The visible display frame leaves out whatever covers the window, so an open keyboard
            // makes this rect shorter than the root view.
            val rect = Rect().also {
                composeView.rootView.getWindowVisibleDisplayFrame(it)
            }
            val screenHeight = composeView.rootView.height
            // Example: root height 2400 px and visible frame 1500 px give 900 px, above the 360 px
            // limit, so the keyboard counts as open. Smaller gaps, such as a system bar alone,
            // stay under the limit and count as hidden.
            val keypadHeight = screenHeight - (rect.bottom - rect.top)
            if (keypadHeight > screenHeight * KEYBOARD_HEIGHT_ESTIMATE_DP) {
                // Keyboard is visible, update height in DP
                val density = Resources.getSystem().displayMetrics
                // Converted with the system display metrics so the value can be used directly as
                // dp in keyboardSpacer.
                val keyboardHeightDp = density.pxToDp(keypadHeight)
                keyboardHeight.value = keyboardHeightDp
            } else {
                // Keyboard is hidden
                keyboardHeight.value = 0
            }
        }.also { composeView.viewTreeObserver.addOnGlobalLayoutListener(it) }
        // Set the content of the ComposeView
        composeView.setContent {
            MainScreen()
        }
        // Return the ComposeView as the fragment's view
        return composeView
    }

    /**
     * Runs while view is still set, so the listener can be removed from the same observer before
     * the view goes away.
     */
    override fun onDestroyView() {
        keyboardListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }

    @Composable
    fun MainScreen() {
        // A mutable state owned by the fragment's view model; the text field reads it and writes
        // every keystroke to it.
        val searchText = viewModel.searchText
        val focusRequester = remember { FocusRequester() }
        val searchProductsResult = viewModel.searchProductsResult
        val searchHistoryResult = customSelectionViewModel.searchHistoryResult
        // Starts as null until the flow emits, so the history list stays hidden until the stored
        // history has loaded.
        val localSearchHistory = customSelectionViewModel.localSearchHistory.collectAsState(null)
        val selectionProduct = customSelectionViewModel.selectionProducts
        var isDialogShow by remember { mutableStateOf(false) }
        var chooseProduct by remember { mutableStateOf<CustomSelectionItemModel?>(null) }
        // Recomposes the keyboard spacers whenever the layout listener publishes a new height.
        val keyboardHeight = this.keyboardHeight.collectAsState()

        // Keyed on Unit, so focus is requested once per composition of the screen, which lets the
        // field take input right away.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // Keyed on the typing state, so it runs again on each change; only a change to NOT_TYPING
        // starts a search with the current text.
        LaunchedEffect(viewModel.typingState.value) {
            when (viewModel.typingState.value) {
                TypingState.NOT_TYPING -> {
                    viewModel.searchProducts(searchText.value)
                }

                else -> {
                }
            }
        }
        val isKeyboardOpen by rememberImeState()
        // Keyed on the removal result. The reset calls below change that value, which reruns the
        // effect and reaches the else branch, so one result is handled only once.
        LaunchedEffect(customSelectionViewModel.removeSelectionResult.value) {
            when (val result = customSelectionViewModel.removeSelectionResult.value) {
                is Resource.Success -> {
                    // Remove product from product list
                    selectionProduct.remove(chooseProduct)

                    // Set updated selection
                    val selectionIndex = paykarViewModel.customSelections.indexOfFirst { item ->
                        item.selection_id == args.selectionId
                    }
                    // -1 means the selection is not in the shared list; then only the local
                    // product list changes.
                    if (selectionIndex != -1) {
                        // The shared entry is replaced only when the response carries an updated
                        // selection.
                        result.data?.data?.let {
                            paykarViewModel.customSelections[selectionIndex] = it.selection
                        }
                    }

                    // Reset selection
                    chooseProduct = null
                    // Clears the Success result, so the same removal is not applied again and the
                    // row's spinner stops.
                    customSelectionViewModel.resetRemoveProductResult()

                    requireContext().vibrateDevice()
                }

                is Resource.Error -> {
                    // Reset selection
                    chooseProduct = null
                    // On failure the product stays in the list; only the choice and the result are
                    // cleared.
                    customSelectionViewModel.resetRemoveProductResult()
                }

                else -> Unit
            }
        }
        // The top bar takes its own height and the weighted inner column takes all remaining
        // space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.screenBackgroundColor)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pressing the keyboard's search action searches at once, whatever the typing state
            // is.
            BasicLifeTopAppBar(
                title = null,
                navigationClick = { findNavController().popBackStack() },
                rightPart = {
                    // The field takes the bar's width right of the back button.
                    BasicTextField(
                        value = searchText.value,
                        onValueChange = { searchText.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 56.dp, end = 16.dp)
                            .focusRequester(focusRequester),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { viewModel.searchProducts(searchText.value) }),
                    )
                },
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Error shows an empty area; Inactive is the state before any search and shows the
                // history or a start message.
                when (searchProductsResult.value) {
                    is Resource.Success -> {
                        // An empty list and a missing one both count as "nothing found", and the
                        // message quotes the last searched text.
                        if (searchProductsResult.value.data?.data.isNullOrEmpty()) {
                            SearchMessageComponent(
                                icon = R.drawable.ic_paykar_selection_large_search_not_find,
                                title = stringResource(id = R.string.nothing_found),
                                description = stringResource(id = R.string.no_results_for_query, viewModel.lastSearchText),
                            )
                        } else {
                            LazyColumn(
                                contentPadding = PaddingValues(16.dp),
                                content = {
                                    searchProductItems(
                                        searchProductsResult = searchProductsResult,
                                        selectionProducts = selectionProduct,
                                        chooseProduct = { product -> chooseProduct = product },
                                        isDialogShow = { isShow -> isDialogShow = isShow },
                                        isKeyboardOpen = isKeyboardOpen,
                                        keyboardHeight = keyboardHeight,
                                    )
                                },
                            )
                        }
                    }

                    is Resource.Error -> Unit
                    is Resource.Loading -> {
                        // Placeholder rows stand in for the list while the search is loading.
                        ShimmerContent()
                    }

                    is Resource.Inactive -> {
                        // Both the stored history and the in-memory list must be non-empty.
                        // Clearing the history empties the in-memory list, so the start message
                        // shows again at once.
                        if (localSearchHistory.value.isNullOrEmpty().not() && customSelectionViewModel.searchHistories.isNotEmpty()) {
                            LazyColumn(
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                content = {
                                    item {
                                        searchHistoryHeader(
                                            searchHistoryResult = searchHistoryResult,
                                        )
                                    }
                                    itemsIndexed(customSelectionViewModel.searchHistories) { index, item ->
                                        searchHistoryItem(
                                            searchHistories = customSelectionViewModel.searchHistories,
                                            index = index,
                                            selectionProducts = selectionProduct,
                                            lifecycleOwner = this@PaykarCustomSelectionSearchFragment,
                                            chooseProduct = { product -> chooseProduct = product },
                                            isDialogShow = { isShow -> isDialogShow = isShow },
                                        )
                                    }
                                    if (isKeyboardOpen) {
                                        // Added as the last item only while the keyboard is open,
                                        // so the last rows can scroll above it.
                                        item {
                                            keyboardSpacer(keyboardHeight = keyboardHeight)
                                        }
                                    }
                                },
                            )
                        } else {
                            // Shown before any search when there is no history.
                            SearchMessageComponent(
                                icon = R.drawable.ic_paykar_selection_large_search,
                                title = stringResource(id = R.string.start_searching),
                                description = stringResource(id = R.string.enter_request_for_look_result),
                            )
                        }
                    }
                }
            }
        }
        // Both conditions are needed: a removal also sets chooseProduct but leaves isDialogShow
        // false, so no dialog opens for it.
        if (isDialogShow && chooseProduct != null) {
            // Remembered only while the dialog is shown, so each new dialog starts with no amount.
            var amount by remember { mutableStateOf<String?>(null) }

            // The save click sends the request and keeps the typed quantity; the dismiss click
            // applies the result and always resets the add result and the dialog state.
            SelectionAddProductAnimatedDialog(
                result = customSelectionViewModel.addProductToSelectionResult.value,
                product = chooseProduct!!,
                paykarViewModel = paykarViewModel,
                patentView = requireView(),
                selectionName = args.name,
                onSaveClick = {
                    customSelectionViewModel.addProductToSelection(
                        selection_id = args.selectionId,
                        product_id = chooseProduct?.id!!,
                        title = chooseProduct?.name.orEmpty(),
                        quantity = it,
                        picture = chooseProduct?.picture.orEmpty(),
                        base_unit = chooseProduct?.base_unit.orEmpty(),
                    )
                    amount = it
                },
                onDismissRequest = {
                    if (customSelectionViewModel.addProductToSelectionResult.value is Resource.Success) {
                        // Set updated selection
                        val selectionIndex = paykarViewModel.customSelections.indexOfFirst { item ->
                            item.selection_id == args.selectionId
                        }
                        // As with removal, an unknown selection id leaves the shared list
                        // unchanged.
                        if (selectionIndex != -1) {
                            customSelectionViewModel.addProductToSelectionResult.value.data?.data?.selection?.let {
                                paykarViewModel.customSelections[selectionIndex] = it
                            }
                        }
                        // Add product local
                        chooseProduct?.copy(amount = amount)?.let {
                            // The local copy carries the saved amount, so the row shows ticked
                            // with that amount without a new request.
                            customSelectionViewModel.selectionProducts.add(it)
                        }
                    }

                    customSelectionViewModel.resetAddProductResult()
                    isDialogShow = false
                    chooseProduct = null
                },
            )
        }
    }

    /**
     * The found products: a product already in the list shows checked with its amount; checking
     * one opens the amount dialog, unchecking removes it. A tap opens the product's card.
     */
    private fun LazyListScope.searchProductItems(
        searchProductsResult: State<Resource<DataResponse<List<ProductResponseModel>>>>,
        selectionProducts: SnapshotStateList<CustomSelectionItemModel>,
        chooseProduct: (CustomSelectionItemModel?) -> Unit,
        isDialogShow: (Boolean) -> Unit,
        isKeyboardOpen: Boolean,
        keyboardHeight: State<Int>,
    ) {
        // A missing result or missing data gives an empty list, so no product rows are drawn.
        val products = searchProductsResult.value.data?.data ?: emptyList()
        itemsIndexed(products) { index, product ->
            productRow(products, index, selectionProducts, chooseProduct, isDialogShow)
        }
        if (isKeyboardOpen) {
            item { keyboardSpacer(keyboardHeight = keyboardHeight) }
        }
    }

    /**
     * Shared by the found products and the history rows; each call draws one row with spacing
     * above and below it.
     */
    @Composable
    private fun productRow(
        products: List<ProductResponseModel>,
        index: Int,
        selectionProducts: SnapshotStateList<CustomSelectionItemModel>,
        chooseProduct: (CustomSelectionItemModel?) -> Unit,
        isDialogShow: (Boolean) -> Unit,
    ) {
        // index must be within products, because itemsIndexed passes indexes of this same list.
        val product = products[index]
        VerticalSpacer(8.dp)
        // Matched by id. A product already in the selection is shown from the local list, so it
        // keeps its amount; any other product is converted from the response.
        val inSelection = selectionProducts.firstOrNull { it.id == product.id }
        val item = inSelection ?: product.toCustomSelectionItem()
        // isRemoveLoading is true only for the row whose id equals removingId while a removal is
        // loading, so only that row shows the spinner.
        PaykarCustomSelectionItem(
            product = item,
            isSelected = inSelection != null,
            isRemoveLoading = customSelectionViewModel.removeSelectionResult.value is Resource.Loading && removingId == item.id,
            onClick = {
                // An opened product joins the search history.
                paykarViewModel.convertResponseToLocalModel(product) {
                    // The opened product is stored in the persistent history, and it is put first
                    // in the in-memory list unless a product with that id is already there.
                    viewModel.insertProductToSearchHistory(it.id)
                    if (customSelectionViewModel.searchHistories.none { h -> h.id == product.id }) {
                        customSelectionViewModel.searchHistories.add(0, product)
                    }
                    // The conversion calls back on an IO thread: typing and navigation go on the main one.
                    lifecycleScope.launch {
                        // Called on the main thread before the product card is opened.
                        viewModel.typing(false)
                        findNavController().navigate(
                            PaykarCustomSelectionSearchFragmentDirections.actionGlobalPaykarProductFragment(null, it)
                        )
                    }
                }
            },
            onSelectedChanged = { selected ->
                if (selected) {
                    // Ticking only picks the product and opens the dialog; the add request is sent
                    // from the dialog's save click.
                    chooseProduct(item)
                    isDialogShow(true)
                } else if (customSelectionViewModel.removeSelectionResult.value !is Resource.Loading) {
                    chooseProduct(item)
                    // Set before the request starts, so the spinner appears on this row as soon as
                    // the state turns to Loading.
                    removingId = item.id
                    customSelectionViewModel.removeProductFromSelection(args.selectionId, item.id)
                }
            }
        )
        VerticalSpacer(8.dp)
        // Dividers go between rows only, so the last row has none.
        if (index != products.lastIndex) {
            HorizontalDivider(thickness = 0.33.dp, color = colorResource(R.color.n_divider_color))
        }
    }

    /** The product whose removal is on its way (its row shows the spinner). */
    private var removingId: Int? = null

    /** "Recent searches" with "Clear all", which asks first and then empties the history. */
    @Composable
    private fun LazyItemScope.searchHistoryHeader(
        searchHistoryResult: State<Resource<DataResponse<PaykarProductCatalogResponseModel>>>,
    ) {
        // Title on the left and the clear action on the right.
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to the built-in string when the history response has no title.
            Text(
                text = searchHistoryResult.value.data?.data?.title ?: stringResource(R.string.recent_searches),
                color = colorResource(id = R.color.text_color),
                fontSize = 20.sp,
                fontFamily = robotoMedium
            )
            Text(
                text = stringResource(R.string.clear_all),
                modifier = Modifier.withoutAnimateClick {
                    // Nothing is cleared until the user confirms. After confirming, both the
                    // stored history and the in-memory list are emptied, and the screen shows the
                    // start message.
                    showConfirmDialog(
                        R.id.paykarCustomSelectionSearch,
                        message = getString(R.string.clear_search_history),
                    ) {
                        viewModel.clearSearchHistory()
                        customSelectionViewModel.searchHistories.clear()
                    }
                },
                color = colorResource(id = R.color.n_basic_green),
                fontSize = 16.sp,
                fontFamily = robotoRegular
            )
        }
    }

    /** One product of the search history, shown and picked as a found product is. */
    @Composable
    private fun LazyItemScope.searchHistoryItem(
        searchHistories: SnapshotStateList<ProductResponseModel>,
        index: Int,
        selectionProducts: SnapshotStateList<CustomSelectionItemModel>,
        lifecycleOwner: PaykarCustomSelectionSearchFragment,
        chooseProduct: (CustomSelectionItemModel?) -> Unit,
        isDialogShow: (Boolean) -> Unit,
    ) {
        // Calls productRow on this fragment explicitly, so history rows behave like found rows:
        // tapping, ticking and the removal spinner all work the same way.
        lifecycleOwner.productRow(searchHistories, index, selectionProducts, chooseProduct, isDialogShow)
    }

    /** Room under the last rows for the open keyboard. */
    @Composable
    private fun LazyItemScope.keyboardSpacer(keyboardHeight: State<Int>) {
        // The stored value is already in dp, so it is used as dp without any more conversion.
        VerticalSpacer(keyboardHeight.value.dp)
    }

    @Suppress("MagicNumber")
    @Composable
    fun SearchMessageComponent(
        @DrawableRes icon: Int,
        title: String,
        description: String,
    ) {
        // Fills the area left below the top bar and centres the icon and text in it.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
            )
            VerticalSpacer(height = 12.dp)
            Text(
                text = title,
                color = colorResource(id = R.color.text_color),
                fontSize = 22.sp,
                fontFamily = robotoMedium,
            )
            VerticalSpacer(height = 4.dp)
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.hint_color),
                fontSize = 16.sp,
                fontFamily = robotoRegular,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * A loading placeholder: a rounded card holding shimmering rows shaped like product rows.
     */
    @Composable
    @Suppress("MagicNumber")
    private fun ShimmerContent() {
        @Composable
        fun ProductShimmerContent() {
            // Each placeholder row has an 80 dp picture block and two text bars at 70% and 30% of
            // the width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(16.dp))
                        .size(80.dp)
                        .shimmerEffect(),
                )
                HorizontalSpacer(width = 12.dp)
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.7f)
                            .height(height = 13.dp)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .shimmerEffect(),
                    )
                    VerticalSpacer(height = 1.dp)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.3f)
                            .height(height = 13.dp)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .shimmerEffect(),
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(24.dp))
                .background(color = colorResource(id = R.color.n_fill_color_tertiary)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed count of five rows, whatever the result size will be.
            repeat(5) {
                ProductShimmerContent()
            }
        }
    }
}
