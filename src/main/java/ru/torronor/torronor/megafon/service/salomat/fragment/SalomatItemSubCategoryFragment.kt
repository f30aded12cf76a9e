/*
 * Shows the products of the category named in the navigation arguments, lets the user filter them
 * by name and add or remove them from a basket, and keeps a basket summary card up to date. Both
 * view models are scoped to the activity, so the category response, the search result and the
 * basket list are shared with other screens. The category response is cleared before leaving so
 * that the next visit reloads it. The basket observer merges basket counts into the search results
 * before handing them to the adapter. onStart and onStop track when the wallet was last used and
 * send the user to a PIN check when the session is not logged in.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatItemSubCategoryBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.model.ItemBasketSalomat
import ru.torronor.torronor.megafon.service.salomat.model.Products
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatItemSubCategoryFragment : Fragment() {

    private var _binding: FragmentSalomatItemSubCategoryBinding? = null
    /**
     * Obtained from the activity in onCreate, before any view exists, so the wallet state outlives
     * this fragment.
     */
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var salomatViewModel: SalomatViewModel
    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Filled from the arguments in setupUi and reused by pull-to-refresh.
     */
    var categoryId = 0
    /**
     * Created once per fragment instance, so it survives view recreation while the fragment stays
     * on the back stack.
     */
    private val salomatProductsAdapter = SalomatProductsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel =
            ViewModelProvider(this.requireActivity()).get(WalletViewModel::class.java)
        salomatViewModel =
            ViewModelProvider(this.requireActivity()).get(SalomatViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatItemSubCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        updateTotalCount()
    }

    override fun onStart() {
        super.onStart()

        // The wallet session expires when the last use is outside the allowed interval
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }

        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stores the time the screen was left, so the next onStart measures how long the user was
        // away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is dropped, while the view and its window token still exist.
        hideKeyboard()
        _binding = null
    }

    private fun setupUi() {
        val arg = SalomatItemSubCategoryFragmentArgs.fromBundle(requireArguments()).name
        categoryId = SalomatItemSubCategoryFragmentArgs.fromBundle(requireArguments()).categoryId

        // Requests the list only when no response is cached in the shared view model. Returning
        // from product details or the basket therefore reuses the loaded products, and the back
        // paths clear the value to force a reload.
        if (salomatViewModel.getProductByCategoryIdResponse.value == null) {
            salomatViewModel.getProductByCategoryId(categoryId)
        }

        binding.title.text = arg
        // List updates are applied without item animations.
        binding.list.itemAnimator = null
        binding.list.adapter = salomatProductsAdapter
        binding.list.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            // Clearing the shared response makes the next opening of this screen fetch again, as
            // checked in setupUi.
            salomatViewModel.getProductByCategoryIdResponse.postValue(null)
            findNavController().popBackStack()
        }

        binding.refresh.setOnRefreshListener {
            salomatViewModel.getProductByCategoryId(categoryId)
        }
        binding.cardBasket.setOnClickListener {
            launchBasketFragment()
        }
        salomatProductsAdapter.setOnItemClick {
            if (it.id != null) {
                // Cleared before navigating, so the shared details response no longer holds an
                // earlier product when the details screen opens.
                salomatViewModel.getProductByIdResponse.value = null
                launchAboutProductsSalomatFragment(it.id!!)
            }
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every text change triggers a search, and null or empty text sends an empty query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty() || s.isEmpty()) {
                    salomatViewModel.searchByProductName("")
                } else {
                    if (s.length > 0) {
                        salomatViewModel.searchByProductName(s.toString())
                    } else {
                        salomatViewModel.searchByProductName("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // itemAdd carries a change in count and price plus a direction. The edits to the local
        // copy only decide whether the entry reaches zero; the changes are stored through the view
        // model calls. Example: the basket holds id 5 with count 2 and price 400, and a plus of
        // count 1 and price 200 stores count 3 and price 600.
        salomatProductsAdapter.setOnItemAddBasket { itemAdd ->
            val itemBasket =
                salomatViewModel.itemBasketSalomat.value?.toMutableList() ?: mutableListOf()
            val updatedItem = itemBasket.find { it.id == itemAdd.id }
            if (updatedItem != null) {
                val index = itemBasket.indexOf(updatedItem)
                if (itemAdd.isPlus) {
                    val countItem = updatedItem.count + itemAdd.count
                    val priceItem = updatedItem.price + itemAdd.price
                    itemBasket[index] = ItemBasketSalomat(itemAdd.id, countItem, priceItem)
                    salomatViewModel.updateItemBasketSalomat(
                        itemAdd.id,
                        updatedItem.count + itemAdd.count,
                        updatedItem.price + itemAdd.price
                    )
                } else {
                    val countItem = updatedItem.count - itemAdd.count
                    val priceItem = updatedItem.price - itemAdd.price
                    itemBasket[index] = ItemBasketSalomat(itemAdd.id, countItem, priceItem)
                    salomatViewModel.updateItemBasketSalomat(
                        itemAdd.id,
                        updatedItem.count - itemAdd.count,
                        updatedItem.price - itemAdd.price
                    )
                }
                // When a minus brings the count to 0, the zero-count update has already been sent,
                // and the entry is then deleted. Example: count 1 minus 1 gives 0, and the item is
                // removed.
                if (itemBasket[index].count == 0) {
                    itemBasket.removeAt(index)
                    salomatViewModel.deleteItemBasketSalomat(updatedItem.id)
                }
            } else {
                // An item not yet in the basket is inserted with its count and price unchanged,
                // whatever the direction.
                itemBasket.add(ItemBasketSalomat(itemAdd.id, itemAdd.count, itemAdd.price))
                salomatViewModel.insertItemBasketSalomat(
                    ItemBasketSalomat(
                        itemAdd.id,
                        itemAdd.count,
                        itemAdd.price
                    )
                )
            }
            // The device vibrates after every basket change.
            requireContext().vibrateDevice()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tied to this fragment's lifecycle. It pops the back stack, after clearing the category
        // response, only while this fragment is the current destination.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            val currentDestinationId = findNavController().currentDestination?.id
            if (currentDestinationId == R.id.salomatItemSubCategoryFragment) {
                salomatViewModel.getProductByCategoryIdResponse.postValue(null)
                findNavController().popBackStack()
            }
        }
    }

    private fun hideKeyboard() {
        // The cast is nullable, so a missing service skips hiding. A null view passes a null
        // token.
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun launchMainPinFragment() {
        // Opens the PIN screen in check mode. onStart reaches this whenever the wallet session is
        // not logged in.
        findNavController().navigate(
            SalomatItemSubCategoryFragmentDirections.actionSalomatItemSubCategoryFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun launchAboutProductsSalomatFragment(arg: Int) {
        findNavController().navigate(
            SalomatItemSubCategoryFragmentDirections.actionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment(
                arg
            )
        )
    }

    private fun launchBasketFragment() {
        findNavController().navigate(
            SalomatItemSubCategoryFragmentDirections.actionSalomatItemSubCategoryFragmentToSalomatBasketFragment(

            )
        )
    }

    private fun updateTotalCount() {
        // The card is hidden and the results are shown unchanged when the basket is empty or the
        // search result is empty. Otherwise each product is copied with the count of its basket
        // entry, or null when it is not in the basket. Example: basket [id 3, count 2] marks
        // product 3 with count 2 and leaves the others with null.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { itemBasketSalomat ->
            if (itemBasketSalomat.isNullOrEmpty() || salomatViewModel.searchProductByCategoryId.value.isNullOrEmpty()) {
                salomatProductsAdapter.submitList(salomatViewModel.searchProductByCategoryId.value)
                binding.cardBasket.visibility = View.GONE
            } else {
                val updatedData: List<Products>? =
                    salomatViewModel.searchProductByCategoryId.value?.map { product ->
                        val count = itemBasketSalomat.find { it.id == product.id }
                        product.copy(count = count?.count)
                    }

                binding.cardBasket.visibility = View.VISIBLE
                binding.countBasket.text =
                    getString(R.string.count_basket, itemBasketSalomat.size.toString())
                // Prices are summed in hundredths and divided by 100 before rounding. Example:
                // 1250 becomes 12.5, shown with a TJS suffix.
                val summa = salomatViewModel.itemBasketSalomat.value?.sumOf {
                    it.price
                }
                binding.summaBasket.text =
                    "${((summa?.toDouble()?.div(100))?.let { TextUtils.roundTheNumber(it) })} TJS"
                salomatProductsAdapter.submitList(updatedData)
            }
        }
    }

    private fun observeLiveData() {
        // A non-empty response resets any previous search and shows the list and the search field.
        // A null or empty response shows the no-result block instead.
        salomatViewModel.getProductByCategoryIdResponse.observe(viewLifecycleOwner) { product ->
            if (!product.isNullOrEmpty()) {
                // Clearing the search before emptying the field means the empty-text search fired
                // by setText starts from a reset state.
                salomatViewModel.clearSearchByProductName()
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

        // The search result is the list the adapter actually shows. Each new result is submitted
        // and then passed through the basket merge again.
        salomatViewModel.searchProductByCategoryId.observe(viewLifecycleOwner) { productName ->
            if (productName != null) {
                salomatProductsAdapter.submitList(productName)
                updateTotalCount()
            }
        }

        salomatViewModel.getProductByCategoryIdErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Reset after showing, so a redelivered value on view recreation does not reopen
                // the dialog.
                salomatViewModel.getProductByCategoryIdErrorMessage.postValue(null)
            }
        }

        salomatViewModel.getProductByCategoryIdReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // While loading, the list, the no-result block and the search field are all
                // hidden. FINISHED only stops the shimmer and the refresh spinner, and the
                // category response observer decides what becomes visible.
                ReqStatus.IN_PROCESS -> {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    binding.refresh.isRefreshing = true
                    binding.list.visibility = View.GONE
                    binding.linearNoResult.visibility = View.GONE
                    binding.searchView.visibility = View.GONE

                }

                ReqStatus.FINISHED -> {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.refresh.isRefreshing = false

                }

                else -> {}
            }
        }
    }

}
