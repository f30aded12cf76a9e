/*
 * Shows the screen where the user enters a six-digit SMS code and sends it for confirmation
 * through ConfirmSmsViewModel, which holds the request id, the resend countdown and LiveData for
 * results, statuses and errors. onViewCreated builds the view in a fixed order: text and keyboard,
 * then listeners, then observers, then the countdown, which resumes from the time saved in the
 * view model. An SmsCheckReceiver, registered while the view exists, fills the code field from
 * incoming SMS, and reaching six characters submits the code. On success it asks HomeViewModel for
 * fresh data, clears wallet, history and chat data in the activity-scoped view models, and returns
 * to the home destination. Each one-shot LiveData value is set back to null after it is handled,
 * so it is not acted on again when observers reattach to a recreated view.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Telephony
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentConfirmSmsBinding
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.ConfirmSmsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.requestSMSPermission
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ConfirmSmsFragment : Fragment() {
    private var _binding: FragmentConfirmSmsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and then cleared;
     * reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var moreViewModel: MoreViewModel
    private lateinit var confirmSmsViewModel: ConfirmSmsViewModel
    private val args by lazy { ConfirmSmsFragmentArgs.fromBundle(requireArguments()) }
    private var timer: CountDownTimer? = null

    /**
     * Created once per fragment instance but registered and unregistered with each view, so its
     * LiveData outlives a single view.
     */
    private val otpReceiver = SmsCheckReceiver()
    /**
     * Non-empty only between an SMS filling the field and the submit that follows, which tells the
     * text watcher to delay before sending.
     */
    private var otpAutoSmsCode = ""

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var messageViewModel: MessageViewModel


    /* *************************************** STANDARD METHODS *************************************** */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These view models are scoped to the activity, so the data reset on success reaches the
        // other screens that share them.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]

        // Scoped to this fragment, so the request id and the saved countdown survive view
        // recreation, such as when the user opens another screen and comes back.
        confirmSmsViewModel = ViewModelProvider(this)[ConfirmSmsViewModel::class.java]
        confirmSmsViewModel.requestId = ConfirmSmsFragmentArgs.fromBundle(requireArguments()).requestId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmSmsBinding.inflate(inflater, container, false)
        requestSMSPermission(requireActivity())
        // Paired with unregisterReceiver in onDestroyView; both must stay in the view callbacks or
        // a second registration or a missing one follows.
        requireContext().registerReceiver(otpReceiver, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)  )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        initTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // Cancelling before _binding is cleared stops onTick and onFinish from touching a
        // destroyed binding.
        timer?.cancel()
        _binding = null
        requireContext().unregisterReceiver(otpReceiver)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.apply {
            // Colors are set on each resume and reset in onPause, so they apply only while this
            // screen is in front.
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.apply {
            statusBarColor = 0
            navigationBarColor = 0
        }
    }

    /* *************************************** SETUP UI *************************************** */

    private fun setupUi() {

        // Spaces are stripped only for display; sendRegistrationRequestAgain passes the phone
        // argument unchanged.
        val phoneNumber = args.phone.replace(" ", "")
        val hasSmsForwardingInfo = args.hasSmsForwarding
        val smsForwardingMessage = args.smsForwardingMessage

        //setup text view
        val phoneAsStringBuilder = StringBuilder()
        val phone = if (phoneNumber.startsWith("+992")) phoneNumber.substring(4) else phoneNumber
        // Groups the local part as 2-3-2-rest. For example "+992123456789" gives phone "123456789"
        // and shows "+992 12 345 67 89" in bold. Numbers without the prefix, or with six or fewer
        // local digits, are shown bold as they are.
        if (phone.length > 6 && phoneNumber.startsWith("+992")) {
            phoneAsStringBuilder.append("<b>")
            if (phoneNumber.startsWith("+992")) phoneAsStringBuilder.append("+992 ")
            phoneAsStringBuilder.append(phone.substring(0, 2))
            phoneAsStringBuilder.append(" ")
            phoneAsStringBuilder.append(phone.substring(2, 5))
            phoneAsStringBuilder.append(" ")
            phoneAsStringBuilder.append(phone.substring(5, 7))
            phoneAsStringBuilder.append(" ")
            phoneAsStringBuilder.append(phone.substring(7))
            phoneAsStringBuilder.append("</b>")
        } else {
            phoneAsStringBuilder.append("<b>$phone</b>")
        }
        val phoneAsString = phoneAsStringBuilder.toString()
        //end setup text view

        //setup SmsForwardingMessage
        if (hasSmsForwardingInfo && smsForwardingMessage != null) {
            val text = SpannableString(smsForwardingMessage)
            val startPlace = smsForwardingMessage.indexOf("*119*2#")
            // Bolds the first occurrence of that code string in the message, with the span exactly
            // as long as the string.
            text.setSpan(StyleSpan(Typeface.BOLD), startPlace, startPlace + "*119*2#".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.smsForwardingMessage.text = text
            // Inside this branch the condition is already true, so the card is made visible; when
            // the branch is skipped the card keeps its layout visibility.
            binding.cardHasSmsForwardingInfo.visibility = if (hasSmsForwardingInfo) View.VISIBLE else View.GONE
        }
        //end setup SmsForwardingMessage

        //setup toolbar
        binding.includedToolbar.title.text = getString(R.string.confirm_keyword)

        // The enter_code_message string takes the bold phone HTML as its argument, and
        // Html.fromHtml turns the <b> tags into bold text.
        binding.textTitle.text = Html.fromHtml(getString(R.string.enter_code_message, phoneAsString))

        //показываем клавиатуру
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The short delay lets the view settle before it takes focus, so the soft keyboard
            // request is not ignored.
            delay(100)
            binding.otpEditText.requestFocus()
            showKeyboard()
        }
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            closeFragment()
        }

        binding.otpEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}
                override fun onTextChanged(smsCode: CharSequence?, start: Int, before: Int, count: Int) {
                    lifecycleScope.launch {
                        // Submits only when the sixth character arrives. For example "12345" does
                        // nothing and "123456" sends the code.
                        if (!smsCode.isNullOrEmpty() && smsCode.length == 6) {
                            //если код подставлен из смс автоматически, ждём секунду перед отправкой
                            if (otpAutoSmsCode.isNotEmpty()) {
                                delay(1000)
                                otpAutoSmsCode = ""
                            }
                            confirmSmsCode(smsCode.trim().toString())
                        }
                        coroutineContext.cancel()
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            }
        )

        binding.sendAgain.setOnClickListener { sendRegistrationRequestAgain() }

        binding.helpText.setOnClickListener {
            dialPhoneNumber()
        }
    }

    //the timer starts from the value saved in the view model
    private fun initTimer() {
        // Remaining milliseconds saved by onTick, so a recreated view continues the countdown
        // instead of starting it over.
        val min = confirmSmsViewModel.timerStartValue
        timer?.cancel()
        timer = object : CountDownTimer(min, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, rounded down; for example 59400 ms shows 59.
                binding.timerText.text = getString(R.string.repeat_sms_request_text, (millisUntilFinished / 1000).toString())

                //need to save the value when user opens another fragment in the middle of the process
                confirmSmsViewModel.timerStartValue = millisUntilFinished
            }
            // When the countdown ends, the resend button replaces the timer text.
            override fun onFinish() {
                binding.sendAgain.visibility = VISIBLE
                binding.timerText.visibility = GONE
                binding.sendAgainProgress.visibility = GONE
            }
        }.start()
    }

    private fun showKeyboard() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(binding.otpEditText, 0)
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager? = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun closeFragment() {
        // Pops only while this screen is the current destination, so a repeated click after
        // navigation does not pop some other screen.
        if (findNavController().currentDestination?.id == R.id.confirmSmsFragment3) {
            findNavController().popBackStack()
        }
    }

    private fun dialPhoneNumber() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:+992000000000")
        // Starts the dialer only if some activity can handle ACTION_DIAL, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /* *************************************** METHODS *************************************** */

    private fun confirmSmsCode(s: String) {
        // Without a request id from the arguments the code is not sent at all.
        val requestId = confirmSmsViewModel.requestId ?: return
        confirmSmsViewModel.confirmSmsCode(
            LoginBody(
                smsCode = s,
                requestId = requestId,
                createWallet = false
            )
        )
    }

    private fun sendRegistrationRequestAgain() {
        // The phone argument is passed as received, with any spaces, unlike the display copy in
        // setupUi.
        val encodedNumber = ConfirmSmsFragmentArgs.fromBundle(requireArguments()).phone
        confirmSmsViewModel.sendRegistrationRequestAgain(encodedNumber)
    }

    /* *************************************** OBSERVERS *************************************** */

    private fun observeLiveData() {
        confirmSmsViewModel.confirmSmsResponse.observe(viewLifecycleOwner) { confirmSmsResponse ->
            if (confirmSmsResponse != null) {
                // Reset first, so a view recreated later does not repeat the navigation and data
                // reset.
                confirmSmsViewModel.confirmSmsResponse.value = null

                //после авторизации в приложении запрашиваем начальные данные с сервера
                homeViewModel.requestMainData("ConfirmSmsFragment")

                //сбрасываем данные о кошельке и истории
                walletViewModel.walletMainData.value = null
                // Clearing these values makes the wallet and history screens load data again for
                // the newly confirmed account.
                historyViewModel.historyDaysWallet.value = null

                //очищаем список чатов
                messageViewModel.deleteChatList()

                //возвращаемся к начальному фрагменту приложения
                findNavController().popBackStack(R.id.homeFragment, false)
                // The wallet tab starts again at its PIN check for the new account
                findNavController().clearBackStack(R.id.wallet_nav_graph)
            }
        }

        //слушатель статуса запроса подтверждения
        confirmSmsViewModel.confirmSmsReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // The code field is hidden while the request runs, so no second code can be typed
                // and submitted at the same time.
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = VISIBLE
                    binding.otpEditText.visibility = GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = GONE
                    binding.otpEditText.visibility = VISIBLE
                }
                else -> {}
            }
        }

        //если ошибка не null, то показываем диалог (обработка во всплывающем окне)
        confirmSmsViewModel.confirmSmsError.observe(viewLifecycleOwner) { confirmSmsError ->
            if (confirmSmsError != null) {
                // Shown in the child fragment manager, so the dialog belongs to this fragment; the
                // error is reset afterwards so it is shown only once.
                showMessageDialog(confirmSmsError, childFragmentManager)
                confirmSmsViewModel.confirmSmsError.value = null
            }
        }

        //обработка "отправить еще раз", на экране подтверждения sms
        confirmSmsViewModel.sendSmsAgainResponse.observe(viewLifecycleOwner) { sendSmsAgainResponse ->
            if (sendSmsAgainResponse != null) {
                confirmSmsViewModel.sendSmsAgainResponse.value = null

                // The view model resets its saved countdown here, and initTimer then starts a new
                // timer from that value and cancels the old one.
                confirmSmsViewModel.restartValue()
                initTimer()
                binding.timerText.visibility = VISIBLE
                binding.sendAgainProgress.visibility = GONE
                binding.sendAgain.visibility = GONE
            }
        }

        //слушатель статуса запроса повторной отправки смс
        confirmSmsViewModel.sendSmsAgainReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // While the resend request runs, only its progress indicator shows. FINISHED hides
                // it, and the response or error observer decides which control comes back.
                ReqStatus.IN_PROCESS -> {
                    binding.sendAgainProgress.visibility = VISIBLE
                    binding.sendAgain.visibility = GONE
                    binding.timerText.visibility = GONE

                }
                ReqStatus.FINISHED -> {
                    binding.sendAgainProgress.visibility = GONE

                }
                else -> {}
            }
        }

        //если ошибка не null, то показываем диалог (обработка во всплывающем окне)
        confirmSmsViewModel.sendSmsAgainError.observe(viewLifecycleOwner) { sendSmsAgainError ->
            if (sendSmsAgainError != null) {
                // On a failed resend the button comes back at once so the user can try again, with
                // no new countdown.
                showMessageDialog(sendSmsAgainError, childFragmentManager)
                binding.timerText.visibility = GONE
                binding.sendAgainProgress.visibility = GONE
                binding.sendAgain.visibility = VISIBLE
                confirmSmsViewModel.sendSmsAgainError.value = null
            }
        }

        //обработка полученных параметров из смс авто
        otpReceiver.callback.observe(viewLifecycleOwner) { newOtp ->
            if (newOtp != null) {
                // The flag is set before setText, because setText fires onTextChanged and the
                // watcher reads the flag to add its one-second delay.
                otpAutoSmsCode = newOtp
                binding.otpEditText.setText(newOtp)
                // Reset so that the same code is not applied again when the observer reattaches to
                // a new view.
                otpReceiver.callback.value = null
            }
        }
    }
}
