/*
 * Shows the products of one category from the shared view model, opens a product or the basket on
 * tap, and changes basket quantities through the adapter's add callback. The view model is scoped
 * to the salomat nav graph, so its category and basket data are shared with the other screens in
 * that graph. The basket observer merges each product's basket count into the category list before
 * submitting it. The basket card is shown only when both the basket and the category products are
 * non-empty. The binding is valid only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.category_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatCategoryProductsBinding
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice

class SalomatCategoryProductsFragment : Fragment() {

    private var _binding : FragmentSalomatCategoryProductsBinding ?= null
    /**
     * Throws if read after onDestroyView has cleared _binding, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to R.id.salomat_nav_graph, so every fragment in that graph gets the same instance and
     * the same basket data.
     */
    private val salomatViewModel : SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private val productsAdapter = SalomatProductsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSalomatCategoryProductsBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        // Registered here as well because observeLiveData only calls updateTotalCount when the
        // category has products. Without it, an empty category would never submit a list or hide
        // the basket card.
        updateTotalCount()
    }

    private fun setupUi(){
        binding.recyclerView.apply {
            // Disabled so that resubmitting the list on every basket change does not animate the
            // changed rows.
            itemAnimator = null
            adapter = productsAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners(){
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            cardBasket.setOnClickListener {
                launchBasketFragment()
            }
        }

        productsAdapter.apply {
            onItemClick = {
                if (it.id != null){
                    it.id?.let { id -> launchAboutProductsSalomatFragment(id) }
                }
            }

            // Works on a copy of the current basket. An existing entry gets the item's count and
            // price added (isPlus) or subtracted, and the change is persisted with
            // updateItemBasketSalomat. For example, an entry with count 2 and price 300, reduced
            // by an item with count 1 and price 150, becomes count 1 and price 150.
            onItemAddBasket = { itemAdd ->
                val listBasket = ArrayList(salomatViewModel.itemBasketSalomat.value ?: emptyList())
                val updateProductBasket = listBasket.find { it.id == itemAdd.id }

                if (updateProductBasket != null){
                    val index = listBasket.indexOf(updateProductBasket)
                    if (itemAdd.isPlus){
                        listBasket[index] = ProductSalomatBasketEntity(
                            itemAdd.id,
                            updateProductBasket.count + itemAdd.count,
                            updateProductBasket.price + itemAdd.price
                        )
                        salomatViewModel.updateItemBasketSalomat(
                            itemAdd.id,
                            updateProductBasket.count + itemAdd.count,
                            updateProductBasket.price + itemAdd.price
                        )
                    } else {
                        listBasket[index] = ProductSalomatBasketEntity(
                            itemAdd.id,
                            updateProductBasket.count - itemAdd.count,
                            updateProductBasket.price - itemAdd.price
                        )
                        salomatViewModel.updateItemBasketSalomat(
                            itemAdd.id,
                            updateProductBasket.count - itemAdd.count,
                            updateProductBasket.price - itemAdd.price
                        )
                    }
                    // Checked after the update, so an entry reduced to count 0 is also deleted
                    // from storage. For example, count 1 minus 1 gives 0, which removes it.
                    if (listBasket[index].count == 0) {
                        listBasket.removeAt(index)
                        salomatViewModel.deleteItemBasketSalomat(updateProductBasket.id)
                    }
                } else {
                    // A product that is not in the basket is inserted with the item's own count
                    // and price, whatever isPlus is.
                    listBasket.add(ProductSalomatBasketEntity(itemAdd.id, itemAdd.count, itemAdd.price))
                    salomatViewModel.insertItemBasketSalomat(
                        ProductSalomatBasketEntity(itemAdd.id, itemAdd.count, itemAdd.price)
                    )
                }
                requireContext().vibrateDevice()
            }
        }
    }

    private fun launchAboutProductsSalomatFragment(productId : Int){
        findNavController().navigate(
            SalomatCategoryProductsFragmentDirections.actionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment(productId)
        )
    }

    private fun launchBasketFragment(){
        findNavController().navigate(
            SalomatCategoryProductsFragmentDirections.actionSalomatAllItemMainCategoryFragmentToSalomatBasketFragment()
        )
    }

    private fun observeLiveData(){
        salomatViewModel.categoryProducts.observe(viewLifecycleOwner){ category ->
            if ((category !=  null) && !category.products.isNullOrEmpty()){
                binding.title.text = category.title

                updateTotalCount()
            }
        }
    }

    private fun updateTotalCount(){
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner){
            if (!it.isNullOrEmpty() && !salomatViewModel.categoryProducts.value?.products.isNullOrEmpty()){

                // Counts basket entries, not quantities. Entries with counts 3 and 1 show 2.
                val totalCount = it.count()
                val totalPrice = salomatViewModel.itemBasketSalomat.value?.sumOf { item -> item.price }

                // Show the basket count of each product in the category list
                val listUpdateProducts = salomatViewModel.categoryProducts.value?.products?.map { product ->
                    val updatedItem = it.find { item -> item.id == product.id }
                    // Products that are not in the basket get a null totalCount.
                    product.copy(totalCount = updatedItem?.count)
                }

                binding.apply {
                    cardBasket.isVisible = true
                    countBasket.text = getString(R.string.count_basket, totalCount.toString())
                    // Stored prices are divided by 100 before rounding. For example, a summed
                    // price of 12550 is passed as 125.5.
                    summaBasket.text = "${totalPrice?.let { price -> TextUtils.roundTheNumber(price.toDouble() / 100) }} TJS"
                }

                productsAdapter.submitList(listUpdateProducts)
            } else {
                // With an empty basket or no products, the list is shown without basket counts and
                // the card is hidden.
                productsAdapter.submitList(salomatViewModel.categoryProducts.value?.products)
                binding.cardBasket.isVisible = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so that the destroyed view hierarchy is not kept by the fragment.
        _binding = null
    }
}
