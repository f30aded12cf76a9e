/*
 * Runs a product search screen. Text typed into the search field drives a typing state in a search
 * view model owned by this fragment. When that state emits NOT_TYPING, the field's current text is
 * sent as a query. Results come back as Resource values that show or hide a shimmer. Successful
 * results are then mapped and marked for favourites through a view model shared across the paykar
 * navigation graph, and pushed into the list adapter. The shared model's basket flow controls the
 * basket card, its count and total, and the basket counts shown on listed items. Clicks on items
 * open the product screen, toggle favourites or change basket quantities.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.search

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentPaykarProductsCatalogBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.UpdateListType
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.core.util.genericDialogShowMessage
import ru.torronor.torronor.megafon.service.paykar.core.util.setPaykarParams
import ru.torronor.torronor.megafon.service.paykar.core.util.showKeyboard
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarProductListAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.snackbar.favoriteComponentSnackBar
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.search.state.TypingState
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.vibrateDevice

class PaykarSearchFragment : Fragment() {

    private var _binding: FragmentPaykarProductsCatalogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and this getter then throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var encryptedPrefs: EncryptedPrefs? = null

    private lateinit var paykarSearchViewModel: PaykarSearchViewModel
    /**
     * Scoped to paykar_nav_graph, so every destination in that graph shares this instance and its
     * basket state.
     */
    private val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)

    /**
     * Kept on the fragment rather than the view, so the scroll position saved in onPause outlives
     * view destruction. It is reapplied on resume and after each successful result.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; its first use is in
     * onViewCreated. The adapter lives as long as the fragment, so its list survives view
     * recreation.
     */
    private val adapter: PaykarProductListAdapter by lazy {
        PaykarProductListAdapter(onClickListener, requireContext(), 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
        paykarSearchViewModel = ViewModelProvider(this)[PaykarSearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaykarProductsCatalogBinding.inflate(inflater, container, false)
        // The layout comes from the catalog binding, so the title is replaced with the search
        // label here.
        binding.title.text = getString(R.string.search_products)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.catalogProductsListRecyclerview.apply {
            setPaykarParams(itemDecorationSpaceToDP = 8)
            adapter = this@PaykarSearchFragment.adapter
        }

        listeners()
        observers()
    }

    override fun onPause() {
        super.onPause()
        recyclerViewState = binding.catalogProductsListRecyclerview.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // Восстанавливаем сохранённое состояние RecyclerView
        recyclerViewState?.let {
            binding.catalogProductsListRecyclerview.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first to drop its link to the destroyed
        // RecyclerView before the binding is cleared.
        binding.catalogProductsListRecyclerview.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun listeners() {

        binding.cardBasket.setOnClickListener {
            findNavController().navigate(PaykarSearchFragmentDirections.actionPaykarSearchFragmentToPaykarBasketFragment())
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.editText.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button is visible only while the field holds text.
                    binding.closeQuery.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE

                    // Non-empty text that differs from searchText reports typing. Empty text, or
                    // text equal to searchText, calls typing(false). For example, if searchText is
                    // "milk" and the user erases and retypes "milk", typing(false) is called.
                    if (s?.isNotEmpty() == true && s.toString() != paykarSearchViewModel.searchText) {
                        paykarSearchViewModel.typing()
                    } else {
                        paykarSearchViewModel.typing(false)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        }

        binding.closeQuery.setOnClickListener {
            // Setting empty text fires onTextChanged, which hides this button and calls
            // typing(false).
            binding.editText.setText("")
        }

    }

    private fun observers() {
        observeTypingState()
        observeSearchResult()
        observePaykarBasketProducts()
    }

    private fun observeTypingState() {
        viewLifecycleOwner.lifecycleScopeOnResume {
            paykarSearchViewModel.typingState.collect {
                when (it) {

                    TypingState.NOT_TYPING -> {
                        // The query is read from the field at the moment NOT_TYPING arrives, not
                        // carried by the state itself.
                        paykarSearchViewModel.searchProducts(binding.editText.text.toString())
                    }

                    else -> Unit

                }
            }
        }
    }

    private fun observeSearchResult() {
        viewLifecycleOwner.lifecycleScopeOnResume {
            // With collectLatest, a newer resource cancels the handling of an older one still in
            // progress.
            paykarSearchViewModel.searchResult.collectLatest { resource ->
                when (resource) {

                    is Resource.Inactive -> {
                        requireContext().showKeyboard(binding.editText)
                    }

                    is Resource.Loading -> {
                        binding.shimmer.verticalProductsShimmer.visibility = View.VISIBLE
                        binding.shimmer.verticalProductsShimmer.startShimmer()
                    }

                    is Resource.Success -> {
                        resource.data?.let { data ->
                            val products = paykarViewModel.convertResponseToLocalModel(data.data ?: return@collectLatest)
                            val updatedProducts = paykarViewModel.updateFavoritesInList(products) // Обновляем list с проверкой в списке избранного
                            adapter.updateList(updatedProducts, UpdateListType.ALL)
                            Log.e("TAG", "observers: recyclerViewState = $recyclerViewState")
                            Log.e("TAG", "observers: list = ${adapter.currentList}")
                            // Reapplied after the list is replaced, so a re-emitted result keeps
                            // the scroll position saved in onPause.
                            recyclerViewState?.let {
                                binding.catalogProductsListRecyclerview.layoutManager?.onRestoreInstanceState(it)
                            }
                            binding.shimmer.verticalProductsShimmer.visibility = View.GONE
                            binding.shimmer.verticalProductsShimmer.stopShimmer()
                        }
                    }

                    is Resource.Error -> {
                        // Skips the dialog and binding access when the view is already gone.
                        if (view == null) return@collectLatest
                        // The dialog appears only when an error message exists, but the shimmer is
                        // hidden in either case.
                        resource.data?.errorMessage?.let { errorMessage ->
                            genericDialogShowMessage(
                                message = errorMessage,
                                childFragmentManager,
                            )
                        }
                        binding.shimmer.verticalProductsShimmer.visibility = View.GONE
                        binding.shimmer.verticalProductsShimmer.stopShimmer()
                    }

                }
            }
        }
    }

    private fun observePaykarBasketProducts() {
        viewLifecycleOwner.lifecycleScopeOnResume {
            paykarViewModel.paykarBasketProducts.collectLatest { products ->
                if (products.isEmpty()) {
                    binding.cardBasket.visibility = View.GONE
                } else {
                    binding.cardBasket.visibility = View.VISIBLE

                    // Recomputes basket counts for the items currently in the adapter from the
                    // shared basket, then applies only those counts.
                    paykarViewModel.updateList(adapter.currentList).also {
                        adapter.updateList(it, UpdateListType.COUNT_IN_BASKET)
                    }

                    binding.countBasket.text =
                        getString(R.string.count_basket, products.size.toString())
                    // String.format uses the default locale, which may produce a comma as the
                    // decimal separator; it is replaced with a dot. For example, 12.5 becomes
                    // "12,50" and then "12.50 TJS".
                    binding.summaBasket.text =
                        "${String.format("%.2f", countPriceProducts(products)).replace(',', '.')} TJS"

                }
            }
        }

    }

    private val onClickListener = object: OnProductClickListener<PaykarProductModel> {

        override fun onClick(model: PaykarProductModel) {
            // observeTypingState reacts only to NOT_TYPING, so setting INACTIVE here starts no
            // search before navigating.
            paykarSearchViewModel.typingState.value = TypingState.INACTIVE
            findNavController().navigate(
                PaykarSearchFragmentDirections.actionPaykarSearchFragmentToPaykarProductFragment(null, model)
            )
        }

        override fun genericClick(model: Any, tag: String, position: Int) {
            // Launched in the fragment's lifecycleScope, not the view's.
            lifecycleScope.launch {
                if (tag == "favorite_tag") {
                    (model as PaykarProductModel)
                    // The favourite flag is toggled: true becomes false, and false becomes true.
                    // The new value is written locally, then remotely, and then a copy of the
                    // model carrying it replaces the item at its position.
                    val favoriteState = !model.isFavorite
                    paykarViewModel.localActionWithFavorite(model.id, favoriteState)
                    paykarViewModel.remoteActionWithFavorite(model.id, favoriteState)

                    val updateModel = model.copy(isFavorite = favoriteState)
                    adapter.updateItem(model = updateModel, position, UpdateListType.FAVORITE)

                    // The vibration and snackbar follow the adapter update, and both need the
                    // fragment to still be attached.
                    requireContext().vibrateDevice()
                    favoriteComponentSnackBar(
                        isFavorite = favoriteState,
                        view = requireView(),
                        context = requireContext()
                    ).show()
                }

                coroutineContext.cancel()
            }
        }

        override fun onClickPlus(model: PaykarProductModel, position: Int) {
            lifecycleScope.launch {
                // Passing true for plus returns the updated model, which replaces the item at its
                // position once the coroutine finishes. The vibration below runs straight away
                // without waiting for it.
                paykarViewModel.actionWithLocalProduct(model, true).also {
                    adapter.updateItem(it, position)
                }
            }
            requireContext().vibrateDevice()
        }

        override fun onClickMinus(model: PaykarProductModel, position: Int) {
            lifecycleScope.launch {
                // Mirrors onClickPlus with false, so the returned model reflects the decreased
                // quantity.
                paykarViewModel.actionWithLocalProduct(model, false).also {
                    adapter.updateItem(it, position)
                }
            }
            requireContext().vibrateDevice()
        }

    }
}
