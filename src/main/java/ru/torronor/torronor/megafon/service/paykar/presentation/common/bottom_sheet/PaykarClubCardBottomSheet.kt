/*
 * Bottom sheet that shows a store club card: with a card it renders the barcode, exchange rate,
 * title and info sections and offers paying by QR, and without one it explains how to get a card.
 * The card data travels as JSON in the fragment arguments and is decoded lazily on first use in
 * setupClubCardBottomSheet, after the view exists. Tapping the QR option asks for camera
 * permission, and only a grant closes the sheet, stores a "QR" target on an activity-scoped view
 * model and pops the back stack to mainServiceFragment.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.bottom_sheet

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetPaykarClubCardBinding
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.fullScreen
import ru.torronor.torronor.megafon.service.paykar.core.util.generateBarcode
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarClubCardInfoAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class PaykarClubCardBottomSheet() : BottomSheetDialogFragment() {
    // model rides in the arguments, so the framework can rebuild the sheet when the activity is recreated.
    constructor(model: ClubCardResponse) : this() { arguments = bundleOf(MODEL to Gson().toJson(model)) }
    /**
     * Decoded once, on first access; requireArguments throws when there are no arguments, so the
     * sheet has to be built through the model constructor or newInstance.
     */
    private val model by lazy { Gson().fromJson(requireArguments().getString(MODEL), ClubCardResponse::class.java) }

    private var _binding: SheetPaykarClubCardBinding? = null
    /**
     * Usable only between onCreateView and the end of the view's life; the !! throws if it is read
     * outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var mainServiceViewModel: MainServiceViewModel
    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the activity's store, so they are shared with other fragments
        // of the same activity rather than owned by this sheet.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        mainServiceViewModel = ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetPaykarClubCardBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.fullScreen()

        setupClubCardBottomSheet()
    }

    private fun setupClubCardBottomSheet() = with(binding) {
        // has_card decides which of the two content groups is shown, and the QR payment entry is
        // visible only with a card.
        haveClubCardContainer.isVisible = model.has_card
        paymentByQrContainer.isVisible = model.has_card
        notHaveClubCardContainer.isVisible = !model.has_card

        if (model.has_card) {
            val infoAdapter = PaykarClubCardInfoAdapter(requireContext())
            // When generateBarcode returns null, the barcode image is left as the layout defines
            // it.
            generateBarcode(model.card_code, Color.BLACK)?.let { bitmap ->
                barcodeImage.setImageBitmap(bitmap)
            }
            paykarClubCardText.text = model.exchange_rate
            clubCardTitle.text = model.card_info_title
            infoAdapter.list = model.sections
            infoRecyclerView.adapter = infoAdapter

            paymentByQrContainer.setOnClickListener {
                cameraPermission.launch(Manifest.permission.CAMERA)
            }
        } else {
            howToApplyClubCardTitle.text = model.card_description_title
            howToApplyClubCardDescription.text = model.card_description_text
        }

        hideButton.setOnClickListener { dismiss() }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires; a denied request does nothing.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            dismiss()
            // The target is stored before the pop so it is already on the shared view model when
            // mainServiceFragment becomes current again; passing false keeps that fragment on the
            // stack.
            mainServiceViewModel.navigateTo = "QR"
            findNavController().popBackStack(R.id.mainServiceFragment, false)
        }
    }

    companion object {
        private const val MODEL = "model"

        fun newInstance(model: ClubCardResponse) = PaykarClubCardBottomSheet(model)
    }
}
