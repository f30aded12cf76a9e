/*
 * Runs the product search screen for the Salomat service. Queries longer than two characters go to
 * the activity-scoped SalomatViewModel, and its search results, error messages and request status
 * drive the product list, a shimmer placeholder and dialogs. Basket entries held by the same view
 * model are merged into the results to show per-product counts, plus a summary card with the
 * basket size and total. Add and remove taps on the list update a local copy of the basket and
 * also call the view model's insert, update or delete. onStart checks the wallet usage time shared
 * through WalletViewModel and opens a PIN check when the session is no longer valid.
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

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatSearchProductBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.model.ItemBasketSalomat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatSearchProductFragment : Fragment() {
    private var _binding: FragmentSalomatSearchProductBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel
    private lateinit var salomatViewModel: SalomatViewModel
    /**
     * The adapter is created once per fragment instance, so it outlives view recreation and is
     * reattached to each new list in setupUi.
     */
    private val salomatProductsAdapter = SalomatProductsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so the basket, search results and wallet
        // session state are shared with the other screens this fragment navigates to.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatSearchProductBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        // Registers the basket observer. LiveData delivers the current basket once the view is
        // active, which sets the initial card visibility and counts.
        updateTotalCount()
    }

    override fun onStart() {
        super.onStart()
        // Ask for the PIN again once the wallet session has expired
        if (walletViewModel.lastUsedTimeWallet == -1L){
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.currentDate
        }else{
            // If the time between the last recorded use and now falls outside the allowed
            // interval, the wallet is marked as logged out, and the check below opens the PIN
            // screen.
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.currentDate)){
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        if (!walletViewModel.isCurrentWalletLoggedIn){
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping the time on stop lets the next onStart measure how long the user was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.currentDate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi(){
        with(binding){
            // Focus and keyboard are requested only for an empty query, so returning to a screen
            // that already has a query does not pop the keyboard up.
            if (editText.text.isNullOrEmpty()) {
                editText.requestFocus()
                showKeyboard()
            }
            // Without an item animator, the frequent list resubmissions on each basket change are
            // not animated.
            list.itemAnimator = null
            list.adapter = salomatProductsAdapter
            list.hasFixedSize()
        }
    }

    private fun setupListeners(){
        with(binding){
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!s.isNullOrEmpty()) {
                        // Search fires only above two characters. For example, "asp" triggers a
                        // request but "as" does not, and shortening the query keeps the previous
                        // results on screen.
                        if (s.length > 2){
                            salomatViewModel.searchProductSalomat(s.toString())
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            cardBasket.setOnClickListener {
                launchBasketFragment()
            }

            salomatProductsAdapter.setOnItemClick {
                if (it.id != null){
                    // Clearing the previous product response first keeps the details screen from
                    // briefly showing data for another product.
                    salomatViewModel.getProductByIdResponse.value = null
                    launchAboutProductsSalomatFragment(it.id)
                }
            }

            salomatProductsAdapter.setOnItemAddBasket {
                // Works on a copy of the basket and finds the entry with the same id as the tapped
                // product.
                val list = salomatViewModel.itemBasketSalomat.value?.toMutableList() ?: mutableListOf()
                val itemExists = list.find { it2 -> it2.id == it.id }

                if (itemExists != null) {
                    val index = list.indexOf(itemExists)
                    if (it.isPlus) {
                        // The event's count and price are deltas added to the stored values. For
                        // example, an entry with count 2 and price 500, plus count 1 and price
                        // 250, becomes count 3 and price 750.
                        list[index] = ItemBasketSalomat(it.id, itemExists.count + it.count, itemExists.price + it.price)
                        salomatViewModel.updateItemBasketSalomat(it.id, itemExists.count + it.count, itemExists.price + it.price)
                    } else {
                        list[index] = ItemBasketSalomat(it.id, itemExists.count - it.count, itemExists.price - it.price)
                        salomatViewModel.updateItemBasketSalomat(it.id, itemExists.count - it.count, itemExists.price - it.price)
                    }
                    // An entry whose count drops to exactly 0 (for example, count 1 minus 1) is
                    // removed locally and deleted through the view model.
                    if (list[index].count == 0) {
                        list.removeAt(index)
                        salomatViewModel.deleteItemBasketSalomat(itemExists.id)
                    }
                } else {
                    // A product not yet in the basket is inserted with the event's count and price
                    // as given, whatever isPlus says.
                    list.add(ItemBasketSalomat(it.id, it.count, it.price))
                    salomatViewModel.insertItemBasketSalomat(ItemBasketSalomat(it.id, it.count, it.price))
                }
                vibrateDevice(requireContext())
            }
        }
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.editText, 0)
    }

    private fun launchMainPinFragment() {
        val action = SalomatSearchProductFragmentDirections.actionSalomatSearchProductFragmentToMainPinFragment(PinType.CHECK_PIN, true)
        findNavController().navigate(action)
    }

    private fun launchAboutProductsSalomatFragment(id: Int) {
        val action = SalomatSearchProductFragmentDirections.actionSalomatSearchProductFragmentToAboutProductsSalomatFragment(id)
        findNavController().navigate(action)
    }

    private fun launchBasketFragment() {
        findNavController().navigate(SalomatSearchProductFragmentDirections.actionSalomatSearchProductFragmentToSalomatBasketFragment())
    }

    private fun updateTotalCount(){
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { listBasket ->
            val products = salomatViewModel.searchProductResponse.value

            if ((!listBasket.isNullOrEmpty()) && (!products.isNullOrEmpty())) {
                // Each search result gets the count of its matching basket entry, or null when it
                // is not in the basket.
                val list = products.map { prod ->
                    val productsExists = listBasket.find { itemBasket ->  itemBasket.id == prod.id }

                    prod.copy(
                        count = productsExists?.count
                    )
                }

                with(binding) {
                    cardBasket.visibility = (View.VISIBLE)
                    // Shows the number of distinct basket entries, not the sum of their counts.
                    countBasket.text = getString(R.string.count_basket, listBasket.size.toString())
                    // Prices are summed in hundredths and divided by 100. For example, a total of
                    // 12550 becomes 125.5 before TextUtils.roundTheNumber formats it and TJS is
                    // appended.
                    summaBasket.text = "${TextUtils.roundTheNumber(salomatViewModel.itemBasketSalomat.value?.sumOf { it.price }?.toDouble()!!/100)} TJS"
                }

                salomatProductsAdapter.submitList(list)
            }else{
                // With an empty basket or no results, the raw results are shown without counts and
                // the basket card is hidden.
                salomatProductsAdapter.submitList(salomatViewModel.searchProductResponse.value)
                binding.cardBasket.visibility = View.GONE
            }
        }
    }

    private fun observeLiveData(){
        salomatViewModel.apply {
            searchProductResponse.observe(viewLifecycleOwner){
                // Null or empty results are ignored, so the previously shown list stays.
                if (!it.isNullOrEmpty()) {
                    salomatProductsAdapter.submitList(it)
                    // Re-runs the basket merge so that new results also show basket counts.
                    updateTotalCount()
                }
            }

            searchProductErrorMessage.observe(viewLifecycleOwner){
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    // Resetting the message after showing it stops the same dialog from appearing
                    // again when the observer receives the value on a later view.
                    searchProductErrorMessage.postValue(null)
                }
            }

            searchProductReqStatus.observe(viewLifecycleOwner){
                // Only IN_PROCESS and FINISHED change visibility; any other status leaves the
                // shimmer and list as they are.
                when(it){
                    ReqStatus.IN_PROCESS -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                        binding.list.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.list.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }
}
