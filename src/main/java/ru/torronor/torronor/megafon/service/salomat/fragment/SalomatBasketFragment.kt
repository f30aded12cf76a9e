/*
 * Shows the Salomat shopping basket. It loads current product data, merges it with the stored
 * basket counts, lists the products that are in the basket and totals their price. Checkout is
 * enabled only when that total reaches the minimum delivery price. Both view models come from the
 * activity, so basket, product and wallet state are shared with the screens this fragment opens.
 * onCreate starts the product refresh, onViewCreated wires the list, listeners and observers,
 * onStart sends the user to PIN entry when the wallet session has lapsed, and plus and minus taps
 * write to the stored basket, whose observer redraws the list and total.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.runBlocking
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatBasketBinding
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

class SalomatBasketFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so
     * every observer here is tied to viewLifecycleOwner.
     */
    private var _binding: FragmentSalomatBasketBinding? = null
    private val binding get() = _binding!!
    private lateinit var walletViewModel: WalletViewModel
    private val salomatProductsAdapter = SalomatProductsAdapter()
    private lateinit var salomatViewModel: SalomatViewModel
    /**
     * Minimum basket total, in the same minor units as product prices, needed to enable the
     * checkout button; it stays 0 until mainSalomatResponse delivers a value.
     */
    var minPrice: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope lets the wallet session flags and time survive moving between this
        // fragment and the PIN screen.
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        salomatViewModel = ViewModelProvider(requireActivity()).get(SalomatViewModel::class.java)
        // Runs once per fragment instance; its status, result and error are handled by the
        // observers registered in observeLiveData.
        salomatViewModel.actualizeProduct()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatBasketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUi runs first so the adapter is attached before any observer submits a list.
        setupUi()
        setupListeners()
        updateTotalCount()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // проверка истечения сессии кошелька
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            // -1 marks a wallet with no recorded use, so the clock starts now instead of expiring
            // the session.
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.currentDate
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.currentDate
            )
        ) {
            // A gap since the last recorded use that falls outside the allowed interval logs the
            // wallet out.
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            // Covers both a session that was already logged out and one that expired just above.
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping the time on leaving lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.currentDate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.basket_keyword)

        // With no animator, count changes replace rows without change animations.
        binding.list.itemAnimator = null
        binding.list.adapter = salomatProductsAdapter
        binding.list.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.button.setOnClickListener {
            launchOformitOrder()
        }

        salomatProductsAdapter.setOnItemClick {
            it.id?.let { id ->
                salomatViewModel.getProductByIdResponse.value = null
                launchAboutProductsSalomatFragment(id)
            }
        }

        binding.clearBasket.setOnClickListener {
            salomatViewModel.deleteAllItemBasketSalomat()
        }

        salomatProductsAdapter.setOnItemAddBasket { itemAdd ->
            val basketList = salomatViewModel.itemBasketSalomat.value.orEmpty().toMutableList()
            val updateItemBasket = basketList.find { it.id == itemAdd.id }

            if (updateItemBasket != null) {
                val index = basketList.indexOf(updateItemBasket)
                // Count and price move by the tapped amount, e.g. stored count 3 and price 300
                // with a minus of count 1 and price 100 gives count 2 and price 200.
                if (itemAdd.isPlus) {
                    basketList[index] = ItemBasketSalomat(
                        itemAdd.id,
                        updateItemBasket.count + itemAdd.count,
                        updateItemBasket.price + itemAdd.price
                    )
                    salomatViewModel.updateItemBasketSalomat(
                        itemAdd.id,
                        updateItemBasket.count + itemAdd.count,
                        updateItemBasket.price + itemAdd.price,
                    )
                } else {
                    basketList[index] = ItemBasketSalomat(
                        itemAdd.id,
                        updateItemBasket.count - itemAdd.count,
                        updateItemBasket.price - itemAdd.price
                    )
                    salomatViewModel.updateItemBasketSalomat(
                        itemAdd.id,
                        updateItemBasket.count - itemAdd.count,
                        updateItemBasket.price - itemAdd.price
                    )
                }
                // Only a count of exactly zero removes the item, both from the copy and from
                // storage through its id.
                if (basketList[index].count == 0) {
                    basketList.removeAt(index)
                    salomatViewModel.deleteItemBasketSalomat(updateItemBasket.id)
                }
            } else {
                // A product not yet in the basket is inserted with the tapped count and price as
                // its starting values.
                basketList.add(ItemBasketSalomat(itemAdd.id, itemAdd.count, itemAdd.price))
                salomatViewModel.insertItemBasketSalomat(
                    ItemBasketSalomat(
                        itemAdd.id,
                        itemAdd.count,
                        itemAdd.price
                    )
                )
            }
            vibrateDevice(requireContext())
        }
    }

    private fun launchOformitOrder() {
        findNavController().navigate(
            SalomatBasketFragmentDirections.actionSalomatBasketFragmentToSalomatOformitOrderFragment()
        )
    }

    private fun launchAboutProductsSalomatFragment(id: Int) {
        findNavController().navigate(
            SalomatBasketFragmentDirections.actionSalomatBasketFragmentToAboutProductsSalomatFragment(
                id
            )
        )
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            SalomatBasketFragmentDirections.actionSalomatBasketFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun updateTotalCount() {
        salomatViewModel.apply {
            // The observer fires on every basket change and redraws the list, visibility and total
            // from the latest product data.
            this.itemBasketSalomat.observe(viewLifecycleOwner) { basket ->
                if (!basket.isNullOrEmpty() && !this.actualizeProductResponse.value.isNullOrEmpty()) {
                    // Each fresh product gets the basket count for its id, e.g. basket ids 5 and 9
                    // with counts 2 and 1 turn products 5, 7 and 9 into counts 2, null and 1.
                    val updatedProducts = this.actualizeProductResponse.value.orEmpty().map {
                        val s = basket.find { basketItem -> basketItem.id == it.id }
                        it.copy(
                            totalCount = s?.count
                        )
                    }
                    // Products with no basket entry are dropped, so the list shows only what is in
                    // the basket.
                    val updateItemBasket = updatedProducts.filter {
                        it.totalCount != null
                    }
                    salomatProductsAdapter.submitList(updateItemBasket)
                    binding.linearButton.visibility = View.VISIBLE
                    binding.linearNoResult.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                    binding.clearBasket.visibility = View.VISIBLE

                    if (updatedProducts.isNotEmpty()) {
                        // Products without a count add 0; for counts 2 and 1 at prices 1550 and
                        // 700 the sum is 3800, shown as roundTheNumber(38.0) plus TJS, and
                        // checkout is enabled when minPrice is at most 3800. Every counted product
                        // needs a non-null productPrice.
                        val sumTotalCount = runBlocking {
                            updatedProducts.sumOf {
                                it.totalCount?.let { count -> count * it.productPrice!! } ?: 0
                            }
                        }
                        binding.button.isEnabled = sumTotalCount >= minPrice
                        binding.sumPrice.text =
                            TextUtils.roundTheNumber(sumTotalCount.toDouble() / 100) + " TJS"
                    } else
                        return@observe

                } else {
                    // An empty basket, or no product data yet, shows the empty state and hides the
                    // list, checkout and clear controls.
                    salomatProductsAdapter.submitList(null)
                    binding.linearNoResult.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                    binding.linearButton.visibility = View.GONE
                    binding.clearBasket.visibility = View.GONE

                    return@observe
                }
            }
        }
    }

    private fun observeLiveData() {
        salomatViewModel.apply {
            this.mainSalomatResponse.observe(viewLifecycleOwner) { salomat ->
                if (salomat != null) {
                    binding.deliveryInfoText.text = salomat.minDeliveryPriceText
                    // Read back from the LiveData, falling back to 0 when it has no minimum.
                    minPrice = this.mainSalomatResponse.value?.minDeliveryPrice ?: 0
                    // Totals are recomputed so the button reflects the new minimum.
                    updateTotalCount()
                }
            }
            // Product data arriving after the basket value needs this call, because the basket
            // observer otherwise waits for the next basket change.
            this.actualizeProductResponse.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    updateTotalCount()
                } else {
                    binding.list.visibility = View.GONE
                    binding.linearButton.visibility = View.GONE
                    binding.linearNoResult.visibility = View.VISIBLE
                }
            }
            this.actualizeProductErrorMessage.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    showMessageDialog(message, childFragmentManager)
                    // Resetting to null stops the same message being shown again when LiveData
                    // replays its last value to a new observer.
                    this.actualizeProductErrorMessage.postValue(null)
                }
            }
            this.actualizeProductReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    // While loading, only the shimmer is visible.
                    ReqStatus.IN_PROCESS -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                        binding.list.visibility = View.GONE
                        binding.linearButton.visibility = View.GONE
                        binding.linearNoResult.visibility = View.GONE
                        binding.clearBasket.visibility = View.GONE
                    }

                    // Finishing only hides the shimmer; list, button and empty-state visibility
                    // are restored by the product and basket observers.
                    ReqStatus.FINISHED -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                    }

                    else -> {}
                }
            }
        }
    }
}
