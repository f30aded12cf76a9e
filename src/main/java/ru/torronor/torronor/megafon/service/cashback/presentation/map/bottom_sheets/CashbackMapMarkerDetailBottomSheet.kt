/*
 * Shows the details of one map marker's cashback offer in a bottom sheet and lets the user go on
 * to pay by QR. Three navigation arguments (location, cashback and the full response) are read
 * lazily, so they are first used in onViewCreated, when setupUI fills the header, address and
 * guide. A click on the QR container either asks for camera permission through PermissionHelper or
 * launches the activity-result request. Only a granted result dismisses the sheet, sets the
 * activity-scoped WalletViewModel's navigateTo to "QR" and opens the wallet graph.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.map.bottom_sheets

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetCashbackMapMarkerDetailBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackMainResponseModel
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Location
import ru.torronor.torronor.megafon.service.cashback.presentation.details.adapter.CashbackInstructionsAdapter
import ru.torronor.torronor.megafon.utills.isLightTheme
import ru.torronor.torronor.megafon.utills.ui.BaseBottomSheetDialogFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class CashbackMapMarkerDetailBottomSheet : BaseBottomSheetDialogFragment<SheetCashbackMapMarkerDetailBinding>() {

    /**
     * Each lazy property parses the arguments bundle on first access; requireArguments throws if
     * the sheet was opened without arguments.
     */
    private val location: Location by lazy {
        CashbackMapMarkerDetailBottomSheetArgs.fromBundle(requireArguments()).location
    }
    private val cashback: Cashback by lazy {
        CashbackMapMarkerDetailBottomSheetArgs.fromBundle(requireArguments()).cashback
    }
    private val cashbackResult: CashbackMainResponseModel by lazy {
        CashbackMapMarkerDetailBottomSheetArgs.fromBundle(requireArguments()).cashbackResult
    }

    /**
     * Null when the response carries no cashbackCardGuide, so the instructions list then gets no
     * adapter.
     */
    private val adapter by lazy{
        cashbackResult.cashbackCardGuide?.let { CashbackInstructionsAdapter(it.steps) }
    }

    /**
     * Gives the base class the inflate function it uses to create the binding.
     */
    override val bindingInflater: (LayoutInflater) -> ViewBinding get() {
        return SheetCashbackMapMarkerDetailBinding::inflate
    }

    private lateinit var walletViewModel : WalletViewModel

    /**
     * Built during construction, before the fragment is attached to anything.
     */
    private var permissionHelper = PermissionHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained from the activity's provider, so navigateTo written here is seen by any
        // fragment that gets WalletViewModel from the same activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    private fun setupListeners(){
        binding.paymentByQrContainer.setOnClickListener{
            // Without the camera permission the helper is asked to request it, passing a string
            // resource as its description; with it, the activity-result launcher below runs.
            if(!permissionHelper.isPermissionGranted(binding.root.context,Manifest.permission.CAMERA)){
                permissionHelper.requestPermission(
                    Manifest.permission.CAMERA,
                    getString(R.string.camera_settings_description_keyword)
                )
            } else {
                cameraPermission.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Registered in a property initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                dismiss()
                // Set before navigating so the wallet graph can read the target from the shared
                // ViewModel.
                walletViewModel.navigateTo = "QR"
                findNavController().navigate(R.id.wallet_nav_graph)
            }
        }

    private fun setupUI() {
        setupHeader()
        setupAddress()
        setupGuide()
    }

    /**
     * Each icon URL picks the light or dark variant from isLightTheme, and a progress drawable
     * shows until Glide has loaded the bitmap.
     */
    private fun setupHeader(){
        Glide.with(requireContext())
            .asBitmap()
            .load("https://api.example/${if(requireContext().isLightTheme()) location.icon.lightMode else location.icon.darkMode}")
            .placeholder(R.drawable.progress_bar)
            .into(binding.logo)
        // The percent card uses one of two fixed colors, depending on the current theme.
        binding.percentAmountContainer.setCardBackgroundColor(Color.parseColor(if(requireContext().isLightTheme()) "#731982" else "#F5F5F5"))
        binding.menchartName.text = cashback.merchant.name
        binding.menchartType.text = cashback.merchant.description
        Glide.with(requireContext())
            .asBitmap()
            .load("https://api.example/${if(requireContext().isLightTheme()) cashbackResult.giftIcon?.lightMode else cashbackResult.giftIcon?.darkMode}")
            .placeholder(R.drawable.progress_bar)
            .into(binding.giftIcon)
        binding.amount.text = location.percent
        binding.period.text = cashback.expire_date
    }

    private fun setupAddress(){
        binding.addressLocation.text = location.address
        Glide.with(requireContext())
            .asBitmap()
            .load("https://api.example/${if(requireContext().isLightTheme()) cashbackResult.locationIcon?.lightMode else cashbackResult.locationIcon?.darkMode}")
            .placeholder(R.drawable.progress_bar)
            .into(binding.locationIcon)
    }

    private fun setupGuide(){
        // A null guide leaves the title empty, because setting a TextView's text to null shows
        // nothing.
        binding.howItWorks.text = cashbackResult.cashbackCardGuide?.title
        binding.insructionsRecyclerview.adapter = adapter
        binding.insructionsRecyclerview
    }

}
