/*
 * Shows event locations as markers on a Huawei map and hosts a bottom-sheet ticket picker that
 * leads to payment. onMapReady reads locations from the nav-graph-scoped EchiptaViewModel, and
 * tapping a marker stores the chosen location there before opening one of two bottom sheets. When
 * the view model publishes a tickets response, the picker sheet opens. Each row tap rewrites the
 * selectSeatForTicket LiveData, capped at selectedTicketsMax, and its observer refreshes the
 * sheet's totals. The sheet button turns that selection into payment data and navigates to
 * payment. One-shot LiveData events are reset to null after handling so that a re-attached
 * observer does not replay them.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaLocationMapHuaweiBinding
import ru.torronor.torronor.megafon.databinding.SheetSessionDatesMapNullBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaTypeTicketMapNullAdapter
import ru.torronor.torronor.megafon.service.echipta.bottom_sheet.BottomSheetEchiptaMap
import ru.torronor.torronor.megafon.service.echipta.bottom_sheet.BottomSheetEchiptaMap2
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.SelectSeatForTicket
import ru.torronor.torronor.megafon.service.echipta.model.TicketsForPayment
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/**
 * Registers itself as both the map-ready callback and the marker click listener, so all map
 * behaviour starts in onMapReady.
 */
class LocationEchiptaMapHuaweiFragment : Fragment(), OnMapReadyCallback, HuaweiMap.OnMarkerClickListener {

    /**
     * Scoped to echipta_nav_graph, so locations, selections and payment data are shared with the
     * other destinations of that graph and survive navigating between them.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    private var _binding: FragmentEchiptaLocationMapHuaweiBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Stays null until onMapReady runs, which is why every map call goes through a safe call.
     */
    private var hMap: HuaweiMap? = null

    /**
     * The dialog and its binding are rebuilt in setupBottomSheets each time the view is created,
     * while the adapter belongs to the fragment instance and is reused across view recreations.
     */
    private var sessionDatesMapNullDialog: BottomSheetDialog? = null
    private var sheetSessionDatesMapNullBinding: SheetSessionDatesMapNullBinding? = null
    private val echiptaTypeTicketMapNullAdapter = EchiptaTypeTicketMapNullAdapter()

    private val requestLocationPermission =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // If permission is granted before onMapReady has run, hMap is still null here and
                // onMapReady enables the my-location layer instead.
                hMap?.isMyLocationEnabled = true
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEchiptaLocationMapHuaweiBinding.inflate(inflater, container, false)
        // The layout must contain a SupportMapFragment with this id, or the cast throws;
        // getMapAsync later calls onMapReady on this fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
        return binding.root
    }
    /**
     * setupBottomSheets must run before observeLiveData, because the observers show the dialog and
     * write into the sheet binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupBottomSheets()
        observeLiveData()
    }
    override fun onStart() {
        super.onStart()
        // Ask for location only when no rationale has to be shown first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the binding is cleared so the sheet does not stay on screen after its
        // owning view is gone.
        sessionDatesMapNullDialog?.dismiss()
        _binding = null
    }
    private fun setupListeners(){
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
    override fun onMapReady(huaweiMap: HuaweiMap) {
        hMap = huaweiMap
        hMap?.uiSettings?.isCompassEnabled = true
        hMap?.uiSettings?.isZoomControlsEnabled = true
        // Padding is in pixels, ordered left, top, right, bottom, and shifts the map's controls
        // and camera centre inwards.
        hMap?.setPadding(16, 32, 16, 32)
        // Covers a grant that happened before the map was ready, when the permission callback
        // found hMap still null.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            hMap?.isMyLocationEnabled = true
        }

        // The eventDetail navigation argument picks the marker source: true uses the locations of
        // the selected session dates, false uses the view model's selected location list.
        val args = LocationEchiptaMapHuaweiFragmentArgs.fromBundle(requireArguments()).eventDetail

        if (args){
            (echiptaViewModel.selectedSessionDates.value)?.listLocation?.forEach { locations ->
                val lat = locations.latitude?.toDoubleOrNull()
                val long = locations.longitude?.toDoubleOrNull()
                if (lat != null && long != null) {
                    addMarkerToMap(
                        LatLng(lat, long),
                        locations.locationId.toString(),
                        locations.locationName.toString(),
                        locations.locationAddress.toString()
                    )
                }
            }
        }else{
            echiptaViewModel.selectedEchiptaListLocation?.forEach { locations ->
                val lat = locations.latitude?.toDoubleOrNull()
                val long = locations.longitude?.toDoubleOrNull()
                if (lat != null && long != null) {
                    addMarkerToMap(
                        LatLng(lat, long),
                        locations.locationId.toString(),
                        locations.locationName.toString(),
                        locations.locationAddress.toString()
                    )
                }
            }
        }

        // Set after the markers are added; until then, clicks are not routed to onMarkerClick.
        hMap?.setOnMarkerClickListener(this)
    }
    private fun addMarkerToMap(latLng: LatLng, locationId: String, locationTitle: String, locationAddress: String) {
        // The icon is chosen by comparing the id string: three specific ids get their own logos
        // and any other id gets icon_mark.
        val marker = hMap?.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(when(locationId){
                    "2" -> bitmapDescriptorFromVector(requireContext(), R.drawable.icon_map_logo_tamosho)
                    "14" -> bitmapDescriptorFromVector(requireContext(), R.drawable.icon_map_logo_premier)
                    "26" -> bitmapDescriptorFromVector(requireContext(), R.drawable.icon_map_logo_kayhon)
                    else -> bitmapDescriptorFromVector(requireContext(), R.drawable.icon_mark)
                })
                .title(locationTitle)
                .snippet(locationAddress)
        )

        // The tag carries the location id to onMarkerClick, which reads it back as a String.
        marker?.tag = locationId

        // The camera moves for every added marker, so after the loop it rests on the last location
        // at zoom level 14.
        hMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        hMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))

    }
    /**
     * Rasterises a drawable resource into a bitmap at its intrinsic size for use as a marker icon;
     * it returns null when the resource cannot be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        var returnedBitmap: BitmapDescriptor? = null
        val drawable = ContextCompat.getDrawable(context, vectorResId)
        if (drawable != null) {
            // Bounds must be set before draw, or the drawable paints nothing onto the canvas.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            returnedBitmap = BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        return returnedBitmap
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Rebuilds the location from the marker's tag, title and snippet, which addMarkerToMap set
        // from the id, name and address.
        val echiptaLocations = EchiptaLocations(marker.tag as? String, marker.title, marker.snippet)
        echiptaViewModel.selectedEchiptaLocation = echiptaLocations
        // The sheet type is chosen from the view model's isEventDetail flag, not from the
        // navigation argument used in onMapReady.
        val fragment = if (echiptaViewModel.isEventDetail) {
            BottomSheetEchiptaMap()
        }else{
            BottomSheetEchiptaMap2()
        }
        // Shown on the activity's fragment manager rather than childFragmentManager, so the sheet
        // is not tied to this fragment's children.
        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
        // Returning true marks the click as handled, so the map's default marker behaviour is
        // skipped.
        return true
    }
    fun clearAdapter(){
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // bound rows get resetCount; notifyDataSetChanged then rebinds every row.
        for (i in 0 until echiptaTypeTicketMapNullAdapter.itemCount) {
            val holder = sheetSessionDatesMapNullBinding?.ticketList?.findViewHolderForAdapterPosition(i) as? EchiptaTypeTicketMapNullAdapter.EchiptaTypeTicketMapNullViewHolder
            holder?.resetCount()
        }
        echiptaTypeTicketMapNullAdapter.notifyDataSetChanged()
    }
    private fun setupBottomSheets() {
        // The sheet is inflated without a parent and attached through setContentView.
        sessionDatesMapNullDialog = BottomSheetDialog(requireContext())
        sheetSessionDatesMapNullBinding = SheetSessionDatesMapNullBinding.inflate(LayoutInflater.from(requireContext()))
        sessionDatesMapNullDialog?.setContentView(sheetSessionDatesMapNullBinding!!.root)

        sheetSessionDatesMapNullBinding!!.ticketList.adapter = echiptaTypeTicketMapNullAdapter
        sheetSessionDatesMapNullBinding!!.ticketList.hasFixedSize()

        // Prices are summed in minor units and divided by 100 for paymentAmount. For example, two
        // tickets at 1500 give 3000 and 30.0. With no selection list, paymentAmount becomes null
        // and no navigation happens.
        sheetSessionDatesMapNullBinding!!.button.setOnClickListener {
            val totalPrice = echiptaViewModel.selectSeatForTicket.value?.sumOf { it.price }
            totalPrice?.let { (it.toDouble() / 100.0) }.let { echiptaViewModel.paymentAmount.value  = it }
            // Rebuilt from scratch on each press, with one TicketsForPayment per selected entry;
            // entries added in this sheet carry a null seat.
            echiptaViewModel.listTicketsForPayment.clear()
            echiptaViewModel.selectSeatForTicket.value?.forEach {
                echiptaViewModel.listTicketsForPayment.addAll(
                    listOf(
                        TicketsForPayment(
                            it.ticketId,
                            it.seat?.seatId
                        )
                    )
                )
            }
            sessionDatesMapNullDialog?.dismiss()
            // launchPayment receives the undivided total, 3000 in the example above, not the
            // divided amount.
            totalPrice?.let { it1 -> launchPayment(it1) }
        }

        // Called with the tapped row item; the selection list is copied so that assigning it back
        // to the LiveData triggers its observers.
        echiptaTypeTicketMapNullAdapter.onItemClick = {
            val select = echiptaViewModel.selectSeatForTicket.value?.toMutableList() ?: mutableListOf()
            val existing = select.find { select -> select.ticketId == it.ticketId }
            if (existing != null) {
                // removeAll drops every entry equal to the one found, and the row's count is then
                // re-added. With a max of 5, two other entries, and a count of 4, three are added
                // and the fourth shows the limit toast. A count of 0 gives an empty range, so the
                // ticket is removed.
                select.removeAll(listOf(existing))
                for (i in 1..(it.count)) {
                    if (select.size < echiptaViewModel.selectedTicketsMax) {
                        select.add(SelectSeatForTicket(it.ticketId, it.ticketType, it.price ?: 0, null))
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(
                                R.string.tickets_at_time_keyword,
                                echiptaViewModel.selectedTicketsMax.toString()
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                echiptaViewModel.selectSeatForTicket.value = select
            } else {
                // A ticket not yet selected gets exactly one entry, whatever the row's count,
                // unless the list is already at selectedTicketsMax.
                if (select.size < echiptaViewModel.selectedTicketsMax) {
                    select.add(SelectSeatForTicket(it.ticketId, it.ticketType, it.price ?: 0, null))
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.tickets_at_time_keyword,
                            echiptaViewModel.selectedTicketsMax.toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                echiptaViewModel.selectSeatForTicket.value = select
            }
        }
    }
    private fun launchEventDetailFragment() {
        // Navigating only while this fragment is the current destination stops a repeated event
        // from firing an action that does not exist on another destination, which the navigation
        // library rejects.
        findNavController().currentDestination?.let {
            if (it.id == R.id.locationEchiptaMapHuaweiFragment) {
                findNavController().navigate(LocationEchiptaMapHuaweiFragmentDirections.actionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment(true))
            }
        }
    }
    private fun launchEchiptaSeatsFragment(){
        findNavController().currentDestination?.let {
            if (it.id == R.id.locationEchiptaMapHuaweiFragment) {
                findNavController().navigate(LocationEchiptaMapHuaweiFragmentDirections.actionLocationEchiptaMapHuaweiFragmentToEchiptaSeatsFragment())
            }
        }
    }
    private fun launchPayment(amount: Int) {
        findNavController().currentDestination?.let {
            if (it.id == R.id.locationEchiptaMapHuaweiFragment) {
                findNavController().navigate(LocationEchiptaMapHuaweiFragmentDirections.actionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment(
                    amount))
            }
        }
    }
    private fun observeLiveData() {
        // A non-null response opens the picker sheet and resets it before the new list is
        // submitted.
        echiptaViewModel.ticketsEchiptaResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                sessionDatesMapNullDialog?.show()
                clearAdapter()
                // The row limit and running total are reset for each new response so that counts
                // from an earlier session do not carry over.
                echiptaTypeTicketMapNullAdapter.maxCount = echiptaViewModel.selectedTicketsMax
                echiptaTypeTicketMapNullAdapter.totalCount = 0
                echiptaTypeTicketMapNullAdapter.submitList(it.tickets)
                // Cleared through postValue, so the null arrives later and is ignored by the null
                // check; a re-created view will not reopen the sheet.
                echiptaViewModel.ticketsEchiptaResponse.postValue(null)
            }
        }
        // Only IN_PROCESS and FINISHED change the progress bar; any other status leaves it as it
        // is.
        echiptaViewModel.ticketsEchiptaReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
        echiptaViewModel.ticketsEchiptaErrorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                showMessageDialog(it, childFragmentManager)
                // Cleared after display so the same error is not shown again when the observer
                // re-attaches.
                echiptaViewModel.ticketsEchiptaErrorMessage.postValue(null)
            }
        }
        // Shows the summary card only while something is selected. For example, three tickets at
        // 2000 show "60.0 TJS" and a count of 3.
        echiptaViewModel.selectSeatForTicket.observe(viewLifecycleOwner) { selectSeatForTicket ->
            if (!selectSeatForTicket.isNullOrEmpty()) {
                val total = selectSeatForTicket.sumOf { it.price }
                sheetSessionDatesMapNullBinding?.cardView1?.visibility = View.VISIBLE
                sheetSessionDatesMapNullBinding?.summaPriceTickets?.text = "${(total.toDouble()/100.0)} TJS"
                sheetSessionDatesMapNullBinding?.summaTickets?.text = getString(R.string.summa_ticket_keyword, selectSeatForTicket.size.toString())
            }else{
                sheetSessionDatesMapNullBinding?.cardView1?.visibility = View.GONE
            }
        }
        echiptaViewModel.selectSeatFragment.observe(viewLifecycleOwner) { selectSeatFragment ->
            selectSeatFragment?.let {
                // Navigation requests from the bottom sheets arrive as events through the view
                // model and are cleared once handled, just like the error and tickets events.
                launchEchiptaSeatsFragment()
                echiptaViewModel.selectSeatFragment.postValue(null)
            }
        }
        echiptaViewModel.selectEventDetailFragment.observe(viewLifecycleOwner) { selectEventDetail ->
            selectEventDetail?.let {
                launchEventDetailFragment()
                echiptaViewModel.selectEventDetailFragment.postValue(null)
            }
        }
    }
}
