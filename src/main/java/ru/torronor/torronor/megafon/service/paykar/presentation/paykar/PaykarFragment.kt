/*
 * Implements the products home screen as a fragment. It shares a PaykarViewModel across the paykar
 * navigation graph and reads pending jump targets from an activity-wide MainServiceViewModel.
 * onCreate may leave at once for an order or product screen. onCreateView then hosts a Compose
 * tree in the inflated layout, and onViewCreated starts the flow observers and click listeners.
 * Observers switch the loader, the club card sheet, the deleted-selection snackbar and error
 * toasts. The Compose tree annotates products with basket counts and favorite flags from the view
 * model's flows, and every click ends in a navigation action from this fragment's generated
 * directions.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaykarBinding
import ru.torronor.torronor.megafon.databinding.LayoutPaykarDeletedCustomSelectionSnackbarBinding
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Child
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.bottom_sheet.PaykarClubCardBottomSheet
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.basket_result_card.PaykarBasketResultCard
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components.PaykarProductsHorizontalList
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.ui.CreateSelectionBottomSheet
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.vibrateDevice

class PaykarFragment : Fragment() {

    private var _binding: FragmentPaykarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller must run while
     * the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the pending order and product ids written elsewhere are visible
     * here; it is assigned in onCreate, before any other use.
     */
    internal lateinit var mainServiceViewModel: MainServiceViewModel
    /**
     * Scoped to paykar_nav_graph, so every destination in that graph gets this same instance while
     * the graph is on the back stack; it is created lazily on first access.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)

    var isErrorDialogClubCardResultShow = false
    /**
     * Holds the last sheet created by the clubCardState collector and stays null until one is
     * shown.
     */
    var clubCardBottomSheet: PaykarClubCardBottomSheet? = null


    /**
     * The order id wins over the product id, and each id is cleared once handled so a later
     * creation of this fragment does not jump again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainServiceViewModel =
            ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]

        // Переход к заказу или товару, если их id заданы в MainServiceViewModel
        if (mainServiceViewModel.productsOrderId != null) {
            // The id is stored in the graph-scoped ViewModel before navigating, so it is already
            // set when the orders destination opens.
            paykarViewModel.setPaykarOrderId(mainServiceViewModel.productsOrderId)
            findNavController().navigate(
                PaykarFragmentDirections.actionPaykarFragmentToPaykarOrdersFragment()
            )
            mainServiceViewModel.productsOrderId = null
        } else {
            if (mainServiceViewModel.productsProductId != null) {
                // Only numeric ids navigate: "42" opens the product screen, while "abc" yields
                // null here and is simply cleared below.
                if (mainServiceViewModel.productsProductId?.toIntOrNull() != null) {
                    // The id is passed with a null product model, whereas list clicks pass a null
                    // id and a model; these are the two ways into the product screen.
                    findNavController().navigate(
                        PaykarFragmentDirections.actionPaykarFragmentToPaykarProductFragment(
                            mainServiceViewModel.productsProductId,
                            null
                        )
                    )
                }
                // Cleared whether or not navigation happened, so an unparsable id is dropped
                // instead of retried.
                mainServiceViewModel.productsProductId = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPaykarBinding.inflate(inflater, container, false)
        binding.title.text = getString(R.string.products_keyword)
        // The whole scrollable content is Compose; the XML layout only supplies the title bar,
        // search and buttons around it.
        binding.composeView.setContent {
            MainScreen()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both need the binding and viewLifecycleOwner, which exist only from this point on.
        observers()
        listeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; coroutines launched on viewLifecycleOwner are cancelled with it,
        // so they do not touch the binding afterwards.
        _binding = null
    }

    private fun listeners() = with(binding) {
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        searchView.setOnClickListener {
            findNavController().navigate(
                PaykarFragmentDirections.actionPaykarFragmentToPaykarSearchFragment()
            )
        }
        favoriteButton.setOnClickListener {
            findNavController().navigate(
                PaykarFragmentDirections.actionPaykarFragmentToPaykarFavoritesFragment()
            )
        }
        orderButton.setOnClickListener {
            findNavController().navigate(
                PaykarFragmentDirections.actionPaykarFragmentToPaykarOrdersFragment()
            )
        }
    }

    private fun observers() {
        // Content appears only when both flags of the pair are true, so (true, false) keeps the
        // loader; collectLatest drops any previous emission's work when a new pair arrives.
        viewLifecycleOwner.lifecycleScope.launch {

            // Скрытие лоадера и появление контента при загрузке данных на главном экране и изменении состояния корзины
            paykarViewModel.areDataLoaded()
                .collectLatest { areDataLoaded ->
                    if (areDataLoaded.first && areDataLoaded.second) showContent()
                    else showLoading()
                }
        }

        // Переход к избранной категории или разделу из ссылки, когда главная загружена
        viewLifecycleOwner.lifecycleScope.launch { observeMainResult(paykarViewModel, this@PaykarFragment) }
        // Ошибка клубной карты
        viewLifecycleOwner.lifecycleScope.launch { ClubCardResultObserver(paykarViewModel, this@PaykarFragment).observe(this) }

        // Поп-ап окно при удалении подборки
        viewLifecycleOwner.lifecycleScopeOnResume {
            // Created with empty text and a 3000 ms duration; the visible content comes from the
            // custom layout added below.
            val paykarDeletedCustomCustomSelectionSnackbar = Snackbar.make(
                requireView(),
                "",
                3000
            )
            // Inflated with the fragment's layoutInflater, so it uses the fragment's theme.
            val snackbarBinding = LayoutPaykarDeletedCustomSelectionSnackbarBinding.inflate(layoutInflater)
            with(snackbarBinding) {
                icon.setImageResource(R.drawable.ic_paykar_remove_snackbar)
                message.setText(R.string.selection_deleted)
                actionButton.visibility = View.VISIBLE
                actionButton.setText(R.string.cancel2_keyword)
                // Undo starts the collector in the enclosing resume scope and dismisses the
                // snackbar straight away, without waiting for that collection to finish.
                actionButton.setOnClickListener {
                    launch {
                        DeleteSelectionCustomSelectionCollector(this@PaykarFragment, paykarViewModel).collect()
                    }
                    paykarDeletedCustomCustomSelectionSnackbar.dismiss()
                }
            }
            paykarDeletedCustomCustomSelectionSnackbar.apply {
                // A transparent background and zero padding leave only the custom layout visible;
                // inserting it at index 0 puts it before the snackbar's own child views.
                view.setBackgroundColor(0)
                (view as Snackbar.SnackbarLayout).apply {
                    setPadding(0, 0, 0, 0)
                    addView(snackbarBinding.root, 0)
                }
                // The snackbar follows the flag: it is shown while a deletion is pending (the
                // deletion is sent when it closes) and dismissed as soon as the flag turns false.
                val snackbar = this
                // Because collectLatest is used, a new flag value cancels a
                // DeleteSelectionSnackbarCollector that is still running for the previous one.
                paykarViewModel.isSelectionDeleted.collectLatest { isSelectionDeleted ->
                    if (isSelectionDeleted) DeleteSelectionSnackbarCollector(snackbar, this@PaykarFragment).collect(true)
                    else dismiss()
                }
            }
        }

        // Уведомление об ошибке при удалении подборки
        viewLifecycleOwner.lifecycleScope.launch {
            // Only errors are acted on; loading and success results fall through to the empty
            // branch.
            paykarViewModel.deleteSelectionResult.collectLatest { result ->
                when (result) {
                    is Resource.Error -> {
                        // With no view, the toast is skipped.
                        if (view != null) {
                            requireContext().showErrorToast(R.string.something_went_wrong)
                        }
                    }
                    else -> {}
                }
            }
        }

        // Показ диалога клубной карты
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is resumed and restarts on each resume, so
            // the sheet is never opened while the screen is paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                paykarViewModel.clubCardState.collectLatest { state ->
                    if (state != null) {
                        if (view != null) {
                            // A new sheet is created only when the activity's fragment manager
                            // has nothing tagged "TAG", which avoids stacking duplicates.
                            if (requireActivity().supportFragmentManager.findFragmentByTag(
                                    "TAG"
                                ) == null
                            ) {
                                with(PaykarClubCardBottomSheet(state)) {
                                    clubCardBottomSheet = this
                                    show(this@PaykarFragment.requireActivity().supportFragmentManager, "TAG")
                                }
                            }
                            // The state is reset even when a sheet tagged "TAG" already existed,
                            // so that state is dropped rather than shown later, and a new resume
                            // does not reopen it.
                            paykarViewModel.changeClubCardState(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the view model's StateFlows and basket and favorite flows into Compose state. It lays
     * out, top to bottom, the optional create-selection sheet, the pull-to-refresh content and a
     * basket summary card.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MainScreen() {
        val mainResult = paykarViewModel.mainResult.collectAsState()
        val clubCardResult = paykarViewModel.clubCardResult.collectAsState()
        val coroutineScope = rememberCoroutineScope()
        val keyboardController = LocalSoftwareKeyboardController.current
        // Every sheet state change hides the keyboard and is always accepted; skipping the partial
        // state makes the sheet open fully.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = {
                keyboardController?.hide()
                true
            }
        )
        // Passed into MainScreenResultContent, which can set it to true; it turns false on a
        // successful creation or on dismissal.
        val isCreateSelectionSheetShow = remember { mutableStateOf(false) }
        // Starts empty, so the basket card stays hidden until the flow's first emission.
        val basketState =
            paykarViewModel.paykarBasketProducts.collectAsState(initial = emptyList())
        val favoriteState =
            paykarViewModel.paykarFavoriteProducts.collectAsState(initial = emptyList())
        val listState = rememberLazyListState()
        val swipeRefreshState = rememberSwipeRefreshState(false)
        Column {
            if (isCreateSelectionSheetShow.value) {
                // Errors show the server message in a dialog only when one is present, and success
                // closes the sheet before navigating. Both branches reset the create result so the
                // same result is not handled twice, while other Resource states are ignored.
                CreateSelectionBottomSheet(
                    sheetState = sheetState,
                    viewModel = paykarViewModel,
                    result = { result, name ->
                        if (result is Resource.Error) {
                            if (view != null) {
                                result.data?.errorMessage?.let { errorMessage ->
                                    genericDialogShowMessage(
                                        errorMessage,
                                        childFragmentManager
                                    )
                                }
                            }
                            paykarViewModel.resetCreateResult()
                        } else if (result is Resource.Success) {
                            isCreateSelectionSheetShow.value = false
                            // Navigates with the new selection's id and the name typed in the
                            // sheet; with no response body, only the reset below happens.
                            result.data?.data?.let { selectionResponse ->
                                findNavController()
                                    .navigate(
                                        PaykarFragmentDirections.actionPaykarFragmentToPaykarSelectionNavGraph(
                                            selectionResponse.selection.selection_id,
                                            name
                                        )
                                    )
                            }
                            paykarViewModel.resetCreateResult()
                        }
                    },
                    onDismiss = {
                        isCreateSelectionSheetShow.value = false
                    }
                )
            }
            // weight(1f) gives the list all the height left over, which keeps the basket card
            // pinned below it.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = { paykarViewModel.mainRequest() },
                modifier = Modifier.weight(1f),
                content = {
                    MainScreenResultContent(
                        mainResult,
                        listState,
                        clubCardResult,
                        fragment = this@PaykarFragment,
                        coroutineScope,
                        favoriteState,
                        basketState,
                        isCreateSelectionSheetShow
                    )()
                }
            )
            // totalAmount is the number of basket entries, not the sum of their counts: two
            // entries with counts 3 and 1 give 2.
            if (basketState.value.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp, bottom = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    PaykarBasketResultCard(
                        totalAmount = basketState.value.count(),
                        totalPrice = countPriceProducts(basketState.value)
                    ) {
                        // Tapping the card opens the basket screen.
                        findNavController()
                            .navigate(PaykarFragmentDirections.actionPaykarFragmentToPaykarBasketFragment())
                    }
                }
            }
        }
    }

    /**
     * Builds one horizontal section from a catalog response. Each product gets its basket count
     * and favorite flag from the local lists passed in.
     */
    @Composable
    fun ProductsList(
        data: PaykarProductCatalogResponseModel,
        favoriteProducts: List<PaykarFavoriteEntity>,
        basketProducts: List<PaykarBasketEntity>,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Recomputed when the section data, favorite or basket list changes. Products whose
        // toProductModel returns null are dropped.
        val products = remember(data, favoriteProducts, basketProducts) {
            // Example: a basket entry with id 5 and count 3 gives product 5 an amount of 3, and a
            // product with no entry gets 0; favorites are matched on product_id, not id.
            data.products.mapNotNull { product ->
                product.toProductModel(
                    amount = basketProducts.find { it.id == product.id }?.count ?: 0,
                    isFavorite = favoriteProducts.find { it.product_id == product.id } != null
                )
            }
        }
        // Item clicks pass a null id and the model to the product screen. Favorite, plus and minus
        // go through productClickListener, while "all" is handled by ProductsListNavigationAction,
        // built from this section's data and mapped products.
        PaykarProductsHorizontalList(
            title = data.title,
            list = products,
            onAllClick = ProductsListNavigationAction(coroutineScope, data, this, products),
            onItemClick = {
                findNavController().navigate(
                    PaykarFragmentDirections.actionPaykarFragmentToPaykarProductFragment(
                        null,
                        it
                    )
                )
            },
            onItemFavoriteClick = {
                productClickListener.genericClick(it, "favorite_tag")
            },
            onItemPlusClick = { productClickListener.onClickPlus(it) },
            onItemMinusClick = { productClickListener.onClickMinus(it) }
        )
    }

    /**
     * Created with the fragment instance, but its handlers call findNavController and
     * requireContext, so they must only run while the fragment is attached.
     */
    private val productClickListener = object : OnProductClickListener<PaykarProductModel> {
        override fun onClick(model: PaykarProductModel) {
            findNavController().navigate(
                PaykarFragmentDirections.actionPaykarFragmentToPaykarProductFragment(
                    null,
                    model
                )
            )
        }

        // The local change runs on the fragment's lifecycleScope, not the view's, and the
        // vibration fires at once, without waiting for that coroutine.
        override fun onClickPlus(model: PaykarProductModel, position: Int) {
            lifecycleScope.launch {
                paykarViewModel.actionWithLocalProduct(model, true)
            }
            vibrateDevice(requireContext())
        }

        // As with plus, vibration does not wait for the launched work.
        override fun onClickMinus(model: PaykarProductModel, position: Int) {
            lifecycleScope.launch {
                onClickMinus(model)
            }
            vibrateDevice(requireContext())
        }

        // The tag, such as "favorite_tag" from ProductsList, is passed through together with the
        // model.
        override fun genericClick(model: Any, tag: String, position: Int) {
            lifecycleScope.launch {
                genericClick(tag, model)
            }
        }
    }

    /**
     * Navigates only when the current destination is this fragment, because the action exists only
     * there and navigating from another destination would throw. Callers passing only a catalog
     * get categoryId -1 and an empty name.
     */
    internal fun navigateToCatalogFragment(
        catalog: ProductCatalogModel?,
        categoryId: Int = -1,
        categoryName: String = "",
    ) {
        findNavController().currentDestination?.let { destination ->
            if (destination.id == R.id.paykarFragment) {
                findNavController().navigate(
                    PaykarFragmentDirections.actionPaykarFragmentToPaykarCatalogProductsFragment(
                        catalog,
                        categoryId,
                        categoryName
                    )
                )
            }
        }
    }

    /**
     * Visibility is the only switch between loader and content; the loader view is not touched
     * here.
     */
    private fun showContent() {
        binding.composeView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // INVISIBLE rather than GONE keeps the Compose view's size in the layout while data loads.
        binding.composeView.visibility = View.INVISIBLE
    }

    /**
     * Each call builds a new ProductResponseConverter bound to this fragment and returns its
     * convert method as a suspend function.
     */
    internal fun productCatalogCallback(): suspend (List<ProductResponseModel>) -> List<PaykarProductModel> =
        ProductResponseConverter(this)::convert

    /**
     * A new ChildCatalogNavigator is created for every call and invoked with the tapped child at
     * once.
     */
    internal fun sectionClick(child: Child) = ChildCatalogNavigator(this)(child)
}

/**
 * Private to this file; shows a short toast with the given string resource.
 */
private fun Context.showErrorToast(@StringRes message: Int) =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
