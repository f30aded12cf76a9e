/*
 * Collects an amount for a transfer to a card, lets the user pick a payment way from a pager,
 * checks the amount, shows the commission and total, and confirms and sends the payment through
 * two bottom sheets. Each text edit runs paymentAmountWithLimit, which writes paymentAmount, and
 * for payment type 5 also orzuAmount, into the screen's view model; observers then redraw the
 * price, the Orzu loan summary and the button states. Swiping the pager sets currentPaymentWay,
 * and its observer picks which commission applies and whether the Orzu section replaces the main
 * button. Wallet, home and history view models are shared with the activity, and onStart sends the
 * user to the PIN screen when the wallet session has lapsed. onViewCreated builds the sheets
 * before observers start, and onDestroyView dismisses and drops them.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTransferToCardPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetConfirmPaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentResultBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuConditionAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountWithLimitCorrection
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TransferToCardPaymentFragment : Fragment() {
	/**
	 * The first three view models are scoped to the activity, so wallet session state and refresh
	 * requests are shared with other screens.
	 */
	private lateinit var homeViewModel: HomeViewModel
	private lateinit var walletViewModel: WalletViewModel
	private lateinit var historyViewModel: HistoryViewModel
	/**
	 * Scoped to this fragment. It holds the amount, the chosen way, the commissions and the Orzu
	 * loan fields that the methods below read and write.
	 */
	private lateinit var transferToCardPaymentViewModel: TransferToCardPaymentViewModel
	private var _binding: FragmentTransferToCardPaymentBinding? = null
	/**
	 * Throws between onDestroyView and the next onCreateView, because _binding is null then.
	 */
	private val binding get() = _binding!!
	/**
	 * Both adapters belong to the fragment, not the view, so they survive view recreation; this is
	 * why onDestroyView resets the condition selection.
	 */
	val paymentWaysAdapter: PaymentWaysAdapter = PaymentWaysAdapter()
	val orzuConditionAdapter: OrzuConditionAdapter = OrzuConditionAdapter()
	private lateinit var dataStorePreferences: DataStorePreferences


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The arguments' pre-check result seeds preCheckResponse before any view exists. When
		// observeLiveData starts observing, that value is delivered and fills the commissions and
		// the extra info block.
		homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
		walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
		historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
		transferToCardPaymentViewModel =
			ViewModelProvider(this)[TransferToCardPaymentViewModel::class.java]
		val args = TransferToCardPaymentFragmentArgs.fromBundle(requireArguments())
		transferToCardPaymentViewModel.preCheckResponse.value = args.preCheckResult
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentTransferToCardPaymentBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		dataStorePreferences = DataStorePreferences(requireContext())
		// Order matters: setupBottomSheets must run before observeLiveData, whose observers write
		// into the sheet bindings as soon as they receive values.
		setupUi()
		setupBottomSheets()
		setupListeners()
		setupPaymentWayViewPager()
		observeLiveData()
	}

	override fun onStart() {
		super.onStart()
		// Page callbacks are active only while the fragment is started.
		binding.paymentWayViewPager.registerOnPageChangeCallback(changePageListener)
		// -1 marks a session that has never been used, so it only gets a timestamp. Otherwise an
		// expired interval logs the wallet out.
		if (walletViewModel.lastUsedTimeWallet == -1L) {
			walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
		} else if (!DateTimeUtils.isTimeInInterval(
				walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()
			)
		) {
			walletViewModel.isCurrentWalletLoggedIn = false
		}
		// Also runs when the session was never logged in. Navigates to the PIN check and restamps
		// the time.
		if (!walletViewModel.isCurrentWalletLoggedIn) {
			launchMainPinFragment(PinType.CHECK_PIN)
			walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
		}
	}

	override fun onStop() {
		super.onStop()
		binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePageListener)
		// Stamped on stop, so time spent away from the screen is what the interval check in
		// onStart measures.
		walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Uses the fragment view's window token, which still exists here, so it runs before the
		// binding is cleared.
		hideKeyboard()
		_binding = null
		// The adapter outlives the view, so the selected condition goes back to the first one for
		// the next view.
		orzuConditionAdapter.mSelectedItem = 0
		// The sheets are rebuilt in setupBottomSheets for each view, so the old ones are
		// dismissed and dropped here.
		confirmPaymentDialog?.dismiss()
		// The listener is removed first so this dismissal does not pop the back stack while the
		// view is being torn down.
		resultPaymentDialog?.setOnDismissListener(null)
		resultPaymentDialog?.dismiss()
		confirmPaymentBinding = null
		confirmPaymentDialog = null
		resultPaymentBinding = null
		resultPaymentDialog = null
	}

	private val changePageListener: ViewPager2.OnPageChangeCallback =
		object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				// The pager position is used as an index into paymentWays, which matches the list
				// given to the adapter in the paymentWays observer. With no list nothing changes.
				transferToCardPaymentViewModel.paymentWays.value?.let {
					transferToCardPaymentViewModel.currentPaymentWay.value = it[position]
				}
			}
		}

	private fun setupUi() {
		val args = TransferToCardPaymentFragmentArgs.fromBundle(requireArguments())
		binding.receiver.text = args.receiver
		binding.title.text = getString(R.string.transfer_to_card)
		transferToCardPaymentViewModel.getVendorById(args.vendorId)
		setDefaultButtonText()
		// Runs on the fragment's lifecycle scope. Focus is requested after 100 ms, and
		// showKeyboard waits another 100 ms, so the keyboard opens about 200 ms after setup.
		lifecycleScope.launch(Dispatchers.Main) {
			delay(100)
			binding.paymentAmount.requestFocus()
			showKeyboard()
		}
		binding.rvLoanCondition.adapter = orzuConditionAdapter
		binding.rvLoanCondition.hasFixedSize()
		with(transferToCardPaymentViewModel) {
			val hasOrzuPayment = args.preCheckResult.hasOrzuPayment
			// Orzu payment ways are offered only when the pre-check allows them
			_paymentWays.observe(viewLifecycleOwner) { ways ->
				paymentWays.value = if (hasOrzuPayment) {
					ways
				} else {
					// Ways of types 1, 5 and 2 become 1 and 2 here, so the pager never offers
					// payment type 5 when hasOrzuPayment is false.
					ways.filter { it.paymentType != 5 }
				}
			}
		}
	}

	internal var confirmPaymentBinding: SheetConfirmPaymentBinding? = null
	private var confirmPaymentDialog: BottomSheetDialog? = null
	private var resultPaymentDialog: BottomSheetDialog? = null
	private var resultPaymentBinding: SheetPaymentResultBinding? = null
	private fun setupBottomSheets() {
		// The confirmation sheet's button is the only path to sendPayment. Its outcome comes back
		// through the paymentResponse, paymentReqStatus and paymentError observers.
		confirmPaymentDialog = BottomSheetDialog(requireContext())
		SheetConfirmPaymentBinding.inflate(LayoutInflater.from(requireContext())).apply {
			confirmPaymentDialog?.setContentView(this.root)
			title2.text = getString(R.string.receiver_keyword)
			button.text = getString(R.string.make_payment)
			button.setOnClickListener { sendPayment() }
			// Shown only until the preCheckResponse observer replaces it with the receiver
			// argument.
			vendorName.text = TransferToCardPaymentFragmentArgs.fromBundle(requireArguments())
				.preCheckResult
				.merchantName
		}.also { confirmPaymentBinding = it }
		resultPaymentDialog = BottomSheetDialog(requireContext()).apply {
			// Any dismissal of the result sheet, including swipe or back, returns to
			// walletFragment and keeps it on the stack.
			setOnDismissListener {
				findNavController().popBackStack(R.id.walletFragment, false)
			}
		}
		SheetPaymentResultBinding.inflate(LayoutInflater.from(requireContext())).apply {
			resultPaymentDialog?.setContentView(this.root)
			button.text = getString(R.string.ready_keyword)
			button.setOnClickListener {
				resultPaymentDialog?.dismiss()
				findNavController().popBackStack(R.id.walletFragment, false)
			}
		}.also { resultPaymentBinding = it }
	}

	private fun setupListeners() {
		binding.backButton.setOnClickListener {
			findNavController().popBackStack()
		}
		binding.paymentAmount.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
				// Each keystroke re-parses and re-checks the whole field.
				paymentAmountWithLimit()
			}

			override fun afterTextChanged(s: Editable?) {

			}
		})
		// Picking a loan condition copies its terms into the view model, then re-checks the
		// current amount against the new limits. For example, a minSumma of 50000 becomes a
		// minimum of 500.0.
		orzuConditionAdapter.onItemClick = { item ->
			transferToCardPaymentViewModel.commission = item.clComissionNew.toDouble()
			transferToCardPaymentViewModel.minAmountOrzu = (item.minSumma / 100).toDouble()
			transferToCardPaymentViewModel.maxAmountOrzu = (item.maxSumma / 100).toDouble()
			transferToCardPaymentViewModel.term = item.term
			transferToCardPaymentViewModel.conditionId = item.conditionId
			transferToCardPaymentViewModel.intervalUnits = item.intervalUnits
			transferToCardPaymentViewModel.termCreditName = item.name
			transferToCardPaymentViewModel.dateOfScheduledRedemption =
				item.dateOfScheduledRedemption
			paymentAmountWithLimit()
		}
		// Both buttons only open the confirmation sheet. Whether they can be pressed is decided by
		// enableSendButton and the orzuAmount observer.
		binding.button.setOnClickListener {
			confirmPaymentDialog?.show()
		}
		binding.buttonPaymentOrzu.setOnClickListener {
			confirmPaymentDialog?.show()
		}
	}


	/**
	 * Parses the field and publishes a checked amount, or null, to the view model. The branch
	 * depends on the current payment way: type 5 uses the chosen condition's limits and also
	 * writes orzuAmount; every other way uses only the format check and leaves orzuAmount alone.
	 */
	fun paymentAmountWithLimit() {
		// Any parse failure, such as empty text or "1,5", gives null, which clears the amount.
		val paymentAmountStr = try {
			binding.paymentAmount.text.toString().trim().toDouble()
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
		if (transferToCardPaymentViewModel.currentPaymentWay.value != null && transferToCardPaymentViewModel.currentPaymentWay.value!!.paymentType == 5
		) {
			val maxAmountOrzu = transferToCardPaymentViewModel.maxAmountOrzu
			val minAmountOrzu = transferToCardPaymentViewModel.minAmountOrzu
			// Until a loan condition has been picked, the limits are null, so both amounts are
			// cleared without an error message.
			if (paymentAmountStr != null && minAmountOrzu != null && maxAmountOrzu != null) {
				val type = getPaymentAmountWithLimitCorrection(
					paymentAmountStr, minAmountOrzu, maxAmountOrzu
				)
				when (type) {
					PaymentAmountCorrection.CORRECT -> {
						// Writing the same value to both LiveData fields lets the price observer
						// and the Orzu summary observer update together.
						transferToCardPaymentViewModel.paymentAmount.value = paymentAmountStr
						transferToCardPaymentViewModel.orzuAmount.value = paymentAmountStr
						binding.paymentAmountLayout.isErrorEnabled = false
					}

					PaymentAmountCorrection.WRONG -> {
						transferToCardPaymentViewModel.paymentAmount.value = null
						transferToCardPaymentViewModel.orzuAmount.value = null
						binding.paymentAmountLayout.isErrorEnabled = true
						binding.paymentAmountLayout.error =
							getString(R.string.no_correct_sum_amount)
					}

					PaymentAmountCorrection.MORE -> {
						transferToCardPaymentViewModel.paymentAmount.value = null
						transferToCardPaymentViewModel.orzuAmount.value = null
						binding.paymentAmountLayout.isErrorEnabled = true
						binding.paymentAmountLayout.error =
							getString(R.string.maximal_payment) + ": " + maxAmountOrzu
					}

					PaymentAmountCorrection.LESS -> {
						transferToCardPaymentViewModel.paymentAmount.value = null
						transferToCardPaymentViewModel.orzuAmount.value = null
						binding.paymentAmountLayout.isErrorEnabled = true
						binding.paymentAmountLayout.error =
							getString(R.string.minimal_payment) + ": " + minAmountOrzu
					}

					else -> {
					}
				}
			} else {
				transferToCardPaymentViewModel.paymentAmount.value = null
				transferToCardPaymentViewModel.orzuAmount.value = null
			}
		} else {
			if (paymentAmountStr != null) {
				// The parsed Double is checked as its plain text. For example, "12.50" becomes "12.5".
				val type = getPaymentAmountCorrection(paymentAmountStr)
				when (type) {
					PaymentAmountCorrection.CORRECT -> {
						transferToCardPaymentViewModel.paymentAmount.value = paymentAmountStr
						binding.paymentAmountLayout.isErrorEnabled = false
					}

					PaymentAmountCorrection.WRONG -> {
						transferToCardPaymentViewModel.paymentAmount.value = null
						binding.paymentAmountLayout.isErrorEnabled = true
						binding.paymentAmountLayout.error =
							getString(R.string.no_correct_sum_amount)
					}

					else -> {
					}
				}
			} else {
				transferToCardPaymentViewModel.paymentAmount.value = null
			}
		}
	}

	private fun setupPaymentWayViewPager() {
		binding.paymentWayViewPager.adapter = paymentWaysAdapter
		// The dots indicator follows the pager's pages and position.
		binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)
	}

	private fun showKeyboard() {
		// Passes null to showSoftInput if the view has been destroyed by the time the delay ends.
		lifecycleScope.launch(Dispatchers.Main) {
			delay(100)
			val manager = requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
			manager?.showSoftInput(_binding?.paymentAmount, 0)
		}
	}

	private fun hideKeyboard() {
		val manager = requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
		manager?.hideSoftInputFromWindow(view?.windowToken, 0)
	}

	/**
	 * Pager and dots are always shown or hidden together.
	 */
	private fun showPaymentWayUi(isEnable: Boolean) {
		binding.paymentWayViewPager.visibility = when {
			isEnable -> View.VISIBLE
			else -> View.GONE
		}
		binding.wormDotsIndicator.visibility = when {
			isEnable -> View.VISIBLE
			else -> View.GONE
		}
	}


	fun setDefaultButtonText() {
		binding.button.text = getString(R.string.make_transfer)
	}

	private fun handleAdditionalInfo(preCheck: PreCheckResponse?) {
		// No pre-check or no additional block hides the whole info container. Each present field
		// shows the container and its own rows; if none of the three is present, the container's
		// visibility is left as it was.
		preCheck?.additional?.let { additional ->
			if (additional.address != null) {
				binding.infoContainer.visibility = View.VISIBLE
				binding.address.text = getString(R.string.address_keyword)
				binding.addressValue.text = additional.address
				binding.address.visibility = View.VISIBLE
				binding.addressValue.visibility = View.VISIBLE
			} else {
				binding.address.visibility = View.GONE
				binding.addressValue.visibility = View.GONE
			}
			if (additional.balance != null) {
				binding.infoContainer.visibility = View.VISIBLE
				binding.balance.text = getString(R.string.obligation_keyword)
				// The balance is treated as hundredths. For example, 12345 becomes "123.45 TJS"
				// and 1000 becomes "10.00 TJS".
				val amount =
					BigDecimal((additional.balance!!.toInt().toDouble() / 100).toString()).setScale(2)
						.toString() + " TJS"
				binding.balanceValue.text = amount
				binding.balance.visibility = View.VISIBLE
				binding.balanceValue.visibility = View.VISIBLE
			} else {
				binding.balance.visibility = View.GONE
				binding.balanceValue.visibility = View.GONE
			}
			if (additional.comment != null) {
				binding.infoContainer.visibility = View.VISIBLE
				// The name is shown only as a heading above a comment; without a comment it is not
				// shown.
				if (additional.name != null) {
					binding.commentValue.text = additional.name + "\n\n" + additional.comment
				} else {
					binding.commentValue.text = additional.comment
				}
				binding.commentValue.visibility = View.VISIBLE
			} else {
				binding.commentValue.visibility = View.GONE
			}
		} ?: run {
			binding.infoContainer.visibility = View.GONE
		}
	}


	/**
	 * Does nothing while the amount is null. calculateAndGetPrice's result is divided by 100 and
	 * printed as a Double, so 10050 shows as "100.5 TJS" on the main button and in the
	 * confirmation sheet.
	 */
	fun setNewPriceUi(commission: Double) {
		transferToCardPaymentViewModel.paymentAmount.value?.let {
			val totalPrice =
				transferToCardPaymentViewModel.calculateAndGetPrice(
					commission, it
				)
			binding.button.text =
				getString(R.string.make_transfer) + " " +
						totalPrice.toDouble() / 100 + " TJS"
			confirmPaymentBinding?.paymentAmount?.text =
				(totalPrice.toDouble() / 100).toString() + " TJS"
		}
	}


	/**
	 * Prints the rate as given, so 1.5 shows as ": 1.5%" after the commission label, both on
	 * screen and in the sheet.
	 */
	fun setNewCommissionValueUi(value: Double) {
		binding.commissionContainer.visibility = View.VISIBLE
		binding.commissionValue.text =
			getString(R.string.commission_keyword) + ": " + value + "%"
		confirmPaymentBinding?.commissionValue?.text =
			getString(R.string.commission_keyword) + ": " + value + "%"
	}

	fun enableSendButton(isEnable: Boolean) {
		// Controls only the main transfer button. The Orzu button is enabled by the orzuAmount
		// observer.
		binding.button.isEnabled = isEnable
	}

	private fun isPaymentAmountCorrect(): Boolean {
		if (transferToCardPaymentViewModel.paymentAmount.value == null) return false
		// The shared format check of the amount.
		if (getPaymentAmountCorrection(transferToCardPaymentViewModel.paymentAmount.value ?: return false) != PaymentAmountCorrection.CORRECT) return false
		return true
	}

	private fun isPaymentWayCorrect(): Boolean {
		if (transferToCardPaymentViewModel.currentPaymentWay.value == null) return false
		return true
	}

	private fun isPreCheckCorrect(): Boolean {
		if (transferToCardPaymentViewModel.preCheckResponse.value == null) return false
		return true
	}

	/**
	 * All three must hold: a formatted amount, a selected way and a pre-check result.
	 */
	fun isCommonDataCorrect(): Boolean {
		if (!isPaymentAmountCorrect()) return false
		if (!isPaymentWayCorrect()) return false
		if (!isPreCheckCorrect()) return false
		return true
	}

	/**
	 * Both handled types open the PIN screen with the same flag. Any other PinType does nothing.
	 */
	fun launchMainPinFragment(pinType: PinType) {
		when (pinType) {
			PinType.CHECK_PIN -> {
				findNavController().navigate(
					TransferToCardPaymentFragmentDirections
						.actionTransferToCardPaymentFragmentToMainPinFragment(
							PinType.CHECK_PIN,
							true
						)
				)
			}

			PinType.VALIDATE_PIN -> {
				findNavController().navigate(
					TransferToCardPaymentFragmentDirections
						.actionTransferToCardPaymentFragmentToMainPinFragment(
							PinType.VALIDATE_PIN,
							true
						)
				)
			}

			else -> {}
		}
	}

	private fun sendPayment() {
		// Payment type 5 goes through the Orzu request and every other way through the regular
		// one. Both report back through the same LiveData fields.
		if (transferToCardPaymentViewModel.currentPaymentWay.value != null && transferToCardPaymentViewModel.currentPaymentWay.value!!.paymentType == 5
		) {
			transferToCardPaymentViewModel.sendOrzuPayment()
		} else {
			transferToCardPaymentViewModel.sendPayment()
		}
	}

	private fun observeLiveData() {
		// curVendor is kept for the loan-conditions request made when a type 5 way is selected.
		transferToCardPaymentViewModel.vendor.observe(viewLifecycleOwner) {
			if (it != null) {
				Glide.with(requireContext())
					.load("https://api-host.example/" + it.icon)
					.into(binding.vendorImage)
				transferToCardPaymentViewModel.curVendor = it.id
			}
		}
		walletViewModel.walletMainData.value?.orzu?.let {
			transferToCardPaymentViewModel.orzuId.value = it.orzuClientData?.orzuId
			// Read once rather than observed. A missing limit is left unset.
			it.orzuClientLimit?.availableLimit?.let { limit ->
				transferToCardPaymentViewModel.availableLimitOrzu = limit
			}
		}

		transferToCardPaymentViewModel.paymentAmount.observe(viewLifecycleOwner) {
			// A card way uses the card commission. A wallet way, or no way yet, uses the wallet
			// commission.
			val way = transferToCardPaymentViewModel.currentPaymentWay.value
			val commission = if (way?.isCard == true) {
				transferToCardPaymentViewModel.commissionCard.value
			} else {
				transferToCardPaymentViewModel.commissionWallet.value
			}
			// Without both an amount and a commission, the button falls back to the plain label.
			// The enabled state is rechecked either way.
			if (it != null && commission != null) {
				setNewPriceUi(commission = commission)
			} else {
				setDefaultButtonText()
			}
			enableSendButton(isCommonDataCorrect())
		}
		transferToCardPaymentViewModel.paymentWays.observe(viewLifecycleOwner) {
			// A null list throws IllegalStateException here.
			checkNotNull(it)
			if (it.isNotEmpty()) {
				paymentWaysAdapter.list = it
				// The first way is chosen only when none is selected, so a refreshed list keeps
				// the user's choice.
				if (transferToCardPaymentViewModel.currentPaymentWay.value == null) {
					transferToCardPaymentViewModel.currentPaymentWay.value = it[0]
				}
				showPaymentWayUi(true)
			} else {
				showPaymentWayUi(false)
			}
			enableSendButton(isCommonDataCorrect())
		}
		transferToCardPaymentViewModel.currentPaymentWay.observe(viewLifecycleOwner) {
			if (it != null) {
				// Three cases: a card way of type 5 (the Orzu way), any other card way, and a
				// non-card (wallet) way.
				if (it.isCard) {
					if (it.paymentType == 5) {

						// The way's title must hold an integer, or toInt throws. postValue applies
						// the ID later on the main thread, so getLoanConditions gets the parsed
						// number directly.
						transferToCardPaymentViewModel.orzuId.postValue(it.title.toString().trim().toInt())
						// Loan conditions are requested only while none have been loaded, so
						// switching back to this way does not reload them.
						if (transferToCardPaymentViewModel.orzuLoanConditionsResponse.value == null) {
							transferToCardPaymentViewModel.getLoanConditions(
								transferToCardPaymentViewModel.curVendor,
								it.title.toString().trim().toInt()
							)
						}
						binding.button.visibility = View.GONE
						binding.linearOrzu.visibility = View.VISIBLE
						confirmPaymentBinding?.paymentWay?.text =
							getString(R.string.orzu_keyword) + " №" + it.title
						if (transferToCardPaymentViewModel.paymentAmount.value != null) {
							val commission = transferToCardPaymentViewModel.commission
							val sum = transferToCardPaymentViewModel.paymentAmount.value!!
							// The commission is a percent of the amount. For example, 2.0 on
							// 1000.0 gives 20.0 TJS.
							val cc: Double = commission * sum
							val result = cc / 100
							confirmPaymentBinding?.commissionValue?.text =
								getString(R.string.commission_keyword) + ": " + transferToCardPaymentViewModel.commission + " % (" +
										transferToCardPaymentViewModel.roundTheNumber(result) + " TJS)"
							confirmPaymentBinding?.paymentAmount?.text =
								transferToCardPaymentViewModel.paymentAmount.value!!.toString() + " TJS"
						}
						// Re-checking against the Orzu limits clears the amount until a loan
						// condition is chosen.
						paymentAmountWithLimit()
					} else {
						transferToCardPaymentViewModel.commissionCard.value?.let {
							setNewPriceUi(commission = it)
							setNewCommissionValueUi(value = it)
						}
						binding.button.visibility = View.VISIBLE
						binding.linearOrzu.visibility = View.GONE
						confirmPaymentBinding?.paymentWay?.text = it.title + " (" + it.balance + " TJS)"
						// Switching to a non-Orzu way re-checks the same text with the plain
						// format check.
						paymentAmountWithLimit()
					}
				} else {
					transferToCardPaymentViewModel.commissionWallet.value?.let {
						setNewPriceUi(commission = it)
						setNewCommissionValueUi(value = it)
					}
					binding.button.visibility = View.VISIBLE
					binding.linearOrzu.visibility = View.GONE
					confirmPaymentBinding?.paymentWay?.text = it.title + " (" + it.balance + " TJS)"
					paymentAmountWithLimit()
				}
			}
		}
		transferToCardPaymentViewModel.preCheckResponse.observe(viewLifecycleOwner) {
			if (it != null) {
				val receiver = TransferToCardPaymentFragmentArgs.fromBundle(requireArguments()).receiver
				// The pre-check's commission is split into wallet and card values. Their observers
				// apply only the one that matches the current way.
				transferToCardPaymentViewModel.commissionWallet.value = it.commission?.wallet
				transferToCardPaymentViewModel.commissionCard.value = it.commission?.card
				receiver.let { confirmPaymentBinding?.vendorName?.text = it }
				handleAdditionalInfo(it)
			} else {
				transferToCardPaymentViewModel.commissionWallet.value = null
				transferToCardPaymentViewModel.commissionCard.value = null
			}
		}
		transferToCardPaymentViewModel.commissionWallet.observe(viewLifecycleOwner) {
			// With no way selected, neither commission applies; the currentPaymentWay observer
			// applies it once a way is chosen.
			if (it != null && transferToCardPaymentViewModel.currentPaymentWay.value?.isCard == false) {
				setNewPriceUi(commission = it)
				setNewCommissionValueUi(value = it)
			}
		}
		transferToCardPaymentViewModel.commissionCard.observe(viewLifecycleOwner) {
			if (it != null && transferToCardPaymentViewModel.currentPaymentWay.value?.isCard == true) {
				setNewPriceUi(commission = it)
				setNewCommissionValueUi(value = it)
			}
		}
		transferToCardPaymentViewModel.paymentResponse.observe(viewLifecycleOwner) {
			// The confirmation sheet closes on every emission, including the null written back
			// below.
			confirmPaymentDialog?.dismiss()
			if (it != null) {
				// Reset to null so a recreated view does not replay the same result.
				transferToCardPaymentViewModel.paymentResponse.value = null
				// After a payment, wallet, home and history data are requested again for the
				// screens shared with the activity.
				walletViewModel.requireWalletMainWithDelay()
				homeViewModel.requestMainData("TransferToCardPaymentFragment")
				historyViewModel.requireHistoryDays("TransferToCardPaymentFragment")
				// A payment URL means the payment continues on a card-payment web screen.
				// Otherwise the success sheet opens, and dismissing it returns to the wallet.
				if (it.paymentUrl != null) {
					findNavController().navigate(
						TransferToCardPaymentFragmentDirections
							.actionTransferToCardPaymentFragmentToPayFromRussianCardFragment(
								it.paymentUrl!!
							)
					)
				} else {
					resultPaymentBinding?.title?.text = getString(R.string.success_payment)
					resultPaymentDialog?.show()
				}
			}
		}
		transferToCardPaymentViewModel.paymentReqStatus.observe(viewLifecycleOwner) {
			when (it) {
				// While a request runs, the progress bar replaces the sheet's button so it cannot
				// be pressed twice. Other statuses leave both as they are.
				ReqStatus.IN_PROCESS -> {
					confirmPaymentBinding?.progressBar?.visibility = View.VISIBLE
					confirmPaymentBinding?.button?.visibility = View.GONE
				}

				ReqStatus.FINISHED -> {
					confirmPaymentBinding?.progressBar?.visibility = View.GONE
					confirmPaymentBinding?.button?.visibility = View.VISIBLE
				}

				else -> {

				}
			}
		}
		transferToCardPaymentViewModel.paymentError.observe(viewLifecycleOwner) {
			it?.let { error ->
				error.showMessageDialog(childFragmentManager)
				// Cleared after showing so the dialog is not shown again when LiveData redelivers
				// its last value.
				transferToCardPaymentViewModel.paymentError.value = null
			}
		}
		transferToCardPaymentViewModel.isRequiredToValidatePin.observe(viewLifecycleOwner) {
			if (it == true) {
				// Set back to false before navigating, so the PIN validation opens once per
				// request.
				transferToCardPaymentViewModel.isRequiredToValidatePin.value = false
				launchMainPinFragment(PinType.VALIDATE_PIN)
			}
		}
		transferToCardPaymentViewModel.orzuLoanConditionsResponse.observe(viewLifecycleOwner) {
			it?.let { conditions ->
				orzuConditionAdapter.submitList(conditions)
			}
		}
		transferToCardPaymentViewModel.orzuAmount.observe(viewLifecycleOwner) {
			if (it != null) {
				val commission = transferToCardPaymentViewModel.commission
				val paymentAmount = it
				val termLoan = transferToCardPaymentViewModel.term
				val termIntervalUnits = transferToCardPaymentViewModel.intervalUnits

				termIntervalUnits?.let {
					// A monthly term longer than one splits the total. For example, 1000 at 12%
					// over 6 months gives 1120 total and about 186.67 a month. Otherwise the whole
					// total is due at once, and the redemption date is shown instead.
					if (it == "M" && termLoan > 1) {
						transferToCardPaymentViewModel.monthlyPayment =
							(paymentAmount + paymentAmount * commission / 100) / termLoan
						transferToCardPaymentViewModel.amountRefunded =
							paymentAmount + paymentAmount * commission / 100
						binding.linearMonthlyPayment.visibility = View.VISIBLE
						binding.linearDateRedemption.visibility = View.GONE
					} else {
						transferToCardPaymentViewModel.monthlyPayment =
							paymentAmount + paymentAmount * commission / 100
						transferToCardPaymentViewModel.amountRefunded =
							paymentAmount + paymentAmount * commission / 100
						binding.linearMonthlyPayment.visibility = View.GONE
						binding.linearDateRedemption.visibility = View.VISIBLE
					}
				}

				// If intervalUnits is null, the earlier monthly and total values stay and are
				// shown again below.
				val cc: Double = commission * paymentAmount
				val result = cc / 100

				binding.commissionValueOrzu.text =
					commission.toString() + " % (" + transferToCardPaymentViewModel.roundTheNumber(
						result
					) + " TJS)"
				binding.dateRedemption.text =
					transferToCardPaymentViewModel.dateOfScheduledRedemption
				transferToCardPaymentViewModel.monthlyPayment?.let {
					binding.monthlyPayment.text =
						transferToCardPaymentViewModel.roundTheNumber(it) + " TJS"
				}
				transferToCardPaymentViewModel.amountRefunded?.let {
					binding.totalAmountCredit.text =
						transferToCardPaymentViewModel.roundTheNumber(it) + " TJS"
				}
				// The Orzu button is enabled only while orzuAmount holds a checked amount; a null
				// amount also clears the summary texts.
				binding.buttonPaymentOrzu.isEnabled = true
			} else {
				binding.buttonPaymentOrzu.isEnabled = false
				binding.dateRedemption.text = ""
				binding.monthlyPayment.text = ""
				binding.totalAmountCredit.text = ""
				binding.commissionValueOrzu.text = ""

			}
		}

		transferToCardPaymentViewModel.orzuLoanConditionsReqStatus.observe(viewLifecycleOwner) {
			when (it) {
				// While conditions load, the progress bar replaces the condition list.
				ReqStatus.IN_PROCESS -> {
					binding.progressBar.visibility = View.VISIBLE
					binding.rvLoanCondition.visibility = View.GONE
				}

				ReqStatus.FINISHED -> {
					binding.progressBar.visibility = View.GONE
					binding.rvLoanCondition.visibility = View.VISIBLE
				}

				else -> {

				}
			}
		}
		transferToCardPaymentViewModel.orzuLoanConditionsErrorMessage.observe(viewLifecycleOwner) {
			it?.let { error ->
				error.showMessageDialog(childFragmentManager)
				// Cleared after showing, as with paymentError.
				transferToCardPaymentViewModel.orzuLoanConditionsErrorMessage.value = null
			}
		}
		// Balances in the payment-way pager follow the stored blur setting while this fragment's
		// view lifecycle lasts.
		viewLifecycleOwner.lifecycleScope.launch {
			// A missing value is treated as false, so balances are shown unblurred.
			dataStorePreferences.getBooleanFlow("is_blur_balance")
				.collect { paymentWaysAdapter.setBlur(it ?: false) }
		}
	}

}
