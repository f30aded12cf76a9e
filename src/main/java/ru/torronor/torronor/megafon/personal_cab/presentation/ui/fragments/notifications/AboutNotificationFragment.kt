/*
 * Shows one notification taken from the navigation arguments and runs the action named by its
 * action code. setupUi fills in the text and image, hides the button for unknown codes and marks
 * an unread notification with status 3. The button then does one of three things: it opens a
 * confirm sheet (service, pack, tariff), opens a link, or posts a flag to the activity-scoped
 * NotificationViewModel, sets a fragment result and pops back. Confirming calls BenefitViewModel,
 * and observeLiveData turns its LiveData results into progress, success or failure sheets.
 * onViewCreated must run setupBottomSheets before setupListeners and observeLiveData, because both
 * use the sheets it creates.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.FailedBottomSheet
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet
import ru.torronor.torronor.megafon.databinding.FragmentAboutNotificationBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TrustPaymentOfferBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit.BenefitViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.notification.NotificationViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AboutNotificationFragment : Fragment() {

    /**
     * Codes compared with args.action; the string values are what the arguments carry, so some
     * differ from the constant names.
     */
    companion object {
        private const val ACTION_INFO = "info" // Полезное
        private const val ACTION_PACK = "pack" // Пакет
        private const val ACTION_SERVICE = "service" // Услуга
        private const val ACTION_CASHBACK = "cashback" // Cashback
        private const val ACTION_GAME = "lify" // Игра
        private const val ACTION_TARIFF = "rtpl" // Тариф
        private const val ACTION_CONSTRUCTOR = "constructor" // Конструктор
        private const val ACTION_CONSTRUCTOR_2 = "constructor2" // Конструктор 2.0
        private const val ACTION_AIRTICKET = "airticket" // Авиа билеты
        private const val ACTION_ECHIPTA = "echipta" // Еипта
        private const val ACTION_ECHIPTA_SESSION = "session_echipta" // Еипта сессия
        private const val ACTION_SALOMAT = "salomat" // Саломат
        private const val ACTION_SALOMAT_ORDER = "salomat_order" // Саломат заказ
        private const val ACTION_PAYKAR = "paykar" // Пайкар
        private const val ACTION_BIMA = "bima" // Бима
        private const val ACTION_TRANSFER_BY_PHONE = "transfer_by_phone" // Перевод по номеру телефона
        private const val ACTION_MEGA_FAMILY = "mega_family" // Мега Семья

    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws a NullPointerException if
     * read outside that window.
     */
    private var _binding: FragmentAboutNotificationBinding? = null
    private val binding get() = _binding!!

    private lateinit var benefitViewModel: BenefitViewModel
    private lateinit var notificationViewModel: NotificationViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Created for each view in setupBottomSheets and released in onDestroyView, like the two
     * fields below.
     */
    private var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null

    /**
     * Confirm sheet for service, pack and tariff; the request-status observers toggle the progress
     * bar and button inside bottomSheetBinding.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so its LiveData survives view recreation but is not shared; the
        // other two are scoped to the activity and shared with other fragments of that activity.
        benefitViewModel = ViewModelProvider(this)[BenefitViewModel::class.java]
        notificationViewModel = ViewModelProvider(requireActivity())[NotificationViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupListeners attaches handlers to trustPaymentOfferBottomSheet through ?., so running
        // it before setupBottomSheets would leave that sheet without handlers.
        setupUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null

        // The listener is removed before dismissing, so teardown does not set
        // isTrustPaymentBottomSheetShow to false; the flag keeps its value and the observer of the
        // next view can show the sheet again.
        trustPaymentOfferBottomSheet?.setOnDismissListener(null)
        trustPaymentOfferBottomSheet?.dismiss()
        trustPaymentOfferBottomSheet = null

        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
    }

    override fun onResume() {
        super.onResume()

        // Reads binding, so it relies on the view existing while the fragment is resumed; onPause
        // puts back the default navigation bar colour.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.cardview_light_background)
    }

    override fun onPause() {
        super.onPause()

        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupUi() {
        // requireArguments throws IllegalStateException if the fragment was opened without
        // arguments.
        val args = AboutNotificationFragmentArgs.fromBundle(requireArguments())

        binding.includedToolbar.title.text = getString(R.string.notification_keyword)
        binding.notificationTitle.text = args.titleName
        binding.description.text = args.description
        binding.button.text = args.buttonName
        // The image path from the arguments is appended to a fixed base address and center-cropped
        // into the illustration view.
        Glide.with(binding.root)
            .load("https://api.example//" + args.imageUri)
            .centerCrop()
            .into(binding.illustration)

        val actId = args.actId
        val action = args.action
        // These are exactly the codes handled by the button's when in setupListeners; any other
        // code hides the button, since a click would do nothing.
        binding.button.visibility =
            if (action in listOf(
                    ACTION_SERVICE,
                    ACTION_PACK,
                    ACTION_TARIFF,
                    ACTION_CASHBACK,
                    ACTION_INFO,
                    ACTION_CONSTRUCTOR,
                    ACTION_CONSTRUCTOR_2,
                    ACTION_AIRTICKET,
                    ACTION_ECHIPTA,
                    ACTION_ECHIPTA_SESSION,
                    ACTION_SALOMAT,
                    ACTION_SALOMAT_ORDER,
                    ACTION_PAYKAR,
                    ACTION_BIMA,
                    ACTION_GAME,
                    ACTION_TRANSFER_BY_PHONE,
                    ACTION_MEGA_FAMILY,
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Runs on each view creation because isRead is not changed here, so returning to a
        // recreated view sends the update again.
        if (!args.isRead) {
            // Для непрочитанных уведомлений
            benefitViewModel.updateStatusTarget(args.pushId, 3, args.actionType) // прочитанно
            homeViewModel.unreadChatNotification()
        }
    }

    private fun setupBottomSheets() {
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())

        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetBinding = SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        // Non-null here because it was assigned on the previous line.
        bottomSheetDialog?.setContentView(bottomSheetBinding!!.root)

        val args = AboutNotificationFragmentArgs.fromBundle(requireArguments())
        val action = args.action
        // Only the turn-on actions put the notification title in the sheet, e.g. "<is_turn_on>
        // Plus?"; any other action gets an empty name.
        val titleName = when (action) {
            ACTION_PACK, ACTION_TARIFF, ACTION_SERVICE -> {
                args.titleName
            }

            else -> {
                ""
            }
        }

        bottomSheetBinding?.let { sheetBinding ->
            sheetBinding.title.text = "${getString(R.string.is_turn_on)} $titleName?"

            // Sends the request with isTrustPayment = false and then status 5 for this push;
            // progress and the result come back through the observers in observeLiveData.
            sheetBinding.button.setOnClickListener {
                /**
                 *  Обработка нажатия на кнопку в BottomSheet
                 * */
                initTurnOnAction(false)

                benefitViewModel.updateStatusTarget(args.pushId, 5, args.actionType)
            }
        }
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // Pops only while this fragment is the current destination, so a second tap after
            // navigation has started does not pop another screen.
            if (findNavController().currentBackStackEntry?.destination?.id == R.id.aboutNotificationFragment) {
                findNavController().popBackStack()
            }
        }

        binding.button.setOnClickListener {
            // Arguments are read again on each click; they are the same bundle that setupUi used.
            val args = AboutNotificationFragmentArgs.fromBundle(requireArguments())
            val action = args.action
            // toString turns a null actId into the text "null", which launchCashback,
            // launchEchiptaActionFragment and launchSalomatOrderFragment would then receive.
            val actId = args.actId.toString()

            when (action) {
                // No request is sent yet; the sheet's own button calls initTurnOnAction.
                ACTION_SERVICE, ACTION_PACK, ACTION_TARIFF -> {
                    bottomSheetDialog?.show()
                }

                ACTION_INFO -> {
                    initLinkAction()
                }

                ACTION_CASHBACK -> {
                    launchCashback(actId)
                }

                ACTION_CONSTRUCTOR -> {
                    launchConstructorFragment()
                }

                ACTION_CONSTRUCTOR_2 -> {
                    launchConstructor2Fragment()
                }

                ACTION_AIRTICKET -> {
                    launchAirTicketFragment()
                }

                ACTION_GAME -> {
                    launchGame()
                }

                ACTION_ECHIPTA -> {
                    launchEchiptaFragment()
                }

                ACTION_ECHIPTA_SESSION -> {
                    launchEchiptaActionFragment(actId)
                }

                ACTION_SALOMAT -> {
                    launchSalomatFragment()
                }

                ACTION_MEGA_FAMILY -> {
                    launchMegaFamilyFragment()
                }

                ACTION_SALOMAT_ORDER -> {
                    launchSalomatOrderFragment(actId)
                }

                ACTION_PAYKAR -> {
                    launchPaykarFragment()
                }

                ACTION_BIMA -> {
                    launchBimaFragment()
                }

                ACTION_TRANSFER_BY_PHONE -> {
                    launchTransferByPhoneFragment()
                }
            }

            // Service, pack and tariff are not in this set because their status 5 update is sent
            // from the confirm sheet's button, only after the user confirms.
            if (action in setOf(
                    ACTION_INFO, ACTION_CASHBACK, ACTION_CONSTRUCTOR, ACTION_CONSTRUCTOR_2,
                    ACTION_AIRTICKET, ACTION_ECHIPTA_SESSION, ACTION_SALOMAT, ACTION_SALOMAT_ORDER,
                    ACTION_PAYKAR, ACTION_BIMA, ACTION_GAME, ACTION_TRANSFER_BY_PHONE
                )
            ) {
                benefitViewModel.updateStatusTarget(args.pushId, 5, args.actionType)
            }
        }

        // Uses the same turn-on path as the confirm sheet but with isTrustPayment = true; this
        // fragment shows this sheet only through the isTrustPaymentBottomSheetShow observer.
        trustPaymentOfferBottomSheet?.onButtonClick = {
            /**
             *  Обработка нажатия на кнопку в BottomSheet
             * */
            initTurnOnAction(true)
        }

        trustPaymentOfferBottomSheet?.onQuestionClick = {
            val trustPaymentInfo = homeViewModel.mainData.value?.trustPaymentInfo ?: TrustPaymentInfo.default()
            val title = trustPaymentInfo.title
            val description = trustPaymentInfo.description

            showConfirmDialog(
                title,
                description,
                getString(R.string.understand_keyword),
                null,
                false,
            )
        }

        // Keeps the ViewModel flag in step when the user closes the sheet, so the observer does
        // not show it again.
        trustPaymentOfferBottomSheet?.setOnDismissListener {
            benefitViewModel.isTrustPaymentBottomSheetShow.value = false
        }
    }

    /**
     * Does nothing when actId is null or the action is not service, tariff or pack. actId must be
     * a decimal integer string such as "120"; otherwise toInt throws NumberFormatException, which
     * is not caught here. The fragment name is passed as the caller tag.
     */
    private fun initTurnOnAction(isTrustPayment: Boolean) {
        val args = AboutNotificationFragmentArgs.fromBundle(requireArguments())
        val actId = args.actId
        if (actId != null) {
            when (args.action) {
                ACTION_SERVICE -> benefitViewModel.turnOnService(
                    actId.toInt(),
                    "AboutNotificationFragment",
                    isTrustPayment
                )

                ACTION_TARIFF -> benefitViewModel.changeTariff(
                    actId.toInt(),
                    "AboutNotificationFragment",
                    isTrustPayment
                )

                ACTION_PACK -> benefitViewModel.turnOnPack(
                    actId.toInt(),
                    "AboutNotificationFragment",
                    isTrustPayment
                )
            }
        }
    }

    private fun initLinkAction() {
        // For ACTION_INFO, actId holds the link itself and is opened with ACTION_VIEW; any
        // exception from parsing or starting the activity is logged under "logger" and dropped, so
        // the screen stays open.
        try {
            val args = AboutNotificationFragmentArgs.fromBundle(requireArguments())
            val actId = args.actId
            val intent = Intent(Intent.ACTION_VIEW)

            intent.data = Uri.parse(actId)
            startActivity(intent)
        } catch (ex: Exception) {
            Log.d("logger", ex.message.toString())
        }
    }

    /**
     * A null message shows as empty text. The confirm sheet is dismissed after the result sheet is
     * shown, so only the result stays on screen.
     */
    private fun showSuccessBottomSheet(message: String?) {
        val bottomSheet = SuccessBottomSheet.newInstance(message ?: "")
        bottomSheet.show(childFragmentManager, bottomSheet.tag)

        bottomSheetDialog?.dismiss()
    }

    /**
     * Same as showSuccessBottomSheet but with the failure sheet; the error text comes from the
     * ViewModel as is.
     */
    private fun showFailedBottomSheet(message: String?) {
        val bottomSheet = FailedBottomSheet.newInstance(message ?: "")
        bottomSheet.show(childFragmentManager, bottomSheet.tag)

        bottomSheetDialog?.dismiss()
    }

    /**
     * Stores the id in the activity-scoped HomeViewModel before raising the flag, so the code that
     * reacts can read it. postValue hands the value to the main thread later, after popBackStack
     * has run. The empty result under "fragment_result_cashback" goes to a listener on the parent
     * fragment manager. Nothing happens while the fragment is detached.
     */
    private fun launchCashback(actionId: String) {
        if (!isDetached) {
            homeViewModel.cashbackActionId = (actionId)
            notificationViewModel.isCashback.postValue(true)

            setFragmentResult(
                "fragment_result_cashback", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Same flag, result and pop sequence as launchCashback, without an id; the result key selects
     * the target.
     */
    private fun launchConstructorFragment() {
        if (!isDetached) {
            notificationViewModel.isConstructor.postValue(true)

            setFragmentResult(
                "fragment_result_constructor", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Posts the same isConstructor flag as launchConstructorFragment; only the result key
     * "fragment_result_constructor2" differs.
     */
    private fun launchConstructor2Fragment() {
        if (!isDetached) {
            notificationViewModel.isConstructor.postValue(true)

            setFragmentResult(
                "fragment_result_constructor2", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Flag, empty result, then pop; no id is passed on.
     */
    private fun launchAirTicketFragment() {
        if (!isDetached) {
            notificationViewModel.isAirTicket.postValue(true)

            setFragmentResult(
                "fragment_result_airticket", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Opens the general screen; launchEchiptaActionFragment uses the same flag and key but also
     * passes an event id.
     */
    private fun launchEchiptaFragment() {
        if (!isDetached) {
            notificationViewModel.isEchipta.postValue(true)

            setFragmentResult(
                "fragment_result_echipta", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    private fun launchEchiptaActionFragment(actionId: String) {
        if (!isDetached) {
            // Keeps the part before the first underscore, e.g. "42_7" gives "42"; an id without an
            // underscore, such as "42", is kept whole.
            val actId = actionId.substringBefore("_")

            homeViewModel.showtimesEventId = (actId)

            notificationViewModel.isEchipta.postValue(true)

            setFragmentResult(
                "fragment_result_echipta", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    private fun launchSalomatFragment() {
        if (!isDetached) {
            notificationViewModel.isSalomat.postValue(true)

            setFragmentResult(
                "fragment_result_salomat", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    private fun launchMegaFamilyFragment() {
        if (!isDetached) {
            notificationViewModel.isSalomat.postValue(true)

            setFragmentResult(
                "fragment_result_mega_family", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Unlike the session id, the order id is stored unchanged, and the result key is the same as
     * launchSalomatFragment.
     */
    private fun launchSalomatOrderFragment(orderId: String) {
        if (!isDetached) {
            homeViewModel.pharmacyOrderId = (orderId)

            notificationViewModel.isSalomat.postValue(true)

            setFragmentResult(
                "fragment_result_salomat", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Flag, empty result, then pop, with no id passed on.
     */
    private fun launchPaykarFragment() {
        if (!isDetached) {
            notificationViewModel.isPaykar.postValue(true)

            setFragmentResult(
                "fragment_result_paykar", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Flag, empty result, then pop, with no id passed on.
     */
    private fun launchBimaFragment() {
        if (!isDetached) {
            notificationViewModel.isBima.postValue(true)

            setFragmentResult(
                "fragment_result_bima", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Flag, empty result, then pop, with no id passed on.
     */
    private fun launchTransferByPhoneFragment() {
        if (!isDetached) {
            notificationViewModel.isTransferByPhoneFragment.postValue(true)

            setFragmentResult(
                "fragment_result_transfer_by_phone", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Flag, empty result, then pop, with no id passed on.
     */
    private fun launchGame() {
        if (!isDetached) {
            notificationViewModel.isGame.postValue(true)

            setFragmentResult(
                "fragment_result_game", Bundle(),
            )
            findNavController().popBackStack()
        }
    }

    private fun observeLiveData() {
        // Each response and error observer resets its LiveData to null before acting, because
        // LiveData gives its last value to every new observer; without the reset, a recreated view
        // would show the same result sheet again.
        benefitViewModel.changeTariffResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                benefitViewModel.changeTariffResponse.value = null

                showSuccessBottomSheet(response.message)
            }
        }

        // IN_PROCESS hides the confirm button behind the progress bar so the request cannot be
        // sent twice, and FINISHED restores the button; other statuses leave the sheet unchanged.
        // The service and pack observers below change the same views.
        benefitViewModel.changeTariffReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    bottomSheetBinding?.let { sheetBinding ->
                        sheetBinding.progressBar.visibility = View.VISIBLE
                        sheetBinding.button.visibility = View.GONE
                    }
                }

                ReqStatus.FINISHED -> {
                    bottomSheetBinding?.let { sheetBinding ->
                        sheetBinding.progressBar.visibility = View.GONE
                        sheetBinding.button.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }

        // A null error is the reset value and is ignored; any other value is shown as the failure
        // text.
        benefitViewModel.changeTariffError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                benefitViewModel.changeTariffError.value = null

                showFailedBottomSheet(error)
            }
        }

        // Same reset-then-show pattern as changeTariffResponse, for turnOnService.
        benefitViewModel.turnOnServiceResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                benefitViewModel.turnOnServiceResponse.value = null

                showSuccessBottomSheet(response.message)
            }
        }

        // Same progress handling as changeTariffReqStatus.
        benefitViewModel.turnOnServiceReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    bottomSheetBinding?.let { sheetBinding ->
                        sheetBinding.progressBar.visibility = View.VISIBLE
                        sheetBinding.button.visibility = View.GONE
                    }
                }

                ReqStatus.FINISHED -> {
                    bottomSheetBinding?.let { sheetBinding ->
                        sheetBinding.progressBar.visibility = View.GONE
                        sheetBinding.button.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }

        // Same reset-then-show pattern, for the service error.
        benefitViewModel.turnOnServiceError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                benefitViewModel.turnOnServiceError.value = null

                showFailedBottomSheet(error)
            }
        }

        // Same reset-then-show pattern, for turnOnPack.
        benefitViewModel.turnOnPackResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                benefitViewModel.turnOnPackResponse.value = null

                showSuccessBottomSheet(response.message)
            }
        }

        // Same progress handling, for the pack request.
        benefitViewModel.turnOnPackReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    bottomSheetBinding?.let { sheetBinding ->
                        sheetBinding.progressBar.visibility = View.VISIBLE
                        sheetBinding.button.visibility = View.GONE
                    }
                }

                ReqStatus.FINISHED -> {
                    bottomSheetBinding?.let { sheetBinding ->
                        sheetBinding.progressBar.visibility = View.GONE
                        sheetBinding.button.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }

        // Same reset-then-show pattern, for the pack error.
        benefitViewModel.turnOnPackError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                benefitViewModel.turnOnPackError.value = null

                showFailedBottomSheet(error)
            }
        }

        // Any non-null status, whether from the read update (3) or the action update (5), makes
        // the shared NotificationViewModel reload the notification list.
        benefitViewModel.updateStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                benefitViewModel.updateStatus.value = null

                notificationViewModel.requestNotification("AboutNotificationFragment")
            }
        }

        // The only place in this fragment that shows the trust payment sheet; the dismiss listener
        // sets the flag back to false.
        benefitViewModel.isTrustPaymentBottomSheetShow.observe(viewLifecycleOwner) { isShow ->
            if (isShow) trustPaymentOfferBottomSheet?.show()
            else trustPaymentOfferBottomSheet?.dismiss()
        }
    }

}
