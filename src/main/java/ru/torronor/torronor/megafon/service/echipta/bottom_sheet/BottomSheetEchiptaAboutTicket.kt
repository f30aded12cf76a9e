/*
 * Shows the details of one selected ticket order in a bottom sheet. The order comes from a view
 * model shared across the echipta navigation graph. The view binding exists only between
 * onCreateView and onDestroyView. onViewCreated first attaches the pager and dot indicator, then
 * observes the selection. Each non-null selection fills the views and pager, then is reset to
 * null.
 */
package ru.torronor.torronor.megafon.service.echipta.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetEchiptaAboutTicketBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaAboutTicketAdapter
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

class BottomSheetEchiptaAboutTicket : BottomSheetDialogFragment() {
    /**
     * Scoped to the navigation graph, so a selection set by another screen in that graph reaches
     * this sheet.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    private var _binding: SheetEchiptaAboutTicketBinding? = null
    /**
     * Valid only while the view exists; reading it before onCreateView or after onDestroyView
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment, so it outlives view recreation and is reattached to the new pager
     * in setupPaymentWayViewPager.
     */
    private val echiptaAboutTicketAdapter = EchiptaAboutTicketAdapter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SheetEchiptaAboutTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pager is set up before observing, so the ticket list assigned by the observer goes
        // into an adapter already attached.
        setupPaymentWayViewPager()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupPaymentWayViewPager() {
        binding.ticketViewPager.adapter = echiptaAboutTicketAdapter
        binding.wormDotsIndicator.setViewPager2(binding.ticketViewPager)
    }

    private fun observeLiveData() {
        // Bound to the view lifecycle, so no updates arrive after the binding is cleared; null
        // values, including the reset below, are ignored.
        echiptaViewModel.selectOrderTicket.observe(viewLifecycleOwner) { selectTicket ->
            selectTicket?.let { ordersEchiptaResponse ->
                ordersEchiptaResponse.tickets.let { echiptaAboutTicketAdapter.list = it }
                binding.title.text = ordersEchiptaResponse.title?.trim()
                binding.mediaType.text = ordersEchiptaResponse.mediaType?.trim()
                binding.countTickets.text = getString(
                    R.string.count_tickets_keyword,
                    ordersEchiptaResponse.tickets.size.toString()
                )
                binding.categoryName.text = ordersEchiptaResponse.categoryName
                binding.locationName.text = ordersEchiptaResponse.locationName
                // Reformats the session date with the "dd MMMM" pattern and joins it to the
                // session time with a comma.
                binding.sessionDate.text = ordersEchiptaResponse.sessionDate?.let {
                    DateTimeUtils.getStringDateFromYyyyMMdd(it, "dd MMMM")
                }.toString() + ", " + ordersEchiptaResponse.sessionTime
                binding.totalAmount.text = ordersEchiptaResponse.totalAmount

                // Loads the poster asynchronously, showing the progress drawable until the image
                // arrives.
                Glide.with(requireContext()).load(ordersEchiptaResponse.poster)
                    .placeholder(R.drawable.progress_bar).centerCrop().into(binding.imageView)
                // Reset the selection so it is consumed only once
                echiptaViewModel.selectOrderTicket.postValue(null)
            }
        }
    }
}
