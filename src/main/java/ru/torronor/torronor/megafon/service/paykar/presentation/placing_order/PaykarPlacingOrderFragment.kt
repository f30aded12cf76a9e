/*
 * Runs the order checkout screen, where `PaykarPlacingOrderViewModel.orderInfoState` is the one
 * record that every input edits. Products come from the navigation arguments when the view is
 * created. The delivery type is chosen in a bottom sheet, the address on other destinations, the
 * date in a picker, and the comment as text. The submit button reads that record together with the
 * nav-graph `PaykarViewModel.mainResult` to build the payment arguments. View models are obtained
 * in `onCreate` before `onCreateView` writes to them, and `setupBottomSheet` runs before
 * `listeners` because the click handlers use the sheets it creates.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentPaykarPlacingOrderBinding
import ru.torronor.torronor.megafon.databinding.SheetDeliveryTypeBinding
import ru.torronor.torronor.megafon.databinding.SheetInfoAmountMayChangePaykarBinding
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.delivery_address.viewmodel.DeliveryAddressViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.TimeParams
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.core.util.genericDatePickerDialog
import ru.torronor.torronor.megafon.service.paykar.core.util.isWeekday
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.remote_basket.PaykarRemoteBasketProductRequest
import ru.torronor.torronor.megafon.service.paykar.domain.model.order_info.OrderInfoModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.order_info.PaykarOrderDateModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarDeliveryTypeAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarPlacingOrderAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.calculateInDiram
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class PaykarPlacingOrderFragment : Fragment() {

    private var _binding: FragmentPaykarPlacingOrderBinding? = null
    /**
     * Throws outside the window between `onCreateView` and `onDestroyView`, because `_binding` is
     * null there.
     */
    val binding get() = _binding!!
    /**
     * Shared by every destination of `paykar_nav_graph`; its `mainResult` supplies `merchant_id`
     * and `has_orzu` when the order is submitted.
     */
    private val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)

    /**
     * Scoped to this fragment, so `orderInfoState` survives a view rebuild but not the removal of
     * the fragment.
     */
    lateinit var paykarPlacingOrderViewModel: PaykarPlacingOrderViewModel

    private lateinit var encryptedPrefs: EncryptedPrefs
    internal lateinit var sharedPrefs: SharedPrefs
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var deliveryAddressViewModel: DeliveryAddressViewModel
    val deliveryTypeAdapter = PaykarDeliveryTypeAdapter()
    /**
     * Local mirror of the saved addresses; the shown code reads only whether it is empty, to
     * choose where an address tap navigates.
     */
    private val deliveryAddress = mutableListOf<LocalDeliveryAddress>()
    /**
     * Captured once when the fragment is constructed, and the date picker's earliest day is
     * computed from it rather than from the moment of the tap.
     */
    var currentDate: Long = System.currentTimeMillis()
    var timeParams = TimeParams(
        currentDate = Date(currentDate),
    )

    private var typeDeliveryDialog: BottomSheetDialog? = null
    /**
     * Assigned in `setupBottomSheet`; the `amountMayChangeContainer` click handler would throw if
     * it ran before that.
     */
    private lateinit var infoAmountMayChangeBottomSheet: BottomSheetDialog


    /**
     * Filled in `onCreateView`; the submit handler later reads `ifProductNotAvailableId` from it.
     */
    internal lateinit var args: PaykarPlacingOrderFragmentArgs
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
        sharedPrefs = SharedPrefs.getInstance(App.application)

        // Activity scope lets screens outside this fragment hand back the chosen address through
        // `currentDeliveryAddress`.
        walletViewModel =
            ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)

        paykarPlacingOrderViewModel =
            ViewModelProvider(this).get(PaykarPlacingOrderViewModel::class.java)

        deliveryAddressViewModel =
            ViewModelProvider(requireActivity()).get(DeliveryAddressViewModel::class.java)


    }

    override fun onStart() {
        super.onStart()
        // Shadows the `currentDate` field; only the elapsed time since the last `onStop` matters
        // here.
        val currentDate = Date()
        // Reload the time after the screen was stopped for more than ten minutes
        if ((currentDate.time - paykarPlacingOrderViewModel.stopAppDate.time) / 1000 > 600) {
            paykarPlacingOrderViewModel.getTime()
        }
    }

    override fun onStop() {
        super.onStop()
        // Read by the next `onStart` to measure how long the screen was stopped.
        paykarPlacingOrderViewModel.stopAppDate = Date()
    }

    internal lateinit var sheetDeliveryTypeBinding: SheetDeliveryTypeBinding

    internal lateinit var adapter: PaykarPlacingOrderAdapter

    internal lateinit var infoAmountMayChangeSheetBinding: SheetInfoAmountMayChangePaykarBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaykarPlacingOrderBinding.inflate(inflater, container, false)

        args = PaykarPlacingOrderFragmentArgs.fromBundle(requireArguments())
        // Runs on every view creation and uses `copy`, so products are reset from the arguments
        // while the chosen type, address, time and comment are kept.
        paykarPlacingOrderViewModel.orderInfoState.value =
            paykarPlacingOrderViewModel.orderInfoState.value.copy(
                products = args.products.toList()
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PaykarPlacingOrderAdapter(requireContext())
        binding.productsListRecyclerview.adapter = adapter

        // Uses system display metrics, not the fragment context, to turn 8 dp into the top spacing
        // between list items.
        val deviceMetrics = Resources.getSystem().displayMetrics
        binding.productsListRecyclerview.addItemDecoration(
            SpacesItemDecoration
                .cornerSpace(0, deviceMetrics.dpToPx(8), 0, 0)
        )

        // Must precede `listeners`, whose handlers use `typeDeliveryDialog` and
        // `infoAmountMayChangeBottomSheet`.
        setupBottomSheet()
        observers()
        listeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observers() {
        paykarPlacingOrderViewModel.apply {
            // Each collector is tied to the view lifecycle, so it is cancelled in `onDestroyView`,
            // and it only runs while the fragment is resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                collectOrderInfo(paykarPlacingOrderViewModel, this@PaykarPlacingOrderFragment)
            }
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                PaykarPlacingOrderRemoteBasketCollector(paykarPlacingOrderViewModel, this@PaykarPlacingOrderFragment)(this)
            }
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // `mainResult` is collected twice, here and again at the end of this method, and
                // each emission goes to both handlers.
                paykarViewModel.mainResult.onEach {
                    handleDeliveryResource(paykarPlacingOrderViewModel, this@PaykarPlacingOrderFragment, it)
                }.launchIn(this)
            }


        }
        deliveryAddressViewModel.apply {
            allDeliveryAddress.observe(viewLifecycleOwner) {
                deliveryAddress.apply {
                    // Removing the list from itself empties it, so the next line replaces the
                    // contents with the latest emission.
                    removeAll(deliveryAddress)
                    addAll(it)
                }
            }
            currentDeliveryAddress.observe(viewLifecycleOwner) {
                if (it != null) {
                    paykarPlacingOrderViewModel.orderInfoState.value =
                        paykarPlacingOrderViewModel.orderInfoState.value.copy(
                            deliveryAddress = it
                        )
                    // Consumes the value. Resetting it to null means a later observation does not
                    // apply the same address again, and the null check above skips that reset.
                    currentDeliveryAddress.value = null
                }

            }

        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            paykarViewModel.mainResult.onEach {
                handleAmountMayChangeResource(this@PaykarPlacingOrderFragment, it)
            }.launchIn(this)
        }

    }


    private fun listeners() {
        binding.deliveryTypeContainer.setOnClickListener {
            typeDeliveryDialog?.show()
        }

        binding.deliveryAddressContainer.setOnClickListener {
            // With no saved address the user goes to the entry screen; otherwise a selection sheet
            // opens.
            if (deliveryAddress.isEmpty()) {
                findNavController().navigate(
                    PaykarPlacingOrderFragmentDirections
                        .actionPaykarPlacingOrderFragmentToDeliveryAddressFragment()
                )
            } else {
                // Navigates only while this fragment is the current destination, so a second tap
                // does not run this fragment's action from another destination.
                findNavController().currentBackStackEntry?.destination?.id?.let {
                    if (it == R.id.paykarPlacingOrderFragment)
                        findNavController().navigate(
                            PaykarPlacingOrderFragmentDirections
                                .actionPaykarPlacingOrderFragmentToBottomSheetSelectDeliveryAddress()
                        )
                }

            }
        }

        binding.deliveryTimeContainer.setOnClickListener {

            val datePickerDialog = requireContext().genericDatePickerDialog(
                chooseDate = PaykarPlacingOrderDateSelectionHandler(this),
            )

            // Built from the `currentDate` field, so a screen left open keeps the day it was
            // created on.
            val currentTime = Calendar.getInstance().apply { timeInMillis = currentDate }

            // The last delivery hour is 22 when `isWeekday` is true and 18 otherwise.
            val maxHour = if (isWeekday(currentTime.time)) 22 else 18

            // Earliest selectable day: today, or tomorrow once today's last delivery hour has passed
            val min = Calendar.getInstance().apply {
                timeInMillis = currentTime.timeInMillis

                set(Calendar.HOUR_OF_DAY, 8)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)

                // Example: 21:30 on a weekday is below 22, so today stays selectable; 19:00 on a
                // non-weekday reaches 18, so the minimum moves to 08:00 tomorrow.
                if (currentTime[Calendar.HOUR_OF_DAY] >= maxHour) {
                    add(Calendar.DATE, 1)
                }
            }

            datePickerDialog.datePicker.minDate = min.timeInMillis
            datePickerDialog.show()
        }


        binding.commentEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every keystroke copies the full text into the state, so the submit handler always
            // reads the latest comment.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                paykarPlacingOrderViewModel.apply {
                    orderInfoState.value =
                        orderInfoState.value.copy(comment = s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.button.setOnClickListener {
            with(paykarPlacingOrderViewModel.orderInfoState.value) {

                // The product sum is scaled by 100 and rounded, so 12.35 gives 1235.
                // delivery_price is added unscaled, and 0 is used when no type is chosen.
                val totalPrice =
                    countPriceProducts(products).calculateInDiram() + (deliveryType?.delivery_price
                        ?: 0)
                // A missing address gives an empty string; otherwise the labelled parts are joined
                // with single spaces.
                val deliveryAddressStr: String =
                    deliveryAddress?.let {
                        "${it.address}" +
                                " Подъезд ${it.entrance}" +
                                " Этаж ${it.floor}" +
                                " Квартира ${it.numberRoom}" +
                                " Домофон ${it.domofon}"
                    } ?: ""

                // Type id 5 sends no time. This matches `isEnableButton`, which lets type 5
                // through without `deliveryTime`.
                val paykarDeliveryTime = if (deliveryType?.delivery_type_id == 5)
                    ""
                else
                    "${deliveryTime?.dateText} ${deliveryTime?.time}"

                // 0 is passed when no delivery type has been chosen.
                val paykarDeliveryTypeID = deliveryType?.delivery_type_id ?: 0

                // If the shared main data has not loaded, `merchant_id` falls back to 0 and
                // `has_orzu` to false.
                val mainModel = paykarViewModel.mainResult.value.data
                val mainResponse = mainModel?.data

                val merchantId = mainResponse?.merchant_id ?: 0

                val hasOrzu = mainResponse?.has_orzu ?: false

                // Items whose unit is "шт" send the count as an integer. Any other unit treats the
                // count as tenths of a kilogram: a count of 15 becomes "1.5 кг". The comma is
                // replaced because `format` uses the default locale, which may write a decimal
                // comma.
                val paykarCart = products.map {
                    PaykarRemoteBasketProductRequest(
                        it.id,
                        if (it.baseUnit == "шт")
                            it.count.toString()
                        else
                            "${"%.1f".format(it.count * 0.1).replace(',', '.')} кг"
                    )
                }

                // The positional arguments must follow the order declared for this action in the
                // navigation graph.
                findNavController().navigate(
                    PaykarPlacingOrderFragmentDirections
                        .actionPaykarPlacingOrderFragmentToPaykarPaymentFragment(
                            totalPrice,
                            deliveryAddressStr,
                            comment,
                            paykarDeliveryTime,
                            paykarDeliveryTypeID,
                            merchantId,
                            hasOrzu,
                            args.ifProductNotAvailableId,
                            paykarCart.toTypedArray()
                        )
                )
            }
        }

        binding.amountMayChangeContainer.setOnClickListener {
            infoAmountMayChangeBottomSheet.show()
        }

        binding.productsListRecyclerview.setOnTouchListener(object : View.OnTouchListener {
            // The gesture detector is created once per touch listener, so it is rebuilt along with
            // the view.
            private val gestureDetector = GestureDetector(requireContext(), PaykarPlacingOrderGestureListener(this@PaykarPlacingOrderFragment))

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                // Returning true consumes every event, so the list's own touch handling never runs
                // and only the gesture listener reacts.
                return true
            }


        })
    }

    private fun setupBottomSheet() {
        // A new dialog is made on each view creation; the old one is dropped together with the
        // previous view.
        typeDeliveryDialog = BottomSheetDialog(requireContext())

        sheetDeliveryTypeBinding = SheetDeliveryTypeBinding
            .inflate(LayoutInflater.from(requireContext()))

        typeDeliveryDialog?.setContentView(sheetDeliveryTypeBinding.root)

        sheetDeliveryTypeBinding.list.adapter = deliveryTypeAdapter
        sheetDeliveryTypeBinding.list.hasFixedSize()

        // A tap marks the type in the adapter, stores it in `orderInfoState`, then closes the
        // sheet.
        deliveryTypeAdapter.onItemClick = {
            deliveryTypeAdapter.setCurrentType(it)
            paykarPlacingOrderViewModel.apply {
                orderInfoState.value = orderInfoState.value.copy(deliveryType = it)
                Log.e("TAG", "setupBottomSheet: orderInfoState.value = ${orderInfoState.value}")
            }
            typeDeliveryDialog?.dismiss()
        }

        infoAmountMayChangeSheetBinding = SheetInfoAmountMayChangePaykarBinding
            .inflate(LayoutInflater.from(requireContext()))

        infoAmountMayChangeBottomSheet = BottomSheetDialog(requireContext()).apply {
            setContentView(infoAmountMayChangeSheetBinding.root)
        }
        infoAmountMayChangeSheetBinding.button.setOnClickListener {
            infoAmountMayChangeBottomSheet.dismiss()
        }

    }


    /**
     * `&&` binds tighter than `||`, so the button is enabled when an address and products are
     * present together with either delivery type 5 or a chosen time. Example: type 5 without a
     * time is enabled, while another type without a time is not.
     */
    internal fun isEnableButton(orderInfoModel: OrderInfoModel) {
        binding.button.isEnabled =
            orderInfoModel.deliveryType != null && orderInfoModel.deliveryType.delivery_type_id == 5 &&
                    orderInfoModel.deliveryAddress != null &&
                    orderInfoModel.products.isNotEmpty()
                    || orderInfoModel.deliveryAddress != null &&
                    orderInfoModel.products.isNotEmpty() &&
                    orderInfoModel.deliveryTime != null


    }


    /**
     * Parses the "yyyy-MM-dd" form and returns day plus abbreviated month name, both in the
     * default locale; a null parse result falls back to the current date.
     */
    internal fun getFormattedMonthFromDate(dateString: String): String {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormatter = SimpleDateFormat("dd MMM", Locale.getDefault())

        val date = inputFormatter.parse(dateString) ?: Date()
        return outputFormatter.format(date)
    }

    /**
     * Drops the seconds: "14:05:00" becomes "14:05", with a null parse result falling back to the
     * current time.
     */
    internal fun formatTime(inputTime: String): String {
        val inputHMS = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val output = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date = inputHMS.parse(inputTime) ?: Date()
        return output.format(date)
    }


    /**
     * Pads to two digits: 5 becomes "05" and 30 stays "30".
     */
    private fun filterMinute(minute: Int): String {
        return when (minute) {
            in 0..9 -> "0$minute"
            else -> "$minute"
        }
    }

    /**
     * Returns only the prefix, not the number: 7 gives "0" and 12 gives "". Callers append the
     * value themselves.
     */
    private fun filterDate(day: Int): String {
        return when (day) {
            in 1..9 -> "0"
            else -> ""
        }
    }

    /**
     * `Calendar.MONTH` is zero-based, hence the `+ 1`. Example: month index 0 on day 3 at 9:05
     * gives the date parts "01" and "03" and the time "9:05:00". The hour stays unpadded, while
     * the month, day and minute are padded.
     */
    internal fun getOrderDate(date: Date): PaykarOrderDateModel {
        val calendar = Calendar.getInstance().apply { time = date }
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]

        return PaykarOrderDateModel(
            "$year-${filterDate(month + 1)}${month + 1}-${filterDate(day)}$day",
            day,
            month + 1,
            year,
            "$hour:${filterMinute(minute)}:00",
            hour,
            minute
        )
    }
}
