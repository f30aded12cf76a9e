/*
 * Lets the user pick products for one custom selection by paging through product catalogues drawn
 * with Jetpack Compose inside a fragment. getPagesList builds the pages once, from the main screen
 * result and the favourites held by the graph-scoped PaykarViewModel. Each page lists products
 * whose checked state follows customSelectionViewModel.selectionProducts. Checking a product
 * stores it in chooseProduct and opens SelectionAddProductAnimatedDialog, whose save asks the view
 * model to add it with an amount. When the dialog is dismissed after a successful add, both
 * paykarViewModel.customSelections and the checked list are updated, while unchecking drops the
 * product from the list at once and asks the view model to remove it.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import ru.mivitra.shared.android.utils.toast
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.PaykarCustomSelectionItem
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.dialog.SelectionAddProductAnimatedDialog
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels.PaykarCustomSelectionViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar
import ru.torronor.torronor.megafon.utills.composable.getColorByTheme
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.vibrateDevice

/**
 * Hosts the screen with no XML layout; every view is composed in MainScreen.
 */
class PaykarCustomSelectionChooseProductsFragment :
    Fragment() {
    /**
     * Scoped to paykar_nav_graph, so edits made here to customSelections stay in the instance that
     * lives as long as that graph's back stack entry.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Scoped to the narrower paykar_selection_nav_graph; its selectionProducts list is what marks
     * products as checked on every page.
     */
    val customSelectionViewModel: PaykarCustomSelectionViewModel by navGraphViewModels(R.id.paykar_selection_nav_graph)
    /**
     * Read lazily because requireArguments only works once the fragment has its arguments;
     * selectionId picks the selection that gets changed and name labels the dialog.
     */
    val args: PaykarCustomSelectionChooseProductsFragmentArgs by lazy {
        PaykarCustomSelectionChooseProductsFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Returns a ComposeView, so the whole screen is the MainScreen composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainScreen()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun MainScreen() {
        // Both flows are collected as state, but they are read only when the pages list is first
        // remembered below.
        val mainResult = paykarViewModel.mainResult.collectAsState()
        val favoritesResult = paykarViewModel.favoritesResult.collectAsState()
        // isDialogShow and chooseProduct together gate the add dialog: it appears only while both
        // are set, and every dismiss clears both.
        val isDialogShow = remember { mutableStateOf(false) }
        val chooseProduct = remember { mutableStateOf<CustomSelectionItemModel?>(null) }


        // Keyed on the current remove result, so the effect restarts each time that value changes.
        // On error only the reset happens. In both branches the result is reset so the same
        // outcome is not handled twice, and a later result changes the key again.
        LaunchedEffect(customSelectionViewModel.removeSelectionResult.value) {
            val removeResult = customSelectionViewModel.removeSelectionResult.value
            if (removeResult is Resource.Success) {
                // Removes whatever product chooseProduct holds at this moment from the checked
                // list.
                customSelectionViewModel.selectionProducts.remove(chooseProduct.value)
                val customSelectionIndex = paykarViewModel.customSelections.indexOfFirst {
                    it.selection_id == args.selectionId
                }
                if (customSelectionIndex != -1) {
                    // On success, the returned selection replaces the entry with the same
                    // selection_id in customSelections; a success without a body, or no matching
                    // entry, leaves customSelections unchanged.
                    if (removeResult.data?.data != null) {
                        paykarViewModel.customSelections[customSelectionIndex] = removeResult.data.data!!.selection
                    }
                }

                chooseProduct.value = null
                customSelectionViewModel.resetRemoveProductResult()
                vibrateDevice(requireContext())
            } else if (removeResult is Resource.Error) {
                chooseProduct.value = null
                customSelectionViewModel.resetRemoveProductResult()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.screenBackgroundColor))
        ) {
            BasicLifeTopAppBar(
                title = null,
                navigationClick = { findNavController().navigateUp() }
            )
            VerticalSpacer()
            Column(modifier = Modifier.fillMaxSize()) {
                // Colour the list fades into at its bottom edge, chosen by getColorByTheme between
                // white and n_system_bg_dark.
                val bottomGradientColor = requireContext().getColorByTheme(
                    Color.White, colorResource(
                        id = R.color.n_system_bg_dark
                    )
                )

                // remember has no keys, so the pages are built once from the results present at
                // first composition; later emissions of mainResult or favoritesResult neither add
                // nor drop pages. An empty list gives a pager with zero pages and no indicator
                // dots.
                val listState = remember { mutableStateListOf(*getPagesList(mainResult, favoritesResult).toTypedArray()) }

                // The page count lambda reads listState.size, so the pager follows the size of
                // that state list.
                val pagerState = rememberPagerState { listState.size }

                val customSelectionItems = customSelectionViewModel.selectionProducts
                // weight(1f) gives the pager whatever height the indicator row below leaves free.
                HorizontalPager(
                    modifier = Modifier
                        .weight(1f), //fill the remaining height
                    state = pagerState,


                    ) { page ->
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(top = 12.dp)
                    ) {
                        // resourceData is a lambda, so the page reads listState[page] when it
                        // composes. Passing 158.dp caps the catalogue title at 316.dp.
                        SearchResultFullPageView(
                            resourceData = { listState[page] },
                            bottomContent = {},
                            bottomGradientColor = bottomGradientColor,
                            widthWithPadding = 158.dp,
                            singleProductContent = { singleProductResponseModel ->
                                ProductItemMainPage(
                                    singleProductResponseModel,
                                    action = { id, name, amount, picture, base_unit ->
                                        if (amount?.toDoubleOrNull() != null) {
                                            // Adds only when amount parses as a number: "1.5"
                                            // passes, while "abc" or null shows the error toast
                                            // instead.
                                            customSelectionViewModel.addProductToSelection(
                                                args.selectionId, id,
                                                name,
                                                amount,
                                                picture, base_unit
                                            )
                                        } else {
                                            requireActivity().toast("Ошибка!!!")
                                        }
                                    },
                                    onItemClick = { productItemModel ->
                                        chooseProduct.value = productItemModel
                                        isDialogShow.value = true
                                    },
                                    productIsAddedToSelectionResponse = customSelectionItems,
                                    composeScope = this@PaykarCustomSelectionChooseProductsFragment
                                )
                            },
                            navigateToFullCatalog = null,
                            openSearchPage = MainScreenSearchNavigation(this@PaykarCustomSelectionChooseProductsFragment),
                        )

                    }


                }
                Column {
                    VerticalSpacer()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // One dot per page: the current page is drawn at full alpha and the rest
                        // at 0.3, each an 8.dp circle with 4.dp padding around it.
                        repeat(pagerState.pageCount) { iteration ->
                            val color = colorResource(R.color.text_color).copy(
                                alpha = if (pagerState.currentPage == iteration) 1f else 0.3f
                            )
                            Box(
                                modifier = Modifier
                                    .padding(4.dp)
                                    .clip(CircleShape)
                                    .background(color)
                                    .size(8.dp)
                            )
                        }
                    }
                    VerticalSpacer()
                }
            }

            if (isDialogShow.value && chooseProduct.value != null) {
                // Remembered inside the if block, so it leaves composition with the dialog and
                // starts as null each time the dialog opens. onSaveClick records the last amount
                // sent, so dismissal can store it; a missing name, picture or base unit is sent as
                // an empty string, while the id must be non-null.
                var amount by remember { mutableStateOf<String?>(null) }
                SelectionAddProductAnimatedDialog(
                    result = customSelectionViewModel.addProductToSelectionResult.value,
                    product = chooseProduct.value!!,
                    paykarViewModel = paykarViewModel,
                    patentView = requireView(),
                    selectionName = args.name,
                    onSaveClick = { newAmount ->
                        customSelectionViewModel.addProductToSelection(
                            args.selectionId,
                            chooseProduct.value?.id!!,
                            chooseProduct.value?.name ?: "",
                            newAmount,
                            chooseProduct.value?.picture ?: "",
                            chooseProduct.value?.base_unit ?: ""
                        )
                        amount = newAmount
                    },
                    onDismissRequest = {
                        if (customSelectionViewModel.addProductToSelectionResult.value is Resource.Success) {
                            // Runs only after a successful add: the returned selection, when
                            // non-null, replaces the entry matching selectionId, if one exists.
                            val index = paykarViewModel.customSelections.indexOfFirst {
                                it.selection_id == args.selectionId
                            }
                            if (index != -1) {
                                customSelectionViewModel.addProductToSelectionResult.value.data?.data?.selection?.let {
                                    paykarViewModel.customSelections[index] = it
                                }
                            }

                            // The product goes into the checked list with the amount last saved.
                            // Whatever the outcome, the add result is then reset and the dialog
                            // closed.
                            chooseProduct.value?.copy(
                                amount = amount
                            )?.let { product ->
                                customSelectionViewModel.selectionProducts.add(product)
                            }
                            vibrateDevice(requireContext())
                        }
                        customSelectionViewModel.resetAddProductResult()
                        isDialogShow.value = false
                        chooseProduct.value = null
                    })
            }
        }


    }

    /**
     * One page of products: the catalogue's title over its products, each drawn by
     * [singleProductContent], then [bottomContent]; the list fades into [bottomGradientColor] at
     * the bottom. [navigateToFullCatalog], when given, adds an "all" link by the title, and the
     * search line opens [openSearchPage].
     */
    @Composable
    private fun SearchResultFullPageView(
        resourceData: () -> PaykarProductCatalogResponseModel,
        bottomContent: @Composable () -> Unit,
        bottomGradientColor: Color,
        widthWithPadding: Dp,
        singleProductContent: @Composable (ProductResponseModel) -> Unit,
        navigateToFullCatalog: (() -> Unit)?,
        openSearchPage: () -> Unit,
    ) {
        // The catalogue is read once per composition of the page and shared by the title and the
        // item list.
        val catalog = resourceData()
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    Text(
                        text = stringResource(R.string.search_keyword),
                        modifier = Modifier.fillMaxWidth().withoutAnimateClick(openSearchPage).padding(vertical = 8.dp),
                        color = colorResource(R.color.n_label_color_secondary),
                        fontSize = 16.sp,
                        fontFamily = robotoRegular
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title width is capped at twice widthWithPadding, so 158.dp gives
                        // 316.dp; SpaceBetween pushes the optional "all" link to the far edge.
                        Text(
                            text = catalog.title,
                            modifier = Modifier.widthIn(max = widthWithPadding * 2),
                            color = colorResource(R.color.text_color),
                            fontSize = 20.sp,
                            fontFamily = robotoMedium
                        )
                        navigateToFullCatalog?.let {
                            Text(
                                text = stringResource(R.string.all_keyword),
                                modifier = Modifier.withoutAnimateClick(it),
                                color = colorResource(R.color.n_basic_green),
                                fontSize = 16.sp,
                                fontFamily = robotoRegular
                            )
                        }
                    }
                }
                // No key is given, so lazy items are identified by their position in
                // catalog.products.
                items(catalog.products) { product -> singleProductContent(product) }
                item { bottomContent() }
            }
            // Declared after the list inside the Box, so the 24.dp strip is drawn over the list's
            // last rows, running from transparent to bottomGradientColor.
            Box(
                modifier = Modifier.fillMaxWidth().height(24.dp).align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, bottomGradientColor)))
            )
        }
    }

    /**
     * A product of the pages. Checking it opens the amount dialog ([onItemClick]); unchecking
     * takes it out of the list at once; a tap on the row opens the product's card. The row offers
     * no amount of its own, so [action] (adding with a given amount) is not called from it.
     */
    @Composable
    private fun ProductItemMainPage(
        product: ProductResponseModel,
        action: (Int, String, String?, String, String) -> Unit,
        onItemClick: (CustomSelectionItemModel) -> Unit,
        productIsAddedToSelectionResponse: SnapshotStateList<CustomSelectionItemModel>,
        composeScope: PaykarCustomSelectionChooseProductsFragment,
    ) {
        // The product counts as checked when the list holds an entry with the same id. That entry,
        // with its stored amount, is shown instead of a fresh conversion.
        val inSelection = productIsAddedToSelectionResponse.firstOrNull { it.id == product.id }
        val item = inSelection ?: product.toCustomSelectionItem()
        VerticalSpacer(8.dp)
        PaykarCustomSelectionItem(
            product = item,
            isSelected = inSelection != null,
            isRemoveLoading = false,
            onClick = {
                composeScope.paykarViewModel.convertResponseToLocalModel(product) {
                    // The conversion calls back on an IO thread: the navigation goes on the main one.
                    composeScope.lifecycleScope.launch {
                        // Opens the product card, passing null as the first argument and the
                        // converted model as the second.
                        composeScope.findNavController().navigate(
                            PaykarCustomSelectionChooseProductsFragmentDirections.actionGlobalPaykarProductFragment(null, it)
                        )
                    }
                }
            },
            onSelectedChanged = { selected ->
                if (selected) {
                    onItemClick(item)
                } else {
                    // The removal goes through the view model without a loading state, and the row
                    // is taken out of the list at once instead of waiting for the result.
                    composeScope.customSelectionViewModel.removeProductFromSelectionWithoutLoading(composeScope.args.selectionId, item.id)
                    // Removes the entry found above by id. The list is the view model's
                    // selectionProducts, so the product shows as unchecked on every page that
                    // lists it.
                    productIsAddedToSelectionResponse.remove(inSelection)
                }
            }
        )
        VerticalSpacer(8.dp)
    }

    /**
     * Builds pages in a fixed order: discounts, then one page per selection via toProductCatalog,
     * then buyers_choice, then favorites, skipping any that are missing. For example, discounts,
     * two selections, no buyers_choice and three favourites give four pages: discounts, the two
     * selections, then favourites.
     */
    private fun getPagesList(
        mainResult: State<Resource<DataResponse<PaykarMainResponseModel>>?>,
        favoritesResult: State<Resource<DataResponse<List<ProductResponseModel>>>?>
    ): List<PaykarProductCatalogResponseModel> {
        val response = mainResult.value?.data?.data
        val data = mutableListOf<PaykarProductCatalogResponseModel>()

        response?.discounts?.let {
            data.add(it)
        }

        val selections = response?.selections?.selection
        if (selections?.isNotEmpty() == true) {
            val selectionProductCatalog =
                response.selections?.selection?.map { it.toProductCatalog() } ?: emptyList()
            if (selectionProductCatalog.isNotEmpty()) {
                data.addAll(selectionProductCatalog)
            }
        }

        response?.buyers_choice?.let {
            data.add(it)
        }

        // Favourites become a page only when the list is non-empty, titled with favorites_keyword.
        val favorites = favoritesResult.value?.data?.data
        if (favorites?.isNotEmpty() == true) {
            val favoritesProductCatalog =
                PaykarProductCatalogResponseModel(favorites, getString(R.string.favorites_keyword))
            data.add(favoritesProductCatalog)
        }

        return data
    }


}
