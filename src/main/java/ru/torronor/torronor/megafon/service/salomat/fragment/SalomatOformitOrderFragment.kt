/*
 * Shows a checkout screen for the Salomat basket, lets the user pick a delivery type and address,
 * and passes the totals to the payment screen. State arrives through activity-scoped view models,
 * and LiveData observers copy it into the fragment's nullable fields (addressF, deliveryTypeF,
 * amountF, commentF). The pay button is enabled only when those fields and the product list are
 * all filled. Delivery types are requested once in onCreate, and the views, listeners and bottom
 * sheet are set up before the observers attach. On every start the wallet session is checked and
 * may send the user to the PIN screen.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.runBlocking
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatOformitOrderBinding
import ru.torronor.torronor.megafon.databinding.SheetDeliveryTypeBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.delivery_address.viewmodel.DeliveryAddressViewModel
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatDeliveryTypeAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatOrderProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.model.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatOformitOrderFragment : Fragment() {

    /**
     * Created in setupBottomSheet and released in onDestroyView together with its binding, so it
     * lives only as long as the view.
     */
    private var typeDeliveryDialog: BottomSheetDialog? = null
    private var sheetDeliveryTypeBinding: SheetDeliveryTypeBinding? = null
    /**
     * Falls back to 0 when the main response has no merchant id, and is forwarded unchanged to the
     * payment screen.
     */
    private var merchantId: Int = 0
    /**
     * Each field ending in F stays null until its LiveData emits a value; isEnableButton and the
     * pay click both require amountF, addressF and deliveryTypeF to be non-null.
     */
    private var addressF: String? = null
    private var deliveryTypeF: Int? = null
    private var commentF: String = ""
    private var amountF: Int? = null
    private var hasOrzu: Boolean = false
    private lateinit var salomatViewModel: SalomatViewModel
    private lateinit var deliveryAddressViewModel: DeliveryAddressViewModel
    private lateinit var walletViewModel: WalletViewModel

    private val salomatOrderProductsAdapter: SalomatOrderProductsAdapter =
        SalomatOrderProductsAdapter()
    private val salomatDeliveryTypeAdapter: SalomatDeliveryTypeAdapter =
        SalomatDeliveryTypeAdapter()

    /**
     * Cleared and refilled on every product emission, so repeated emissions replace the items
     * instead of adding them twice.
     */
    private val listProductsForPaymentSalomat = ArrayList<ProductsForPaymentSalomat>()


    private var _binding: FragmentSalomatOformitOrderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so these view models and their LiveData are shared with other
        // fragments in the same activity.
        walletViewModel =
            ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel =
            ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
        deliveryAddressViewModel =
            ViewModelProvider(requireActivity())[DeliveryAddressViewModel::class.java]
        // Called in onCreate rather than onViewCreated, so the request is made once per fragment
        // instance and not again each time the view is recreated.
        salomatViewModel.getDeliveryType_2()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentSalomatOformitOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        setupBottomSheet()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1L means no time has been recorded yet, so the first start only records the current
        // time; later starts test the stored time against now and mark the wallet logged out if
        // the check fails.
        if (walletViewModel.lastUsedTimeWallet == -1L) walletViewModel.lastUsedTimeWallet =
            DateTimeUtils.getCurrentDate()
        else {
            val isValidInterval = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            if (!isValidInterval) walletViewModel.isCurrentWalletLoggedIn = false
        }
        // A logged-out wallet redirects to the PIN check before the checkout can be used.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording the time on stop lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not outlive the view it was built for.
        typeDeliveryDialog?.dismiss()
        typeDeliveryDialog = null
        sheetDeliveryTypeBinding = null
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text =
            getString(R.string.oformit_order_keyword)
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
            // This observer removes every observer of allDeliveryAddress for this owner on its
            // first value, so each tap makes exactly one routing decision.
            deliveryAddressViewModel.allDeliveryAddress.observe(viewLifecycleOwner) {
                deliveryAddressViewModel.allDeliveryAddress.removeObservers(viewLifecycleOwner)
                // With no saved addresses, the add-address screen is chosen by the available map
                // services, GMS first and then HMS; if neither is available, nothing happens.
                if (it.isNullOrEmpty()) {
                    //есть ли google services
                    if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                        launchDeliveryAddressFragment()
                        //есть ли huawei services
                    } else if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                        launchDeliveryAddressHuaweiFragment()
                    }
                } else launchSelectDeliveryAddress()
            }
        }

        binding.button.setOnClickListener {
            // The same conditions as isEnableButton, checked again before the non-null assertions
            // below.
            if (amountF != null && addressF != null && deliveryTypeF != null && listProductsForPaymentSalomat.isNotEmpty()) {

                // Joins the address parts with labels; for example "Street 5", 2, 3, 10 and 7 give
                // "Street 5 Подъезд 2 Этаж 3 Квартира 10 Домофон 7".
                val adres = StringBuilder()
                adres.append(salomatViewModel.address.value)
                adres.append(" Подъезд ")
                adres.append(salomatViewModel.entrance.value)
                adres.append(" Этаж ")
                adres.append(salomatViewModel.floor.value)
                adres.append(" Квартира ")
                adres.append(salomatViewModel.numberRoom.value)
                adres.append(" Домофон ")
                adres.append(salomatViewModel.domofon.value)


                // amountF already includes the delivery price added by the amount observer.
                launchToPaymentSalomatFragment(
                    amountF!!,
                    adres.toString(),
                    commentF,
                    deliveryTypeF!!,
                    listProductsForPaymentSalomat.toTypedArray(),
                    merchantId,
                    hasOrzu
                )
            }

        }
    }

    private fun isEnableButton() {

        binding.button.isEnabled =
            amountF != null && addressF != null && deliveryTypeF != null && listProductsForPaymentSalomat.isNotEmpty()
    }

    private fun setupBottomSheet() {
        typeDeliveryDialog = BottomSheetDialog(requireContext())
        sheetDeliveryTypeBinding = SheetDeliveryTypeBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        typeDeliveryDialog?.setContentView(sheetDeliveryTypeBinding!!.root)
        sheetDeliveryTypeBinding?.list?.adapter = salomatDeliveryTypeAdapter
        sheetDeliveryTypeBinding?.list?.hasFixedSize()
        // Writing these three LiveData values fires their observers, which update deliveryTypeF
        // and the price and title texts before the sheet closes.
        salomatDeliveryTypeAdapter.setOnItemClick { deliver ->
            salomatViewModel.deliveryType.value = deliver.deliveryType
            salomatViewModel.deliveryPrice.value = deliver.price
            salomatViewModel.deliveryTitle.value = deliver.title
            isEnableButton()
            typeDeliveryDialog?.dismiss()
        }
    }

    private fun launchToPaymentSalomatFragment(
        amount: Int,
        address: String,
        comment: String,
        deliveryType: Int,
        listProductForPaymentSalomat: Array<ProductsForPaymentSalomat>,
        merchantId: Int,
        hasOrzu: Boolean
    ) {

        findNavController().navigate(
            SalomatOformitOrderFragmentDirections.actionSalomatOformitOrderFragmentToPaymentSalomatFragment(
                amount,
                address,
                comment,
                deliveryType,
                listProductForPaymentSalomat,
                merchantId,
                hasOrzu
            )
        )
    }

    private fun launchDeliveryAddressFragment() {
        // Navigates only while this fragment is still the current destination, because Navigation
        // throws when an action is used from a different destination, for example after a quick
        // double tap.
        if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.salomatOformitOrderFragment) findNavController().navigate(
            SalomatOformitOrderFragmentDirections.actionSalomatOformitOrderFragmentToDeliveryAddressFragment()
        )
    }

    private fun launchDeliveryAddressHuaweiFragment() {
        if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.salomatOformitOrderFragment) findNavController().navigate(
            SalomatOformitOrderFragmentDirections.actionSalomatOformitOrderFragmentToDeliveryAddressHuaweiFragment()
        )
    }

    private fun launchSelectDeliveryAddress() {
        if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.salomatOformitOrderFragment) findNavController().navigate(
            SalomatOformitOrderFragmentDirections.actionSalomatOformitOrderFragmentToBottomSheetSelectDeliveryAddress()
        )
    }

    private fun launchMainPinFragment() {
        // Opens the PIN screen in CHECK_PIN mode with the flag set to true.
        findNavController().navigate(
            SalomatOformitOrderFragmentDirections.actionSalomatOformitOrderFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun observeLiveData() {


        salomatViewModel.mainSalomatResponse.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                merchantId = it.merchantId ?: 0
                hasOrzu = it.hasOrzu ?: false
            }
        }

        // Matches each actualized product to the basket by id and takes its count from the basket.
        salomatViewModel.actualizeProductResponse.observe(
            viewLifecycleOwner
        ) { products ->

            if (!products.isNullOrEmpty()) {
                // Products missing from the basket get a null totalCount and are filtered out; for
                // example, if the basket holds only id 4 with count 2, only product 4 remains,
                // with totalCount 2.
                val listSalomatProduct =
                    products.map { it.copy(totalCount = salomatViewModel.itemBasketSalomat.value?.firstOrNull { it2 -> it2.id == it.id }?.count) }
                        .filter { it.totalCount != null }

                listProductsForPaymentSalomat.clear()
                listProductsForPaymentSalomat.addAll(
                    listSalomatProduct.map {
                        ProductsForPaymentSalomat(
                            it.id,
                            it.totalCount
                        )
                    })

                salomatOrderProductsAdapter.setBig(true)
                salomatOrderProductsAdapter.submitList(listSalomatProduct)
                binding.countProduct.text =
                    getString(R.string.count_product, listSalomatProduct.size.toString())
                // Sums count times price in hundredths; for example 2 × 1500 plus 1 × 700 gives
                // 3700. A null productPrice throws here.
                val summa = runBlocking {
                    var sum = 0
                    listSalomatProduct.forEach {
                        sum += (if (it.totalCount == null) 0 else it.totalCount!! * it.productPrice!!)

                    }
                    sum
                }
                // Writing summa starts a chain of observers: the summa observer copies it into
                // amount, and the amount observer adds the delivery price.
                salomatViewModel.summa.value = summa
            }

        }
        salomatViewModel.getDeliveryTypeReqStatus.observe(
            viewLifecycleOwner
        ) {
            // Every branch is empty, so the request status does not change the screen.
            when (it) {
                ReqStatus.FINISHED -> {}
                ReqStatus.IN_PROCESS -> {}
                else -> {}
            }
        }

        salomatViewModel.getDeliveryTypeErrorMessage.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Resetting to null stops the same error from showing again when the observer
                // re-attaches to a recreated view.
                salomatViewModel.getDeliveryTypeErrorMessage.postValue(null)
            }
        }

        salomatViewModel.getDeliveryTypeResponse.observe(
            viewLifecycleOwner
        ) {

            if (!it.isNullOrEmpty()) {
                salomatDeliveryTypeAdapter.submitList(it)
            }

        }

        // A null address clears the text but leaves the previous addressF in place.
        salomatViewModel.address.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                addressF = it
                binding.addressText.text = it
            } else {
                binding.addressText.text = ""
            }
            isEnableButton()
        }

        salomatViewModel.deliveryType.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                deliveryTypeF = it
            }
            isEnableButton()
        }

        salomatViewModel.summa.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                // Amounts are kept in hundredths and divided by 100 before formatting, so 3700 is
                // displayed from 37.0.
                binding.summaProduct.text =
                    "${TextUtils.roundTheNumber(it.toDouble() / 100)} TJS"
                salomatViewModel.amount.value = it
            }
        }


        salomatViewModel.deliveryPrice.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                binding.deliveryPriceText.text =
                    "${TextUtils.roundTheNumber(it.toDouble() / 100)} TJS"
            }

            isEnableButton()

            // Registered inside the deliveryPrice observer, so the total is computed only after a
            // delivery price has been emitted; a newly registered observer receives the current
            // amount, which makes the total include the new price.
            salomatViewModel.amount.observe(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    var all = it
                    if (salomatViewModel.deliveryPrice.value != null) {

                        // For example, an amount of 3700 and a delivery price of 1000 give 4700,
                        // shown as 47.0 in the button text.
                        all = it + salomatViewModel.deliveryPrice.value!!
                    }
                    amountF = all
                    binding.sumPay.text =
                        "${TextUtils.roundTheNumber(all.toDouble() / 100)} TJS"

                    binding.button.text =
                        getString(
                            R.string.pay_of_the_order_keyword, (all.toDouble() / 100).toString()
                        )
                }
            }
        }

        // The title comes from the chosen delivery item and is shown with toString.
        salomatViewModel.deliveryTitle.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                binding.deliveryTypeText.text = it.toString()
            }
            isEnableButton()
        }

        // A null comment keeps the previous commentF, which starts as an empty string, so the
        // payment screen always gets a non-null comment.
        salomatViewModel.comment.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                commentF = it
            }
        }
    }
}
