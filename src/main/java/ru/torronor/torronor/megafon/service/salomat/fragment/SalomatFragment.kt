/*
 * Shows a catalog home screen with a category strip, rows of products per category and a basket
 * summary card, and keeps the basket in step between the screen and SalomatViewModel. Both view
 * models are taken from the activity, so the basket, the main response, the selected category and
 * the pending order id are shared with the screens this one navigates to. On creation it requests
 * the main data and, if the wallet view model holds a pending order id, hands it over and opens
 * the orders screen once. Every start checks the wallet session timestamp and sends the user to a
 * PIN check when the session is no longer logged in. Basket clicks edit a local copy of the
 * basket, persist the change through the view model and patch one adapter row instead of
 * resubmitting the list.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatCategoryAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatListCategoryProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.model.Categories
import ru.torronor.torronor.megafon.service.salomat.model.ItemBasketSalomat
import ru.torronor.torronor.megafon.service.salomat.model.ItemClickListener
import ru.torronor.torronor.megafon.service.salomat.model.SubCat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Acts as the click listener for product rows, so the products adapter is built with this fragment
 * as its callback target.
 */
class SalomatFragment : Fragment(), ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentSalomatBinding? = null
    private lateinit var salomatViewModel: SalomatViewModel
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Rebuilt in every onViewCreated, because it holds this fragment as its listener and must
     * belong to the current view.
     */
    private lateinit var salomatListCategoryProductsAdapter: SalomatListCategoryProductsAdapter
    /**
     * Unlike the products adapter, this one lives as long as the fragment and is reattached to
     * each new view in setupUi.
     */
    private val salomatCategoryAdapter = SalomatCategoryAdapter()
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
        // Runs once per fragment instance, not once per view, so coming back from a child screen
        // does not reload. A reload happens only through pull-to-refresh.
        salomatViewModel.getMainSalomat()
        // One-shot handoff: the id is copied into the Salomat view model, the orders screen is
        // opened, and the wallet copy is cleared so a later onCreate does not navigate again.
        if (walletViewModel.salomatOrderId != null) {
            salomatViewModel.salomatOrderId = walletViewModel.salomatOrderId
            launchOrdersSalomat()
            walletViewModel.salomatOrderId = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        salomatListCategoryProductsAdapter = SalomatListCategoryProductsAdapter(this)
        // Order matters: adapters are attached first, then their click handlers are registered,
        // then observers start submitting lists.
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1 marks that no time has been recorded yet, so the first start only stamps the current
        // time and keeps the login state.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()
            )
        ) {
            // Once the stored time falls outside the interval that DateTimeUtils checks, the
            // session counts as logged out, and the PIN check below runs.
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            // Repeats on every start for as long as the flag stays false.
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop means the interval checked in onStart is measured from when the user
        // left this screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemClickProduct(productId: Int) {
        // Clears the previous product result so the detail screen does not briefly show a stale
        // product before its own request returns.
        salomatViewModel.getProductByIdResponse.value = null
        launchAboutProductsSalomatFragment(productId)
    }

    override fun onClickBasket(
        productId: Int,
        count: Int,
        price: Int,
        isPlus: Boolean,
        outerPosition: Int?,
        innerPosition: Int?
    ) {
        // Обновляем список корзины
        val updatedBasket = salomatViewModel.itemBasketSalomat.value?.toMutableList() ?: mutableListOf()
        // The lookup is by product id, so the basket keeps at most one entry per product and
        // clicks change that entry's totals.
        val existingItem = updatedBasket.find { it.id == productId }

        if (existingItem != null) {
            val index = updatedBasket.indexOf(existingItem)
            if (isPlus) {
                // Count and price are running totals for the entry. For example, count 2 and price
                // 500 plus a click of 1 and 250 gives 3 and 750.
                updatedBasket[index] = existingItem.copy(
                    count = existingItem.count + count,
                    price = existingItem.price + price
                )
                // The stored values are computed from existingItem in the same way as the local
                // copy, so the local copy and the persisted entry agree.
                salomatViewModel.updateItemBasketSalomat(
                    productsId = productId,
                    count = existingItem.count + count,
                    price = existingItem.price + price
                )
            } else {
                // Minus subtracts the same way: 3 and 750 minus 1 and 250 gives 2 and 500.
                updatedBasket[index] = existingItem.copy(
                    count = existingItem.count - count,
                    price = existingItem.price - price
                )
                salomatViewModel.updateItemBasketSalomat(
                    productsId = productId,
                    count = existingItem.count - count,
                    price = existingItem.price - price
                )
            }
            // Only an exact zero removes the entry. In that case the update call above has already
            // been issued, and the delete follows it.
            if (updatedBasket[index].count == 0) {
                updatedBasket.removeAt(index)
                salomatViewModel.deleteItemBasketSalomat(productsId = existingItem.id)
            }
        } else {
            // A product not yet in the basket is added with the click's count and price as they
            // are, whether isPlus is true or false.
            updatedBasket.add(ItemBasketSalomat(productId, count, price))
            salomatViewModel.insertItemBasketSalomat(ItemBasketSalomat(productId, count, price))
        }
        // обновляем только изменённый товар
        outerPosition?.let { outer ->
            innerPosition?.let { inner ->
                val mainResponse = salomatViewModel.mainSalomatResponse.value
                // Runs only when the click carries both positions, and both must be valid indexes
                // into the current main response. If the entry was just removed, the lookup yields
                // a null count.
                val updatedItem =
                    mainResponse?.categoryProducts?.get(outer)?.products?.get(inner)?.let { product ->
                        val updatedBasketItem =
                            updatedBasket.find { it.id == productId }?.count
                        product.copy(count = updatedBasketItem)
                    }
                if (updatedItem != null) {
                    // Patching one inner item avoids resubmitting every category row, which would
                    // rebuild the whole nested list.
                    salomatListCategoryProductsAdapter.updateInnerItem(
                        outerPosition = outer,
                        innerPosition = inner,
                        newItem = updatedItem
                    )
                }
            }
        }
        // Every basket click ends with device vibration, whichever branch was taken.
        vibrateDevice(requireContext())
    }


    //setup UI
    private fun setupUi() {
        binding.title.text = getString(R.string.salomat_title)
        binding.categoryItem.apply {
            adapter = salomatCategoryAdapter
            hasFixedSize()
        }
        binding.categoryList.apply {
            adapter = salomatListCategoryProductsAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            refresh.setOnRefreshListener {
                // The request status observer below turns the spinner and shimmer on and off for
                // this reload.
                salomatViewModel.getMainSalomat()
            }
            searchView.setOnClickListener {
                launchSearchProduct()
            }
            favoriteButton.setOnClickListener {
                launchFavoritesProduct()
            }
            cardBasket.setOnClickListener {
                launchBasketFragment()
            }
            orderButton.setOnClickListener {
                launchOrdersSalomat()
            }
        }

        // The target action takes no arguments, so the chosen category is handed over through the
        // shared view model before navigating.
        salomatListCategoryProductsAdapter.setOnItemClick { categoryProducts ->
            salomatViewModel.categoryProducts.value = categoryProducts
            launchAllItemMainCategory()
        }
        // Categories whose subcategory list is null or empty do not react to clicks.
        salomatCategoryAdapter.setOnItemClick { categories ->
            categories.subCat?.let {
                if(it.isNotEmpty()){
                    launchSubCategory(
                        it.toTypedArray(),
                        categories.categoryName.toString()
                    )
                }
            }
        }
        binding.allCategory.setOnClickListener {
            // Uses the last loaded response. Before the first response arrives, or when it has no
            // categories, the click does nothing.
            salomatViewModel.mainSalomatResponse.value?.categories?.let {
                if(it.isNotEmpty()){
                    launchAllCategory(it.toTypedArray())
                }
            }
        }

    }

    private fun launchAboutProductsSalomatFragment(productsId: Int) {
        // Every launcher here navigates only while this screen is the current destination. This
        // ignores double taps and late callbacks that arrive after navigation has already
        // happened, where the action would not be found and NavController would throw.
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToAboutProductsSalomatFragment(
                        productsId
                    )
                )
            }
        }
    }

    private fun launchOrdersSalomat() {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToSalomatOrdersFragment()
                )
            }
        }
    }

    private fun launchAllCategory(categories: Array<Categories>) {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToSalomatAllCategoryFragment(
                        categories
                    )
                )
            }
        }
    }

    private fun launchAllItemMainCategory(){
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToSalomatAllItemMainCategoryFragment()
                )
            }
        }
    }
    private fun launchSubCategory(subCategory:Array<SubCat>,categoryName:String) {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToSalomatSubCategoryFragment(
                        subCategory,
                        categoryName
                    )
                )
            }
        }
    }

    private fun launchBasketFragment() {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToSalomatBasketFragment()
                )
            }
        }
    }

    private fun launchSearchProduct() {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToSalomatSearchProductFragment()
                )
            }
        }
    }

    private fun launchFavoritesProduct() {
        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.salomatFragment) {
                findNavController().navigate(
                    SalomatFragmentDirections.actionSalomatFragmentToSalomatFavoritesProductFragment()
                )
            }
        }
    }

    /**
     * This launcher has no destination guard, and onStart calls it directly.
     */
    private fun launchMainPinFragment(){
        findNavController().navigate(
            SalomatFragmentDirections.actionSalomatFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun observeLiveData() {
        // An empty categories or products list leaves whatever the adapters showed before.
        salomatViewModel.mainSalomatResponse.observe(viewLifecycleOwner){
            if(it!=null){
                it.categories?.let { categories->
                    if(categories.isNotEmpty()){
                        Log.e("TAG", "observeLiveData: ")
                        salomatCategoryAdapter.submitList(categories)
                    }
                }
                it.categoryProducts?.let { categoryProducts->
                    if(categoryProducts.isNotEmpty()){
                        // Reads a snapshot of the basket when the response arrives. Later basket
                        // changes do not trigger this observer, which is why onClickBasket patches
                        // rows itself.
                        val basketItems = salomatViewModel.itemBasketSalomat.value

                        // Each product gets its basket count, or 0 if it is not in the basket, and
                        // a null products list becomes empty.
                        val updatedList = categoryProducts.map { category ->
                            category.copy(
                                products = category.products?.map { product ->
                                    // Находим соответствующий элемент корзины
                                    val basketItem = basketItems?.find { it.id == product.id }
                                    product.copy(
                                        count = basketItem?.count ?: 0 // Устанавливаем count, если найден
                                    )
                                } ?: emptyList() // Пустой список, если products == null
                            )
                        }
                        // Передаём обновлённый список в адаптер
                        salomatListCategoryProductsAdapter.submitList(updatedList)

                    }
                }
            }
        }

        // The card shows only for a non-empty basket.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner){ itemSalomat ->
            if (itemSalomat != null && itemSalomat.isNotEmpty()) {
                binding.cardBasket.visibility = View.VISIBLE
                // The count is the number of distinct basket entries, not the sum of their
                // quantities.
                binding.countBasket.text = getString(R.string.count_basket,itemSalomat.size.toString())
                val price = salomatViewModel.itemBasketSalomat.value?.sumOf { it.price }
                // Prices are summed and divided by 100 before rounding. For example, a total of
                // 750 is shown from 7.5.
                binding.summaBasket.text = "${price?.let { TextUtils.roundTheNumber(it / 100.0) }} TJS"
            } else {
                binding.cardBasket.visibility = View.GONE
            }
        }
        salomatViewModel.mainSalomatErrorMessage.observe(viewLifecycleOwner){
            if(it!=null){
                // After the dialog is shown, the message is reset so it is not shown again when a
                // new view observes the LiveData and receives its last value. The later null is
                // ignored by the check above.
                showMessageDialog(it,childFragmentManager)
                salomatViewModel.mainSalomatErrorMessage.postValue(null)
            }
        }
        salomatViewModel.mainSalomatReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // While loading, the shimmer replaces the content. FINISHED reverses this, and any
                // other status leaves the views as they are.
                ReqStatus.IN_PROCESS -> {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    binding.refresh.isRefreshing = true
                    binding.linearAllView.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.refresh.isRefreshing = false
                    binding.linearAllView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }


}
