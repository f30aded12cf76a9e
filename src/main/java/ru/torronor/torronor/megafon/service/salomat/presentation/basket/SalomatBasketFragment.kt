/*
 * Shows the shopping basket by merging the stored basket entries (a count and price per product
 * id) with the actualized product list loaded into the fragment's own view model. Only products
 * present in the basket are listed, with their summed cost, and checkout is enabled only when that
 * sum reaches the minimum delivery price. The basket lives in the view model shared across the nav
 * graph: the adapter's add and remove callback writes changes there, and the observer in
 * updateTotalCount redraws the list whenever that LiveData changes. The other observers call
 * updateTotalCount again when the minimum price or the product list arrives.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.runBlocking
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatBasketBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice

class SalomatBasketFragment : Fragment() {

    /**
     * Scoped to the salomat navigation graph, so every fragment in that graph shares this instance
     * and its basket.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    /**
     * Scoped to this fragment; holds the actualized products, their request status and any error
     * message.
     */
    private val basketViewModel: SalomatBasketViewModel by viewModels()

    private var _binding: FragmentSalomatBasketBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val salomatProductsAdapter = SalomatProductsAdapter()

    /**
     * Compared directly with the summed price, so it is in the same minor units that are divided
     * by 100 for display; 0 keeps checkout enabled until the main response arrives.
     */
    var minPrice = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatBasketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // updateTotalCount registers the basket observer before the other observers start calling
        // it again.
        setupUi()
        setupListeners()
        updateTotalCount()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.apply {
            title.text = getString(R.string.basket_keyword)
            list.itemAnimator = null
            list.adapter = salomatProductsAdapter
            list.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            button.setOnClickListener {
                // Passes the whole actualized list, not only the filtered basket rows, or an empty
                // array if nothing has loaded yet.
                launchOformitOrder(
                    basketViewModel.actualizeProductResponse.value?.toTypedArray() ?: arrayOf()
                )
            }
        }

        // Products with a null id are ignored.
        salomatProductsAdapter.onItemClick = { product ->
            product.id?.let {
                launchAboutProductsSalomatFragment(it)
            }
        }

        binding.clearBasket.setOnClickListener {
            // Clearing happens only after confirmation and removes every stored basket entry.
            showConfirmDialog(
                id = R.id.salomatBasketFragment,
                title = getString(R.string.clear_basket_title),
                message = getString(R.string.clear_basket_description),
                onConfirm = {
                    salomatViewModel.deleteAllItemBasketSalomat()
                }
            )
        }

        // The item carries a change of count and price plus a direction flag. For example, with a
        // stored entry of count 2 and price 300, an item of count 1 and price 150 gives 3 and 450
        // when isPlus is set, and 1 and 150 otherwise.
        salomatProductsAdapter.onItemAddBasket = { item ->
            val list = salomatViewModel.itemBasketSalomat.value?.toMutableList() ?: mutableListOf()
            val existingItem = list.find { it.id == item.id }
            if (existingItem != null) {
                // A local copy of the list is kept in step with each change sent to the view
                // model.
                val index = list.indexOf(existingItem)
                if (item.isPlus) {
                    list[index] = ProductSalomatBasketEntity(
                        id = item.id,
                        count = existingItem.count + item.count,
                        price = existingItem.price + item.price
                    )
                    salomatViewModel.updateItemBasketSalomat(
                        item.id,
                        count = existingItem.count + item.count,
                        price = existingItem.price + item.price
                    )
                } else {
                    // Decrementing subtracts both count and price, so the stored price stays the
                    // running total for that product.
                    list[index] = ProductSalomatBasketEntity(
                        id = item.id,
                        count = existingItem.count - item.count,
                        price = existingItem.price - item.price
                    )
                    salomatViewModel.updateItemBasketSalomat(
                        item.id,
                        count = existingItem.count - item.count,
                        price = existingItem.price - item.price
                    )
                }
                // When a decrement reaches 0, the entry is deleted after it was updated, so no
                // zero-count row remains stored.
                if (list[index].count == 0) {
                    list.removeAt(index)
                    salomatViewModel.deleteItemBasketSalomat(existingItem.id)
                }
            } else {
                // An unknown id is inserted with the item's count and price as given, whatever its
                // direction flag.
                list.add(
                    ProductSalomatBasketEntity(
                        id = item.id,
                        count = item.count,
                        price = item.price
                    )
                )
                salomatViewModel.insertItemBasketSalomat(
                    ProductSalomatBasketEntity(
                        id = item.id,
                        count = item.count,
                        price = item.price
                    )
                )
            }

            requireContext().vibrateDevice()
        }
    }

    /**
     * The products are handed on as a navigation argument array.
     */
    private fun launchOformitOrder(products: Array<Products>) {
        findNavController().navigate(
            SalomatBasketFragmentDirections.actionSalomatBasketFragmentToSalomatOformitOrderFragment(
                products
            )
        )
    }

    private fun launchAboutProductsSalomatFragment(productItemId: Int) {
        findNavController().navigate(
            SalomatBasketFragmentDirections.actionSalomatBasketFragmentToAboutProductsSalomatFragment(
                productItemId
            )
        )
    }

    private fun updateTotalCount() {
        // The list shows only when both the stored basket and the actualized products are
        // non-empty. If either is empty, the empty state is shown. Each call replaces the earlier
        // observer, so a call made again (a new minimum, new products) adds none.
        salomatViewModel.itemBasketSalomat.removeObservers(viewLifecycleOwner)
        // Each actualized product takes the count of the basket entry with the same id, or null
        // when it has none.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { itemList ->
            if (itemList?.isNotEmpty() == true &&
                basketViewModel.actualizeProductResponse.value?.isNotEmpty() == true
            ) {
                // For example, products with ids 1 and 2 and a basket holding only id 1 with count
                // 3 give id 1 totalCount 3 and id 2 null, so only id 1 is submitted.
                val productList = basketViewModel.actualizeProductResponse.value?.map { product ->
                    val cartItem = itemList.find { it.id == product.id }
                    product.copy(totalCount = cartItem?.count)
                }
                salomatProductsAdapter.submitList(
                    productList?.filter { product ->
                        product.totalCount != null
                    }
                )
                binding.apply {
                    linearButton.visibility = View.VISIBLE
                    linearNoResult.visibility = View.GONE
                    list.visibility = View.VISIBLE
                    clearBasket.visibility = View.VISIBLE
                }

                // The sum covers the unfiltered list, where null counts add 0. For example, counts
                // 3 and 2 at prices 1500 and 2000 give 4500 + 4000 = 8500.
                if (!productList.isNullOrEmpty()) {
                    val sumPrice = runBlocking {
                        productList.fold(0) { acc, item ->
                            val itemSum = item.totalCount?.let { itemCount ->
                                itemCount * item.productPrice!!
                            } ?: 0
                            acc + itemSum
                        }
                    }
                    // With minPrice 10000, a sum of 8500 leaves checkout disabled.
                    binding.button.isEnabled = sumPrice >= minPrice
                    // 8500 becomes 85.0 before rounding and is shown with the TJS suffix.
                    binding.sumPrice.text = "${TextUtils.roundTheNumber(sumPrice.toDouble() / 100)} TJS"
                }
            } else {
                // Clearing the adapter and showing the empty state covers both an empty basket and
                // missing products.
                salomatProductsAdapter.submitList(null)
                binding.apply {
                    linearNoResult.visibility = View.VISIBLE
                    list.visibility = View.GONE
                    linearButton.visibility = View.GONE
                    clearBasket.visibility = View.GONE
                }
            }
        }
    }

    private fun observeLiveData() {
        // The main response supplies both the delivery hint text and the minimum order price.
        salomatViewModel.mainSalomatResponse.observe(viewLifecycleOwner) {
            it?.let {
                binding.deliveryInfoText.text = it.minDeliveryPriceText
                // A missing minimum price falls back to 0.
                minPrice = salomatViewModel.mainSalomatResponse.value?.minDeliveryPrice ?: 0
                // Totals are recomputed so the button reflects the new minimum.
                updateTotalCount()
            }
        }

        basketViewModel.actualizeProductResponse.observe(viewLifecycleOwner) {
            // On an empty or null product list this branch hides the list and button, but it
            // leaves the clear-basket control as it was.
            if (!it.isNullOrEmpty()) {
                updateTotalCount()
            } else {
                binding.apply {
                    list.visibility = View.GONE
                    linearButton.visibility = View.GONE
                    linearNoResult.visibility = View.VISIBLE
                }
            }
        }

        basketViewModel.actualizeProductErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                showMessageDialog(message = it, fragmentManager = childFragmentManager)
                // Resetting the value to null makes the observer skip it afterwards, so the same
                // message is not shown again when LiveData redelivers its last value.
                basketViewModel.actualizeProductErrorMessage.postValue(null)
            }
        }

        basketViewModel.actualizeProductReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // While the request runs, only the shimmer placeholder is visible.
                ReqStatus.IN_PROCESS -> {
                    binding.apply {
                        shimmerLayout.visibility = View.VISIBLE
                        shimmerLayout.startShimmer()
                        list.visibility = View.GONE
                        linearButton.visibility = View.GONE
                        linearNoResult.visibility = View.GONE
                        clearBasket.visibility = View.GONE
                    }
                }

                // Finishing only stops the shimmer; the product and basket observers decide what
                // content shows.
                ReqStatus.FINISHED -> {
                    binding.apply {
                        shimmerLayout.visibility = View.GONE
                        shimmerLayout.stopShimmer()
                    }
                }

                else -> {}
            }
        }
    }
}
