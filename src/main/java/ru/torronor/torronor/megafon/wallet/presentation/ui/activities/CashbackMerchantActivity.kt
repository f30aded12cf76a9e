/*
 * Shows one cashback merchant, whose id arrives as an intent extra, by asking
 * CashbackMerchantViewModel to load it and filling the screen from its LiveData. When the merchant
 * arrives, the text fields, a Glide image and three list adapters are filled. If the merchant has
 * locations, a Google or Huawei map is shown with a marker for each one. The map views are created
 * late, inside the observer, so the activity's lifecycle callbacks reach them only after the
 * matching created flag is set. Tapping the map opens MapCashbackActivity with all locations, and
 * error messages are shown once in a dialog and then cleared.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.huawei.hms.maps.HuaweiMap

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityCashbackMerchantBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.map.CustomInfoWindowForGoogleMap
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.CashBackMerchantInfoAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.CashbackMerchantAddressAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.CashbackMerchantContactAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.CashbackMerchantViewModel

class CashbackMerchantActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so reading binding before onCreate or after
     * onDestroy throws.
     */
    private var _binding: ActivityCashbackMerchantBinding? = null
    private val binding: ActivityCashbackMerchantBinding
        get() = _binding!!

    private lateinit var viewModel: CashbackMerchantViewModel

    private val cashbackMerchantInfoAdapter = CashBackMerchantInfoAdapter()

    private val cashbackMerchantContactAdapter = CashbackMerchantContactAdapter()

    private val cashbackMerchantAddressAdapter = CashbackMerchantAddressAdapter()

    private var googleMap: GoogleMap? = null
    private var huaweiMap: HuaweiMap? = null
    /**
     * These flags become true only once the map view's onCreate has run in the observer. Until
     * then, every lifecycle method skips that map view.
     */
    private var mapViewCreated = false
    private var mapHuaweiViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.Theme_Life)

        _binding = ActivityCashbackMerchantBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        viewModel = ViewModelProvider(this)[CashbackMerchantViewModel::class.java]

        // Observers are registered last. LiveData still hands its current value to a new observer
        // once the activity is started, so a value set during requireCashbackMerchant is not lost.
        setupListeners()
        getIntentExtra()
        setupLists()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        if (mapViewCreated) binding.mapView.onStart()
        if (mapHuaweiViewCreated) binding.mapHuaweiView.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (mapViewCreated) binding.mapView.onResume()
        if (mapHuaweiViewCreated) binding.mapHuaweiView.onResume()
    }

    override fun onPause() {
        // Map views are paused, stopped and destroyed before super, the reverse of onStart and
        // onResume, which forward after super.
        if (mapViewCreated) binding.mapView.onPause()
        if (mapHuaweiViewCreated) binding.mapHuaweiView.onPause()
        super.onPause()
    }

    override fun onStop() {
        if (mapViewCreated) binding.mapView.onStop()
        if (mapHuaweiViewCreated) binding.mapHuaweiView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        if (mapViewCreated) binding.mapView.onDestroy()
        if (mapHuaweiViewCreated) binding.mapHuaweiView.onDestroy()
        super.onDestroy()
        // Cleared only after the map views are destroyed, because they are reached through
        // binding.
        _binding = null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    private fun getIntentExtra() {
        // A missing extra yields UNKNOWN_MERCHANT_ID (-1), which is passed to the view model
        // unchanged.
        val merchantId = intent.getIntExtra(MERCHANT_ID, UNKNOWN_MERCHANT_ID)
        viewModel.requireCashbackMerchant(merchantId)
    }

    private fun setupLists() {
        binding.apply {
            infoList.adapter = cashbackMerchantInfoAdapter
            infoList.hasFixedSize()

            contactList.adapter = cashbackMerchantContactAdapter
            contactList.hasFixedSize()

            addressList.adapter = cashbackMerchantAddressAdapter
            addressList.hasFixedSize()
        }
    }

    private fun observeLiveData() {
        viewModel.cashbackMerchant.observe(this) { cashbackMerchant ->
            binding.apply {
                title.text = cashbackMerchant.name
                name.text = cashbackMerchant.name
                category.text = cashbackMerchant.category_name
                description.text = cashbackMerchant.description.text
                // For example, a percentageStr of "5" is shown as "5 %".
                percentage.text = "${cashbackMerchant.percentageStr} %"
                type.text = cashbackMerchant.type

                Glide.with(this@CashbackMerchantActivity)
                    .load("https://online.wallet.example/api/v1/get_image/${cashbackMerchant.imageName}")
                    .centerCrop()
                    .into(image)

                // A null info list leaves the adapter as it was. The contact and address sections
                // are made visible only for non-empty lists; otherwise they keep the visibility
                // the layout gives them.
                cashbackMerchant.info?.let { info ->
                    cashbackMerchantInfoAdapter.list = info
                }
                cashbackMerchant.contacts?.let { contacts ->
                    if (contacts.isNotEmpty()) {
                        cashbackMerchantContactAdapter.list = cashbackMerchant.contacts

                        contactsKeyword.visibility = View.VISIBLE
                        contactList.visibility = View.VISIBLE
                    }
                }

                cashbackMerchant.locations?.let { locations ->
                    if (locations.isNotEmpty()) {
                        cashbackMerchantAddressAdapter.list = cashbackMerchant.locations
                        addressKeyword.visibility = View.VISIBLE
                        addressList.visibility = View.VISIBLE

                        // Google services are preferred, and Huawei is tried only when they are
                        // missing. With neither, no map is shown and both flags stay false.
                        if (HmsGmsUtil.isGmsAvailable(this@CashbackMerchantActivity)) {
                            mapView.visibility = View.VISIBLE
                            mapHuaweiView.visibility = View.GONE
                            // No saved state is passed to the map view. The flag is set right away
                            // so the later lifecycle callbacks are forwarded to it.
                            mapView.onCreate(null)
                            mapViewCreated = true
                            // The data may arrive after the activity has already started or
                            // resumed. These catch-up calls bring the map view to the current
                            // state; for example, data arriving while RESUMED triggers both
                            // onStart and onResume.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) mapView.onStart()
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) mapView.onResume()
                            // The callback runs once the map is ready. moveMap then reads the
                            // locations again from the view model's current value.
                            mapView.getMapAsync { map ->
                                googleMap = map
                                googleMap!!.uiSettings.isMapToolbarEnabled = false
                                moveMap(googleMap!!)
                            }
                        } else {
                            if (HmsGmsUtil.isHmsAvailable(this@CashbackMerchantActivity)) {
                                mapView.visibility = View.GONE
                                mapHuaweiView.visibility = View.VISIBLE
                                // Same steps as the Google branch, applied to the Huawei view.
                                mapHuaweiView.onCreate(null)
                                mapHuaweiViewCreated = true
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) mapHuaweiView.onStart()
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) mapHuaweiView.onResume()
                                mapHuaweiView.getMapAsync { map ->
                                    huaweiMap = map
                                    huaweiMap!!.uiSettings.isMapToolbarEnabled = false
                                    moveMapHuawei(huaweiMap!!)
                                }
                            }
                        }
                    }
                }
            }
        }

        viewModel.reqStatus.observe(this) { reqStatus ->
            when (reqStatus) {
                // Any other status leaves the progress bar as it is.
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }

        viewModel.errorMessage.observe(this) { message ->
            if (message != null) {
                showMessageDialog(message, supportFragmentManager)
                // Resetting to null keeps the dialog from showing again when the observer gets the
                // value anew, such as after re-creation. The null check also ignores the emission
                // this reset causes.
                viewModel.errorMessage.value = null
            }
        }
    }

    private fun launchCashbackMerchantMapActivity() {
        // Nothing is launched if no merchant has loaded or its locations are null.
        val locations = viewModel.cashbackMerchant.value?.locations
        if (locations != null) {
            startActivity(MapCashbackActivity.newIntent(this@CashbackMerchantActivity, locations))
        }
    }

    private fun moveMap(googleMap: GoogleMap) {
        // Every tap on the map opens the full map screen for this merchant's locations.
        googleMap.setOnMapClickListener {
            launchCashbackMerchantMapActivity()
        }
        this.googleMap = googleMap

        val cashbackMerchant = viewModel.cashbackMerchant.value

        cashbackMerchant?.locations?.let { locations ->
            for (location in locations) {
                // Each location adds one marker, using its title and subtitle as the marker title
                // and snippet.
                val coordinate = LatLng(location.latitude.toDouble(), location.longitude.toDouble())
                this.googleMap?.addMarker(
                    MarkerOptions()
                        .position(coordinate)
                        .title(location.title)
                        .snippet(location.subtitle)
                )
            }
            // The zoomed update is issued last, so the camera ends up aimed at the first location
            // at zoom level 10. An empty list adds no markers and leaves the camera where it is.
            if (locations.isNotEmpty()) {
                val firstLocation = locations[0]
                val firstCoordinate = LatLng(
                    firstLocation.latitude.toDouble(),
                    firstLocation.longitude.toDouble()
                )

                this.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(firstCoordinate))
                this.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(firstCoordinate, 10f))
            }
        }

        // The adapter is set after the markers and controls how their info windows look when a
        // marker is tapped.
        this.googleMap?.setInfoWindowAdapter(CustomInfoWindowForGoogleMap(this))

    }

    /**
     * Huawei counterpart of moveMap, with the same marker and camera steps. No custom info window
     * adapter is set here.
     */
    private fun moveMapHuawei(huaweiMap: HuaweiMap) {
        huaweiMap.setOnMapClickListener {
            launchCashbackMerchantMapActivity()
        }
        this.huaweiMap = huaweiMap

        val cashbackMerchant = viewModel.cashbackMerchant.value

        cashbackMerchant?.locations?.let { locations ->
            for (location in locations) {
                // Fully qualified names are used because the Google LatLng and MarkerOptions are
                // the ones imported.
                val coordinate = com.huawei.hms.maps.model.LatLng(
                    location.latitude.toDouble(),
                    location.longitude.toDouble()
                )
                this.huaweiMap?.addMarker(
                    com.huawei.hms.maps.model.MarkerOptions()
                        .position(coordinate)
                        .title(location.title)
                        .snippet(location.subtitle)
                )
            }
            if (locations.isNotEmpty()) {
                val firstLocation = locations[0]
                val firstCoordinate = com.huawei.hms.maps.model.LatLng(
                    firstLocation.latitude.toDouble(),
                    firstLocation.longitude.toDouble()
                )
                this.huaweiMap?.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(firstCoordinate))
                this.huaweiMap?.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(firstCoordinate, 10f))
            }
        }
    }

    companion object {

        /**
         * The key newIntent writes the id under and getIntentExtra reads it back from.
         */
        const val MERCHANT_ID = "merchant_id"
        /**
         * Default used when the extra is absent.
         */
        const val UNKNOWN_MERCHANT_ID = -1

        /**
         * Callers should open this screen through newIntent so that the id is stored under
         * MERCHANT_ID.
         */
        fun newIntent(context: Context, merchantId: Int): Intent =
            Intent(context, CashbackMerchantActivity::class.java).apply {
                putExtra(MERCHANT_ID, merchantId)
            }
    }
}
