package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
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
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAutopaymentBinding
import ru.torronor.torronor.megafon.databinding.SheetPaymentWayBinding
import ru.torronor.torronor.megafon.databinding.SheetResultSuccessBinding
import ru.torronor.torronor.megafon.databinding.SheetScheduleTypeBinding
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.PaymentAmountInputFilter
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.presentation.enums.ScheduleEnum
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.PaymentWaysSheetAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.AutoPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class AutoPaymentFragment : Fragment() {

    private var _binding : FragmentAutopaymentBinding? = null

    private val binding get() = _binding!!

    private lateinit var autoPaymentViewModel : AutoPaymentViewModel

    private lateinit var walletViewModel : WalletViewModel

    private val paymentWaysAdapter = PaymentWaysSheetAdapter()

    /**
     * Нижняя шторка выбора регулярности автоплатежа
     */
    private var scheduleBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Биндинг к xml-вёрстке нижней шторки выбора регулярности авто-платежа [scheduleBottomSheetDialog]
     */
    private var scheduleBottomSheetBinding: SheetScheduleTypeBinding? = null


    /**
     * Нижняя шторка выбора способа оплаты
     */
    private var paymentWaysBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Биндинг к xml-вёрстке нижней шторки выбора способа оплаты [paymentWaysBottomSheetDialog]
     */
    private var paymentWaysBottomSheetBinding: SheetPaymentWayBinding? = null


    /**
     * Нижняя шторка успешного создания авто-платежа
     */
    private var successfulResultBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Биндинг к xml-вёрстке нижней шторки [successfulResultBottomSheetDialog]
     */
    private var successfulResultBottomSheetBinding: SheetResultSuccessBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The receiver, vendor and queueId from the navigation arguments go into the factory. The
        // view model is scoped to this fragment, while WalletViewModel is shared with the whole
        // activity.
        val args = AutoPaymentFragmentArgs.fromBundle(requireArguments())

        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)

        val autoPaymentViewModelFactory = AutoPaymentViewModel.Factory(
            requireActivity().application,
            args.receiver,
            args.vendor,
            args.queueId
        )
        autoPaymentViewModel =  ViewModelProvider(this, autoPaymentViewModelFactory)
            .get(AutoPaymentViewModel::class.java)

        // Wallet data is requested only if the shared view model has none yet. The payment ways
        // shown here come from this data.
        if ( walletViewModel.walletMainData.value == null ) {
            walletViewModel.requireWalletMain()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAutopaymentBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        // Runs before setupListeners and observeLiveData because both reach the sheet bindings
        // through `?.`. Reversing the order would silently skip the schedule listeners and the
        // check marks instead of failing.
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // Проверка времени последнего использования кошелька
        if ( walletViewModel.lastUsedTimeWallet == -1L ) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (
                !DateTimeUtils
                    .isTimeInInterval(
                        walletViewModel.lastUsedTimeWallet,
                        DateTimeUtils.getCurrentDate()
                    )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }


        // This also fires when the flag was already false before this screen started, not only
        // after a timeout.
        if ( ! walletViewModel.isCurrentWalletLoggedIn ) {
            launchPinResultFragment()
            return
        }

    }

    override fun onStop() {
        super.onStop()
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, `binding` throws on access. Only code running between onCreateView and
        // onDestroyView may use it.
        _binding = null

        scheduleBottomSheetDialog?.dismiss()
        scheduleBottomSheetDialog = null
        scheduleBottomSheetBinding = null

        paymentWaysBottomSheetDialog?.dismiss()
        paymentWaysBottomSheetDialog = null
        paymentWaysBottomSheetBinding = null

        successfulResultBottomSheetDialog?.setOnDismissListener(null)
        successfulResultBottomSheetDialog?.dismiss()
        successfulResultBottomSheetDialog = null
        successfulResultBottomSheetBinding = null

        // The adapter is a field of the fragment, so it outlives the view. Its click lambda
        // reaches the sheet dialog fields cleared above.
        paymentWaysAdapter.onItemClick = null
    }

    private fun setupUi() {
        // Установка заголовка страницы
        binding.included.title.text = getString(R.string.create_auto_payment)

        // Установка фильтра ввода суммы автоплатежа
        binding.paymentAmount.filters = arrayOf(PaymentAmountInputFilter())
    }

    private fun setupBottomSheets(){

        // Настройка нижней шторки выбора регулярности автоплатежа
        scheduleBottomSheetDialog = BottomSheetDialog(requireContext())
        val schSheetBinding = SheetScheduleTypeBinding
            .inflate(LayoutInflater.from(requireContext()))
        scheduleBottomSheetDialog?.setContentView(schSheetBinding.root)
        scheduleBottomSheetBinding = schSheetBinding


        // Настройка нижней шторки выбора способа оплаты
        paymentWaysBottomSheetDialog = BottomSheetDialog(requireContext())
        val pwSheetBinding = SheetPaymentWayBinding
            .inflate(LayoutInflater.from(requireContext()))
        paymentWaysBottomSheetDialog?.setContentView(pwSheetBinding.root)
        // Инициализация адаптера списка способов оплаты
        pwSheetBinding.waysList.adapter = paymentWaysAdapter
        pwSheetBinding.waysList.hasFixedSize()

        paymentWaysBottomSheetBinding = pwSheetBinding


        // Настройка нижней шторки успешного создания авто-платежа
        successfulResultBottomSheetDialog = BottomSheetDialog(requireContext())
            .apply {
                // Every dismissal leads back to historyFragment: the button, the back key or a tap
                // outside the sheet. With inclusive = false, historyFragment itself stays on the
                // stack.
                setOnDismissListener {
                    findNavController().popBackStack(R.id.historyFragment, false)
                }
            }
        val successBottomSheetBinding = SheetResultSuccessBinding
            .inflate(LayoutInflater.from(requireContext()))
        successfulResultBottomSheetDialog?.setContentView(successBottomSheetBinding.root)

        successBottomSheetBinding.title.text = getString(R.string.successful_create_of_autopayment)

        successBottomSheetBinding.button.text = getString(R.string.ready_keyword)
        successBottomSheetBinding.button.setOnClickListener {
            successfulResultBottomSheetDialog?.dismiss()
        }

        successfulResultBottomSheetBinding = successBottomSheetBinding
    }

    /**
     * Установка лисенеров на view в [binding]
     */
    private fun setupListeners() {
        // Обработчик нажатия на кнопку "Назад"
        binding.included.backButton.setOnClickListener {
            findNavController().popBackStack()
            hideKeyboard()
        }

        // Лисенер поля выбора регулярности автоплатежа
        binding.schedule.setOnClickListener {
            scheduleBottomSheetDialog?.show()
        }

        // Лисенер поля выбора способа оплаты автоплатежа
        binding.paymentWay.setOnClickListener {
            paymentWaysBottomSheetDialog?.show()
        }

        // Лисенер поля выбора даты автоплатежа
        binding.dateContainer.setOnClickListener {
            showDatePickerDialog()
        }

        // Лисенер поля выбора времени автоплатежа
        binding.timeContainer.setOnClickListener {
            showTimePickerDialog()
        }

        // Лисенер поля ввода суммы платежа
        binding.paymentAmount.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    // The trimmed text is written, so a blank field writes an empty amount and the
                    // button state computed from it follows the cleared field.
                    autoPaymentViewModel.amount.value = text.toString().trim()
                }
            }
            override fun afterTextChanged(s: Editable?) = Unit

        })

        // Обработчик нажатия на кнопку "Сохранить". Создаёт новый автоплатёж
        binding.saveButton.setOnClickListener {
            createAutoPayment()
        }

        // Функции одинаковых параметров: установка значения регулярности автоплатежа и закрытие
        // шторки выбора этой регулярности

        // нажатие на пункт "Каждый месяц"
        scheduleBottomSheetBinding?.everyMonth?.setOnClickListener {
            autoPaymentViewModel.scheduleEnum.value = ScheduleEnum.EVERY_MONTH
            scheduleBottomSheetDialog?.dismiss()
        }

        // нажатие на пункт "Каждый день"
        scheduleBottomSheetBinding?.everyDay?.setOnClickListener {
            autoPaymentViewModel.scheduleEnum.value = ScheduleEnum.EVERY_DAY
            scheduleBottomSheetDialog?.dismiss()
        }

        // Лисенер адаптера способов оплаты. Устанавливает выбранный способ.
        paymentWaysAdapter.onItemClick = {  paymentWay ->
            autoPaymentViewModel.selectedPaymentWay.value = paymentWay
            paymentWaysBottomSheetDialog?.dismiss()
        }

    }

    private fun hideKeyboard() {
        // Скрытие клавиатуры
        val inputManager: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(view?.windowToken, 0)

    }

    /**
     * Проверяет, выбран ли метод платежа [PaymentWay].
     *
     * @return `true` - если метод платежа выбран, `false` - в другом случае
     */
    private fun isPaymentWayCorrect() : Boolean {
        autoPaymentViewModel.selectedPaymentWay.value?.let {
            return true
        } ?: kotlin.run {
            return false
        }
    }

    /**
     * Проверяет корректность суммы, введённой в EditText [FragmentAutopaymentBinding.paymentAmount]:
     * сумма автоплатежа должна быть введена и соответствовать формату суммы.
     *
     * @return `true` - сумма введена корректно, `false` - в противном случае
     */
    private fun isPaymentAmountCorrect() : Boolean {
        autoPaymentViewModel.amount.value?.let { amountStr ->
            // Проверка корректности введённой суммы
            val re = "^([0-9]+)(([.,])[0-9]{1,2})?\$".toRegex()
            if (!amountStr.matches(re)) {
                return false
            }
        } ?: kotlin.run {
            return false
        }

        return true
    }

    /**
     * Проверяет корректность различных полей для автоплатежа
     *
     * @return `true` - все данные корректны, `false` - в противном случае.
     */
    fun isDataCorrect() : Boolean {
        // Amount and payment way are the only fields checked. Date, time and schedule do not
        // affect the button state.
        if ( ! isPaymentWayCorrect() ) return false
        if ( ! isPaymentAmountCorrect() ) return false
        return true
    }

    /**
     * Устанавливает активность кнопки "Сохранить" ([FragmentAutopaymentBinding.saveButton])
     *
     * @param isEnabled задаёт активность кнопки ([View.setEnabled])
     */
    fun enableButton(isEnabled : Boolean) {
        binding.saveButton.isEnabled = isEnabled
    }

    /**
     * Отображает [successfulResultBottomSheetDialog] - нижнюю шторку результата выполнения
     * операции
     *
     */
    fun showSuccessBottomSheet() {
        successfulResultBottomSheetDialog?.show()
    }

    /**
     * Вызывает создание нового автоплатёжа
     */
    private fun createAutoPayment() {
        autoPaymentViewModel.createAutopayment()
    }

    /**
     * Выполняет переход на [PinResultFragment].
     *
     * Константа [FRAGMENT_RESULT_REQUEST_KEY] передаётся в этот фрагмент как ключ результата.
     */
    private fun launchPinResultFragment() {
        // Navigates only while this fragment is the current destination. onStart can run again
        // while the pin screen is already on top, and the action is not defined from any other
        // destination.
        if ( findNavController().currentDestination?.id == R.id.autoPaymentFragment ) {
            val action = AutoPaymentFragmentDirections
                .actionAutoPaymentFragmentToPinResultFragment2(
                    OpenedFrom.HISTORY,
                    FRAGMENT_RESULT_REQUEST_KEY
                )
            findNavController().navigate(action)
        }
    }


    /**
     * Метод для отображения диалога DatePicker.
     */
    private fun showDatePickerDialog() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = autoPaymentViewModel.date.value ?: DateTimeUtils.getCurrentDate()

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                // Обработка выбранной даты
                val selectedDate = Calendar.getInstance()
                selectedDate.set(Calendar.YEAR, year)
                selectedDate.set(Calendar.MONTH, month)
                // Only the date is replaced. The hour, minute, seconds and milliseconds stay those
                // of the moment the date was picked.
                selectedDate.set(Calendar.DAY_OF_MONTH, day)

                autoPaymentViewModel.date.value = selectedDate.timeInMillis
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // The minimum is the current moment, so days before today cannot be picked.
        datePickerDialog.datePicker.minDate = DateTimeUtils.getCurrentDate()
        datePickerDialog.show()
    }

    /**
     * Метод для отображения диалога TimePicker.
     */
    private fun showTimePickerDialog() {
        val calendar = Calendar.getInstance()
        // Only the hour and minute of this value seed the picker.
        calendar.timeInMillis = autoPaymentViewModel.time.value ?: DateTimeUtils.oneDayAfterNow()

        val timePickerDialog = TimePickerDialog(
            requireContext(),
            TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                // Обработка выбранного времени
                val selectedTime = Calendar.getInstance()
                // Only the hour and minute are replaced. The day, seconds and milliseconds stay
                // those of the moment the time was picked.
                selectedTime.set(Calendar.HOUR_OF_DAY, hour)
                selectedTime.set(Calendar.MINUTE, minute)

                autoPaymentViewModel.time.value = selectedTime.timeInMillis
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true // 24-часовой формат
        )

        timePickerDialog.show()
    }


    /**
     * Отслеживание изменений [LiveData] в [autoPaymentViewModel] и
     * реагирование на их изменения реализациями в блоках `[объект_livedData].observe()`
     */
    private fun observeLiveData(){

        autoPaymentViewModel.amount.observe(viewLifecycleOwner) {
            // The button state is recomputed whenever either checked input changes: the amount,
            // the list of ways and the selected way.
            enableButton(isDataCorrect())
        }

        // Способы оплаты с типом 5 в список шторки не попадают
        autoPaymentViewModel.paymentWays.observe(viewLifecycleOwner) { waysList ->
            val shownWays = waysList.filter { it.paymentType != 5 }
            paymentWaysAdapter.list = shownWays

            // The default is set only when nothing is selected yet, so a re-emitted list keeps the
            // user's choice. It uses the list after the type 5 filter.
            if ( shownWays.isNotEmpty() ) {
                if (autoPaymentViewModel.selectedPaymentWay.value == null)
                    autoPaymentViewModel.selectedPaymentWay.value = shownWays[DEFAULT_PAYMENT_WAY_INDEX]
            }

            enableButton(isDataCorrect())
        }


        // Обработчик смены значения регулярности автоплатежа
        autoPaymentViewModel.scheduleEnum.observe(viewLifecycleOwner) { scheduleEnum ->
            when (scheduleEnum){
                ScheduleEnum.EVERY_MONTH -> {
                    binding.scheduleTypeText.text = getString(R.string.every_month)

                    scheduleBottomSheetBinding?.everyMonthChecked?.visibility = View.VISIBLE
                    scheduleBottomSheetBinding?.everyDayChecked?.visibility = View.GONE

                    // A monthly schedule needs a date, so the date field is shown. A daily
                    // schedule hides it through shouldSendDate.
                    autoPaymentViewModel.shouldSendDate.value = true
                }

                ScheduleEnum.EVERY_DAY -> {
                    binding.scheduleTypeText.text = getString(R.string.every_day)

                    scheduleBottomSheetBinding?.everyMonthChecked?.visibility = View.GONE
                    scheduleBottomSheetBinding?.everyDayChecked?.visibility = View.VISIBLE

                    autoPaymentViewModel.shouldSendDate.value = false
                }
                else -> {}
            }
        }


        // Обработчик смены значения даты платежа
        autoPaymentViewModel.date.observe(viewLifecycleOwner){
            binding.selectedDate.text = DateTimeUtils
                .formatDateInMillisAsReadableText(it)
        }

        // Обработчик смены видимости значения даты платежа
        autoPaymentViewModel.shouldSendDate.observe(viewLifecycleOwner){ shouldSendDate ->
            if (shouldSendDate)
                binding.dateContainer.visibility = View.VISIBLE
            else
                binding.dateContainer.visibility = View.GONE
        }

        // Обработчик смены значения времени платежа
        autoPaymentViewModel.time.observe(viewLifecycleOwner){timeInMillis ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInMillis

            binding.selectedTime.text = DateTimeUtils
                .formatTimeInMillisAsReadableText(timeInMillis, "HH:mm")
        }

        // Обработчик смены значения способа оплаты автоплатежа
        autoPaymentViewModel.selectedPaymentWay.observe(viewLifecycleOwner) { paymentWay ->
            paymentWay?.let {
                // Назначение отправки параметра плательщика автоплатежа
                if ( paymentWay.isCard )
                    // A card gives payer 0, and any other payment way gives 1.
                    autoPaymentViewModel.payer.value = 0

                else
                    autoPaymentViewModel.payer.value = 1


                // Установка наименование метода платежа в соответствующее поле в [FragmentAutopaymentBinding]
                binding.paymentWayText.text = paymentWay.title
                // Установка ссылки на значок платежа в соответствующее поле в [FragmentAutopaymentBinding]
                if (paymentWay.bankIcon != null)
                    Glide.with(requireContext())
                        .load(paymentWay.bankIcon.toString())
                        .into(binding.paymentWayIcon)
                else
                    binding.paymentWayIcon.setImageResource(R.drawable.megafon_icon_image)
            }
            enableButton(isDataCorrect())
        }


        // Обработчик успешного выполнения создания автоплатежа
        autoPaymentViewModel.createAutopayment.observe(viewLifecycleOwner) { isSuccess ->
            isSuccess?.let {
                // Resetting to null keeps the success sheet from reappearing when a recreated view
                // observes again and LiveData redelivers the last value.
                autoPaymentViewModel.createAutopayment.value = null
                showSuccessBottomSheet()
            }
        }

        // Отображение статуса(прогрессбара) создания автоплатежа
        autoPaymentViewModel.createAutopaymentReqStatus.observe(viewLifecycleOwner) {
            when(it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    // The save button is hidden while a request runs, so it cannot be tapped
                    // twice. It reappears only on FINISHED. Other statuses leave the current
                    // visibility as it is.
                    binding.saveButton.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.saveButton.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // Диалоговое сообщение ошибки создания автоплатежа
        autoPaymentViewModel.createAutopaymentError.observe(viewLifecycleOwner) {errorMessage ->
            errorMessage?.let {
                showMessageDialog(errorMessage, childFragmentManager)
                // Cleared for the same reason as the success flag, so the error dialog is shown
                // once per error.
                autoPaymentViewModel.createAutopaymentError.value = null
            }
        }

        // Обработчик ошибки загрузки основных данных кошелька моб. оператора
        walletViewModel.walletMainErrorMessage.observe(viewLifecycleOwner){errorMessage ->
            errorMessage?.let {
                showMessageDialog(it, childFragmentManager)
                // Reset after showing. This LiveData lives in the activity-scoped view model and
                // would otherwise be redelivered on every view recreation.
                walletViewModel.walletMainErrorMessage.value=null
            }
        }

        // Обработчик статуса(прогрессбара) загрузки списка способов оплаты. Берутся из основных данных кошелька
        walletViewModel.walletMainReqStatus.observe(viewLifecycleOwner) {
            // Only IN_PROCESS and FINISHED change the loader. Any other status keeps the current
            // visibility.
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.paymentWaysProgress.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.paymentWaysProgress.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Ключ идентификации результата из фрагмента [PinResultFragment]
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY : String = "auto_payment_request_key"

        /**
         * Индекс способа оплаты в списке [AutoPaymentViewModel.paymentWays], по
         * которому по умолчанию устанавливается способ оплаты в [AutoPaymentViewModel.selectedPaymentWay]
         * при загрузке страницы
         */
        private const val DEFAULT_PAYMENT_WAY_INDEX = 0
    }
}
