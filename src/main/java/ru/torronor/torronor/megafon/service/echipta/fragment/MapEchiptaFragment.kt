/*
 * Shows session locations as markers on a Google map and lets the user pick ticket types for a
 * location in a bottom sheet, then moves on to seat selection or payment. onMapReady places one
 * marker per location from the activity-scoped EchiptaViewModel. A marker tap stores the location
 * id and opens BottomSheetEchiptaMap. When ticketsEchiptaResponse arrives, this fragment's own
 * BottomSheetDialog lists the tickets. Item clicks rebuild selectSeatForTicket within
 * selectedTicketsMax, and the sheet button turns that list into payment entries and navigates with
 * the total. One-shot LiveData values are posted back to null after handling, and onStart/onStop
 * keep a wallet timestamp that can force a PIN check.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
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
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaMapBinding
import ru.torronor.torronor.megafon.databinding.SheetSessionDatesMapNullBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaTypeTicketMapNullAdapter
import ru.torronor.torronor.megafon.service.echipta.bottom_sheet.BottomSheetEchiptaMap
import ru.torronor.torronor.megafon.service.echipta.model.SelectSeatForTicket
import ru.torronor.torronor.megafon.service.echipta.model.TicketsForPayment
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Registers itself both as the map-ready callback and as the marker click listener, so onMapReady
 * and onMarkerClick share mMap and the view models.
 */
class MapEchiptaFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private var _binding: FragmentEchiptaMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var mMap: GoogleMap? = null
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var echiptaViewModel: EchiptaViewModel
    /**
     * The sheet binding and its dialog are rebuilt by setupBottomSheets for each view and cleared
     * in onDestroyView, so observers reach them only through null-safe calls.
     */
    private var sheetSessionDatesMapNullBinding: SheetSessionDatesMapNullBinding? = null
    private var sessionDatesMapNullDialog: BottomSheetDialog? = null
    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new sheet's RecyclerView.
     */
    private val echiptaTypeTicketMapNullAdapter = EchiptaTypeTicketMapNullAdapter()

    /**
     * Activity-result launchers must be registered before the fragment reaches CREATED, hence a
     * property initializer. If permission is granted before the map is ready, mMap is still null
     * here, and onMapReady enables the location layer itself.
     */
    private val requestLocationPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            mMap?.isMyLocationEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so their state is shared with other screens
        // and survives this fragment's view being recreated.
        echiptaViewModel = ViewModelProvider(requireActivity())[EchiptaViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEchiptaMapBinding.inflate(inflater, container, false)
        // The cast throws if the layout has no SupportMapFragment under this id in the child
        // fragment manager.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        // onMapReady is called later, on the main thread, once the map is loaded.
        mapFragment.getMapAsync(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before observeLiveData, because the ticket observers show the dialog and fill
        // the sheet views that this creates.
        setupBottomSheets()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // On API 23 and above the request is launched only when no rationale is due, so
                // after a single denial nothing is requested on later starts.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            else -> requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // -1L marks a wallet time that was never recorded, so the first start only stamps the
        // current time. Later starts clear the login flag when isTimeInInterval rejects the span
        // from the last stamp to now.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }

        if (!walletViewModel.isCurrentWalletLoggedIn) {
            // Navigates to the PIN screen with CHECK_PIN whenever the wallet is not marked logged
            // in, including right after the check above clears it.
            launchMainPinFragment()
        }

    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog's window from outliving the view. Nulling the
        // references makes any late observer calls no-ops.
        sessionDatesMapNullDialog?.dismiss()
        sessionDatesMapNullDialog = null
        sheetSessionDatesMapNullBinding = null
        _binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Turning on the location layer without the permission throws a SecurityException, so it
        // is enabled here only when the permission is already granted.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap?.isMyLocationEnabled = true
        }
        mMap?.uiSettings?.isCompassEnabled = true
        mMap?.uiSettings?.isZoomControlsEnabled = true
        mMap?.setPadding(16, 32, 16, 32)
        // Locations missing either coordinate get no marker. The title carries the location id,
        // which onMarkerClick reads back.
        echiptaViewModel.selectedSessionDates.value?.let {
            for (locations in it) {
                if (locations.latitude != null && locations.longitude != null)
                    addMarkerToMap(
                        LatLng(
                            locations.latitude.toDouble(),
                            locations.longitude.toDouble()
                        ), locations.locationId.toString()
                    )
            }
        }
        mMap?.setOnMarkerClickListener(this)
    }

    private fun addMarkerToMap(latLng: LatLng, locationId: String) {
        // Location ids "2", "14" and "26" get their own drawables, and every other id gets the
        // generic mark.
        val iconDrawable = when (locationId) {
            "2" -> R.drawable.icon_map_logo_tamosho
            "14" -> R.drawable.icon_map_logo_premier
            "26" -> R.drawable.icon_map_logo_kayhon
            else -> R.drawable.icon_mark
        }

        mMap?.addMarker(
            MarkerOptions().position(latLng).title(locationId)
                .icon(bitmapDescriptorFromVector(requireContext(), iconDrawable))
        )
        // Each animateCamera call cancels the animation still running, so after all markers are
        // added the camera ends on the last one at zoom 14.
        mMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                14f
            )
        )


    }

    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        // Returns null when the resource can't be loaded. Otherwise the drawable is rasterized at
        // its intrinsic size, and setBounds is needed because draw paints only inside the bounds.
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        vectorDrawable.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The title holds the location id set in addMarkerToMap. Returning true consumes the tap,
        // so the map's default info window and camera move don't happen.
        echiptaViewModel.selectedLocationId = marker.title.toString()
        BottomSheetEchiptaMap().also {
            it.show(requireActivity().supportFragmentManager, it.tag)
        }
        return true
    }

    /**
     * Positions without a bound view holder are skipped and rebound by the notify call. On the
     * first response the adapter is still empty and the loop does nothing.
     */
    fun clearAdapter() {
        // Uses the sheet's RecyclerView. If the sheet binding is null, no counters are reset and
        // only the notify call below runs.
        for (i in 0 until echiptaTypeTicketMapNullAdapter.itemCount) {
            (sheetSessionDatesMapNullBinding?.ticketList?.findViewHolderForAdapterPosition(i) as? EchiptaTypeTicketMapNullAdapter.EchiptaTypeTicketMapNullViewHolder)?.resetCount()
        }
        echiptaTypeTicketMapNullAdapter.notifyDataSetChanged()
    }

    private fun setupBottomSheets() {
        sessionDatesMapNullDialog = BottomSheetDialog(
            requireContext()
        )
        val bindingSessionDates = SheetSessionDatesMapNullBinding.inflate(LayoutInflater.from(requireContext()))
        sessionDatesMapNullDialog?.setContentView(bindingSessionDates.root)
        bindingSessionDates.ticketList.adapter = echiptaTypeTicketMapNullAdapter
        bindingSessionDates.ticketList.hasFixedSize()
        bindingSessionDates.button.setOnClickListener {
            // Prices are summed as whole minor units and divided by 100 for paymentAmount. For
            // example, seats priced 1500 and 2500 give 4000, so paymentAmount is 40.0 and
            // launchPayment receives 4000. With no selection, totalSum is null, paymentAmount
            // becomes null and nothing navigates.
            val totalSum =
                echiptaViewModel.selectSeatForTicket.value?.fold(0) { acc, seat -> acc + seat.price }
            echiptaViewModel.paymentAmount.value = (totalSum?.div(100.0))
            // Rebuilt from scratch on every press, with one entry per selected seat; the seat id
            // is null when no seat is attached.
            echiptaViewModel.listTicketsForPayment.clear()
            echiptaViewModel.selectSeatForTicket.value?.forEach { ticket ->
                echiptaViewModel.listTicketsForPayment.addAll(
                    listOf(
                        TicketsForPayment(ticket.ticketId, ticket.seat?.seatId)
                    )
                )
            }
            // The sheet is dismissed before navigating, so it doesn't stay over the payment
            // screen.
            sessionDatesMapNullDialog?.dismiss()
            totalSum?.let { launchPayment(it) }
        }
        // Works on a copy of the current selection, so the LiveData gets a new list object. A
        // ticket type already present has elements equal to its first match removed, then up to
        // count copies added. A type not yet present gets a single entry, whatever count holds.
        echiptaTypeTicketMapNullAdapter.onItemClick = {
            val listTickets = arrayListOf<SelectSeatForTicket>()
            echiptaViewModel.selectSeatForTicket.value?.let {
                listTickets.addAll(it)
            }
            val ticket = listTickets.firstOrNull { ticket -> ticket.ticketId == it.ticketId }
            if (ticket != null) {
                listTickets.removeAll(listOf(ticket))
                for (i in 1..it.count) {
                    // Each copy is checked separately against selectedTicketsMax. For example,
                    // with a max of 5, three other tickets selected and a count of 4, two copies
                    // are added and two toasts are shown.
                    if (listTickets.size < echiptaViewModel.selectedTicketsMax)
                        listTickets.add(
                            SelectSeatForTicket(
                                it.ticketId,
                                it.ticketType,
                                it.price ?: 0,
                                null
                            )
                        )
                    else {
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
                // Assigning the new list fires the selectSeatForTicket observer, which refreshes
                // the summary card.
                echiptaViewModel.selectSeatForTicket.value = listTickets
            } else {
                if (listTickets.size < echiptaViewModel.selectedTicketsMax)
                    listTickets.add(
                        SelectSeatForTicket(
                            it.ticketId,
                            it.ticketType,
                            it.price ?: 0,
                            null
                        )
                    )
                else {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.tickets_at_time_keyword,
                            echiptaViewModel.selectedTicketsMax.toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                echiptaViewModel.selectSeatForTicket.value = listTickets
            }
        }
        // Stored only after setup finishes, so clearAdapter and the observers see a fully wired
        // sheet.
        sheetSessionDatesMapNullBinding = bindingSessionDates
    }

    private fun launchEchiptaSeatsFragment() {
        // The destination check stops a repeated event from calling an action that the current
        // destination doesn't define, which Navigation would reject with an exception.
        if (findNavController().currentDestination?.id == R.id.mapEchiptaFragment)
            findNavController().navigate(MapEchiptaFragmentDirections.actionMapEchiptaFragmentToEchiptaSeatsFragment())
    }

    private fun launchPayment(totalSum: Int) {
        if (findNavController().currentDestination?.id == R.id.mapEchiptaFragment)
            findNavController().navigate(
                MapEchiptaFragmentDirections.actionMapEchiptaFragmentToPaymentEchiptatFragment(
                    totalSum
                )
            )
    }

    private fun launchMainPinFragment() {
        // Unlike the other launchers, this one navigates without checking the current destination.
        findNavController().navigate(
            MapEchiptaFragmentDirections.actionMapEchiptaFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun observeLiveData() {
        echiptaViewModel.apply {
            ticketsEchiptaResponse.observe(viewLifecycleOwner) {
                // A non-null response reopens the sheet, resets row counters and the adapter's
                // totals, then submits the tickets. Posting null afterwards stops a redelivery
                // from reopening it, and the resulting null is ignored by let.
                it?.let {
                    sessionDatesMapNullDialog?.show()
                    clearAdapter()
                    echiptaTypeTicketMapNullAdapter.maxCount =
                        echiptaViewModel.selectedTicketsMax
                    echiptaTypeTicketMapNullAdapter.totalCount = 0
                    echiptaTypeTicketMapNullAdapter.submitList(it.tickets)
                    ticketsEchiptaResponse.postValue(null)
                }
            }
            ticketsEchiptaReqStatus.observe(viewLifecycleOwner) {
                // Statuses other than these two leave the progress bar as it is.
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    ReqStatus.FINISHED -> {
                        binding.progressBar.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
            ticketsEchiptaErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    // Cleared after showing, so the same message isn't shown again when the view
                    // is recreated.
                    ticketsEchiptaErrorMessage.postValue(null)
                }
            }
            selectSeatForTicket.observe(viewLifecycleOwner) {
                // A null or empty selection hides the summary card. Otherwise the total is shown
                // in TJS after dividing by 100, so 4000 displays as "40.0 TJS", and the count is
                // the number of selected entries.
                if (it != null && it.isNotEmpty()) {
                    sheetSessionDatesMapNullBinding?.cardView1?.visibility = View.VISIBLE
                    val totalSum = it.fold(0) { acc, ticket -> acc + ticket.price }
                    sheetSessionDatesMapNullBinding?.summaPriceTickets?.text = "${(totalSum / 100.toDouble())} TJS"
                    sheetSessionDatesMapNullBinding?.summaTickets?.text = getString(R.string.summa_ticket_keyword, it.size.toString())
                } else sheetSessionDatesMapNullBinding?.cardView1?.visibility = View.GONE

            }
            selectSeatFragment.observe(viewLifecycleOwner) {
                // A non-null value opens the seat screen once and is then reset to null, so it
                // doesn't navigate again on redelivery.
                if (it != null) {
                    launchEchiptaSeatsFragment()
                    selectSeatFragment.postValue(null)
                }
            }

        }

    }


}
