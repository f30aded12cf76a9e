/*
 * Shows a two-column product list for one category or for a ready-made catalog passed in
 * navigation arguments, with name search, favorite toggling, basket quantity buttons and links to
 * the product and basket screens. A category id of -1 selects catalog mode, where products come
 * from the arguments. Any other id loads the category through the fragment-scoped view model, and
 * its categoryResult flow fills the list. productsList is the shared working copy: click handlers,
 * the three collectors and the search filter all replace or read it. The basket and favorite flows
 * of the nav-graph-scoped PaykarViewModel refresh the amounts, favorite flags and basket card on
 * this screen.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.products_catalog

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentPaykarProductsCatalogBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.UpdateListType
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.core.util.errorDialog
import ru.torronor.torronor.megafon.service.paykar.core.util.getErrorDialogListener
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarProductListAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.snackbar.favoriteComponentSnackBar
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.vibrateDevice

class PaykarProductsCatalogFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentPaykarProductsCatalogBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so basket and favorite state is shared with the other
     * screens of that graph.
     */
    private val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    private val paykarProductsCatalogViewModel: PaykarProductsCatalogViewModel by viewModels()

    /**
     * Lazy so that requireContext runs only after the fragment is attached; the same adapter
     * instance outlives each view.
     */
    private val adapter: PaykarProductListAdapter by lazy {
        PaykarProductListAdapter(onClickListener, requireContext(), 2)
    }
    private val args by lazy { PaykarProductsCatalogFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Holds products with amounts and favorite flags already merged; each update assigns a new
     * list instead of changing this one in place.
     */
    var productsList: MutableList<PaykarProductModel> = mutableListOf()

    private val onClickListener = object : OnProductClickListener<PaykarProductModel> {
        override fun onClick(model: PaykarProductModel) {
            Log.e("TAG", "onClick: model = ${model}", )
            // Opens the product screen with null as the first argument and the tapped model.
            findNavController().navigate(
                PaykarProductsCatalogFragmentDirections
                    .actionPaykarCatalogProductsFragmentToPaykarProductFragment(
                        null,
                        model
                    )
            )
        }

        // Only the "favorite_tag" tag is handled; any other tag launches a coroutine that does
        // nothing.
        override fun genericClick(model: Any, tag: String, position: Int) {
            lifecycleScope.launch {
                when (tag) {
                    "favorite_tag" -> {
                        // The new state is the opposite of the row's current flag, e.g. a product
                        // with isFavorite false is sent as true.
                        val isFavorite = !(model as PaykarProductModel).isFavorite
                        // The remote call runs before the local update inside the same coroutine.
                        paykarViewModel.remoteActionWithFavorite(
                            model.id,
                            isFavorite
                        )
                        paykarViewModel.localActionWithFavorite(
                            model.id,
                            isFavorite
                        )
                        requireContext().vibrateDevice()
                        // The snackbar text depends on the new state, not the old one.
                        favoriteComponentSnackBar(
                            isFavorite,
                            requireView(),
                            requireContext()
                        ).show()
                    }
                }
                coroutineContext.cancel()
            }
        }

        override fun onClickPlus(model: PaykarProductModel, position: Int) {
            lifecycleScope.launch {
                // true here and false in onClickMinus select which way the amount changes. The
                // returned model replaces the row at once. productsList is then re-synced so that
                // search and later refreshes keep the new amount.
                val result = paykarViewModel.actionWithLocalProduct(model, true)
                adapter.updateItem(result, position)
                productsList = paykarViewModel.updateList(productsList).toMutableList()
            }
            // Vibration runs right away, without waiting for the launched coroutine.
            requireContext().vibrateDevice()
        }

        override fun onClickMinus(model: PaykarProductModel, position: Int) {
            lifecycleScope.launch {
                val result = paykarViewModel.actionWithLocalProduct(model, false)
                adapter.updateItem(result, position)
                productsList = paykarViewModel.updateList(productsList).toMutableList()
            }
            requireContext().vibrateDevice()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaykarProductsCatalogBinding.inflate(inflater, container, false)

        // Runs on the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // fragmentTypes maps only -1 to SELECTION. Any other id, e.g. 12, gives null, which is
            // not SELECTION, so the category path is taken.
            if (fragmentTypes[args.categoryId] != SELECTION) {
                // Loads only while the result is still Inactive, so a recreated view reuses the
                // state the fragment-scoped view model already holds.
                if (paykarProductsCatalogViewModel.categoryResult.value is Resource.Inactive) {
                    paykarProductsCatalogViewModel.productsByCategory(args.categoryId)
                }
                binding.title.text = args.categoryName
            } else {
                // Catalog mode: products come from the argument with favorite flags merged. If the
                // catalog or its products are null, productsList keeps its previous value.
                args.catalog?.products?.let { products ->
                    productsList =
                        paykarViewModel.updateFavoritesInList(products).toMutableList()
                }
                // If productsList is empty, the raw argument products are shown instead, or an
                // empty list when there is no catalog.
                adapter.updateList(
                    productsList.ifEmpty { args.catalog?.products ?: emptyList() },
                    UpdateListType.ALL
                )
                // Nothing is loading in this mode, so the shimmer is hidden and the list is shown
                // directly.
                binding.apply {
                    title.text = args.catalog?.title
                    catalogProductsListRecyclerview.isVisible = true
                    shimmer.verticalProductsShimmer.isVisible = false
                    shimmer.verticalProductsShimmer.stopShimmer()
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the system display metrics to turn 8 dp into pixels for the item spacing.
        val displayMetrics = Resources.getSystem().displayMetrics
        binding.catalogProductsListRecyclerview.run {
            addItemDecoration(
                SpacesItemDecoration.allCornerSpace(
                    displayMetrics.dpToPx(8)
                )
            )
            // Turns off change animations, which would otherwise play on every amount or favorite
            // update.
            itemAnimator = null
            // The label is needed because inside run, adapter would refer to the RecyclerView's
            // own property.
            adapter = this@PaykarProductsCatalogFragment.adapter
        }
        // Listeners and observers are wired only after the adapter is attached.
        listeners()
        observers()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached before the view goes away.
        binding.catalogProductsListRecyclerview.adapter = null
        super.onDestroyView()
        // Cleared last because the lines above still read binding.
        _binding = null
    }

    private fun listeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Matches a case-insensitive substring of the name. Products with a null name never match,
        // and an empty query matches every named product because contains("") is true.
        binding.editText.doOnTextChanged { text, _, _, _ ->
            binding.closeQuery.isVisible = !text.isNullOrEmpty()
            val list = if (productsList.isNotEmpty()) {
                productsList.filter { it.name?.contains(text.toString(), true) == true }
            } else {
                productsList.filter { it.name?.contains(text.toString(), true) == true }
            }
            adapter.updateList(
                list,
                UpdateListType.ALL
            )
        }

        binding.cardBasket.setOnClickListener {
            findNavController().navigate(
                PaykarProductsCatalogFragmentDirections
                    .actionPaykarCatalogProductsFragmentToPaykarBasketFragment()
            )
        }
        binding.closeQuery.setOnClickListener {
            // Clearing the text fires doOnTextChanged, which restores the full list.
            binding.editText.setText("")
        }
    }

    fun observers() {
        viewLifecycleOwner.lifecycleScopeOnResume {
            paykarProductsCatalogViewModel.categoryResult.onEach { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // A Success with null data changes nothing, so the shimmer stays visible.
                        resource.data?.data?.let { result ->
                            productsList =
                                paykarViewModel.convertResponseToLocalModel(result)
                                    .toMutableList()
                            // Favorites are merged after the response is converted, because the
                            // merge works on the local models.
                            productsList = paykarViewModel.updateFavoritesInList(productsList)
                                    .toMutableList()
                            adapter.updateList(productsList, UpdateListType.ALL)
                            binding.apply {
                                shimmer.verticalProductsShimmer.isVisible = false
                                shimmer.verticalProductsShimmer.stopShimmer()
                            }
                        }
                    }

                    is Resource.Loading -> {
                        binding.shimmer.verticalProductsShimmer.isVisible = true
                        binding.shimmer.verticalProductsShimmer.startShimmer()
                    }

                    is Resource.Error -> {
                        // Runs only while a view exists. The dialog appears only when a message is
                        // present, but the shimmer is hidden in both cases.
                        view?.run {
                            resource.data?.errorMessage?.let {
                                requireContext().errorDialog(
                                    it,
                                    this@PaykarProductsCatalogFragment.getErrorDialogListener(),
                                )
                            }
                            binding.shimmer.verticalProductsShimmer.isVisible = false
                            binding.shimmer.verticalProductsShimmer.stopShimmer()
                        }
                    }

                    else -> {}
                }
            }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScopeOnResume {
            // collectLatest cancels handling of a basket emission when a newer one arrives.
            paykarViewModel.paykarBasketProducts.collectLatest { basketList ->
                if (basketList.isEmpty().not()) {
                    binding.cardBasket.isVisible = true
                    // Обновление количества продуктов в корзине
                    binding.countBasket.text = getString(R.string.count_basket, basketList.size.toString())

                    // Подсчет общей суммы
                    binding.summaBasket.text = String.format("%.2f", countPriceProducts(basketList))
                        .replace(',', '.') + " TJS"

                    // Before any products are loaded there is nothing to sync, so only the basket
                    // card is updated.
                    if (productsList.isEmpty()) return@collectLatest
                    productsList = paykarViewModel.updateList(productsList).toMutableList()
                    adapter.updateList(
                        if (binding.editText.text.toString().isEmpty()) {
                            productsList
                        } else {
                            adapter.currentList.mapNotNull { cachedItem ->
                                val updatedItem = productsList.find { it.id == cachedItem.id }
                                updatedItem?.let {
                                    cachedItem.copy(amount = it.amount)
                                }
                            }
                        },
                        UpdateListType.COUNT_IN_BASKET
                    )
                }
                else binding.cardBasket.isVisible = false
            }
        }

        viewLifecycleOwner.lifecycleScopeOnResume {
            paykarViewModel.paykarFavoriteProducts.collectLatest {
                // Skips favorite emissions until products have loaded, then merges the new flags
                // and refreshes the list with the FAVORITE update type.
                if (productsList.isNotEmpty()) {
                    productsList = paykarViewModel.updateFavoritesInList(productsList)
                        .toMutableList()
                    adapter.updateList(productsList, UpdateListType.FAVORITE)
                }
            }
        }
    }

    companion object {
        private const val SELECTION = "selection"
        /**
         * Only the key -1 marks catalog mode; it is public so callers can read the same mapping.
         */
        val fragmentTypes = mapOf(-1 to SELECTION)
    }
}
