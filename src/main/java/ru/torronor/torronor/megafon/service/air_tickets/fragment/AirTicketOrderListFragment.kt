/*
 * Shows the user's air-ticket orders and lets each row be cancelled, paid, opened in detail, or
 * have its PDF ticket downloaded and viewed. The order list, request states and selected-order
 * fields live in a view model shared across the air-ticket navigation graph, and this fragment
 * fills the adapter by observing its LiveData. PDF downloads in flight are tracked by adapter
 * position until the view model's completion callback marks the row finished. A filter string
 * comes back from a bottom sheet through the activity's fragment manager and rebuilds the
 * submitted list from the full response.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.io.File
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirTicketOrderListBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.service.air_tickets.adapter.OrderAirTicketsAdapter
import ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets.AirOrderListFilterFragment
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AirTicketOrderListFragment : Fragment() {

    /**
     * Scoped to the navigation graph, so the payment and about-order screens read the same
     * orderId, totalPrice, sessionId and aboutOrder values written here.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private val orderAirTicketsAdapter = OrderAirTicketsAdapter()
    /**
     * Maps adapter position to order id while a download runs. An entry is removed when the view
     * model reports that position finished, and a second click on the same row overwrites it.
     */
    private val pendingPdfDownloads = mutableMapOf<Int, String>()

    private var _binding: FragmentAirTicketOrderListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAirTicketOrderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loads only when there is no list yet, so coming back from payment or details keeps the
        // loaded list and its filter. A null or empty list triggers a reload.
        if (airTicketViewModel.orderListAirTicketResponse.value.isNullOrEmpty()) {
            airTicketViewModel.orderListAirTicket()
        }

        setupUi()
        setupListeners()
        observeLiveData()
        registerForFragmentResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so the callback is swapped for a no-op and no
        // longer points at this fragment's adapter or map.
        airTicketViewModel.pdfDownloadFinished = {}
    }

    private fun setupUi() {
        binding.rvOrderTickets.apply {
            adapter = orderAirTicketsAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            // Acts only while this fragment is the current destination, so a tap during a
            // transition does nothing. The pop stops at airTicketFragment and keeps it on the
            // stack.
            findNavController().currentDestination?.let { dest ->
                if (dest.id == R.id.airTicketOrderListFragment) {
                    findNavController().popBackStack(R.id.airTicketFragment, false)
                }
            }
        }

        binding.filterTickets.setOnClickListener {
            launchFilter()
        }

        binding.buttonFindTickets.setOnClickListener {
            // Pops only this screen and returns to the previous destination.
            findNavController().popBackStack()
        }

        orderAirTicketsAdapter.onClickCancelOrder = {
            if (it.orderId != null && it.sessionId != null) {
                // Cancelling needs both ids; the request is sent only after the user confirms in
                // the dialog.
                showActionDialog(getString(R.string.description_cancel_order), it.orderId!!, it.sessionId!!)
            }
        }

        orderAirTicketsAdapter.onClickDownloadPdf = { item, position ->
            if (item.orderId != null && item.sessionId != null) {
                // The ticket path is the app's external files directory plus "<orderId>.pdf", so
                // order "A12" maps to A12.pdf. drawDownloadPdfButton builds the same path, which
                // keeps the button label in step with the file.
                val path = requireActivity().application.getExternalFilesDir(null)
                val fileName = "${item.orderId!!}.pdf"
                val file = File(path, fileName)

                if (file.exists()) {
                    // An existing file is shown directly through the pdfFileToShow observer, with
                    // no request.
                    airTicketViewModel.pdfFileToShow.value = file
                } else {
                    // The row is marked in progress before the request starts. The order id is
                    // kept by position so the completion callback can find the same row again.
                    pendingPdfDownloads[position] = item.orderId!!
                    orderAirTicketsAdapter.currentList[position].isDownloadFinish = ReqStatus.IN_PROCESS
                    orderAirTicketsAdapter.notifyItemChanged(position)
                    airTicketViewModel.downloadAirTicketPdf(item.orderId!!, position)
                }
            }
        }

        // Sets the row button to "show" when the PDF is already on disk and to "download"
        // otherwise.
        orderAirTicketsAdapter.drawDownloadPdfButton = { item, button ->
            val path = requireActivity().application.getExternalFilesDir(null)
            val fileName = "${item.orderId!!}.pdf"
            val file = File(path, fileName)

            if (file.exists()) {
                button.text = resources.getString(R.string.show_ticket)
            } else {
                button.text = resources.getString(R.string.download_pdf_ticket)
            }
        }

        orderAirTicketsAdapter.onClickPayOrder = {
            if (it.orderId != null && it.totalPrice != null && it.sessionId != null) {
                airTicketViewModel.orderId.value = it.orderId
                airTicketViewModel.totalPrice.value = it.totalPrice
                airTicketViewModel.sessionId.value = it.sessionId
                airTicketViewModel.merchantId.value = it.merchantId
                // timeUntil is multiplied by 1000, so 900 becomes 900000.
                airTicketViewModel.timeForPayment = it.timeUntil * 1000
                airTicketViewModel.hasOrzuPayment.value = it.hasOrzuPayment

                it.totalPrice?.let { price -> launchPaymentAirTicket(price.toInt()) }
            }
        }

        orderAirTicketsAdapter.onClickItemView = {
            airTicketViewModel.aboutOrder.value = null
            airTicketViewModel.aboutOrder.value = it
            launchAboutOrder()
        }

        binding.refresh.setOnRefreshListener {
            // Pull-to-refresh reloads the list; the spinner is then driven by the request-status
            // observer.
            airTicketViewModel.orderListAirTicket()
        }
    }

    private fun showActionDialog(text: String, orderId: String, sessionId: String) {
        val dialog = DialogWithActionNoTitle.newInstance(text, getString(R.string.yes_keyword))

        // Registering under the same key replaces the earlier listener, so the ids captured are
        // those of the latest tap. The listener is removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            if (requestKey == "confirm_dialog_target") {
                when (bundle.getString("answer_key")) {
                    "OK" -> {
                        airTicketViewModel.cancelOrderAirTicket(orderId, sessionId)
                        // The stored result is cleared after handling, so it is not delivered
                        // again. Any other answer leaves it stored.
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchPaymentAirTicket(price: Int) {
        // Navigating only from this destination stops a second quick tap from calling an action
        // that the new destination does not have.
        findNavController().currentDestination?.let { dest ->
            if (dest.id == R.id.airTicketOrderListFragment) {
                findNavController().navigate(
                    AirTicketOrderListFragmentDirections.actionAirTicketOrderListFragmentToPaymentAirTicketFragment(price)
                )
            }
        }
    }

    private fun launchAboutOrder() {
        findNavController().currentDestination?.let { dest ->
            if (dest.id == R.id.airTicketOrderListFragment) {
                findNavController().navigate(
                    AirTicketOrderListFragmentDirections.actionAirTicketOrderListFragmentToAirTicketAboutOrderFragment()
                )
            }
        }
    }

    private fun launchFilter() {
        val filterBottomSheet = AirOrderListFilterFragment()
        // The sheet reports its choice on the activity's fragment manager under REGISTER_FRAGMENT,
        // which registerForFragmentResult listens to.
        filterBottomSheet.show(parentFragmentManager, "FILTER")
    }

    private fun observeLiveData() {
        // The callback gets a position, but the row is found again by order id, because the list
        // may have been refreshed or filtered since the click. The whole list is redrawn even with
        // no pending entry, so drawDownloadPdfButton relabels buttons once the file exists.
        airTicketViewModel.pdfDownloadFinished = {
            pendingPdfDownloads.remove(it)?.let { orderId ->
                orderAirTicketsAdapter.currentList.firstOrNull { row -> row.orderId == orderId }
                    ?.isDownloadFinish = ReqStatus.FINISHED
            }
            orderAirTicketsAdapter.notifyDataSetChanged()
        }

        airTicketViewModel.orderListAirTicketResponse.observe(viewLifecycleOwner) {
            // A null or empty list shows the placeholder and hides the filter button.
            if (it.isNullOrEmpty()) {
                binding.rvOrderTickets.visibility = View.GONE
                binding.linearNoOrder.visibility = View.VISIBLE
                binding.filterTickets.visibility = View.GONE
            } else {
                binding.rvOrderTickets.visibility = View.VISIBLE
                binding.linearNoOrder.visibility = View.GONE
                binding.filterTickets.visibility = View.VISIBLE

                // A filter kept in the view model is reapplied to each new list; without one the
                // full list is shown.
                if (airTicketViewModel.filterOrderList.value == null) {
                    orderAirTicketsAdapter.submitList(it)
                } else {
                    filterList(airTicketViewModel.filterOrderList.value)
                }
            }
        }

        airTicketViewModel.orderListAirTicketErrorMessage.observe(viewLifecycleOwner) {
            it?.let { message ->
                showMessageDialog(message, childFragmentManager)
                // Reset to null so the dialog does not reappear when the observer reattaches after
                // the view is recreated.
                airTicketViewModel.orderListAirTicketErrorMessage.value = null
            }
        }

        airTicketViewModel.orderListAirTicketReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                    // The placeholder is hidden while loading; FINISHED does not restore it, the
                    // list observer does.
                    binding.linearNoOrder.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }
                else -> {}
            }
        }

        airTicketViewModel.cancelOrderAirTicketResponse.observe(viewLifecycleOwner) {
            it?.let {
                // A non-null cancel response reloads the list, so the cancelled order's new status
                // appears.
                airTicketViewModel.orderListAirTicket()
            }
        }

        airTicketViewModel.cancelOrderAirTicketErrorMessage.observe(viewLifecycleOwner) {
            it?.let { message ->
                showMessageDialog(message, childFragmentManager)
                airTicketViewModel.cancelOrderAirTicketErrorMessage.value = null
            }
        }

        airTicketViewModel.pdfFileToShow.observe(viewLifecycleOwner) {
            it?.let {
                // Cleared before launching the viewer, so re-observing after recreation does not
                // open it again.
                airTicketViewModel.pdfFileToShow.value = null

                // The authority is the package name plus ".provider" and has to match a
                // FileProvider declared for the app.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireActivity().applicationContext.packageName}.provider",
                    it
                )

                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/pdf")
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // NO_HISTORY keeps the viewer off the back stack, and the grant lets the external
                // app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                try {
                    // When no app can open PDFs, the start fails and is only logged.
                    startActivity(intent)
                } catch (ex: Exception) {
                    Log.e("exception", ex.message.toString())
                }
            }
        }

        airTicketViewModel.filterOrderListTitle.observe(viewLifecycleOwner) {
            if (it != null) {
                // Shows the active filter's title; null hides the label.
                binding.filterName.text = it.toString()
                binding.filterName.visibility = View.VISIBLE
            } else {
                binding.filterName.visibility = View.GONE
            }
        }
    }

    private fun registerForFragmentResult() {
        // Uses the activity's manager because the filter sheet is shown on parentFragmentManager
        // and sets its result there. The filter is applied here but not stored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            REGISTER_FRAGMENT,
            viewLifecycleOwner
        ) { requestKey, result ->
            filterList(result.getString(FILTER))
        }
    }

    // All cancellation statuses fall under "orderCancelByGDS", "inProgress" under "bookingDone"
    // and "partialRefund" under "refund".
    private fun filterList(filter: String?) {
        // The list is always rebuilt from the full response, so filters never stack. For "refund"
        // it keeps orders with status "refund" or "partialRefund". A null filter keeps orders
        // whose status is null, and an absent response gives an empty list.
        val newList = mutableListOf<AirTicketOrderListResponse>()
        airTicketViewModel.orderListAirTicketResponse.value?.let {
            for (i in it) {
                if (i.orderStatus == filter ||
                    (i.orderStatus == "orderCancelByAdmin" && filter == "orderCancelByGDS") ||
                    (i.orderStatus == "orderCancelByClient" && filter == "orderCancelByGDS") ||
                    (i.orderStatus == "orderCancelByGDS" && filter == "orderCancelByGDS") ||
                    (i.orderStatus == "orderCancelByJob" && filter == "orderCancelByGDS") ||
                    (i.orderStatus == "orderCancelByError" && filter == "orderCancelByGDS") ||
                    (i.orderStatus == "inProgress" && filter == "bookingDone") ||
                    (i.orderStatus == "partialRefund" && filter == "refund")
                ) newList.add(i)
            }
        }
        if (filter == "all_orders") {
            // For "all_orders" every order is appended after the matching ones.
            newList.addAll(airTicketViewModel.orderListAirTicketResponse.value ?: emptyList())
        }
        orderAirTicketsAdapter.submitList(newList)
    }

    companion object {
        /**
         * Bundle key and request key shared with the filter sheet; changing them breaks delivery
         * of the filter.
         */
        const val FILTER = "filter"
        const val REGISTER_FRAGMENT = "register_fragment"
    }
}
