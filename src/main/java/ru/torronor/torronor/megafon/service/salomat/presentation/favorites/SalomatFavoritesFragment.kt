/*
 * Shows the user's favourite products and lets them add or remove units of each product in a
 * basket that other screens share. The favourites come from a view model scoped to this fragment.
 * They load when the view is created and again on pull-to-refresh. The basket lives in a view
 * model shared across the salomat navigation graph. Each add or remove edits a copy of the current
 * basket and passes the same change to that view model's insert, update or delete call. Observers
 * on both sources merge them, so each listed product shows its basket count and a summary card
 * shows the item count and total price.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatFavoritesBinding
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.model.ItemAddBasket
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice

class SalomatFavoritesFragment : Fragment() {

    private var _binding: FragmentSalomatFavoritesBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the nav graph, so this basket state is the same instance the basket screen and
     * other screens in that graph read.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private val favoriteViewModel: SalomatFavoritesViewModel by viewModels()

    /**
     * Lives as long as the fragment instance, not the view, which is why onDestroyView detaches it
     * from the list.
     */
    private val salomatProductsAdapter = SalomatProductsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatFavoritesBinding.inflate(inflater, container, false)

        // The request starts before the observers are attached in onViewCreated; the result is
        // held in LiveData, so it is still delivered once observation begins.
        favoriteViewModel.getFavorites()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        // Attaches the basket observer that merges basket counts into the favourites list.
        updateTotalCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter keeps the long-lived adapter from holding the destroyed
        // RecyclerView.
        binding.list.adapter = null
        _binding = null
    }

    private fun setupUi() = with(binding) {
        // Count changes redraw rows without item animations.
        list.itemAnimator = null
        list.adapter = salomatProductsAdapter
        list.hasFixedSize()
    }

    private fun setupListeners() = with(binding) {
        backButton.setOnClickListener { findNavController().popBackStack() }
        cardBasket.setOnClickListener { launchBasketFragment() }

        refresh.setOnRefreshListener {
            favoriteViewModel.getFavorites()
        }

        // Products with a null id are ignored, because navigation needs an id.
        salomatProductsAdapter.onItemClick = { product: Products ->
            product.id?.let {
                launchAboutProductsSalomatFragment(it)
            }
        }

        // The count and price in the event are deltas added to or subtracted from the stored
        // entry. For example, a stored count of 2 and price of 300, plus an event of 1 and 150,
        // gives 3 and 450. A minus event of 1 and 150 gives 1 and 150.
        salomatProductsAdapter.onItemAddBasket = { itemAddBasket: ItemAddBasket ->

            val itemBasketList = salomatViewModel.itemBasketSalomat.value ?: emptyList()
            val updatedList = itemBasketList.toMutableList()
            val existingItem = updatedList.find { it.id == itemAddBasket.id }

            if (existingItem != null) {
                val index = updatedList.indexOf(existingItem)
                if (itemAddBasket.isPlus) {
                    updatedList[index] = ProductSalomatBasketEntity(
                        itemAddBasket.id,
                        existingItem.count + itemAddBasket.count,
                        existingItem.price + itemAddBasket.price,
                    )

                    salomatViewModel.updateItemBasketSalomat(
                        itemAddBasket.id,
                        existingItem.count + itemAddBasket.count,
                        existingItem.price + itemAddBasket.price,
                    )
                } else {
                    updatedList[index] = ProductSalomatBasketEntity(
                        itemAddBasket.id,
                        existingItem.count - itemAddBasket.count,
                        existingItem.price - itemAddBasket.price,
                    )

                    salomatViewModel.updateItemBasketSalomat(
                        itemAddBasket.id,
                        existingItem.count - itemAddBasket.count,
                        existingItem.price - itemAddBasket.price,
                    )

                }

                // When a decrease reaches zero, the entry is removed from the local copy and
                // deleted through the view model, after the update call has already been issued.
                if (updatedList[index].count == 0){
                    updatedList.removeAt(index)
                    salomatViewModel.deleteItemBasketSalomat(existingItem.id)
                }
            } else {
                // A product not yet in the basket is added with the event's count and price and
                // inserted through the view model.
                updatedList.add(
                    ProductSalomatBasketEntity(
                        itemAddBasket.id,
                        itemAddBasket.count,
                        itemAddBasket.price,
                    )
                )

                salomatViewModel.insertItemBasketSalomat(
                    ProductSalomatBasketEntity(
                        itemAddBasket.id,
                        itemAddBasket.count,
                        itemAddBasket.price,
                    )
                )
            }

            vibrateDevice(requireContext())
        }
    }

    private fun launchAboutProductsSalomatFragment(productId: Int){
        val directions = SalomatFavoritesFragmentDirections
            .actionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment(productId)

        findNavController().navigate(directions)
    }

    private fun launchBasketFragment(){
        val directions = SalomatFavoritesFragmentDirections
            .actionSalomatFavoritesProductFragmentToSalomatBasketFragment()

        findNavController().navigate(directions)
    }

    private fun updateTotalCount() = with(binding) {

        // Runs on every basket change and rebuilds the list shown by the adapter.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner){ basket ->
            if (basket.isNullOrEmpty() || favoriteViewModel.getFavoritesResponse.value.isNullOrEmpty()) {

                salomatProductsAdapter.submitList(favoriteViewModel.getFavoritesResponse.value)

                cardBasket.visibility = View.GONE
            } else {

                // Each favourite is copied with totalCount set to its basket count, or null when
                // the product is not in the basket.
                val products = favoriteViewModel.getFavoritesResponse.value?.map { product ->
                    val orderBasket = basket.find { it.id == product.id }

                    product.copy(totalCount = orderBasket?.count)
                }

                cardBasket.visibility = View.VISIBLE
                // basket.size counts distinct products, not units.
                countBasket.text = getString(R.string.count_basket, basket.size.toString())

                val summa = salomatViewModel.itemBasketSalomat.value?.sumOf { it.price }

                // Prices are summed in hundredths and divided by 100 for display; for example, a
                // sum of 45050 becomes 450.5 before rounding, followed by the TJS suffix.
                summaBasket.text = "${TextUtils.roundTheNumber(summa?.toDouble()!! / 100)} TJS"

                salomatProductsAdapter.submitList(products)
            }
        }
    }

    private fun observeLiveData() = with(binding) {

        favoriteViewModel.getFavoritesResponse.observe(viewLifecycleOwner){ favorites ->
            if (favorites.isNullOrEmpty()) {
                list.visibility = View.GONE
                linearNoResult.visibility = View.VISIBLE
            } else {

                list.visibility = View.VISIBLE
                linearNoResult.visibility = View.GONE

                salomatProductsAdapter.submitList(favorites)

                // Reruns the basket merge so the new favourites pick up their basket counts.
                updateTotalCount()
            }
        }


        /** Обработка ошибок сервера  */
        favoriteViewModel.getFavoritesErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                showMessageDialog(errorMessage, childFragmentManager)

                // Clearing the message stops the dialog from showing again when the observer
                // reattaches, for example after the view is recreated.
                favoriteViewModel.getFavoritesErrorMessage.postValue(null)
            }
        }

        /** информация по запросу "ответ сервера" */
        favoriteViewModel.getFavoritesReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    refresh.isRefreshing = true

                    // The shimmer appears only before the first response; on a refresh, the
                    // existing list stays visible and only the spinner runs.
                    if (favoriteViewModel.getFavoritesResponse.value == null) {
                        shimmerLayout.visibility = View.VISIBLE
                        shimmerLayout.startShimmer()

                        list.visibility = View.GONE
                        linearNoResult.visibility = View.GONE
                    }
                }

                // Ends both the spinner and the shimmer, whatever the request's outcome.
                ReqStatus.FINISHED -> {
                    refresh.isRefreshing = false

                    shimmerLayout.visibility = View.GONE
                    shimmerLayout.stopShimmer()
                }

                else -> {}
            }
        }
    }

}
