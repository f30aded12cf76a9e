/*
 * Shows the details of one air ticket held in a view model scoped to the air-ticket navigation
 * graph. From here the user can pick a branded tariff, pre-book, or share the screen as one image.
 * Observers set up in onViewCreated drive the view state. A tariff click writes the choice back
 * into the view model, and updatePosition then syncs the adapter's highlighted row. Pre-booking
 * runs only before the view model's search deadline; after that, a dialog offers a new search. A
 * successful pre-book response navigates to booking and is then cleared.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAboutAirTicketBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AboutAirTicketsAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.TariffAirTicketAdapter
import ru.torronor.torronor.megafon.service.air_tickets.utils.BitmapUtils
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AboutAirTicketFragment : Fragment() {
    private var _binding: FragmentAboutAirTicketBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the other fragments of the same nav graph, so the tariff, selection and fare
     * data live while the graph stays on the back stack.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private val aboutAirTicketsAdapter = AboutAirTicketsAdapter()
    private val tariffAirTicketAdapter = TariffAirTicketAdapter(false)

    /**
     * Kept on the fragment, not the view, so returning from the back stack does not send the
     * tariff request again when the aboutAirTicket observer refires.
     */
    private var hasRequestedTariffs = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutAirTicketBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        // Runs after the observers are attached, so a selection already stored in the view model
        // is re-highlighted when the view is recreated.
        updatePosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy while the fragment itself may stay alive on the back stack.
        _binding = null
    }


    @SuppressLint("SetTextI18n")
    private fun setupUi() {
        binding.rvAboutAirTicket.apply {
            adapter = aboutAirTicketsAdapter
            setHasFixedSize(true)
        }

        binding.rvTariff.apply {
            adapter = tariffAirTicketAdapter
            setHasFixedSize(true)
        }

        binding.textInfo.text = getString(R.string.ticket_found_on_date, DateTimeUtils.getFormattedDateTime())
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.button.setOnClickListener {
            // timeForSearch is compared as epoch milliseconds; reaching or passing it counts as
            // expired.
            if (System.currentTimeMillis()<airTicketViewModel.timeForSearch){
                airTicketViewModel.preBookAirTicket()
            }else{
                showActionDialog(getString(R.string.time_out_for_search))
            }
        }

        // Copies the tariff's price, session and rec ids into the view model so the later pre-book
        // uses them. totalPrice is changed in place on the current value, so aboutAirTicket
        // observers are not notified.
        tariffAirTicketAdapter.onItemClick = {
            airTicketViewModel.selectTariffAirTicket.value = it
            airTicketViewModel.aboutAirTicket.value?.totalPrice = it.totalPrice
            airTicketViewModel.sessionId.value = it.sessionId
            airTicketViewModel.recId.value = it.recId
            binding.totalPrice.text = ((it.totalPrice ?: 0) / 100.0).toString() + " TJS"
            updatePosition()
        }

        // Builds a single image of the ticket views and shares it
        binding.shareTicket.setOnClickListener {

            // Top column: spacer, price, description, spacer, then the selected tariff items from
            // rvTariff.
            val topBitmaps = mutableListOf<Bitmap>().apply {
                add(BitmapUtils.captureToBitmap(binding.viewMargin, requireContext()))
                add(BitmapUtils.captureToBitmap(binding.totalPrice, requireContext()))
                add(BitmapUtils.captureToBitmap(binding.descriptionText, requireContext()))
                add(BitmapUtils.captureToBitmap(binding.viewMargin, requireContext()))
                addAll(
                    BitmapUtils.captureSelectedItemsToBitmaps(
                        binding.rvTariff,
                        requireContext(),
                        tariffAirTicketAdapter
                    )
                )
            }


            val extraBitmap = BitmapUtils.combineBitmapsVertically(requireContext(), topBitmaps)



            // Middle group: spacer, the top column, spacer, every route item, spacer;
            // combineBitmapsHorizontally receives them in this order.
            val middleBitmaps = mutableListOf<Bitmap>().apply {
                add(BitmapUtils.captureToBitmap(binding.viewMargin, requireContext()))
                add(extraBitmap)
                add(BitmapUtils.captureToBitmap(binding.viewMargin, requireContext()))
                addAll(
                    BitmapUtils.captureItemsToBitmaps(
                        binding.rvAboutAirTicket,
                        requireContext()
                    )
                )
                add(BitmapUtils.captureToBitmap(binding.viewMargin, requireContext()))
            }
            val listBitmap = BitmapUtils.combineBitmapsHorizontally(requireContext(), middleBitmaps)


            // The middle group is then stacked above the info block to form the shared image.
            val bottomBitmaps = mutableListOf<Bitmap>().apply {
                add(listBitmap)
                add(BitmapUtils.captureToBitmap(binding.linearInfo, requireContext()))

            }

            val bottomBitmap = BitmapUtils.combineBitmapsVertically(requireContext(), bottomBitmaps)

            val imageUri = BitmapUtils.saveBitmapToFile(requireContext(), bottomBitmap)
            // If saving yields no Uri, the share silently does nothing.
            imageUri?.let { BitmapUtils.shareImage(requireContext(), it) }
        }
    }

    private fun showActionDialog(description: String){
        val bottomSheet = DialogWithActionNoTitle.newInstance(
            description,
            getString(R.string.refresh_search)
        )

        // Registered again on each dialog show under the same key, which replaces the previous
        // listener. It is bound to the view lifecycle.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    when (bundle.getString("answer_key")) {
                        "OK" -> {
                            // Clears the stale search result before searching again, then pops
                            // back so the previous screen shows the fresh search.
                            airTicketViewModel.searchAirTicketResponse.value = null
                            airTicketViewModel.searchAirTicket()
                            // Removes any stored result for the key so it is not delivered again.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            findNavController().popBackStack()
                        }

                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        bottomSheet.show(childFragmentManager, "dialog")
    }

    /**
     * Maps the view model's selection to the adapter's highlight index by recId. It does nothing
     * until both the list and the selection exist. Example: recIds [a, b, c] with b selected gives
     * 1; an unknown recId gives 0.
     */
    private fun updatePosition() {
        val list = airTicketViewModel.tariffAirTicketResponse.value
        val selectedItem = airTicketViewModel.selectTariffAirTicket.value
        if (list != null&&selectedItem!=null){
            var position = list.indexOfFirst { it.recId == selectedItem.recId }
            tariffAirTicketAdapter.mSelectedItem = if (position==-1) 0 else position
        }
    }

    internal fun launchBookAirTicket() {
        // Navigates only from this destination, because a replayed response could otherwise call
        // an action that is not defined at the current destination, which the Navigation component
        // rejects with an exception.
        if (findNavController().currentDestination?.id == R.id.aboutAirTicketFragment) {
            val action =
                AboutAirTicketFragmentDirections.actionAboutAirTicketFragmentToBookAirTicketFragment()
            findNavController().navigate(action)
        }
    }

    private fun observeLiveData() {
        airTicketViewModel.aboutAirTicket.observe(viewLifecycleOwner) { data ->
            data?.let {
                // Prices are in hundredths. For example, 123450 becomes 1234.5 TJS, and null shows
                // 0.0 TJS.
                binding.totalPrice.text = ((it.totalPrice ?: 0) / 100.0).toString() + " TJS"
                aboutAirTicketsAdapter.submitList(it.routes)

                // Clears any previous tariff list before the one-time request so old tariffs are
                // not shown. A missing session, recId or flight type is sent as an empty string.
                if (it.hasBrandedTariffs == true && !hasRequestedTariffs) {
                    hasRequestedTariffs = true
                    airTicketViewModel.tariffAirTicketResponse.value = null
                    airTicketViewModel.getTariffAirTicket(
                        airTicketViewModel.searchAirTicketResponse.value?.session ?: "",
                        it.recId ?: "",
                        airTicketViewModel.flightType.value ?: ""
                    )
                } else if (it.hasBrandedTariffs != true) {
                    // Emptying the list makes the tariffs observer set the selection to null as
                    // well.
                    airTicketViewModel.tariffAirTicketResponse.value = null
                    binding.rvTariff.visibility = View.GONE
                }
            }
        }

        airTicketViewModel.tariffAirTicketResponse.observe(viewLifecycleOwner) { tariffs ->
            if (!tariffs.isNullOrEmpty()) {
                tariffAirTicketAdapter.submitList(tariffs)
                // Runs before the selection below is updated, so it highlights the previously
                // chosen recId, or row 0 if that recId is no longer in the list.
                updatePosition()
                // Keeps the earlier choice if its recId is still present; otherwise the first
                // tariff becomes selected.
                val selected = tariffs.firstOrNull { it.recId == airTicketViewModel.selectTariffAirTicket.value?.recId }
                airTicketViewModel.selectTariffAirTicket.value = selected ?: tariffs.firstOrNull()
            } else {
                airTicketViewModel.selectTariffAirTicket.value = null
            }
        }

        // The shimmer shows only while loading. The tariff list is visible only in FINISHED and
        // hidden in every other state.
        airTicketViewModel.tariffAirTicketReqStatus.observe(viewLifecycleOwner) {

            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                }

                ReqStatus.FINISHED -> {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()

                }

                else -> {}
            }
            binding.rvTariff.visibility =
                if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }

        airTicketViewModel.preBookAirTicketErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                // Reset after showing so the dialog does not reappear when the observer
                // reattaches.
                airTicketViewModel.preBookAirTicketErrorMessage.postValue(null)
            }
        }

        airTicketViewModel.preBookAirTicketReqStatus.observe(viewLifecycleOwner) {
            // While pre-booking is in progress, the button is replaced by the progress bar, which
            // blocks repeat taps.
            binding.button.visibility = if (it==ReqStatus.IN_PROCESS) View.GONE else View.VISIBLE
            binding.progressBar.visibility = if (it==ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        }
        airTicketViewModel.preBookAirTicketResponse.observe(viewLifecycleOwner) {
            it?.let {
                // Fare rules are stored for the booking screen before navigating. The response is
                // then reset so coming back here does not navigate again.
                airTicketViewModel.fareRules.postValue(it.fareRules)
                launchBookAirTicket()
                airTicketViewModel.preBookAirTicketResponse.postValue(null)
            }
        }
    }
}
