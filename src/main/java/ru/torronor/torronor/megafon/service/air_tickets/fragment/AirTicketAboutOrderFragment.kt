/*
 * Shows one air-ticket order from an AirTicketViewModel scoped to the air-ticket navigation graph,
 * and lets the user pay for it, cancel it or open its ticket PDF. onViewCreated attaches the
 * adapters, then the click handlers, then the LiveData observers. The aboutOrder observer fills
 * the screen and picks the action buttons from the order status. remainingTimeInMillis drives a
 * countdown that disables payment once less than a minute is left. The PDF is kept in the app's
 * external files directory as the order id plus ".pdf", and a file put in pdfFileToShow is opened
 * through a FileProvider URI and then cleared.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.io.File
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirTicketAboutOrderBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AboutOrderAirTicketsAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.OrderPassengerAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.TariffAirTicketAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PassengersOrderList
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AirTicketAboutOrderFragment : Fragment() {
    private var _binding: FragmentAirTicketAboutOrderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so code that can run outside that
     * window uses _binding with null checks instead.
     */
    private val binding get() = _binding!!

    /**
     * navGraphViewModels gives every fragment in R.id.air_ticket_nav_graph the same instance, so
     * values written here outlive this fragment while that graph stays on the back stack.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(
        R.id.air_ticket_nav_graph
    )

    private val orderPassengerAdapter = OrderPassengerAdapter()
    private val aboutOrderAirTicketsAdapter = AboutOrderAirTicketsAdapter()
    private val tariffAirTicketAdapter = TariffAirTicketAdapter(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAirTicketAboutOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adapters must be attached in setupUi before observeLiveData registers observers that
        // submit lists to them.
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.apply {
            // The button label depends on whether the PDF for this order is already saved. Without
            // a known orderId, the layout's default text is kept.
            if (airTicketViewModel.aboutOrder.value?.orderId != null) {
                if (File(requireActivity().application.getExternalFilesDir(null), "${airTicketViewModel.aboutOrder.value?.orderId!!}.pdf").exists()) {
                    buttonDownload.text = resources.getString(R.string.show_ticket)
                } else {
                    buttonDownload.text = resources.getString(R.string.download_pdf_ticket)
                }
            }
            rvSegment.apply {
                adapter = aboutOrderAirTicketsAdapter
                setHasFixedSize(true)
            }
            rvPassenger.apply {
                adapter = orderPassengerAdapter
                setHasFixedSize(true)
            }
            rvTariff.apply {
                adapter = tariffAirTicketAdapter
                setHasFixedSize(true)
            }
        }
    }

    private fun setupListeners() {
        // A tapped passenger opens the add-passenger screen with a read-only copy built by
        // toBookPassengerAd.
        orderPassengerAdapter.onItemClick = {
            launchAddPassenger(it)
        }
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
                // The countdown lives in the shared view model, so it is stopped here, or it would
                // keep ticking after leaving the order.
                airTicketViewModel.cancelCountDownTimer()
            }

            buttonCancel.setOnClickListener {
                if (airTicketViewModel.aboutOrder.value != null) {
                    val orderId = airTicketViewModel.aboutOrder.value?.orderId
                    val sessionId = airTicketViewModel.aboutOrder.value?.sessionId
                    // Cancelling needs both ids. If either is missing, the tap does nothing.
                    if (orderId != null && sessionId != null) {
                        val description = getString(R.string.description_cancel_order)
                        showActionDialog(description, orderId, sessionId)
                    }
                }
            }

            buttonDownload.setOnClickListener {
                if (airTicketViewModel.aboutOrder.value != null) {
                    // The file name matches the one checked in setupUi, so a file saved once is
                    // reused rather than downloaded again.
                    val file = File(requireActivity().application.getExternalFilesDir(null), "${airTicketViewModel.aboutOrder.value?.orderId!!}.pdf")
                    if (file.exists()) {
                        // Emitting the file hands it to the pdfFileToShow observer, which opens
                        // it.
                        airTicketViewModel.pdfFileToShow.value = file
                    } else {
                        val orderId = airTicketViewModel.aboutOrder.value?.orderId
                        if (orderId != null) {
                            // The download's progress comes back through pdfReqStatus, which swaps
                            // the button for a progress bar and then relabels it.
                            airTicketViewModel.downloadAirTicketPdf(orderId)
                        }
                    }
                }
            }

            buttonPay.setOnClickListener {
                if (airTicketViewModel.aboutOrder.value != null) {
                    val price = airTicketViewModel.aboutOrder.value?.totalPrice
                    val orderId = airTicketViewModel.aboutOrder.value?.orderId
                    val sessionId = airTicketViewModel.aboutOrder.value?.sessionId
                    val merchantId = airTicketViewModel.aboutOrder.value?.merchantId
                    val timeUntill = airTicketViewModel.remainingTimeInMillis.value
                    val orzuPayment = airTicketViewModel.aboutOrder.value?.hasOrzuPayment
                    // The payment data is copied into the shared view model only when price, both
                    // ids, merchant and remaining time are all known. hasOrzuPayment is copied
                    // even when null.
                    if (price != null && orderId != null && sessionId != null && merchantId != null && timeUntill != null) {
                        // orderId and sessionId are stored as strings.
                        airTicketViewModel.orderId.value = orderId.toString()
                        airTicketViewModel.totalPrice.value = price
                        airTicketViewModel.sessionId.value = sessionId.toString()
                        airTicketViewModel.merchantId.value = merchantId
                        airTicketViewModel.timeForPayment = timeUntill
                        airTicketViewModel.hasOrzuPayment.value = orzuPayment
                        // Navigation happens last, so the payment fields are already set when the
                        // next screen opens.
                        launchPaymentAirTicket(price)
                    }
                }
            }
        }
    }

    /**
     * Runs on every remainingTimeInMillis change and redraws the description line and the pay
     * button state.
     */
    private fun updateTimerUI(timeUntill: Long) {

        // Whole minutes of the remaining time
        val minutes = timeUntill / 1000 / 60

        // Only whole minutes count, so anything under a full minute reads as
        // expired and disables payment. For example, 59_000 ms gives 0, and 125_000 ms gives 2.
        if (minutes == 0L) {
            _binding?.description?.text = getString(R.string.data_expired)
            _binding?.description?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.n_secondary_red
                )
            )
            _binding?.buttonPay?.isEnabled = false
        } else {
            val text = getString(R.string.buy_within_keyword)
            // Colours the minute count by urgency: 12 minutes gives "#993C3C43", 7 gives
            // "#FFA717", and 3 gives "#EB5A40".
            val colorCode = when {
                minutes >= 10 -> "#993C3C43"
                minutes in 6..9 -> "#FFA717"
                else -> "#EB5A40"
            }

            val min = getColoredSpanned(
                "$minutes ${getString(R.string.min_keyword)}",
                colorCode
            )

            _binding?.description?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.n_label_color_secondary
                )
            )
            // Html.fromHtml turns the font tag into a span, so only the minute count is coloured
            // while the rest keeps the secondary label colour set just above.
            _binding?.description?.text = Html.fromHtml("$text $min")
            _binding?.buttonPay?.isEnabled = true
        }
    }

    private fun getColoredSpanned(text: String, color: String): String {
        // The text is put into the markup as is.
        return "<font color=$color>$text</font>"
    }

    private fun showActionDialog(description: String, orderId: String, sessionId: String) {
        val dialog =
            DialogWithActionNoTitle.newInstance(
                description,
                getString(R.string.yes_keyword)
            )
        // The listener is tied to viewLifecycleOwner, so it stops receiving answers when the view
        // is destroyed. The dialog's answer is read from "answer_key", and any value other than
        // "OK" or "CANCEL" is ignored.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey: String, bundle: Bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    when (bundle.getString("answer_key")) {
                        "OK" -> {
                            // The cancel request is sent before popping, and it goes through the
                            // view model, so it does not depend on this fragment staying alive.
                            airTicketViewModel.cancelOrderAirTicket(orderId, sessionId)
                            findNavController().popBackStack()
                            // Drops any result still stored under this key, so a later
                            // registration does not receive the same answer again.
                            childFragmentManager.clearFragmentResult(
                                "confirm_dialog_target"
                            )
                        }
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult(
                                "confirm_dialog_target"
                            )
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchPaymentAirTicket(totalPrice: Int) {
        // Navigation only happens from this destination. A second quick tap after navigation would
        // otherwise look up this action from the payment screen, and NavController would throw.
        if (findNavController().currentDestination?.id == R.id.airTicketAboutOrderFragment) {
            val action =
                AirTicketAboutOrderFragmentDirections.actionAirTicketAboutOrderFragmentToPaymentAirTicketFragment(
                    totalPrice
                )
            findNavController().navigate(action)
        }
    }

    private fun launchAddPassenger(passenger: PassengersOrderList) {
        val action =
            AirTicketAboutOrderFragmentDirections.actionAirTicketAboutOrderFragmentToAddPassengerFragment(
                passenger.toBookPassengerAd()
            )
        findNavController().navigate(action)
    }

    private fun observeLiveData() {
        airTicketViewModel.remainingTimeInMillis.observe(viewLifecycleOwner) {
            // Throws if the LiveData ever emits null.
            updateTimerUI(it!!)
        }

        airTicketViewModel.pdfReqStatus.observe(viewLifecycleOwner) {
            // Statuses other than IN_PROCESS and FINISHED leave the button and the progress bar as
            // they are.
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.buttonDownload.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.buttonDownload.text = resources.getString(R.string.show_ticket)
                    binding.buttonDownload.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }

        airTicketViewModel.aboutOrder.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.apply {
                    title.text = getString(R.string.order_with_code_keyword, it.orderId)
                    // createdAt is treated as seconds and scaled to milliseconds for formatDate.
                    // For example, 1_700_000_000 becomes 1_700_000_000_000. This overwrites the
                    // description until the timer's next tick redraws it.
                    description.text = "${formatDate(it.createdAt*1000,"d MMMM")} • ${formatDate(it.createdAt*1000,"HH:mm")}"
                    payerEmail.setText(it.payerEmail.toString())
                    payerPhone.setText(it.payerPhone.toString())
                    aboutOrderAirTicketsAdapter.submitList(it.routes)

                    // The tariff section shows only when a brand fare is selected, passed as a
                    // one-item list.
                    if (it.selectedBrandFares != null) {
                        linearTariff.visibility = View.VISIBLE
                        tariffAirTicketAdapter.submitList(listOf(it.selectedBrandFares))
                    } else {
                        linearTariff.visibility = View.GONE
                    }

                    // An empty passenger list is not submitted, so any list shown earlier stays.
                    if (it.passengers.isNotEmpty()) {
                        orderPassengerAdapter.submitList(it.passengers)
                    }
                    // success and ticketingDone show only the download button, inProgress shows
                    // pay and cancel, and any other status hides all three.
                    when (it.orderStatus) {
                        "success", "ticketingDone" -> {
                            buttonPay.visibility = View.GONE
                            buttonCancel.visibility = View.GONE
                            buttonDownload.visibility = View.VISIBLE
                        }
                        "inProgress" -> {
                            buttonPay.visibility = View.VISIBLE
                            buttonCancel.visibility = View.VISIBLE
                            buttonDownload.visibility = View.GONE
                            // The timer starts only when the remaining time is exactly 0, so a
                            // repeated order emission does not restart a running countdown.
                            // timeUntil is in seconds, for example 900 becomes 900_000 ms.
                            if (airTicketViewModel.remainingTimeInMillis.value == 0L) airTicketViewModel.startCountDownTimer(it.timeUntil * 1000)
                        }
                        else -> {
                            buttonPay.visibility = View.GONE
                            buttonCancel.visibility = View.GONE
                            buttonDownload.visibility = View.GONE
                        }
                    }
                }
            }
        }

        airTicketViewModel.pdfFileToShow.observe(viewLifecycleOwner) {
            if (it != null) {
                // The value is cleared before the viewer opens, so re-observing after view
                // recreation does not open the PDF a second time. The null that follows is skipped
                // by the check above.
                airTicketViewModel.pdfFileToShow.value = null
                // The authority is the package name plus ".provider" and has to match a
                // FileProvider declared for the app, or getUriForFile throws.
                val path = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireActivity().applicationContext.packageName}.provider", it
                )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(path, "application/pdf")
                // NO_HISTORY keeps the viewer off the back stack, and the read-permission flag
                // lets it open the content URI.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    // Without an app that handles PDFs, startActivity throws. The exception is
                    // only logged, and the tap does nothing visible.
                    startActivity(intent)
                } catch (ex: Exception) {
                    Log.e("exception", ex.message.toString())
                }
            }
        }
    }

    /**
     * Copies each field one to one from the order passenger to the booking model.
     */
    private fun PassengersOrderList.toBookPassengerAd(): BookPassengersAd {
        // Passengers of an existing order are shown read-only (noEdit).
        return BookPassengersAd(name = this.name, surname = this.surname, citizenship = this.citizenship, middleName = this.middleName, gender = this.gender, type = this.type, documentType = this.documentType, documentNumber = this.documentNumber, email = this.email, phone = this.phone, expirationDate = this.expirationDate, dateOfBirth = this.dateOfBirth, noEdit = true)
    }
}
