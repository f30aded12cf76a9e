/*
 * Runs the outgoing transfer screen. It reads a vendor and an optional card number from the
 * navigation arguments. Text watchers and focus listeners push the card number, receiver name and
 * amounts into a fragment-scoped TransferViewModel, and LiveData observers draw the results back
 * into the layout: payment ways, pre-check response, commissions and exchange rate. The
 * activity-scoped WalletViewModel keeps the session timestamp, and onStart sends the user to a PIN
 * check when the session has lapsed. Sending opens a confirmation bottom sheet. Its result comes
 * back through a fragment result listener that is registered in onStart and cleared in onStop.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentTransferBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.wallet.data.models.local.ConfirmPaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentResult
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommissionEnum
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs.ConfirmTransferBottomSheetDialog
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class OutgoingTransferFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView. It is nulled in onDestroyView
     * so the fragment does not keep a destroyed view hierarchy.
     */
    private var _binding: FragmentTransferBinding? = null
    /**
     * Throws through the !! when read outside that window. Code that can run after the view is
     * gone, such as the delayed pager coroutine, activity results and the pager callback, uses
     * _binding?. instead.
     */
    private val binding: FragmentTransferBinding
        get() = _binding!!

    /**
     * Rebuilt by createSettingsDialog each time the view is created, and dismissed and cleared in
     * onDestroyView. It is shown when the camera permission cannot be requested normally.
     */
    private var cameraSettingsAlertDialog: AlertDialog? = null

    /**
     * Created once per fragment instance, so it outlives view recreation. Its list is replaced
     * whenever paymentWays emits, and its blur flag comes from the preference flow collected in
     * observeLiveData.
     */
    private val paymentWaysAdapter = PaymentWaysAdapter()

    // Хранилище настроек (напр., скрытие баланса)
    private lateinit var dataStorePreferences: DataStorePreferences

    /**
     * Scoped to this fragment and built by a factory that receives the vendor argument, so each
     * transfer screen gets its own instance.
     */
    private lateinit var transferViewModel: TransferViewModel
    /**
     * Scoped to the activity, so lastUsedTimeWallet and isCurrentWalletLoggedIn are shared with
     * other screens of the same activity.
     */
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        // requireArguments throws if the fragment was created without arguments, so the vendor
        // argument is a precondition for opening this screen.
        val vendor = OutgoingTransferFragmentArgs.fromBundle(requireArguments()).vendor
        val viewModelFactory = TransferViewModel.TransferViewModelFactory(
            requireActivity().application,
            vendor
        )
        transferViewModel = ViewModelProvider(this, viewModelFactory)[TransferViewModel::class.java]
        // Both loads start in onCreate, not onViewCreated. They therefore run once per fragment
        // instance and are not repeated when the view is recreated after back navigation. Their
        // results arrive through LiveData observed in observeLiveData.
        transferViewModel.getPaymentWays()
        transferViewModel.getExchangeRate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second amount title gets a fixed currency suffix here. The first amount title gets
        // the vendor currency later, in updateVendorUI.
        binding.amount2Title.text =
            getString(R.string.transfer_value_by_user).plus(" (TJS)") // Валюта — всегда TJS
        binding.cardNumber.requestFocus()

        // Ограничение ввода суммы
        binding.amount1.filters = arrayOf(PaymentAmountInputFilter())
        binding.amount2.filters = arrayOf(PaymentAmountInputFilter())
        binding.paymentWayViewPager.adapter = paymentWaysAdapter
        // The indicator is attached after the adapter is set, so it can read the page count from
        // the pager.
        binding.wormDotsIndicator.setViewPager2(binding.paymentWayViewPager)

        // Must be assigned before observeLiveData runs, because the blur collector started there
        // reads this property.
        dataStorePreferences = DataStorePreferences(requireContext())
        showKeyboard()
        setupListeners()
        createSettingsDialog()
        // Runs after setupListeners, so LiveData values replayed on observe meet text watchers
        // that are already attached.
        observeLiveData()
        // The identification controls start hidden and the send button visible. The
        // currentPaymentWay observer restores the same state whenever a way is selected.
        binding.identificationButton.visibility = View.GONE
        binding.identificationText.visibility = View.GONE
        binding.button.visibility = View.VISIBLE

        // Номер карты из аргументов навигации
        val receivedCardNumber = OutgoingTransferFragmentArgs.fromBundle(requireArguments()).cardNumber
        // setText fires cardNumberTextWatcher, which was attached in setupListeners above. A card
        // number passed in the arguments is therefore formatted, stored in receiverId and
        // validated at once.
        binding.cardNumber.setText(receivedCardNumber)
    }

    override fun onStart() {
        super.onStart()
        // -1L means no timestamp has been recorded yet, so the first start only stamps the current
        // time. On later starts, an interval check failing between the stored time and now marks
        // the wallet as logged out.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // Navigation only happens if this fragment is still the current destination;
        // launchMainPinFragment checks this itself.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }

        // Registered here and unregistered in onStop, so the pager callback is active only while
        // the fragment is started.
        binding.paymentWayViewPager.registerOnPageChangeCallback(changePaymentWayListener)
        // The key is the same RESULT_OWNER_FOR_CONFIRM_PAYMENT passed to the bottom sheet in
        // startConfirmPayment. The listener is cleared in onStop, so it lives only while the
        // fragment is started.
        setFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT) { _, bundle ->
            val result = bundle.getParcelable<ConfirmPaymentResult>("confirm_payment_result")
                ?: return@setFragmentResultListener
            // SUCCESS returns to the wallet screen and URL opens the URL payment screen. Any other
            // result leaves the user on this screen.
            when (result.result) {
                PaymentResult.SUCCESS -> {
                    navigateToWalletMain()
                }

                PaymentResult.URL -> {
                    launchPaymentByUrlFragment(result.url)
                }

                else -> {}
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.paymentWayViewPager.unregisterOnPageChangeCallback(changePaymentWayListener)
        // Stamping the time on every stop means the next onStart measures how long the screen was
        // away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        clearFragmentResultListener(RESULT_OWNER_FOR_CONFIRM_PAYMENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called before _binding is cleared. hideKeyboard reads view?.windowToken, which is still
        // available during onDestroyView.
        hideKeyboard()
        // The dialog is tied to this fragment's context, so it is dismissed and dropped together
        // with the view.
        cameraSettingsAlertDialog?.dismiss()
        cameraSettingsAlertDialog = null
        _binding = null
    }

    /**
     * Wires every input of the current view. It must run once per view creation, because the views
     * it touches are replaced when the view is recreated.
     */
    private fun setupListeners() {
        with(binding) {
            includedToolbar.backButton.setOnClickListener {
                closeFragment()
            }
            cardNumber.addTextChangedListener(cardNumberTextWatcher)
            receiverName.addTextChangedListener(receiverNameTextWatcher)
            amount1.addTextChangedListener(amount1TextWatcher)
            amount2.addTextChangedListener(amount2TextWatcher)
            // amount2InFocus gates amount2TextWatcher and handleFinalTransfer. Programmatic writes
            // into amount2 therefore happen only while the user is not typing there, and user
            // typing is only converted back while they are.
            amount2.setOnFocusChangeListener { _, hasFocus -> transferViewModel.amount2InFocus = hasFocus }
            cameraButton.setOnClickListener {
                startCardScanner()
            }
            // When the card field loses focus with any text, the validity shown comes from the
            // no-argument isCardNumberValid on the view model. The typed text itself is not passed
            // here.
            cardNumber.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val cardNumberLength = cardNumber.text.toString().length
                    if (cardNumberLength > 0) {
                        val isCardNumberValid = transferViewModel.isCardNumberValid()
                        if (isCardNumberValid) {
                            binding.cardNumberValidationStatus.text =
                                getString(R.string.card_number_is_valid)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                        } else {
                            binding.cardNumberValidationStatus.text =
                                getString(R.string.card_number_is_not_valid)
                            binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                        }
                        binding.cardNumberValidationStatus.visibility = View.VISIBLE
                        // A null hasReceiver counts as "no receiver field". For those vendors,
                        // leaving the card field is the only point where this screen starts the
                        // pre-check. Vendors with a receiver field start it from the receiver name
                        // listener below.
                        if (transferViewModel.vendorLiveData.value?.hasReceiver != true) {
                            // Если этого поля у вендора нет, то сами запускаем prеcheck здесь
                            transferViewModel.sendPreCheck()
                        }
                    }
                }
            }
            // Leaving a non-empty receiver name starts the pre-check. An empty name does not.
            receiverName.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val receiverNameLength = receiverName.text.toString().length
                    if (receiverNameLength > 0) {
                        transferViewModel.sendPreCheck()
                    }
                }
            }
            button.setOnClickListener {
                startConfirmPayment()
            }
            identificationButton.setOnClickListener {
                launchIdentificationFragment()
            }
        }
    }

    /**
     * 'TextWatcher for editing a card number in the pre-defined format: [9999 9999 9999 9999]'
     */
    private val cardNumberTextWatcher = object : TextWatcher {
        // Holds the last formatted text. The initial single space differs from an empty field, so
        // the first edit always goes through formatting.
        private var current = " "
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val input: String
            // The replace below re-enters this method with text equal to current. This comparison
            // stops that second pass from reformatting, which would otherwise recurse without end.
            if (s.toString() != current) {
                val cleanString = s.toString().replace("[^\\d]".toRegex(), "")
                // With more than 16 digits, current keeps its previous value and the replace below
                // puts the old text back. For example, pasting 17 digits leaves the field as it
                // was.
                if (cleanString.length <= CARD_NUMBER_LENGTH) {
                    // Groups the digits in fours, for example "12345678" becomes "1234 5678".
                    input = cleanString.chunked(4).joinToString(" ")
                    current = input
                    // Clears the Editable's input filters so that the replace below writes the
                    // formatted text without filtering.
                    s.filters = arrayOf()
                }
                s.replace(0, s.length, current, 0, current.length)
            }
            // Runs on every pass, including the re-entered one. receiverId therefore always holds
            // the digits without spaces.
            val cleanCardNumber = s.toString().replace("[^\\d]".toRegex(), "")
            transferViewModel.receiverId.value = cleanCardNumber

            // Only a full 16-digit number with its separators is validated here. Any shorter or
            // partial text goes to the else branch.
            if (s.length == CARD_NUMBER_WITH_SPACES_LENGTH) {
                // Если данных по номеру карты достаточно, проверяем номер на валидность и отобразить результат.
                val cardNumberToValidate = s.toString().replace(" ", "")
                val isCardNumberValid = transferViewModel.isCardNumberValid(cardNumberToValidate)
                if (isCardNumberValid) {
                    binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#4CAF50"))
                    // Имея валидный номер карты, включаем следующее после номера карты поле ввода
                    binding.amount1.isEnabled = true
                    binding.amount2.isEnabled = true
                    if (transferViewModel.vendorLiveData.value?.hasReceiver == true) {
                        // Если у этого вендора есть поле фио получателя, переключаем фокус на фио получателя.
                        binding.receiverName.requestFocus()
                    } else {
                        // Для вендоров, без поля получателя, устанавливаем фокус на первом поле (value)
                        binding.amount1.requestFocus()
                    }
                } else {
                    binding.amount1.isEnabled = false
                    binding.amount2.isEnabled = false
                    binding.cardNumberValidationStatus.text = getString(R.string.card_number_is_not_valid)
                    binding.cardNumberValidationStatus.setTextColor(Color.parseColor("#F26133"))
                }
                binding.cardNumberValidationStatus.visibility = View.VISIBLE
            } else {
                // Если данных по номеру карты недостаточно, очищаем сообщение об ошибке, если оно есть
                binding.cardNumberValidationStatus.text = ""
                binding.cardNumberValidationStatus.visibility = View.GONE
                binding.amount1.isEnabled = false
                binding.amount2.isEnabled = false
            }

            // The icon is looked up from the formatted text. A null resource becomes 0, which
            // removes the start drawable.
            val resId = transferViewModel.getPaymentSystemImageResource(s.toString())
            _binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(resId ?: 0, 0, 0, 0)

        }
    }

    /**
     * TextWatcher for receiver name: only uppercase latin letters and spaces are kept
     */
    private val receiverNameTextWatcher = object : TextWatcher {
        // Same role as in the card watcher: the last accepted text, starting as a single space so
        // the first edit is processed.
        private var current = " "
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val input: String
            if (s.toString() != current) {
                // Uppercases the text, then drops everything except A–Z and space ("Ivan 2"
                // becomes "IVAN "). If nothing is left of non-empty text, the field is restored to
                // the previous accepted value.
                input = s.toString().uppercase(Locale.getDefault()).replace("[^A-Z ]+".toRegex(), "")
                // An empty field is accepted so the user can clear the name. Text that loses every
                // character to the filter keeps current unchanged.
                if (input.isNotEmpty() || s.isEmpty()) {
                    // Inserts a space after every 100 characters. Names of up to 100 characters
                    // pass unchanged, while 150 characters become 100, a space and 50.
                    current = input.chunked(100).joinToString(" ")
                    s.filters = arrayOf()
                }
                // Re-enters this watcher with text equal to current, and the comparison above ends
                // the recursion.
                s.replace(0, s.length, current, 0, current.length)
            }
            // The trimmed text is stored, so clearing the field clears the name.
            transferViewModel.receiverName.value = s.toString().trim()
        }
    }

    private val amount1TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        // Validation needs the vendor minimum and maximum plus the pre-check currency and rate.
        // When any of them is missing, paymentAmount is set to null and the validation message
        // keeps its previous state.
        override fun afterTextChanged(text: Editable?) {
            val minVendorAmount = transferViewModel.vendorLiveData.value?.minAmount
            val maxVendorAmount = transferViewModel.vendorLiveData.value?.maxAmount

            val finalAmountCurrency = transferViewModel.preCheckResponse.value?.currency

            // Calculate exchange rate in a try-catch for safe error handling
            val exchangeRateCoefficient: Double? = try {
                // An exception thrown while converting the rate is treated the same as a missing
                // rate.
                transferViewModel.preCheckResponse.value?.exchangeRate?.toDouble()
            } catch (e: Exception) {
                null
            }
            if (minVendorAmount == null ||
                maxVendorAmount == null ||
                finalAmountCurrency == null ||
                exchangeRateCoefficient == null
            ) {
                // If at least one required value is null, reset payment amount and return
                transferViewModel.paymentAmount.value = null
                return
            }

            // The vendor limits are divided by the rate and rounded half-even to two decimals. For
            // example, a minimum of 1000 at rate 8.5 gives 117.647… and is shown as 117.65. The
            // Double goes through toString so BigDecimal starts from its decimal text.
            val minAmountVendorInTJS =
                BigDecimal(minVendorAmount.div(exchangeRateCoefficient).toString()).setScale(
                    2,
                    RoundingMode.HALF_EVEN
                )
            val maxAmountVendorInTJS =
                BigDecimal(maxVendorAmount.div(exchangeRateCoefficient).toString()).setScale(
                    2,
                    RoundingMode.HALF_EVEN
                )

            // getAmountCorrection classifies the typed text. WRONG, LESS and MORE show a message
            // with the converted limit and the pre-check currency, and every other value hides the
            // message.
            val amountCorrection = transferViewModel.getAmountCorrection(text.toString())
            when (amountCorrection) {
                PaymentAmountCorrection.WRONG -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        getString(R.string.no_correct_sum_amount)
                }

                PaymentAmountCorrection.LESS -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.minimal_payment)}: $minAmountVendorInTJS $finalAmountCurrency"
                }

                PaymentAmountCorrection.MORE -> {
                    binding.paymentAmountValidationStatus.visibility = View.VISIBLE
                    binding.paymentAmountValidationStatus.text =
                        "${getString(R.string.maximal_payment)}: $maxAmountVendorInTJS $finalAmountCurrency"
                }

                PaymentAmountCorrection.UNDEFINED -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }

                else -> {
                    binding.paymentAmountValidationStatus.visibility = View.GONE
                }
            }
        }
    }

    private val amount2TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        // Only input typed by the user into amount2 is converted and written into amount1, and
        // that write fires amount1TextWatcher. Programmatic writes into amount2 happen only when
        // it is unfocused, so they return here without doing anything and no loop forms.
        override fun afterTextChanged(text: Editable?) = with(transferViewModel) {
            if (amount2InFocus) {
                val translatedValue = getTranslatedValue(text.toString())
                binding.amount1.setText(translatedValue.toString())
            }
        }

    }

    /**
     * Слушатель постранично бегунка платежных систем
     */
    private val changePaymentWayListener = object : ViewPager2.OnPageChangeCallback() {
        // Swiping while amount2 is focused clears the focus and hides the keyboard. The focus
        // listener then resets amount2InFocus, so handleFinalTransfer can write the recomputed
        // final amount into amount2.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (transferViewModel.amount2InFocus) {
                _binding?.amount2?.clearFocus()
                hideKeyboard()
            }
            // position indexes the shown payment ways, which exclude paymentType 5.
            transferViewModel.paymentWays.value?.let {
                // The filter must match the one applied to the adapter list in the paymentWays
                // observer. Otherwise position would point at a different way.
                transferViewModel.currentPaymentWay.value =
                    it.filter { way -> way.paymentType != 5 }[position]
            }
        }
    }

    /**
     * One listener serves both buttons but acts only on the positive one. The cancel button
     * therefore just dismisses the dialog.
     */
    private fun createSettingsDialog() {
        val settingsAcceptClickListener =
            DialogInterface.OnClickListener { _, buttonId ->
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    launchSettingsFragment()
                }
            }

        cameraSettingsAlertDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.require_permission),
            getString(R.string.camera_settings_description_keyword),
            getString(R.string.settings_keyword),
            getString(R.string.cancel_keyword),
            settingsAcceptClickListener,
            settingsAcceptClickListener,
        )
    }

    /**
     * Проверяет, что текущий пункт назначения навигации — этот фрагмент
     */
    private fun isCurrentFragment(): Boolean {
        // Navigation calls are guarded by this check, so callbacks that arrive after another
        // destination is on top do not start an action from the wrong destination.
        val id = findNavController().currentDestination?.id
        return id != null && id == R.id.transferFragment
    }

    //показать клавиатуру
    private fun showKeyboard() {
        // Asks for the keyboard for the card number field, which onViewCreated focused just before
        // calling this.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(_binding?.cardNumber, 0)
    }

    /**
     * Активация/деактивация кнопки ОТПРАВИТЬ
     */
    private fun enableSendButton(isEnable: Boolean) {
        binding.button.isEnabled = isEnable
    }

    /**
     * Сетит UI в зависимости от выбранного вендора
     */
    private fun updateVendorUI() {
        // Does nothing until a vendor is loaded. Later emissions of vendorLiveData call it again.
        val vendor = transferViewModel.vendorLiveData.value ?: return
        with(binding) {
            includedToolbar.title.text = vendor.name
            amount1Title.text = getString(R.string.sum_transfer_amount)
                .plus(" (").plus(vendor.currencyStr).plus(")")
            // Скрываем/отображаем секцию получателя для вендоров
            linearReceiverName.visibility = if (vendor.hasReceiver == true) View.VISIBLE else View.GONE
        }
    }

    private fun showPaymentWayUi(isEnabled: Boolean) = with(binding) {
        paymentWayViewPager.visibility = if (isEnabled) View.VISIBLE else View.GONE
        wormDotsIndicator.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun setDefaultButtonText() {
        binding.button.text = getString(R.string.make_transfer)
    }

    /**
     * A null response is ignored. Otherwise the rate line is shown only when both currency and
     * rate are present, and the final amount is recomputed in every case.
     */
    private fun handlePrecheck(preCheck: PreCheckResponse?) {
        preCheck ?: return
        if (preCheck.currency != null && preCheck.exchangeRate != null) {
            val exchangeRateUrl = "${getString(R.string.exchange_rate)}: 1 ${preCheck.currency} = ${preCheck.exchangeRate} $CURRENCY_FINAL_AMOUNT"
            binding.rateValue.text = exchangeRateUrl
            binding.rateValue.visibility = View.VISIBLE
        }
        handleFinalTransfer()
    }

    /**
     * Сетит итоговое значение перевода в amount2, если это поле не в фокусе
     */
    private fun handleFinalTransfer() {
        // A null final value clears amount2 and a non-null one fills it. Both writes are skipped
        // while the user is typing in amount2, so their input is not overwritten.
        val final = transferViewModel.calculateFinalTransferValue()
        if (final == null) {
            if (!transferViewModel.amount2InFocus) {
                binding.amount2.setText("")
            }
        } else {
            if (!transferViewModel.amount2InFocus) {
                binding.amount2.setText(final)
            }
        }
    }

    /**
     * Управление блоком цены операции в UI
     */
    private fun handlePriceUI() {
        // With a price, the button text includes the price and vendor currency. Without one, it
        // falls back to the plain label.
        val price = transferViewModel.internationalTransferValue
        val vendorCurrency = transferViewModel.vendorLiveData.value?.currencyStr
        if (price != null) {
            binding.button.text = "${getString(R.string.make_transfer)} $price $vendorCurrency"
        } else {
            setDefaultButtonText()
        }
    }

    /**
     * Управление блоком комиссии в UI
     */
    private fun handleCommissionUI() {
        // A null commission hides the line. MINIMAL and NORMAL get different labels, and any other
        // type leaves the line visible with its previous text.
        val transferCommission = transferViewModel.calculateCommissionUi()
        binding.commissionValue.visibility = if (transferCommission != null) View.VISIBLE else View.GONE
        transferCommission?.let {
            when (transferCommission.type) {
                TransferCommissionEnum.MINIMAL -> {
                    binding.commissionValue.text =
                        getString(R.string.minimal_commission).plus(": ").plus(transferCommission.commission)
                }

                TransferCommissionEnum.NORMAL -> {
                    binding.commissionValue.text =
                        getString(R.string.commission_keyword) + ": " + transferCommission.commission
                }

                else -> {}
            }
        }
    }

    private fun startConfirmPayment() {
        // Each of these early returns ends silently, so the button does nothing until the
        // pre-check, payment way and commission are all available. price and vendorCurrency may be
        // null and are passed on as they are.
        val body = transferViewModel.paymentBody ?: return
        val final = transferViewModel.calculateFinalTransferValue() ?: return
        val price = transferViewModel.internationalTransferValue
        val vendorCurrency = transferViewModel.vendorLiveData.value?.currencyStr
        val vendorName = transferViewModel.vendorLiveData.value?.name ?: return
        val currentPaymentWay = transferViewModel.currentPaymentWay.value ?: return
        val commission = transferViewModel.calculateCommissionUi()?.commission ?: return
        // The balance is labelled with the fixed final-amount currency. A way without a balance
        // shows only its title.
        val balance = if (currentPaymentWay.balance != null) "(${currentPaymentWay.balance} $CURRENCY_FINAL_AMOUNT)" else ""
        val paymentWay = "${currentPaymentWay.title} $balance"
        val commissionWithTitle = "${getString(R.string.commission_keyword)}: $commission"

        val confirmPaymentBottomDialog =
            ConfirmTransferBottomSheetDialog.newInstance(
                body,
                final,
                price,
                CURRENCY_FINAL_AMOUNT,
                vendorCurrency,
                vendorName,
                paymentWay,
                commissionWithTitle,
                getString(R.string.confirm_transfer),
                getString(R.string.make_transfer),
                RESULT_OWNER_FOR_CONFIRM_PAYMENT
            )
        // The parent fragment's child manager is the manager that holds this fragment. The bottom
        // sheet therefore lives alongside the result listener registered in onStart.
        confirmPaymentBottomDialog.show(
            requireParentFragment().childFragmentManager,
            confirmPaymentBottomDialog.tag
        )
    }

    /**
     * Registered as a property initializer, because activity result launchers must be registered
     * before the fragment reaches STARTED. When permission is granted, card.io starts with expiry
     * required, without CVV or postal code, and without its confirmation screen.
     */
    private val requestPermissionAndStartCamera =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                with(Intent(requireContext(), CardIOActivity::class.java)) {
                    putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                    putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                    putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                    putExtra(
                        CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true
                    ) // без экрана подтверждения card.io
                    // cardScannerContract is declared below, but it is already initialized by the
                    // time this callback runs after the permission dialog.
                    cardScannerContract.launch(this)
                }
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // A denial without a rationale to show opens the settings dialog, because asking
                // again would not show the system prompt.
                cameraSettingsAlertDialog?.show()
            }
        }

    /**
     * A scanned number is written into the card field, where cardNumberTextWatcher strips and
     * reformats it. Cancelling, or getting no result, clears the field instead.
     */
    private val cardScannerContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            var resultStr = ""
            val data = result.data

            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                val scanResult =
                    data.getParcelableExtra<Parcelable>(CardIOActivity.EXTRA_SCAN_RESULT)!! as CreditCard
                resultStr = scanResult.formattedCardNumber
            }
            if (resultStr != "") {
                _binding?.cardNumber?.setText(resultStr)
            } else {
                _binding?.cardNumber?.setText("")
            }
        }

    private fun startCardScanner() {
        // When the system says a rationale should be shown, the settings dialog appears straight
        // away. Otherwise the permission request runs, and its callback decides what comes next.
        val isShowSettings = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        if (isShowSettings) {
            cameraSettingsAlertDialog?.show()
        } else {
            requestPermissionAndStartCamera.launch(Manifest.permission.CAMERA)
        }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun closeFragment() {
        if (isCurrentFragment()) {
            findNavController().popBackStack()
        }
    }

    /**
     * Does nothing unless this fragment is the current destination. Both supported PIN types use
     * the same action with the flag set to true, and other types are ignored.
     */
    private fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) return
        when (pinType) {
            PinType.CHECK_PIN -> {
                findNavController().navigate(
                    OutgoingTransferFragmentDirections.actionTransferFragmentToMainPinFragment(
                        PinType.CHECK_PIN, true
                    )
                )
            }

            PinType.VALIDATE_PIN -> {
                findNavController().navigate(
                    OutgoingTransferFragmentDirections.actionTransferFragmentToMainPinFragment(
                        PinType.VALIDATE_PIN, true
                    )
                )
            }

            else -> {}
        }
    }

    private fun launchSettingsFragment() {
        // Opens the system details screen for this app's own package, where the camera permission
        // can be granted by hand.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            it.data = uri
            startActivity(it)
        }
    }

    private fun launchPaymentByUrlFragment(url: String?) {
        // A missing URL means there is nowhere to go, so the result is ignored.
        url ?: return
        if (isCurrentFragment()) {
            findNavController().navigate(
                OutgoingTransferFragmentDirections.actionTransferFragmentToPayFromRussianCardFragment(
                    url
                )
            )
        }
    }

    private fun navigateToWalletMain() {
        if (isCurrentFragment()) {
            // Pops back to walletFragment and keeps it on the stack, since inclusive is false.
            findNavController().popBackStack(R.id.walletFragment, false)
        }
    }

    private fun launchIdentificationFragment() {
        if (isCurrentFragment()) {
            findNavController().navigate(OutgoingTransferFragmentDirections.actionTransferFragmentToIdentificationFragment())
        }
    }

    /**
     * Observers use the view lifecycle and are removed with the view. The blur collector runs in
     * the view lifecycle scope.
     */
    private fun observeLiveData() = with(transferViewModel) {
        /** выбранный вендор*/
        vendorLiveData.observe(viewLifecycleOwner) { _ ->
            enableSendButton(isCommonDataCorrect())
            // Refreshes the toolbar title, the amount1 currency and the receiver section after
            // every vendor emission.
            updateVendorUI()
        }

        /**  номер карты */
        receiverId.observe(viewLifecycleOwner) { _ ->
            enableSendButton(isCommonDataCorrect())
        }

        /** сумма для платежа */
        paymentAmount.observe(viewLifecycleOwner) { paymentAmount ->
            handlePriceUI()
            // The button text, commission and final amount are refreshed first, and the send
            // button state is set last from the same values.
            handleCommissionUI()
            handleFinalTransfer()
            enableSendButton(isCommonDataCorrect())
        }

        /** получаем и устанавливаем ...*/
        paymentWays.observe(viewLifecycleOwner) { paymentWays ->
            Log.d("test_tag", "observeLiveData: ${paymentWays.size}")
            // An empty list hides the pager and its dots.
            if (paymentWays.isNotEmpty()) {
                // Must stay in step with the filter in onPageSelected, which picks items by pager
                // position.
                val finalList = paymentWays.filter { it.paymentType != 5 }
                paymentWaysAdapter.list = finalList
                // Sets the initial selection only when none exists yet. With three or more shown
                // ways, the pager moves to page 2 after 100 ms without animation, and
                // onPageSelected sets the selection. Otherwise the first shown way is taken
                // directly.
                if (currentPaymentWay.value == null) {
                    if (finalList.size >= 3) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(TimeUnit.MILLISECONDS.toMillis(100))
                            // Reads _binding?. because this coroutine runs 100 ms later, possibly
                            // after the view has gone.
                            _binding?.paymentWayViewPager?.setCurrentItem(2, false)
                        }
                    } else if (finalList.isNotEmpty()) {
                        currentPaymentWay.value = finalList[0]
                    }
                }
                showPaymentWayUi(true)
            } else showPaymentWayUi(false)
            // Runs for both empty and non-empty lists, so the button state always follows the
            // latest list.
            enableSendButton(isCommonDataCorrect())
        }

        /** выбранный способ оплаты */
        currentPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            if (paymentWay != null) {
                handlePriceUI()
                handleCommissionUI()
                handleFinalTransfer()
                enableSendButton(isCommonDataCorrect())
                // Selecting any payment way puts the identification controls and send button back
                // into their starting state from onViewCreated.
                _binding?.identificationButton?.visibility = View.GONE
                _binding?.identificationText?.visibility = View.GONE
                _binding?.button?.visibility = View.VISIBLE
            }
        }

        /** результат предварительной проверки */
        preCheckResponse.observe(viewLifecycleOwner) { preCheck ->
            /* Чтобы передернуть bind, обновить UI */
            val editable = binding.amount1.text
            // Reassigning amount1 its own text fires amount1TextWatcher again. The min and max
            // message is then recomputed with the new pre-check currency and rate.
            binding.amount1.text = editable

            // Copying the commissions into their own LiveData fires the commissionWallet and
            // commissionCard observers below.
            commissionWallet.value = preCheck?.commission?.wallet
            commissionCard.value = preCheck?.commission?.card
            // Runs after the commissions are copied, so the final amount is computed once they are
            // set.
            handlePrecheck(preCheck)
            enableSendButton(isCommonDataCorrect())
        }

        /** статус проверки */
        preCheckReqStatus.observe(viewLifecycleOwner) { preCheckStatus ->
            binding.precheckProgressBar.visibility =
                if (preCheckStatus == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            // The rate line is visible only in FINISHED. While a check is IN_PROCESS, the
            // commission and final value lines are hidden as well.
            binding.rateValue.visibility =
                if (preCheckStatus == ReqStatus.FINISHED) View.VISIBLE else View.GONE
            if (preCheckStatus == ReqStatus.IN_PROCESS) {
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }

        // The message is consumed by resetting it to null, and the resulting null emission does
        // nothing. Only the rate line's text changes here, while its visibility still follows
        // preCheckReqStatus.
        preCheckErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                preCheckErrorMessage.value = null
                binding.rateValue.text = errorMessage
                binding.commissionValue.visibility = View.GONE
                binding.finalValue.visibility = View.GONE
            }
        }

        // A wallet commission refreshes the price button and commission line. Null puts back the
        // plain button label.
        commissionWallet.observe(viewLifecycleOwner) { commissionWallet ->
            if (commissionWallet != null) {
                handlePriceUI()
                handleCommissionUI()
            } else setDefaultButtonText()
            enableSendButton(isCommonDataCorrect())
        }

        commissionCard.observe(viewLifecycleOwner) { commissionCard ->
            if (commissionCard != null) {
                // A card commission refreshes the UI only once a payment way is selected. Without
                // one, only the button state is updated.
                if (currentPaymentWay.value != null) {
                    handlePriceUI()
                    handleCommissionUI()
                }
            } else setDefaultButtonText()
            enableSendButton(isCommonDataCorrect())
        }

        // This writes into the same rateValue as handlePrecheck, so whichever source emits last
        // decides the text shown.
        exchangeRate.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.rateValue.text =
                    "${getString(R.string.exchange_rate)}: 1 ${it.currency} " +
                            "= ${it.exchangeRate} " + "TJS"
            }
        }

        // Shares the progress bar and rate line visibility with preCheckReqStatus, so the later
        // emission of the two wins.
        exchangeRateStatus.observe(viewLifecycleOwner) { preCheckStatus ->
            binding.precheckProgressBar.visibility =
                if (preCheckStatus == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            binding.rateValue.visibility =
                if (preCheckStatus == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed. A
        // null preference value is treated as false.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStorePreferences.getBooleanFlow("is_blur_balance").collect {
                paymentWaysAdapter.setBlur(it ?: false)
            }
        }
    }

    companion object {
        /**
         * Maximum digits the card watcher accepts before it puts back the previous text.
         */
        private const val CARD_NUMBER_LENGTH = 16
        /**
         * Sixteen digits plus the three separators inserted between groups of four.
         */
        private const val CARD_NUMBER_WITH_SPACES_LENGTH = 19
        /**
         * Shared key that ties the confirmation bottom sheet to the result listener registered in
         * onStart.
         */
        private const val RESULT_OWNER_FOR_CONFIRM_PAYMENT = "result_owner_for_confirm"
        /**
         * Fixed currency used for the exchange rate line, the payment way balance and the bottom
         * sheet's final amount.
         */
        private const val CURRENCY_FINAL_AMOUNT = "TJS"
    }
}
