/*
 * Runs the main Salomat screen: a row of categories, product lists grouped by category and a
 * basket summary card, all filled from LiveData of a view model scoped to the salomat navigation
 * graph. In onCreate it handles at most one pending target from the activity-scoped
 * MainServiceViewModel (order id, then recipe id, then product id), navigates to it and clears it.
 * Basket taps from the product adapter come back through ItemClickListener. They are applied to a
 * local copy of the basket, forwarded to the view model and patched into the visible row. The
 * response observer merges basket counts into products and opens a category requested by name
 * once. Every navigation helper first checks that the current destination is still this fragment.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.main

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatBinding
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.Categories
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.SubCat
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.main.MainSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatCategoryAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatListCategoryProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.liteners.ItemClickListener
import ru.torronor.torronor.megafon.service.salomat.presentation.main.components.SalomatInfoLoadRecipeDialog
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import java.util.Locale

class SalomatFragment : Fragment(), ItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so it must not be read from callbacks that can outlive the view.
     */
    private var _binding: FragmentSalomatBinding? = null
    private val binding get() = _binding!!
    /**
     * Tied to the salomat_nav_graph back-stack entry, so this instance and its LiveData are shared
     * with the other destinations of that graph and survive navigating away and back.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private lateinit var mainServiceViewModel: MainServiceViewModel
    /**
     * Built in onViewCreated, so each new view gets a fresh adapter; it must exist before setupUi
     * and setupListeners, which both touch it.
     */
    private lateinit var salomatListCategoryProductsAdapter: SalomatListCategoryProductsAdapter
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Created once per fragment instance, unlike the products adapter, so it outlives individual
     * views; its onItemClick is reassigned in every setupListeners call.
     */
    private val salomatCategoryAdapter = SalomatCategoryAdapter()

    /**
     * Built on first access from requireContext, so it must not be touched before the fragment is
     * attached; the constructor makes it focusable, but showPopupWindow switches that off before
     * showing.
     */
    private val popupWindow: PopupWindow by lazy {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_add_recipe_tint_message, null)

        PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
    }

    private val infoLoadRecipeDialog by lazy {
        SalomatInfoLoadRecipeDialog()
    }

    /**
     * Only the first non-null of order id, recipe id and product id is handled. Order and recipe
     * ids are copied into the graph view model and open the history graph with isOrdersPage true
     * or false. The source field is then nulled, so the same target is not opened again when this
     * fragment is created anew.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainServiceViewModel =
            ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
        if (mainServiceViewModel.pharmacyOrderId != null) {
            salomatViewModel.salomatOrderId = mainServiceViewModel.pharmacyOrderId
            launchOrdersSalomat(true)
            mainServiceViewModel.pharmacyOrderId = null
        } else if (mainServiceViewModel.pharmacyRecipeId != null) {
            salomatViewModel.salomatRecipeId = mainServiceViewModel.pharmacyRecipeId
            launchOrdersSalomat(false)
            mainServiceViewModel.pharmacyRecipeId = null
        } else if (mainServiceViewModel.pharmacyProductId != null) {
            // Falls back to 0 if reading the product id yields null.
            launchAboutProductsSalomatFragment(mainServiceViewModel.pharmacyProductId?.toInt() ?: 0)
            mainServiceViewModel.pharmacyProductId = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is created first because setupUi attaches it and setupListeners assigns its
     * click handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        salomatListCategoryProductsAdapter =
            SalomatListCategoryProductsAdapter(this)
        setupUi()
        setupListeners()
        observeLiveData()
    }

    /**
     * Shown 10 pixels below the anchor and not focusable, so it does not take input focus from the
     * screen underneath.
     */
    private fun showPopupWindow(anchorView: View) {
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(anchorView, 0, 10)
    }

    /**
     * The popup is anchored to a view of this layout, so it is dismissed before the binding is
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popupWindow.dismiss()
        _binding = null
    }

    override fun onItemClickProduct(productId: Int) {
        launchAboutProductsSalomatFragment(productId)
    }

    /**
     * Applies a plus or minus tap to the basket line for productId, where count and price are
     * deltas added to or subtracted from the stored line totals. For example, an existing line of
     * count 2 and price 200 with a plus of 1 and 100 becomes 3 and 300. A minus of 2 and 200 on
     * that line reaches count 0, so the line is dropped locally and deleted in the view model. An
     * id not yet in the basket is inserted with the given values.
     */
    override fun onClickBasket(
        productId: Int,
        count: Int,
        price: Int,
        isPlus: Boolean,
        outerPosition: Int?,
        innerPosition: Int?
    ) {
        // Works on a copy so the LiveData list itself is not mutated; the copy is only used to
        // compute the new count for the adapter.
        val currentBasketList =
            salomatViewModel.itemBasketSalomat.value?.toMutableList() ?: mutableListOf()
        val existingItem = currentBasketList.find { it.id == productId }

        if (existingItem != null) {
            val index = currentBasketList.indexOf(existingItem)
            if (isPlus) {
                currentBasketList[index] =
                    ProductSalomatBasketEntity(productId, existingItem.count + count, existingItem.price + price)
                salomatViewModel.updateItemBasketSalomat(productId, existingItem.count + count, existingItem.price + price)
            } else {
                currentBasketList[index] =
                    ProductSalomatBasketEntity(productId, existingItem.count - count, existingItem.price - price)
                salomatViewModel.updateItemBasketSalomat(productId, existingItem.count - count, existingItem.price - price)
            }
            // A line whose count reaches exactly 0 is removed; the update call above has already
            // been sent for it.
            if (currentBasketList[index].count == 0) {
                currentBasketList.removeAt(index)
                salomatViewModel.deleteItemBasketSalomat(existingItem.id)
            }
        } else {
            currentBasketList.add(ProductSalomatBasketEntity(productId, count, price))
            salomatViewModel.insertItemBasketSalomat(ProductSalomatBasketEntity(productId, count, price))
        }
        // The visible row is patched only when both positions are given. totalCount becomes null
        // when the line was just removed, since find then returns nothing.
        if (outerPosition != null && innerPosition != null) {
            salomatViewModel.mainSalomatResponse.value?.let { response ->
                val item = response.categoryProducts?.get(outerPosition)?.products?.get(innerPosition)
                item?.let {
                    val updatedItem = it.copy(totalCount = currentBasketList.find { basketItem -> basketItem.id == productId }?.count)
                    salomatListCategoryProductsAdapter.updateInnerItem(outerPosition, innerPosition, updatedItem)
                }
            }
        }
        vibrateDevice(requireContext())
    }

    /**
     * With itemAnimator set to null, items replaced through updateInnerItem redraw without a
     * change animation.
     */
    private fun setupUi() {
        binding.title.text = getString(R.string.salomat_title)
        binding.categoryItem.adapter = salomatCategoryAdapter
        binding.categoryItem.hasFixedSize()
        binding.categoryList.adapter = salomatListCategoryProductsAdapter
        binding.categoryList.itemAnimator = null
        binding.categoryList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // Pull-to-refresh reloads the main data; the refresh spinner is stopped by the request
        // status observer, not here.
        binding.refresh.setOnRefreshListener {
            salomatViewModel.getMainSalomat()
        }
        binding.searchView.setOnClickListener {
            launchSearchProduct()
        }
        binding.favoriteButton.setOnClickListener {
            launchFavoritesProduct()
        }
        binding.cardBasket.setOnClickListener {
            launchBasketFragment()
        }
        binding.orderButton.setOnClickListener {
            launchOrdersSalomat(true)
        }
        // The chosen category is stored in the graph-scoped view model before navigating, which is
        // how it reaches the destination instead of through arguments.
        salomatListCategoryProductsAdapter.onItemClick = {
            salomatViewModel.categoryProducts.value = it
            launchAllItemMainCategory()
        }
        // Categories with a null or empty subcategory list do nothing on click.
        salomatCategoryAdapter.onItemClick = {
            if (!it.subCat.isNullOrEmpty()) {
                launchSubCategory(it.subCat!!.toTypedArray(),it.categoryName.toString())
            }
        }
        // Does nothing until a response with at least one category is loaded.
        binding.allCategory.setOnClickListener {
            salomatViewModel.mainSalomatResponse.value?.let { response ->
                if (!response.categories.isNullOrEmpty())
                    launchAllCategory(response.categories!!.toTypedArray())
            }
        }
        binding.addRecipe.setOnClickListener {
            launchSendRecipe()
        }

    }

    /**
     * Navigating only while this fragment is the current destination keeps a second quick tap, or
     * a callback arriving after navigation, from running an action the new destination does not
     * define; the other launch helpers use the same check.
     */
    private fun launchSendRecipe() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(SalomatFragmentDirections.actionSalomatFragmentToSalomatRecipeNavGraph())
        }
    }

    private fun launchAboutProductsSalomatFragment(id: Int) {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(
                SalomatFragmentDirections.actionSalomatFragmentToAboutProductsSalomatFragment(
                    id
                )
            )
        }
    }

    private fun launchOrdersSalomat(isOrdersPage: Boolean) {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(
                SalomatFragmentDirections.actionSalomatFragmentToSalomatHistoryNavGraph(isOrdersPage)
            )
        }
    }


    private fun launchAllCategory(list: Array<Categories>) {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(
                SalomatFragmentDirections.actionSalomatFragmentToSalomatAllCategoryFragment(list)
            )
        }
    }

    private fun launchAllItemMainCategory() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(SalomatFragmentDirections.actionSalomatFragmentToSalomatAllItemMainCategoryFragment())
        }
    }
    private fun launchSubCategory(list: Array<SubCat>, category: String) {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(
                SalomatFragmentDirections.actionSalomatFragmentToSalomatSubCategoryFragment(list,category)
            )
        }
    }
    private fun launchBasketFragment() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(SalomatFragmentDirections.actionSalomatFragmentToSalomatBasketFragment())
        }
    }

    private fun launchSearchProduct() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(SalomatFragmentDirections.actionSalomatFragmentToSalomatSearchProductFragment())
        }
    }

    private fun launchFavoritesProduct() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.salomatFragment) {
            findNavController().navigate(SalomatFragmentDirections.actionSalomatFragmentToSalomatFavoritesProductFragment())
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are removed with the view and
     * registered again on each new view.
     */
    private fun observeLiveData() {
        salomatViewModel.mainSalomatResponse.observe(viewLifecycleOwner) { response: MainSalomatResponse? ->
            if (response != null) {
                // The dialog and popup checks run on every non-null response, including refreshes,
                // and depend only on the stored flags.
                if (!encryptedPrefs.isSalomatSendRecipeDialogShowed()) {
                    infoLoadRecipeDialog.showDialog(childFragmentManager)
                }
                if (!encryptedPrefs.isSalomatSendRecipePopUpShowed()) {
                    showPopupWindow(binding.addRecipe)
                }
                // An empty or missing category list leaves whatever the adapter already shows.
                if (!response.categories.isNullOrEmpty()) {
                    salomatCategoryAdapter.submitList(response.categories)
                }
                if (!response.categoryProducts.isNullOrEmpty()) {
                    val currentBasketList = salomatViewModel.itemBasketSalomat.value

                    // Each product gets totalCount from the basket as it is at this moment: a
                    // product with id 5 and a basket line of count 3 gets 3, a product not in the
                    // basket gets 0, and a category whose products are null gets an empty list.
                    // Later basket changes do not rerun this mapping.
                    val updatedCategoryProducts = response.categoryProducts!!.map { categoryProduct ->
                        val updatedProducts = categoryProduct.products?.map { product ->
                            val basketItem = currentBasketList?.find { it.id == product.id }
                            product.copy(totalCount = basketItem?.count ?: 0)
                        } ?: emptyList()
                        categoryProduct.copy(products = updatedProducts)
                    }

                    salomatListCategoryProductsAdapter.submitList(updatedCategoryProducts)

                    //Если задано имя категории, открыть её
                    if (mainServiceViewModel.pharmacyCategoryName != null) {
                        val category = response.categoryProducts?.filter {
                            Log.d("SalomatFragment", "title: ${it.title.toString().lowercase(Locale.ROOT)}")
                            // Titles and the requested name are compared after lowercasing with
                            // Locale.ROOT, so matching ignores case independently of the device
                            // locale; only the first match is opened.
                            it.title.toString().lowercase(Locale.ROOT) == mainServiceViewModel.pharmacyCategoryName.toString().lowercase(Locale.ROOT)
                        }
                        Log.d("SalomatFragment", "observeLiveData: ${mainServiceViewModel.pharmacyCategoryName}")
                        Log.d("SalomatFragment", "category: ${category.toString().lowercase(Locale.ROOT)}")
                        if (!category.isNullOrEmpty()){
                            salomatViewModel.categoryProducts.value = category.first()
                            launchAllItemMainCategory()
                        }
                        // Cleared whether or not a category matched, so the request is tried once.
                        // It stays set when the response has no category products, and is tried
                        // again on a later response.
                        mainServiceViewModel.pharmacyCategoryName = null
                    }
                }
            }
        }

        // The basket card is shown only while at least one line exists; the count shown is the
        // number of lines, not the sum of their counts.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { itemBasketSalomat ->
            if (!itemBasketSalomat.isNullOrEmpty()) {
                binding.cardBasket.visibility = View.VISIBLE
                binding.countBasket.text =
                    getString(R.string.count_basket, itemBasketSalomat.size.toString())
                // Line prices are summed and divided by 100.0 before rounding, so a total of 12345
                // is passed on as 123.45.
                val summa =
                    salomatViewModel.itemBasketSalomat.value?.sumOf { it.price }?.let {
                        TextUtils.roundTheNumber(it / 100.0)
                    }
                binding.summaBasket.text = "$summa TJS"
            } else {
                binding.cardBasket.visibility = View.GONE

            }
        }
        // The message is reset after showing, because LiveData replays its last value to a new
        // observer and would otherwise show the same dialog again on each new view.
        salomatViewModel.mainSalomatErrorMessage.observe(viewLifecycleOwner) { mainSalomatErrorMessage: String? ->
            if (mainSalomatErrorMessage != null) {
                showMessageDialog(mainSalomatErrorMessage,childFragmentManager)
                salomatViewModel.mainSalomatErrorMessage.postValue(null)
            }
        }
        // Only IN_PROCESS and FINISHED change the screen; null and any other status are ignored.
        salomatViewModel.mainSalomatReqStatus.observe(viewLifecycleOwner) { mainSalomatResStatus: ReqStatus? ->
            when (mainSalomatResStatus) {
                ReqStatus.IN_PROCESS -> {
                    // The product list is emptied while loading, so the shimmer placeholder is not
                    // shown over stale rows.
                    salomatListCategoryProductsAdapter.submitList(emptyList())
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
