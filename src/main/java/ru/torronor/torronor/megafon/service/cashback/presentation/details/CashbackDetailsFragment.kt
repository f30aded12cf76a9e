/*
 * Shows one cashback offer as a full-height bottom sheet built from the navigation arguments: the
 * offer itself, an optional instruction guide and an optional location icon. onViewCreated drives
 * setup in a fixed order. First comes the locations block, which appears only when the offer has
 * locations: an icon, the first address, a Compose sheet of all addresses and a gesture-free map
 * preview. Then come the card visuals and instruction list, then the close and pay-by-QR
 * listeners. Tapping the map opens a full map screen for the same offer, and a granted camera
 * permission hands control to the wallet graph through the activity-scoped WalletViewModel.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.details

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import coil.compose.rememberAsyncImagePainter
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapCallback
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapInteractionCallback
import ru.torronor.torronor.megafon.common.custom_map.model.Address
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapClickState
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapLatLng
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapMarker
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapState
import ru.torronor.torronor.megafon.common.custom_map.model.UiSettings
import ru.torronor.torronor.megafon.common.custom_map.setMapFragment
import ru.torronor.torronor.megafon.databinding.FragmentCashbackDetailsBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackCardGuide
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Icons
import ru.torronor.torronor.megafon.service.cashback.presentation.details.adapter.CashbackInstructionsAdapter
import ru.torronor.torronor.megafon.utills.isLightTheme
import ru.torronor.torronor.megafon.utills.ui.BaseBottomSheetDialogFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * All data comes from the arguments bundle, so every lazy property below resolves from it. The
 * lazies that call requireContext must not be read before the fragment is attached.
 */
class CashbackDetailsFragment :
    BaseBottomSheetDialogFragment<FragmentCashbackDetailsBinding>() {

    /**
     * Parsed on first use; requireArguments throws IllegalStateException if the fragment was
     * created without arguments.
     */
    private val args: CashbackDetailsFragmentArgs by lazy {
        CashbackDetailsFragmentArgs.fromBundle(requireArguments())
    }

    private val cashback: Cashback by lazy { args.cashback }
    /**
     * guide and locationIcon may be null. Their readers fall back to empty steps, an empty title
     * or no icon address.
     */
    private val guide: CashbackCardGuide? by lazy { args.guide }
    private val locationIcon: Icons? by lazy { args.locationIcon }

    /**
     * Set in onCreate, so it is ready before any click listener or permission result can read it.
     */
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Handed over by the map in onInit; it stays null until the map has initialised.
     */
    private var interactionCallback: CustomMapInteractionCallback? = null

    /**
     * Built once from the guide's steps, or from an empty list when there is no guide, which
     * leaves the instruction list blank.
     */
    private val adapter: CashbackInstructionsAdapter by lazy {
        val steps = guide?.steps ?: emptyList()
        CashbackInstructionsAdapter(steps)
    }
    /**
     * Compose state read inside setContent. Writing true from the address click recomposes and
     * shows the sheet, and the sheet's dismiss request writes false to hide it again.
     */
    private val isLocationsBottomSheetShow: MutableState<Boolean> = mutableStateOf(false)
    private val callback = object : CustomMapCallback {
        override fun moveCamera(animate: Boolean, lng: CustomMapLatLng) {
            super.moveCamera(animate, lng)
        }

        override fun onCameraIdle(address: Address?) {
            super.onCameraIdle(address)
        }

        // Runs once the map is ready. It keeps the map's interaction handle and fits the camera to
        // the points of every marker, passing false for both flags.
        override fun onInit(callback: CustomMapInteractionCallback) {
            super.onInit(callback)
            interactionCallback = callback
            val points = markers.map { it.toCustomMapLatLng() }
            callback.adjustCameraToMarkers(points, false, false)
        }

        // Every gesture is off in mapSettings, so a tap is the only way to interact with the
        // preview; it opens the full map screen for the same offer.
        override fun onClickListener(state: CustomMapClickState) {
            super.onClickListener(state)
            val directions = CashbackDetailsFragmentDirections
                .actionCashbackDetailsBottomSheetFragmentToCashbackMapFragment(cashback)
            findNavController().navigate(directions)
        }
    }

    /**
     * Registered as a field initializer, which the Activity Result API requires to happen before
     * the fragment is created. A granted result closes this sheet, records the QR target on the
     * shared view model and only then navigates to the wallet graph. A denial does nothing.
     */
    private val cameraPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                dismiss()
                walletViewModel.navigateTo = "QR"
                findNavController().navigate(R.id.wallet_nav_graph)
            }
        }

    private val permissionHelper = PermissionHelper(this)

    /**
     * One marker per location, titled with the merchant name. The light or dark icon is chosen by
     * the theme at first access. Because of requireContext, this must first be read after attach,
     * which happens when onViewCreated builds the map state.
     */
    private val markers: List<CustomMapMarker> by lazy {
        cashback.locations.map {
            val icon = if (requireContext().isLightTheme())
                it.icon.lightMode else it.icon.darkMode
            CustomMapMarker(
                icon,
                it.latitude,
                it.longitude,
                cashback.merchant.name
            )
        }
    }

    /**
     * Turns off every gesture and the zoom controls, so the embedded map is a static preview.
     */
    private val mapSettings: UiSettings by lazy {
        UiSettings(
            isRotateGesturesEnabled = false,
            isScrollGesturesEnabled = false,
            isScrollGesturesEnabledDuringRotateOrZoom = false,
            isTiltGesturesEnabled = false,
            isZoomControlsEnabled = false,
            isZoomGesturesEnabled = false
        )
    }

    override val bindingInflater: (LayoutInflater) -> ViewBinding =
        FragmentCashbackDetailsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so any other caller using the same activity scope gets this
        // instance and the navigateTo value set below.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no locations, the whole address block is hidden, and neither the map nor the
        // locations sheet is set up.
        if (cashback.locations.isEmpty()) {
            binding.addressContainer.isVisible = false
        } else {
            // When locationIcon is null, iconUrl is null (no "null" in the address): the request
            // fails at once and the placeholder stays.
            val iconUrl = (if (requireContext().isLightTheme()) locationIcon?.lightMode else locationIcon?.darkMode)
                ?.let { "https://api.example/" + it }
            Glide.with(requireContext())
                .asBitmap()
                .load(iconUrl)
                .placeholder(R.drawable.progress_bar)
                .into(binding.locationIcon)
            // The same icon address goes to the Compose sheet, so its rows use the icon loaded
            // just above.
            setupComposeView(iconUrl)
            // The list is non-empty in this branch, so this always shows the first location's
            // address.
            binding.addressLocation.text = cashback.locations.firstOrNull()?.address
            // With three locations, for example, the first address shows, the more-locations hint
            // appears and a tap opens the sheet listing all three. With one location, the
            // container gets no click listener.
            binding.moreLocations.isVisible = cashback.locations.size > 1
            if (cashback.locations.size > 1) {
                binding.addressesLocationContainer.setOnClickListener {
                    isLocationsBottomSheetShow.value = true
                }
            }

            // The map receives the markers built above and the gesture-free settings; the callback
            // takes over once the map initialises.
            setMapFragment(
                R.id.map_fragment,
                callback,
                CustomMapState(markers, false, mapSettings),
                false
            )
        }
        // Runs after either branch, so the sheet opens expanded and the card is filled even when
        // there are no locations.
        fullExpand()
        setupUI()
        setupListeners()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun setupComposeView(locationLogo: String?) {
        // The icon's address is built once outside composition, so every row in the sheet shows
        // the same icon.
        binding.composeView.setContent {
            // The sheet exists in composition only while the flag is true; closing it removes it
            // entirely until the next tap.
            if (isLocationsBottomSheetShow.value) {
                ModalBottomSheet(
                    onDismissRequest = {
                        isLocationsBottomSheetShow.value = false
                    },
                    modifier = Modifier.heightIn(min = 350.dp),
                    containerColor = colorResource(id = R.color.bottomSheetBackgroundColor)
                ) {
                    LazyColumn(
                        contentPadding = PaddingValues(horizontal = 16.dp)
                    ) {
                        // One row per location, in list order, each with the shared icon and that
                        // location's address.
                        items(cashback.locations) { location ->
                            Row(
                                modifier = Modifier.padding(vertical = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Card(
                                    modifier = Modifier.size(40.dp),
                                    shape = RoundedCornerShape(12.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = colorResource(id = R.color.n_fill_color_primary)
                                    )
                                ) {
                                    Image(
                                        painter = rememberAsyncImagePainter(
                                            model = locationLogo
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(8.dp)
                                    )
                                }
                                // weight(1f) gives the address the width left after the icon card,
                                // so long text wraps inside the row.
                                Text(
                                    text = location.address,
                                    modifier = Modifier
                                        .padding(start = 12.dp)
                                        .weight(1f),
                                    color = colorResource(id = R.color.text_color),
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupUI() {
        // Инициализация данных карточки
        binding.apply {
            // Заголовок и период действия
            imageTitle.text = cashback.title
            imageToDate.text = cashback.expire_date

            // Фоновое изображение
            val image = if (requireContext().isLightTheme())
                cashback.background.image.lightMode
            else
                cashback.background.image.darkMode
            val baseUrlImage = "https://api.example/"
            // Plain concatenation: the theme-specific path from the offer is appended to the base
            // prefix without adding any separator.
            val fullImageUrl = baseUrlImage + image
            Glide.with(requireContext())
                .asBitmap()
                .load(fullImageUrl)
                .into(binding.image)

            // Логотип мерчанта
            val merchantIcon = if (requireContext().isLightTheme()) {
                cashback.merchant.icon.lightMode
            } else {
                cashback.merchant.icon.darkMode
            }
            // Uses the same prefix and the same theme choice as the background image.
            val fullMerchantLogoUrl = baseUrlImage + merchantIcon
            Glide.with(requireContext())
                .asBitmap()
                .load(fullMerchantLogoUrl)
                .into(binding.menchartLogo)
            // Цвет фона
            ViewCompat.setBackgroundTintList(
                binding.imageContainer,
                ColorStateList.valueOf(Color.parseColor(cashback.background.color))
            )
            menchartName.text = cashback.merchant.name
            menchartType.text = cashback.merchant.description
            // Информационный раздел
            infoTitle.text = guide?.title ?: ""
            // Without an item animator, adapter updates redraw rows at once instead of animating
            // them.
            insructionsRecyclerview.itemAnimator = null
            insructionsRecyclerview.adapter = adapter
        }
    }

    private fun setupListeners() {
        // Кнопка закрытия
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // Two paths. Without camera permission, the helper asks for it using the settings
        // description text, and nothing navigates yet. With permission, launching the
        // already-granted request returns true at once, so the launcher's handler opens the wallet
        // QR screen.
        binding.paymentByQrContainer.setOnClickListener {
            val permission = Manifest.permission.CAMERA
            if (!permissionHelper.isPermissionGranted(binding.root.context, permission)) {
                permissionHelper.requestPermission(
                    permission,
                    getString(R.string.camera_settings_description_keyword)
                )
            } else {
                cameraPermission.launch(permission)
            }
        }
    }

    /** Opens the sheet at full height, skipping the collapsed state. */
    private fun fullExpand() {
        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.apply {
            // Does nothing when the dialog is not a BottomSheetDialog. skipCollapsed also makes a
            // downward drag hide the sheet instead of stopping at the peek height.
            state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }
}
