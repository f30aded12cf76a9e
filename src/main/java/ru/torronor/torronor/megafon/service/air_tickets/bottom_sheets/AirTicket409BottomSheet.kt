/*
 * Shows the air-ticket order held in the view model's bookAirTicket409 LiveData in a bottom sheet,
 * and lets the user pay for it or cancel it. onViewCreated sets the click listeners, attaches the
 * list adapters and then starts observing the view model. Each non-null order fills in the header,
 * status colour and icon, price, flight titles and routes. Paying copies the order into the view
 * model's payment fields and sets goToPayment. Cancelling asks for confirmation through a child
 * dialog, calls cancelOrderAirTicket and reacts to the request's status, response and error
 * LiveData. Paying, a successful cancel and a user dismissal each reset bookAirTicket409 to null.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.BottomSheetError409AirTicketBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AirTicketFlightTitleAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AirTicketOrderRoutesAdapter
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AirTicket409BottomSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetError409AirTicketBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the air_ticket_nav_graph back stack entry, so this instance is shared with the
     * graph's other destinations and outlives the sheet.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    /**
     * Both adapters live as long as the fragment, not the view, and are attached again to the new
     * RecyclerViews each time the view is created.
     */
    private val airTicketFlightTitleAdapter = AirTicketFlightTitleAdapter()
    private val airTicketRoutesAdapter = AirTicketOrderRoutesAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetError409AirTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListener()
        setupRecyclerView()
        observeLiveData()
    }

    private fun setupRecyclerView() {
        binding.rvRoutes.apply {
            adapter = airTicketRoutesAdapter
            hasFixedSize()
        }
        binding.rvFlightTitle.apply {
            adapter = airTicketFlightTitleAdapter
            hasFixedSize()
        }
    }

    private fun setupListener() {
        binding.buttonCancel.setOnClickListener {
            // The confirmation dialog is offered only when both orderId and sessionId are present.
            // Otherwise the tap does nothing.
            val order = airTicketViewModel.bookAirTicket409.value
            if (order != null && order.orderId != null && order.sessionId != null) {
                showActionDialogCancelOrder(
                    getString(R.string.description_cancel_order),
                    order.orderId!!,
                    order.sessionId!!,

                    )
            }
        }

        binding.buttonPay.setOnClickListener {
            val errorOrder = airTicketViewModel.bookAirTicket409.value
            // Payment starts only when the current order has both an orderId and a totalPrice. If
            // either is null, the tap is ignored.
            if (errorOrder?.orderId != null) {
                val checker = airTicketViewModel.bookAirTicket409.value
                if (checker?.totalPrice != null) {
                    val book409 = airTicketViewModel.bookAirTicket409.value
                    if (book409 != null) {
                        airTicketViewModel.orderId.value = book409.orderId
                        airTicketViewModel.totalPrice.value = book409.totalPrice
                        airTicketViewModel.merchantId.value = book409.merchantId
                        airTicketViewModel.hasOrzuPayment.value = book409.hasOrzuPayment
                        // timelimit is multiplied by 1000, so 900 becomes 900000.
                        airTicketViewModel.timeForPayment =  book409.timelimit * 1000
                        // goToPayment is set after the other payment fields. LiveData dispatches
                        // setValue to active observers synchronously, so an observer of
                        // goToPayment already finds orderId, totalPrice, merchantId and the rest
                        // filled in.
                        airTicketViewModel.goToPayment.value = book409.totalPrice
                        dismiss()
                        // Clearing the order also reaches this sheet's own observer, which skips
                        // null values.
                        airTicketViewModel.bookAirTicket409.value = null
                    }
                }
            }
        }
    }

    /**
     * A non-null value shows the true icon and the value's toString(), so 20 shows "20". A null
     * value shows the false icon and empty text.
     */
    private fun setImageResourceAndText(
        imageView: ImageView,
        textView: TextView,
        value: Any?,
        trueImageRes: Int,
        falseImageRes: Int
    ) {
        if (value != null) {
            imageView.setImageResource(trueImageRes)
            textView.text = value.toString()
        } else {
            imageView.setImageResource(falseImageRes)
            textView.text = ""
        }
    }

    private fun showActionDialogCancelOrder(
        action: String,
        orderId: String,
        sessionId: String
    ) {
        // The answer comes back as a fragment result on childFragmentManager under
        // "confirm_dialog_target". The listener is tied to viewLifecycleOwner, so it is removed
        // when the view is destroyed. A later call registers a new listener for the same key,
        // which replaces the old one.
        val dialog = DialogWithActionNoTitle.newInstance(action, getString(R.string.yes_keyword))
        this.childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { key, bundle ->
            if (key == "confirm_dialog_target") {
                // "OK" sends the cancel request and "CANCEL" only clears the stored result. Any
                // other answer leaves the result in place.
                when (bundle.getString("answer_key")) {
                    "OK" -> {
                        airTicketViewModel.cancelOrderAirTicket(orderId, sessionId)
                        // Clearing the stored result keeps the same answer from being delivered
                        // again to a listener registered on a later call.
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }
        // The dialog must be shown in childFragmentManager, since that is the manager the result
        // listener is registered on.
        dialog.show(childFragmentManager, "dialog")
    }

    // A sheet closed by the user (back, swipe or a tap outside) clears the order, so the booking
    // screen does not show it again when its view is recreated.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        airTicketViewModel.bookAirTicket409.value = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. The fragment can outlive its view while the view model
        // keeps the order.
        _binding = null
    }

    private fun observeLiveData() {
        // Null orders are skipped. The sheet clears bookAirTicket409 itself when it closes, and
        // that null must not touch the views.
        airTicketViewModel.bookAirTicket409.observe(viewLifecycleOwner) { order ->
            if (order != null) {
                // The order id is passed as a format argument to the order_with_code_keyword
                // string.
                binding.orderId.text = getString(R.string.order_with_code_keyword, order.orderId)
                binding.statusOrderText.text = order.orderStatusText
                // createdAt is multiplied by 1000L, so the product is a Long even if createdAt is
                // an Int. It is formatted twice, as day plus month name and as 24-hour time,
                // joined by " • ".
                binding.dateOrder.text = formatDate(order.createdAt * 1000L, "d MMMM") + " • " +
                        formatDate(order.createdAt * 1000L, "HH:mm")

                // Pay and Cancel are visible only for "inProgress". Every other status, known or
                // not, hides both.
                when (order.orderStatus) {
                    "inProgress" -> {
                        binding.buttonPay.visibility = View.VISIBLE
                        binding.buttonCancel.visibility = View.VISIBLE
                    }

                    "success", "ticketingDone" -> {
                        binding.buttonPay.visibility = View.GONE
                        binding.buttonCancel.visibility = View.GONE
                    }

                    else -> {
                        binding.buttonPay.visibility = View.GONE
                        binding.buttonCancel.visibility = View.GONE
                    }
                }


                // This block groups statuses as success, inProgress, the three cancel statuses,
                // the two refund statuses and a fallback. The block further down sets the text
                // colour again for the same groups, and its colour is the one that remains.
                when (order.orderStatus) {
                    "success" -> binding.statusOrderText.setTextColor(
                        Color.parseColor(
                            "#00B956"
                        )
                    )

                    "inProgress" -> binding.statusOrderText.setTextColor(
                        Color.parseColor(
                            "#FFA717"
                        )
                    )

                    "orderCancelFromClient" -> binding.statusOrderText.setTextColor(
                        Color.parseColor(
                            "#EB5A40"
                        )
                    )

                    "orderCancelByJob" -> binding.statusOrderText.setTextColor(
                        Color.parseColor(
                            "#EB5A40"
                        )
                    )

                    "orderCancelByGDS" -> binding.statusOrderText.setTextColor(
                        Color.parseColor(
                            "#EB5A40"
                        )
                    )

                    "refund" -> binding.statusOrderText.setTextColor(
                        Color.parseColor(
                            "#731982"
                        )
                    )

                    "partialRefund" -> binding.statusOrderText.setTextColor(
                        Color.parseColor(
                            "#731982"
                        )
                    )

                    else -> binding.statusOrderText.setTextColor(Color.parseColor("#8E8E93"))
                }
                // totalPrice is divided by 100.0 and suffixed with " TJS". For example, 12550
                // shows "125.5 TJS", and a null price shows "0.0 TJS".
                binding.totalPrice.text = StringBuilder().append(
                    (order.totalPrice ?: 0) / 100.0
                )
                    .append(" TJS")
                    .toString()
                binding.orderId.text = getString(R.string.order_with_code_keyword, order.orderId)
                binding.dateOrder.text = formatDate(order.createdAt * 1000L, "d MMMM") + " • " +
                        formatDate(order.createdAt * 1000L, "HH:mm")
                when (order.orderStatus) {
                    "inProgress" -> {
                        binding.buttonPay.visibility = View.VISIBLE
                        binding.buttonCancel.visibility = View.VISIBLE
                    }

                    "success", "ticketingDone" -> {
                        binding.buttonPay.visibility = View.GONE
                        binding.buttonCancel.visibility = View.GONE
                    }

                    else -> {
                        binding.buttonPay.visibility = View.GONE
                        binding.buttonCancel.visibility = View.GONE
                    }
                }
                binding.statusOrderText.text = order.orderStatusText
                // Besides the text colour, this picks the status graphic. "inProgress" shows the
                // animation instead of the static icon. Success, cancel and refund statuses show
                // their own icon. Any other status hides both.
                when (order.orderStatus) {
                    "success" ->  {
                        binding.statusOrderText.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_basic_green))
                        binding.imageStatusOrder.visibility = View.VISIBLE
                        binding.animationView.visibility = View.GONE
                        binding.imageStatusOrder.setImageResource(R.drawable.icon_status_type_1)
                    }
                    "inProgress" -> {
                        binding.statusOrderText.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_secondary_orange))
                        binding.imageStatusOrder.visibility = View.GONE
                        binding.animationView.visibility = View.VISIBLE
                    }

                    "orderCancelFromClient", "orderCancelByJob", "orderCancelByGDS" -> {
                        binding.statusOrderText.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_secondary_red))
                        binding.imageStatusOrder.visibility = View.VISIBLE
                        binding.animationView.visibility = View.GONE
                        binding.imageStatusOrder.setImageResource(R.drawable.icon_status_type_5)
                    }

                    "refund", "partialRefund" -> {
                        binding.statusOrderText.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_basic_purple))
                        binding.imageStatusOrder.visibility = View.VISIBLE
                        binding.animationView.visibility = View.GONE
                        binding.imageStatusOrder.setImageResource(R.drawable.icon_status_type_4)
                    }

                    else -> {
                        binding.statusOrderText.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_label_color_secondary))
                        binding.imageStatusOrder.visibility = View.GONE
                        binding.animationView.visibility = View.GONE
                    }
                }
                binding.totalPrice.text = StringBuilder().append(
                    (order.totalPrice ?: 0) / 100.0
                )
                    .append(" TJS")
                    .toString()
                // Flight titles are submitted for every non-null order, even when the route
                // details below are skipped.
                airTicketFlightTitleAdapter.submitList(order.flightTitles)
                // Only the first segment of the first route decides the refund, baggage and
                // hand-luggage icons. If there are no routes or no segments, those icons and the
                // routes list keep whatever they showed before.
                order.routes?.firstOrNull()?.let {
                    val route = it.segments?.firstOrNull()

                    if (route != null) {
                        binding.imageRefund.setImageResource(
                            if (route.isRefund == true) R.drawable.ic_refund_true
                            else R.drawable.ic_refund_false
                        )
                        setImageResourceAndText(
                            binding.imageBaggage,
                            binding.textBaggage,
                            route.baggageIconValue,
                            R.drawable.ic_baggage_true,
                            R.drawable.ic_baggage_false
                        )
                        setImageResourceAndText(
                            binding.imageHandLuggage,
                            binding.textHandLuggage,
                            route.handLuggageIconValue,
                            R.drawable.ic_hand_luggage_true,
                            R.drawable.ic_hand_luggage_false,
                        )
                        // The whole routes list is submitted, not only the first route used for
                        // the icons.
                        airTicketRoutesAdapter.submitList(order.routes)
                    }
                }
            }
        }

        // While the cancel request runs, a progress bar replaces the Cancel button. FINISHED shows
        // the button again whatever the order status is. Other states change nothing.
        airTicketViewModel.cancelOrderAirTicketReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.buttonCancel.visibility = View.GONE
                    binding.progressBarOrderList.visibility = View.VISIBLE

                }

                ReqStatus.FINISHED -> {
                    binding.buttonCancel.visibility = View.VISIBLE
                    binding.progressBarOrderList.visibility = View.GONE
                }

                else -> {}
            }
        }


        // Any non-null cancel response closes the sheet and clears the order.
        airTicketViewModel.cancelOrderAirTicketResponse.observe(viewLifecycleOwner) { canceledOrder ->
            if (canceledOrder != null) {
                dismiss()
                airTicketViewModel.bookAirTicket409.value = null
            }
        }

        // The error is shown once and then reset to null. LiveData redelivers its last value to a
        // new observer, so without the reset the message would reappear when the view is
        // recreated.
        airTicketViewModel.cancelOrderAirTicketErrorMessage.observe(viewLifecycleOwner) { cancelError ->
            if (cancelError != null) {
                showMessageDialog(cancelError, childFragmentManager)
                airTicketViewModel.cancelOrderAirTicketErrorMessage.value = null
            }

        }
    }
}
