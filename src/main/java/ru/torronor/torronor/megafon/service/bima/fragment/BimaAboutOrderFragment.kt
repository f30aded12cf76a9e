/*
 * Shows the details of one order that arrives through navigation arguments: summary text, a list
 * of detail items, document links, action buttons that depend on the status, and a bottom sheet
 * that asks for car photos. onViewCreated calls setupBottomSheet, setupUi, setupListeners and
 * observeLiveData in that order. Each of these methods parses the arguments again on its own. The
 * four payment fields are filled from the nav-graph-scoped view model's LiveData and are read only
 * when the payment button navigates on. The binding and the sheet are released in onDestroyView.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAboutOrderBimaBinding
import ru.torronor.torronor.megafon.databinding.SheetLoadAutoPhotoBimaBinding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaAboutOrderAdapter
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.openBrowser

class BimaAboutOrderFragment : Fragment() {

    private var _binding: FragmentAboutOrderBimaBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to bima_nav_graph, so this instance is shared with other fragments of that graph and
     * lives as long as the graph is on the back stack.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val bimaAboutOrderAdapter = BimaAboutOrderAdapter()
    /**
     * Created in setupBottomSheet and dismissed and cleared in onDestroyView, so its lifetime
     * follows the view's.
     */
    private var loadAutoPhotoBimaDialog: BottomSheetDialog? = null
    private var loadAutoPhotoBimaBinding: SheetLoadAutoPhotoBimaBinding? = null

    /**
     * These hold their defaults until the observed response arrives; a payment tap before that
     * sends 0, false and empty strings to the payment screen.
     */
    private var merchantId: Int = 0
    private var hasOrzu: Boolean = false
    private var textPayment: String = ""
    private var offerUrl: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAboutOrderBimaBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The upload-button listeners read loadAutoPhotoBimaDialog when clicked, so they show whatever
     * setupBottomSheet stored there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBottomSheet()
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to drop the RecyclerView that is
        // being destroyed.
        binding.recyclerView.adapter = null
        _binding = null
        // Dismissing before clearing the reference closes a sheet that may still be showing once
        // its view is gone.
        loadAutoPhotoBimaDialog?.dismiss()
        loadAutoPhotoBimaDialog = null
        loadAutoPhotoBimaBinding = null
    }

    private fun setupBottomSheet() {
        loadAutoPhotoBimaDialog = BottomSheetDialog(requireContext())
        loadAutoPhotoBimaBinding =
            SheetLoadAutoPhotoBimaBinding.inflate(LayoutInflater.from(requireContext()))
        loadAutoPhotoBimaDialog?.setContentView(loadAutoPhotoBimaBinding!!.root)

        val aboutOrder = BimaAboutOrderFragmentArgs.fromBundle(requireArguments()).aboutOrder

        // Only the explicit NO and YES night modes load an icon, so any other mode value leaves
        // the image empty. If any part of the icon chain is null, Kotlin string concatenation
        // appends the text "null" to the base URL.
        when (loadAutoPhotoBimaBinding!!.root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                Glide.with(requireContext())
                    .load("https://media.example/" + aboutOrder.mainInfo?.uploadButtomSheet?.icon?.light)
                    .into(loadAutoPhotoBimaBinding!!.image)
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                Glide.with(requireContext())
                    .load("https://media.example/" + aboutOrder.mainInfo?.uploadButtomSheet?.icon?.dark)
                    .into(loadAutoPhotoBimaBinding!!.image)
            }
        }

        // The sheet opens right away when the order still needs car photos
        when (aboutOrder.mainInfo?.status) {
            "Waiting" -> {
                // "Waiting" fills the sheet from uploadButtomSheet and "Return" fills it from
                // reuploadButtomSheet. Any other status leaves the sheet unfilled and unshown,
                // which matches setupUi, since only these two statuses make an upload button
                // visible.
                loadAutoPhotoBimaBinding!!.title.text =
                    aboutOrder.mainInfo?.uploadButtomSheet?.title
                loadAutoPhotoBimaBinding!!.description.text =
                    aboutOrder.mainInfo?.uploadButtomSheet?.text
                loadAutoPhotoBimaBinding!!.button.setText(R.string.upload_photo_car_keyword)

                loadAutoPhotoBimaDialog?.show()
            }

            "Return" -> {
                loadAutoPhotoBimaBinding!!.title.text =
                    aboutOrder.mainInfo?.reuploadButtomSheet?.title
                loadAutoPhotoBimaBinding!!.description.text =
                    aboutOrder.mainInfo?.reuploadButtomSheet?.text
                loadAutoPhotoBimaBinding!!.button.setText(R.string.re_upload_photo_car_keyword)

                loadAutoPhotoBimaDialog?.show()
            }
        }

        // Shared by both sheet variants, so upload and re-upload open the same activation URL. A
        // null URL is passed on as an empty string.
        loadAutoPhotoBimaBinding!!.button.setOnClickListener {
            loadAutoPhotoBimaDialog?.dismiss()
            val activationUrl = aboutOrder.mainInfo?.activationUrl ?: ""
            openBrowser(requireContext(), activationUrl)
        }
    }

    private fun setupUi() {
        binding.apply {
            val aboutOrder = BimaAboutOrderFragmentArgs.fromBundle(requireArguments()).aboutOrder

            val imageUrlDocument = "https://media.example/"
            // Only items with active explicitly false are dropped. For example, flags [true, null,
            // false] keep the first two items.
            val activeItems =
                aboutOrder.detailInfo.filter { it.active != false }
            bimaAboutOrderAdapter.submitList(activeItems)
            recyclerView.adapter = bimaAboutOrderAdapter
            recyclerView.hasFixedSize()

            // The whole document block is hidden when there is no document. Otherwise each link
            // row appears only if its URL field is non-null, and the click handlers in
            // setupListeners rely on this.
            if (aboutOrder.document == null) {
                linearDocument.visibility = View.GONE
            } else {
                linearDocument.visibility = View.VISIBLE
                linearDocumentPolice.visibility =
                    if (aboutOrder.document?.casco == null) View.GONE else View.VISIBLE
                linearDocumentConditions.visibility =
                    if (aboutOrder.document?.cascoProperly == null) View.GONE else View.VISIBLE
            }

            titleText.text = aboutOrder.mainInfo?.title
            carInfoText.text = aboutOrder.mainInfo?.carInfo
            bodyNumberText.text = aboutOrder.mainInfo?.bodyNumber

            // Both document icons receive the same image. Each load shows the progress drawable
            // until Glide finishes.
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {

                    Glide.with(requireContext())
                        .load(imageUrlDocument + aboutOrder.document?.icon?.light)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(iconDocument)

                    Glide.with(requireContext())
                        .load(imageUrlDocument + aboutOrder.document?.icon?.light)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(iconDocument1)

                    Glide.with(requireContext())
                        .load(imageUrlDocument + aboutOrder.mainInfo?.detailMainIcon?.light)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(baseIcon)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    Glide.with(requireContext())
                        .load(imageUrlDocument + aboutOrder.document?.icon?.dark)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(iconDocument)

                    Glide.with(requireContext())
                        .load(imageUrlDocument + aboutOrder.document?.icon?.dark)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(iconDocument1)

                    Glide.with(requireContext())
                        .load(imageUrlDocument + aboutOrder.mainInfo?.detailMainIcon?.dark)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(baseIcon)
                }
            }

            // Matching is exact and case-sensitive. "Waiting" shows upload, "Return" shows
            // re-upload and "unpaid" shows payment. Every other value, including null, hides all
            // three buttons.
            when (aboutOrder.mainInfo?.status) {
                "Waiting" -> {
                    buttonUploadPhoto.visibility = View.VISIBLE
                    buttonReUploadPhoto.visibility = View.GONE
                    buttonPayment.visibility = View.GONE
                }

                "Close" -> {
                    buttonUploadPhoto.visibility = View.GONE
                    buttonReUploadPhoto.visibility = View.GONE
                    buttonPayment.visibility = View.GONE
                }

                "unpaid" -> {
                    buttonUploadPhoto.visibility = View.GONE
                    buttonReUploadPhoto.visibility = View.GONE
                    buttonPayment.visibility = View.VISIBLE
                }

                "Open" -> {
                    buttonUploadPhoto.visibility = View.GONE
                    buttonReUploadPhoto.visibility = View.GONE
                    buttonPayment.visibility = View.GONE
                }

                "Verification" -> {
                    buttonUploadPhoto.visibility = View.GONE
                    buttonReUploadPhoto.visibility = View.GONE
                    buttonPayment.visibility = View.GONE
                }

                "Return" -> {
                    buttonUploadPhoto.visibility = View.GONE
                    buttonReUploadPhoto.visibility = View.VISIBLE
                    buttonPayment.visibility = View.GONE
                }

                else -> {
                    buttonUploadPhoto.visibility = View.GONE
                    buttonReUploadPhoto.visibility = View.GONE
                    buttonPayment.visibility = View.GONE
                }
            }
        }
    }

    private fun setupListeners() {
        val aboutOrder = BimaAboutOrderFragmentArgs.fromBundle(requireArguments()).aboutOrder

        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        // A missing amount becomes 0. recIdPayment is converted with ?., so a null id stays null
        // instead of becoming the text "null".
        binding.buttonPayment.setOnClickListener {
            launchPaymentBimaFragment(
                aboutOrder.mainInfo?.amount ?: 0,
                aboutOrder.mainInfo?.sessionId,
                aboutOrder.mainInfo?.policyNumber,
                aboutOrder.mainInfo?.recIdPayment?.toString()
            )
        }
        binding.buttonUploadPhoto.setOnClickListener { loadAutoPhotoBimaDialog?.show() }
        binding.buttonReUploadPhoto.setOnClickListener { loadAutoPhotoBimaDialog?.show() }

        binding.linearDocumentPolice.setOnClickListener {
            // toString turns a null casco into "null", but this row is visible only when casco is
            // non-null, so a click always carries a real value. The conditions row below follows
            // the same rule with cascoProperly.
            openBrowser(requireContext(), aboutOrder.document?.casco.toString())
        }
        binding.linearDocumentConditions.setOnClickListener {
            openBrowser(requireContext(), aboutOrder.document?.cascoProperly.toString())
        }
    }

    private fun launchPaymentBimaFragment(
        amount: Int,
        sessionId: String?,
        policyNumber: String?,
        receiptId: String?,
    ) {
        // Combines the order's own values with the four fields last set by observeLiveData.
        val action = BimaAboutOrderFragmentDirections
            .actionBimaAboutOrderFragmentToPaymentBimaFragment(
                amount,
                sessionId,
                policyNumber,
                receiptId,
                merchantId,
                hasOrzu,
                textPayment,
                offerUrl
            )
        findNavController().navigate(action)
    }

    private fun launchUploadPhotoFragment(webUrl: String) {
        // Navigates to the web-view upload screen and passes the given URL as its only argument.
        val action = BimaAboutOrderFragmentDirections
            .actionBimaAboutOrderFragmentToWebViewUploadPhotoBimaFragment(webUrl)
        findNavController().navigate(action)
    }

    private fun observeLiveData() {
        // Bound to viewLifecycleOwner, so observation stops with the view and starts again on the
        // next view. A null emission is ignored and the previous field values are kept.
        bimaViewModel.mainBimaResponse.observe(viewLifecycleOwner) { response ->
            response?.let { mainBimaResponse ->
                merchantId = mainBimaResponse.merchantId ?: 0
                hasOrzu = mainBimaResponse.hasOrzu ?: false
                // The program code is read at the moment of each emission, so a later code change
                // alone does not update textPayment. For example, "ICI_P1" picks
                // periodPaymentText, while any other code, or null, picks
                // uploadImageCarInformation. A null text becomes the string "null" through
                // toString.
                textPayment = when (bimaViewModel.programCode.value) {
                    "ICI_P1" -> mainBimaResponse.periodPaymentText.toString()
                    else -> mainBimaResponse.uploadImageCarInformation.toString()
                }
                offerUrl = mainBimaResponse.offerUrl.toString()
            }
        }
    }
}
