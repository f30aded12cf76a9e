/*
 * Shows the products of one sub-category, lets the user filter them by name and add or remove them
 * from a shared basket, and shows a basket card with the entry count and total. The product list
 * comes from the fragment's own view model, while the basket lives in a view model shared across
 * the salomat navigation graph. Basket edits update a local copy of the list and then persist
 * through the shared view model, which re-emits the basket. Each search emission re-registers the
 * basket observer, which merges each product's basket count into the displayed list and updates
 * the card.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.sub_category_products

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatSubCategoryProductsBinding
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice

class SalomatSubCategoryProductsFragment : Fragment() {
    private var _binding : FragmentSalomatSubCategoryProductsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding : FragmentSalomatSubCategoryProductsBinding
        get() = _binding!!
    /**
     * Scoped to the salomat navigation graph, so the basket is shared with the other screens of
     * that graph; the product view model below belongs to this fragment only.
     */
    private val salomatViewModel : SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private val subCategoryProductsViewModel : SalomatSubCategoryProductsViewModel by viewModels()
    private val salomatProductsAdapter : SalomatProductsAdapter = SalomatProductsAdapter()
    /**
     * Read once from the navigation arguments; requireArguments throws if the fragment was created
     * without them.
     */
    val categoryId : Int by lazy {
        SalomatSubCategoryProductsFragmentArgs.fromBundle(requireArguments()).categoryId
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSalomatSubCategoryProductsBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Observers are registered before updateTotalCount, so the first basket emission can already
     * read the search results.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        updateTotalCount()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared.
        hideKeyboard()
        _binding = null
    }
    private fun setupUi() {
        // Loads only when no response is held, so a view recreated over the same view model does
        // not fetch again.
        if (subCategoryProductsViewModel.getProductByCategoryIdResponse.value==null) {
            subCategoryProductsViewModel.getProductByCategoryId(categoryId)
        }
        binding.title.text = SalomatSubCategoryProductsFragmentArgs.fromBundle(requireArguments()).name
        binding.list.itemAnimator = null
        binding.list.adapter = salomatProductsAdapter
        binding.list.hasFixedSize()
    }
    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            // Resets the held response before leaving, because setupUi treats a null response as
            // the cue to load.
            subCategoryProductsViewModel.getProductByCategoryIdResponse.postValue(null)
            findNavController().popBackStack()
        }
        // Pull-to-refresh always reloads, whatever response is already held.
        binding.refresh.setOnRefreshListener { subCategoryProductsViewModel.getProductByCategoryId(categoryId) }
        binding.cardBasket.setOnClickListener { launchBasketFragment() }
        // Items whose id is null do nothing when tapped.
        salomatProductsAdapter.onItemClick = {
            it.id?.let { it1 ->
                launchAboutProductsSalomatFragment(
                    it1
                )
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // A null or empty query is passed on as "", so the view model always receives a
            // non-null string.
            override fun onTextChanged(query: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (!query.isNullOrEmpty() && query.isNotEmpty()) {
                    subCategoryProductsViewModel.searchByProductName(query.toString())
                } else {
                    subCategoryProductsViewModel.searchByProductName("")
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // Adds to, updates or removes the product in the stored basket
        salomatProductsAdapter.onItemAddBasket = { itemId ->
            val itemBasketSalomatList = ArrayList(salomatViewModel.itemBasketSalomat.value ?: emptyList())

            val existingItem = itemBasketSalomatList.find { it.id == itemId.id }

            if (existingItem!=null) {
                // Entries are matched by id, so each product has at most one entry in this copy.
                val index = itemBasketSalomatList.indexOf(existingItem)
                // itemId carries deltas: an entry of count 2 and price 500 plus an item of count 1
                // and price 250 becomes count 3, price 750; a minus gives count 1, price 250.
                if (itemId.isPlus) {
                    itemBasketSalomatList[index] = ProductSalomatBasketEntity(
                        id = itemId.id,
                        count = existingItem.count+itemId.count,
                        price = existingItem.price+itemId.price
                    )
                    // The persistent change goes through the shared view model; the local copy is
                    // only used to check the resulting count.
                    salomatViewModel.updateItemBasketSalomat(itemId.id,existingItem.count+itemId.count,existingItem.price+itemId.price)
                } else {
                    itemBasketSalomatList[index] = ProductSalomatBasketEntity(
                        id = itemId.id,
                        count = existingItem.count-itemId.count,
                        price = existingItem.price-itemId.price
                    )
                    salomatViewModel.updateItemBasketSalomat(itemId.id,existingItem.count-itemId.count,existingItem.price-itemId.price)
                }
                // When a minus brings the count to zero, for example 1 − 1, the entry is removed
                // and deleted after its update was already sent.
                if (itemBasketSalomatList[index].count==0) {
                    itemBasketSalomatList.
                    removeAt(index)
                    salomatViewModel.deleteItemBasketSalomat(existingItem.id)
                }
            }  else {
                // A product not yet in the basket is added with the item's own count and price.
                itemBasketSalomatList.add(ProductSalomatBasketEntity(
                    id = itemId.id,
                    count = itemId.count,
                    price = itemId.price
                ))
                salomatViewModel.insertItemBasketSalomat(ProductSalomatBasketEntity(
                    id = itemId.id,
                    count = itemId.count,
                    price = itemId.price)
                )
            }
            requireContext().vibrateDevice()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is gone.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null) {
                when(currentDestination.id) {
                    // Acts only while this screen is the current destination, then clears the
                    // response and pops, as the back button does.
                    R.id.salomatItemSubCategoryFragment -> {
                        subCategoryProductsViewModel.getProductByCategoryIdResponse.postValue(null)
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }
    /**
     * Uses the fragment view's window token; with no view the token is null.
     */
    private fun hideKeyboard() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }
    /**
     * Opens the product details screen for the tapped product's id.
     */
    private fun launchAboutProductsSalomatFragment(product_id: Int) {
        findNavController().navigate(SalomatSubCategoryProductsFragmentDirections.actionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment(product_id))
    }
    private fun launchBasketFragment() {
        findNavController().navigate(SalomatSubCategoryProductsFragmentDirections.actionSalomatItemSubCategoryFragmentToSalomatBasketFragment())
    }
    private fun updateTotalCount() {
        // Each call (one per search result) replaces the earlier observer instead of adding one.
        salomatViewModel.itemBasketSalomat.removeObservers(viewLifecycleOwner)
        // The observer fires at once with the current basket. With a non-empty basket and search
        // results, each product is copied with its basket count.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { itemsBasket ->
            if (!itemsBasket.isNullOrEmpty() &&
                !subCategoryProductsViewModel.searchProductByCategoryId.value.isNullOrEmpty()) {
                // Shows each product with the count it has in the basket
                salomatProductsAdapter.submitList(subCategoryProductsViewModel.searchProductByCategoryId.value?.
                map {
                    // Products not in the basket get a null totalCount.
                    val productAdapter = itemsBasket.find {  it1 -> it1.id == it.id }
                    it.copy(totalCount = productAdapter?.count)
                })
                // The count shows the number of distinct basket entries, not the sum of their
                // counts. Prices 1250 and 300 sum to 1550 and become 15.5 before rounding.
                binding.cardBasket.visibility = View.VISIBLE
                binding.countBasket.text =
                    getString(R.string.count_basket, itemsBasket.size.toString())
                // Prices are stored in minor units
                binding.summaBasket.text = "${salomatViewModel.itemBasketSalomat.value?.sumOf { it.price }
                    ?.toDouble()
                    ?.let { TextUtils.roundTheNumber(it / 100) }} TJS"
            } else {
                // With an empty basket or no search results, the raw search list is shown and the
                // card is hidden.
                salomatProductsAdapter.submitList(subCategoryProductsViewModel.searchProductByCategoryId.value)
                binding.cardBasket.visibility = View.GONE
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun observeLiveData() {
        salomatViewModel.apply {

        }
        subCategoryProductsViewModel.let {
            it.getProductByCategoryIdResponse.observe(viewLifecycleOwner) {
                // A non-empty response clears any earlier search and shows the list; a null or
                // empty one shows the no-result view and hides the search field.
                if (!it.isNullOrEmpty()) {
                    subCategoryProductsViewModel.clearSearchByProductName()
                    // setText("") fires the TextWatcher, which calls searchByProductName("").
                    binding.editText.setText("")
                    hideKeyboard()
                    binding.list.visibility = View.VISIBLE
                    binding.linearNoResult.visibility = View.GONE
                    binding.searchView.visibility = View.VISIBLE
                } else {
                    binding.list.visibility = View.GONE
                    binding.linearNoResult.visibility = View.VISIBLE
                    binding.searchView.visibility = View.GONE
                }
            }
            it.searchProductByCategoryId.observe(viewLifecycleOwner) {
                if (it != null) {
                    salomatProductsAdapter.submitList(it)
                    // Re-registering the basket observer triggers an immediate emission, which
                    // replaces the list just submitted with a version that carries basket counts.
                    updateTotalCount()
                }
            }
            it.getProductByCategoryIdErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    // Posting null makes the dialog one-shot; the observer skips the null it then
                    // receives.
                    subCategoryProductsViewModel.getProductByCategoryIdErrorMessage.postValue(null)
                }
            }
            it.getProductByCategoryIdReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    // While loading, the shimmer and the refresh spinner are shown and the list,
                    // no-result and search views are hidden.
                    ReqStatus.IN_PROCESS -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                        binding.refresh.isRefreshing = true
                        binding.list.visibility = View.GONE
                        binding.linearNoResult.visibility = View.GONE
                        binding.searchView.visibility = View.GONE
                    }
                    // Only the loading indicators are stopped here; the list and no-result
                    // visibility is restored by the response observer.
                    ReqStatus.FINISHED -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.refresh.isRefreshing = false
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
