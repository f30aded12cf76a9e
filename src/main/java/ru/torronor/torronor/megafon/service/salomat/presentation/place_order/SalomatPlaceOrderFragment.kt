/*
 * Builds the order summary for the products passed in the navigation arguments, lets the user
 * choose a delivery type from a bottom sheet and a delivery address, then hands the total,
 * address, comment, delivery type, product list, merchant id and flag to the payment screen.
 * setupUi reads basket quantities from the nav-graph-scoped SalomatViewModel and writes the
 * product sum into summa. The observers then carry summa into amount and into amountF, which adds
 * the delivery price. Choosing a delivery type writes LiveData in the fragment-scoped
 * SalomatPlaceOrderViewModel. isEnableButton is re-run after each input changes, so the pay button
 * is enabled only once total, address, delivery type and products are all present.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.place_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.runBlocking
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatPlaceOrderBinding
import ru.torronor.torronor.megafon.databinding.SheetDeliveryTypeBinding
import ru.torronor.torronor.megafon.service.delivery_address.viewmodel.DeliveryAddressViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.ProductEndingFormat
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatDeliveryTypeAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatOrderProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.text.TextUtils

class SalomatPlaceOrderFragment : Fragment() {

    private var _binding: FragmentSalomatPlaceOrderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    internal val placeOrderViewModel: SalomatPlaceOrderViewModel by viewModels()
    /**
     * Taken from the activity scope in onCreate, so the saved address list is shared with the
     * address screens this fragment navigates to.
     */
    private lateinit var deliveryAddressViewModel: DeliveryAddressViewModel

    /**
     * Scoped to the salomat navigation graph, so basket, summa, amount, address parts, comment and
     * main response outlive this fragment while the graph is on the back stack.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    /**
     * Both adapters belong to the fragment instance and are re-attached to the new RecyclerViews
     * each time the view is rebuilt.
     */
    private val salomatOrderProductsAdapter = SalomatOrderProductsAdapter()
    private val salomatDeliveryTypeAdapter = SalomatDeliveryTypeAdapter()

    private var typeDeliveryDialog: BottomSheetDialog? = null
    private var sheetDeliveryTypeBinding: SheetDeliveryTypeBinding? = null

    /**
     * Holds the product ids and quantities sent to payment. It is filled only in setupUi and is
     * cleared there first.
     */
    private val listProductsForPaymentSalomat = ArrayList<ProductsForPaymentSalomat>()

    /**
     * Total to pay in hundredths of the currency (shown divided by 100): products plus delivery
     * price. It stays null until the amount observer runs.
     */
    private var amountF: Int? = null
    /**
     * Assigned only from a non-empty address. A later empty value leaves it unchanged.
     */
    private var addressF: String? = null
    private var deliveryTypeF: Int? = null
    private var commentF: String = ""
    /**
     * These fall back to 0 and false when the main response omits them.
     */
    private var merchantId: Int = 0
    private var hasOrzu: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        deliveryAddressViewModel =
            ViewModelProvider(requireActivity()).get(DeliveryAddressViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatPlaceOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUi writes summa before the observers are attached. LiveData passes its current
        // value to each new observer, so the totals still appear.
        setupUi()
        setupListeners()
        setupBottomSheet()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the references are dropped, so the sheet's window does not outlive the
        // view.
        typeDeliveryDialog?.dismiss()
        typeDeliveryDialog = null
        sheetDeliveryTypeBinding = null
        _binding = null
    }

    private fun setupUi() {
        val listOrderProducts = SalomatPlaceOrderFragmentArgs.fromBundle(requireArguments()).products

        if (listOrderProducts.isNotEmpty()) {
            // Take the quantities from the basket and keep only products that have one
            val updateListProducts = listOrderProducts.map { product ->
                val itemCount = salomatViewModel.itemBasketSalomat.value?.find { it.id == product.id }
                // Example: product id 5 with basket count 3 becomes totalCount 3. A product
                // missing from the basket gets null and is dropped by the filter.
                product.copy(totalCount = itemCount?.count)
            }.filter { it.totalCount != null }

            // Refilled, not added to, when the view is rebuilt (back from the address map)
            listProductsForPaymentSalomat.clear()
            listProductsForPaymentSalomat.addAll(updateListProducts.map {
                ProductsForPaymentSalomat(it.id, it.totalCount)
            })

            salomatOrderProductsAdapter.isBig = true
            salomatOrderProductsAdapter.submitList(updateListProducts)
            // The count text depends on the language stored in shared preferences.
            binding.countProduct.text = ProductEndingFormat.getProductsText(
                updateListProducts.size,
                SharedPrefs.getInstance(requireContext()).getCurrentLanguage().toString()
            )

            // Sums count times price for each product: 2×1500 + 1×700 = 3700. The block has no
            // suspension points, so runBlocking just runs it on the calling thread. A null
            // productPrice throws.
            salomatViewModel.summa.value = runBlocking {
                updateListProducts.sumOf { it.totalCount?.times(it.productPrice!!) ?: 0 }
            }
        }
        binding.includedToolbar.title.text = getString(R.string.oformit_order_keyword)

        binding.productList.adapter = salomatOrderProductsAdapter
        binding.productList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.linearDelivery.setOnClickListener {
            typeDeliveryDialog?.show()
        }
        binding.linearAddress.setOnClickListener {
            // The observer removes itself on its first value, so each tap causes at most one
            // navigation. A non-empty saved list opens the address picker; otherwise the
            // add-address screen opens.
            deliveryAddressViewModel.allDeliveryAddress.observe(viewLifecycleOwner) {
                deliveryAddressViewModel.allDeliveryAddress.removeObservers(viewLifecycleOwner)
                if (!it.isNullOrEmpty())
                    launchSelectDeliveryAddress()
                else
                    launchDeliveryAddressFragment()
            }

        }
        binding.button.setOnClickListener {
            // Repeats the check in isEnableButton, so the click does nothing unless all four
            // inputs are present.
            if (amountF != null && addressF != null && deliveryTypeF != null && listProductsForPaymentSalomat.isNotEmpty())
                // The address is the base address plus labelled optional parts, for example base,
                // then " Подъезд 2", then " Этаж 5". Empty parts add nothing.
                launchToPaymentSalomatFragment(amountF!!,
                    salomatViewModel.address.value +
                            getAddressInfo(salomatViewModel.entrance, "Подъезд") +
                            getAddressInfo(salomatViewModel.floor, "Этаж") +
                            getAddressInfo(salomatViewModel.numberRoom, "Квартира") +
                            getAddressInfo(salomatViewModel.domofon, "Домофон"),
                    commentF, deliveryTypeF!!, listProductsForPaymentSalomat.toTypedArray(), merchantId, hasOrzu)
        }
    }

    private fun isEnableButton() {
        binding.button.isEnabled = amountF != null && addressF != null && deliveryTypeF != null && listProductsForPaymentSalomat.isNotEmpty()
    }

    /**
     * Runs on every onViewCreated and builds a new dialog and binding against the current context.
     * onDestroyView releases them.
     */
    private fun setupBottomSheet() {
        typeDeliveryDialog = BottomSheetDialog(requireContext())
        sheetDeliveryTypeBinding = SheetDeliveryTypeBinding.inflate(LayoutInflater.from(requireContext()))
        typeDeliveryDialog?.setContentView(sheetDeliveryTypeBinding!!.root)

        sheetDeliveryTypeBinding!!.list.adapter = salomatDeliveryTypeAdapter
        sheetDeliveryTypeBinding!!.list.hasFixedSize()

        salomatDeliveryTypeAdapter.onItemClick = {
            // Setting the delivery type, deliveryPrice and deliveryTitle triggers their observers.
            // The deliveryPrice observer recomputes the total to pay.
            placeOrderViewModel.getDeliveryType_2().value = it.deliveryType
            placeOrderViewModel.deliveryPrice.value = it.price
            placeOrderViewModel.deliveryTitle.value = it.title
            isEnableButton()
            typeDeliveryDialog?.dismiss()
        }
    }

    private fun launchToPaymentSalomatFragment(
        amount: Int, address: String, comment: String, deliveryType: Int,
        listProductForPaymentSalomat: Array<ProductsForPaymentSalomat>, merchantId: Int, hasOrzu: Boolean,
    ) {
        val navController = findNavController()

        val action = SalomatPlaceOrderFragmentDirections
            .actionSalomatOformitOrderFragmentToPaymentSalomatFragment(
                amount, address, comment,
                deliveryType, listProductForPaymentSalomat, merchantId, hasOrzu
            )
        navController.navigate(action)
    }

    internal fun launchDeliveryAddressFragment() {
        val navController = findNavController()
        // The current-destination check keeps a second tap from navigating again after the first
        // one has already left this screen. Navigation throws if an action is not defined for the
        // current destination.
        if (navController.currentDestination?.id == R.id.salomatOformitOrderFragment) {
            val action = SalomatPlaceOrderFragmentDirections
                .actionSalomatOformitOrderFragmentToDeliveryAddressFragment()

            navController.navigate(action)

        }
    }

    private fun launchDeliveryAddressHuaweiFragment() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.salomatOformitOrderFragment) {
            val action = SalomatPlaceOrderFragmentDirections
                .actionSalomatOformitOrderFragmentToDeliveryAddressHuaweiFragment()

            navController.navigate(action)

        }
    }

    internal fun launchSelectDeliveryAddress() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.salomatOformitOrderFragment) {
            val action = SalomatPlaceOrderFragmentDirections
                .actionSalomatOformitOrderFragmentToBottomSheetSelectDeliveryAddress()

            navController.navigate(action)

        }
    }

    private fun observeLiveData() {
        salomatViewModel.mainSalomatResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // Copies the merchant fields into plain fields, because the pay click reads them
                // synchronously.
                merchantId = it.merchantId ?: 0
                hasOrzu = it.hasOrzu ?: false
            }
        }
        placeOrderViewModel.getDeliveryTypeReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.FINISHED -> {

                }
                ReqStatus.IN_PROCESS -> {

                }
                else -> {

                }
            }
        }
        placeOrderViewModel.getDeliveryTypeErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Clearing the message stops the same dialog from showing again when the observer
                // is re-attached after the view is rebuilt.
                placeOrderViewModel.getDeliveryTypeErrorMessage.postValue(null)
            }
        }
        placeOrderViewModel.getDeliveryTypeResponse.observe(viewLifecycleOwner) {
            // A null or empty response leaves the adapter's previous list in place.
            if (!it.isNullOrEmpty())
                salomatDeliveryTypeAdapter.submitList(it)
        }
        salomatViewModel.address.observe(viewLifecycleOwner) {
            // An empty address shows the placeholder text, but addressF and the button state keep
            // any earlier address.
            if (!it.isNullOrEmpty()) {
                addressF = it
                binding.addressText.text = it
            } else {
                binding.addressText.text = getString(R.string.no_selected_keyword)
            }
            isEnableButton()
        }

        placeOrderViewModel.getDeliveryType_2().observe(viewLifecycleOwner) {
            if (it != null) {
                deliveryTypeF = it
            }
            isEnableButton()
        }
        salomatViewModel.summa.observe(viewLifecycleOwner) {
            if (it != null) {
                // Amounts are in hundredths: 3700 is divided to 37.0 before roundTheNumber formats
                // it with " TJS".
                binding.summaProduct.text = TextUtils.roundTheNumber(it.toDouble() / 100).toString() + " TJS"
                // Copying the sum into amount triggers the nested amount observer, which
                // recomputes the total to pay.
                salomatViewModel.amount.value = it
            }
        }
        placeOrderViewModel.deliveryPrice.observe(viewLifecycleOwner) {
            if (it != null)
                binding.deliveryPriceText.text = TextUtils.roundTheNumber(it.toDouble() / 100).toString() + " TJS"
            isEnableButton()

            // Total to pay is the products amount plus the delivery price, if one is chosen
            salomatViewModel.amount.observe(viewLifecycleOwner) {
                if (it != null) {
                    amountF =
                        if (placeOrderViewModel.deliveryPrice.value != null) (it + placeOrderViewModel.deliveryPrice.value!!)
                        else it

                    binding.sumPay.text = TextUtils.roundTheNumber(amountF?.toDouble()!! / 100).toString() + " " + "TJS"
                    // The button label uses the plain division, 4200 / 100 = 42.0, without
                    // roundTheNumber.
                    binding.button.text =
                        getString(R.string.pay_of_the_order_keyword, (amountF!!.toDouble() / 100).toString())
                }
            }
        }

        placeOrderViewModel.deliveryTitle.observe(viewLifecycleOwner) { it ->
            if (it != null)
                // The title is whatever the chosen delivery-type item carried. It is written by
                // the bottom sheet click together with type and price.
                binding.deliveryTypeText.text = it.toString()
            isEnableButton()
        }

        salomatViewModel.comment.observe(viewLifecycleOwner) {
            if (it != null) {
                // A null comment keeps the previous value, which starts as an empty string.
                commentF = it
            }
        }
    }

    /**
     * Example: value "3" with text "Этаж" gives " Этаж 3", with a leading space for concatenation.
     * A null or empty value gives "".
     */
    private fun getAddressInfo(liveData: LiveData<String?>, text: String): String {
        return if (!liveData.value.isNullOrEmpty())
            " $text ${liveData.value}"
        else
            ""
    }
}
