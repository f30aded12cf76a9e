/*
 * Shows event locations as map markers, opens a bottom sheet when a marker is tapped, and hosts a
 * ticket-type sheet where counts are chosen before going to payment. Markers come from the
 * nav-graph-scoped view model: either the selected session dates' locations or its selected
 * location list, picked by the eventDetail navigation argument. The map arrives asynchronously, so
 * mMap stays null until onMapReady; the permission callback and onMapReady each turn on the
 * location layer, covering whichever happens last. Observers handle one-shot view model values and
 * post null afterwards so they are handled once. Selected tickets live in the view model as a list
 * capped by selectedTicketsMax, with integer prices shown divided by 100.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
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
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaLocationMapBinding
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

class LocationEchiptaMapFragment : Fragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {
    /**
     * Shared with every destination in echipta_nav_graph, so selections and responses outlive this
     * fragment's view.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    private var mMap: GoogleMap? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var _binding: FragmentEchiptaLocationMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance and reattached to each new sheet built in
     * setupBottomSheets.
     */
    private val echiptaTypeTicketMapNullAdapter = EchiptaTypeTicketMapNullAdapter()
    private var sheetSessionDatesMapNullBinding: SheetSessionDatesMapNullBinding? = null
    private var sessionDatesMapNullDialog: BottomSheetDialog? = null

    /**
     * Must be registered while the fragment is being created. If the map is not ready yet, mMap is
     * null and onMapReady enables the location layer once the permission is held.
     */
    private val requestLocationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) mMap?.isMyLocationEnabled = true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEchiptaLocationMapBinding.inflate(inflater, container, false)
        // The cast throws if the layout has no SupportMapFragment under map_fragment; getMapAsync
        // later calls onMapReady on this fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupBottomSheets()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // From M onward the request is skipped while a rationale should be shown, which is the
        // case after an earlier denial; otherwise it is launched on every onStart.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog's window does not outlive the view it was built for.
        sessionDatesMapNullDialog?.dismiss()
        sessionDatesMapNullDialog = null
        sheetSessionDatesMapNullBinding = null
        _binding = null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap?.uiSettings?.isCompassEnabled = true
        mMap?.uiSettings?.isZoomControlsEnabled = true
        // Enabling the location layer without the permission throws a SecurityException, hence the
        // check.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap?.isMyLocationEnabled = true
        }
        // These values are raw pixels, not dp.
        mMap?.setPadding(16, 32, 16, 32)
        // The navigation argument, not the view model flag, picks which location source supplies
        // the markers.
        if (LocationEchiptaMapFragmentArgs.fromBundle(requireArguments()).eventDetail) {
            echiptaViewModel.selectedSessionDates.value?.let { eventDetail ->
                eventDetail.listLocation?.forEach { location ->

                    val lat = location.latitude?.toDoubleOrNull()
                    val lng = location.longitude?.toDoubleOrNull()

                    if (lat != null && lng != null) {
                        val latLng = LatLng(lat, lng)
                        addMarkerToMap(
                            latLng,
                            location.locationId.toString(),
                            location.locationName.toString(),
                            location.locationAddress.toString()
                        )
                    }
                }
            }
        } else {
            echiptaViewModel.selectedEchiptaListLocation?.forEach { location ->
                val lat = location.latitude?.toDoubleOrNull()
                val lng = location.longitude?.toDoubleOrNull()

                if (lat != null && lng != null) {
                    val latLng = LatLng(lat, lng)
                    addMarkerToMap(
                        latLng,
                        location.locationId.toString(),
                        location.locationName.toString(),
                        location.locationAddress.toString()
                    )
                }
            }
        }

        // Tapping a marker routes to onMarkerClick below.
        mMap?.setOnMarkerClickListener(this)
    }


    private fun addMarkerToMap(latLng: LatLng, locationId: String, locationTitle: String, locationAddress: String) {
        // Null when the map is not ready, in which case no tag is stored.
        val marker = mMap?.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(
                    bitmapDescriptorFromVector(
                        requireContext(),
                        when (locationId) {
                            "2" -> {
                                R.drawable.icon_map_logo_tamosho
                            }

                            "14" -> {
                                R.drawable.icon_map_logo_premier
                            }

                            "26" -> {
                                R.drawable.icon_map_logo_kayhon
                            }

                            else -> {
                                R.drawable.icon_mark
                            }
                        }
                    )
                )
                .title(locationTitle)
                .snippet(locationAddress)
        )

        // The id is kept as a String tag because onMarkerClick reads it back with a safe cast to
        // String.
        marker?.tag = locationId

        // Each added marker moves the camera, so after the loop the view is centred at zoom 14 on
        // the last location with valid coordinates; the second animation replaces the first.
        mMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f))
    }

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB bitmap for use as a marker icon;
     * returns null when the resource cannot be loaded.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        // createBitmap throws if the drawable reports no intrinsic size (-1), so the resource must
        // declare one.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = android.graphics.Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    override fun onMarkerClick(marker: Marker): Boolean {
        // Null when the tag is missing or not a String.
        val locationId = marker.tag as? String
        val locationTitle = marker.title
        val locationAddress = marker.snippet


        // The sheets opened below read the tapped location from the shared view model.
        echiptaViewModel.selectedEchiptaLocation = EchiptaLocations(
            locationId,
            locationTitle,
            locationAddress
        )

        // Chosen by the view model's isEventDetail flag, which may differ from the navigation
        // argument used in onMapReady.
        val bottomSheetEchiptaMap: BottomSheetDialogFragment = if (echiptaViewModel.isEventDetail) {
            BottomSheetEchiptaMap()
        } else {
            BottomSheetEchiptaMap2()
        }

        // Shown on the activity's fragment manager; the new sheet's tag is still null at this
        // point.
        bottomSheetEchiptaMap.show(requireActivity().supportFragmentManager, bottomSheetEchiptaMap.tag)
        // Returning true consumes the tap, so the map's default info window and camera move do not
        // happen.
        return true
    }

    /**
     * Resets the per-row counters of rows that are currently laid out, then rebinds every row.
     */
    fun clearAdapter() {
        for (index in 0 until echiptaTypeTicketMapNullAdapter.itemCount) {
            // Rows that are not laid out have no view holder; they are rebound by notifyDataSetChanged
            val viewHolder = sheetSessionDatesMapNullBinding?.ticketList?.findViewHolderForAdapterPosition(index) as? EchiptaTypeTicketMapNullAdapter.EchiptaTypeTicketMapNullViewHolder
            viewHolder?.resetCount()
        }
        echiptaTypeTicketMapNullAdapter.notifyDataSetChanged()
    }

    private fun setupBottomSheets() {
        sessionDatesMapNullDialog = BottomSheetDialog(requireContext())
        // Inflated without a parent because the dialog becomes its container.
        val view = SheetSessionDatesMapNullBinding.inflate(LayoutInflater.from(requireContext()))
        sessionDatesMapNullDialog?.setContentView(view.root)

        view.ticketList.adapter = echiptaTypeTicketMapNullAdapter
        view.ticketList.hasFixedSize()

        view.button.setOnClickListener {
            // Sums integer prices; null only when the selection LiveData has no value. Example:
            // prices 15000 and 5000 give 20000, stored as 200.0 while launchPayment gets 20000.
            val sum = (echiptaViewModel.selectSeatForTicket.value?.sumOf { it.price })
            echiptaViewModel.paymentAmount.value =
                sum?.div(100.0)
            // Cleared first so repeated presses do not stack duplicate payment entries.
            echiptaViewModel.listTicketsForPayment.clear()
            echiptaViewModel.selectSeatForTicket.value?.forEach {
                echiptaViewModel.listTicketsForPayment.addAll(
                    listOf(
                        TicketsForPayment(it.ticketId, it.seat?.seatId)
                    )
                )
            }
            sessionDatesMapNullDialog?.dismiss()
            // An empty selection sums to 0 and still navigates; only a null value skips payment.
            if (sum != null) launchPayment(sum)
        }

        // Each row tap replaces the entries for that ticketId with the count the row now reports,
        // within the overall cap.
        echiptaTypeTicketMapNullAdapter.onItemClick = {
            selectSeatForTickets ->
            val curList = ArrayList<SelectSeatForTicket>().apply {
                echiptaViewModel.selectSeatForTicket.value?.let { addAll(it) }
            }
            val item = curList.firstOrNull { it.ticketId == selectSeatForTickets.ticketId }
            if (item != null) {
                curList.removeAll(listOf(item))
                // Adds count entries one at a time, re-checking the cap on each pass. Example: max
                // 4, three entries left after removal, count 3 adds one entry and shows two
                // toasts; a count of 0 leaves only the removal.
                for (i in 1..selectSeatForTickets.count) {
                    if (curList.size < echiptaViewModel.selectedTicketsMax) {
                        curList.add(
                            SelectSeatForTicket(
                                selectSeatForTickets.ticketId,
                                selectSeatForTickets.ticketType,
                                selectSeatForTickets.price ?: 0,
                                null
                            )
                        )
                    } else
                        Toast.makeText(requireContext(), getString(R.string.tickets_at_time_keyword, echiptaViewModel.selectedTicketsMax.toString()), Toast.LENGTH_SHORT).show()
                }
                echiptaViewModel.selectSeatForTicket.value = curList
            } else {
                // A ticketId not yet selected gets exactly one entry, whatever count the row
                // reports.
                if (curList.size < echiptaViewModel.selectedTicketsMax) {
                    curList.add(
                        SelectSeatForTicket(
                            selectSeatForTickets.ticketId,
                            selectSeatForTickets.ticketType,
                            selectSeatForTickets.price ?: 0,
                            null
                        )
                    )
                } else
                    Toast.makeText(requireContext(), getString(R.string.tickets_at_time_keyword, echiptaViewModel.selectedTicketsMax.toString()), Toast.LENGTH_SHORT).show()
                echiptaViewModel.selectSeatForTicket.value = curList
            }
        }
        // Kept so observers and clearAdapter can reach the sheet's views; released in
        // onDestroyView.
        this.sheetSessionDatesMapNullBinding = view
    }

    private fun launchEventDetailFragment() {
        // Navigating with an action that does not start from the current destination throws, so a
        // second signal after leaving this screen is ignored.
        if (this.findNavController().currentDestination?.id == R.id.locationEchiptaMapFragment) {
            this.findNavController().navigate(LocationEchiptaMapFragmentDirections.actionLocationEchiptaMapFragmentToEchiptaEventDetailFragment(true))
        }
    }

    private fun launchEchiptaSeatsFragment() {
        if (this.findNavController().currentDestination?.id == R.id.locationEchiptaMapFragment) {
            this.findNavController().navigate(LocationEchiptaMapFragmentDirections.actionLocationEchiptaMapFragmentToEchiptaSeatsFragment())
        }
    }

    private fun launchPayment(paymentSum: Int) {
        if (this.findNavController().currentDestination?.id == R.id.locationEchiptaMapFragment) {
            this.findNavController().navigate(LocationEchiptaMapFragmentDirections.actionLocationEchiptaMapFragmentToPaymentEchiptatFragment(paymentSum))
        }
    }

    private fun observeLiveData() {

        // A non-null response opens the ticket sheet with fresh types; the posted null comes back
        // through this observer and is ignored.
        echiptaViewModel.ticketsEchiptaResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                sessionDatesMapNullDialog?.show()
                clearAdapter()
                // Counters are reset before the new list is submitted so earlier choices do not
                // carry over.
                echiptaTypeTicketMapNullAdapter.maxCount = echiptaViewModel.selectedTicketsMax
                echiptaTypeTicketMapNullAdapter.totalCount = 0
                echiptaTypeTicketMapNullAdapter.submitList(it.tickets)
                echiptaViewModel.ticketsEchiptaResponse.postValue(null)
            }
        }

        // Statuses other than these two leave the progress bar as it was.
        echiptaViewModel.ticketsEchiptaReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                }

                else -> {}
            }
        }

        echiptaViewModel.ticketsEchiptaErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                // Shown on the child manager, then cleared so the same error is not shown again on
                // the next observation.
                showMessageDialog(it, this.childFragmentManager)
                echiptaViewModel.ticketsEchiptaErrorMessage.postValue(null)
            }
        }

        echiptaViewModel.selectSeatForTicket.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                sheetSessionDatesMapNullBinding?.cardView1?.visibility = View.VISIBLE
                sheetSessionDatesMapNullBinding?.summaPriceTickets?.text =
                    "${it.sumOf { it.price } / 100.0} TJS"
                sheetSessionDatesMapNullBinding?.summaTickets?.text =
                    getString(R.string.summa_ticket_keyword, it.size.toString())
            } else
                sheetSessionDatesMapNullBinding?.cardView1?.visibility = View.GONE
        }

        // Acts as a one-shot navigation signal to the seat screen; any non-null value triggers it
        // once.
        echiptaViewModel.selectSeatFragment.observe(viewLifecycleOwner) {
            if (it != null) {
                launchEchiptaSeatsFragment()
                echiptaViewModel.selectSeatFragment.postValue(null)
            }
        }

        // Same one-shot pattern, leading to the event detail screen with its argument set to true.
        echiptaViewModel.selectEventDetailFragment.observe(viewLifecycleOwner) {
            if (it != null) {
                launchEventDetailFragment()
                echiptaViewModel.selectEventDetailFragment.postValue(null)
            }
        }

    }
}
