/*
 * Shows an insurance policy screen: policy number, holder name, formatted dates, a list of contact
 * actions and a QR code of the current account's phone. DmsViewModel.dmsData drives the switch
 * between a shimmer placeholder and the filled content. The activity-scoped HomeViewModel supplies
 * the account data that feeds the QR code. The generated bitmap is posted to
 * dmsViewModel.qrBitmap, whose observer shows it and saves it to storage. The fragment gets
 * homeViewModel in onCreate, before onViewCreated registers the observers that read it, and the
 * binding is usable only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.dms

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentDmsBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.dms.DmsContact
import ru.torronor.torronor.megafon.personal_cab.data.models.dms.DmsData
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.DmsContactsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.dms.DmsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog

class DmsFragment : Fragment(), DmsContactsAdapter.OnItemClickListener {

    /**
     * Holds the view binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentDmsBinding? = null
    /**
     * Throws if read outside the view's lifetime, so only view callbacks and observers tied to
     * viewLifecycleOwner may use it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment shares the same HomeViewModel instance and its
     * LiveData with other fragments of that activity.
     */
    private lateinit var homeViewModel: HomeViewModel
    private val dmsViewModel: DmsViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached when the
     * view is recreated.
     */
    private val dmsContactsAdapter = DmsContactsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvContacts.adapter = dmsContactsAdapter
        // The list sits inside a scrolling container, so its own nested scrolling is turned off.
        binding.rvContacts.isNestedScrollingEnabled = false
        binding.includedToolbar.title.text = getString(R.string.my_vhi)
        dmsContactsAdapter.setOnItemClickListener(this)
        observeDmsData()
        copiedText()
        navigateBack()
    }

    private fun copiedText() {
        binding.copyIcon.setOnClickListener {
            // Copies whatever the policy number view currently shows, which is empty text until
            // dmsData arrives.
            val textToCopy = binding.tvPoliceNumber.text
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", textToCopy)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun navigateBack() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Converts a year-month-day string into day.month.two-digit-year form; a null, empty or
     * unparsable input gives an empty string instead of an error.
     */
    private fun formatDate(dateString: String?): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // A null input becomes an empty string, which parse rejects with an exception that the
            // catch turns into "".
            val date = inputFormat.parse(dateString.orEmpty())
            val outputFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
            date?.let { outputFormat.format(it) }.orEmpty()
        } catch (_: Exception) {
            ""
        }
    }

    private fun setUpScreen(
        dmsData: DmsData
    ) {
        binding.tvPoliceNumber.text = dmsData.policyNumber
        binding.tvClientName.text = dmsData.name
        binding.tvBirthDate.text = formatDate(dmsData.birthData)
        binding.tvStartDate.text = formatDate(dmsData.startDate)
        binding.tvEndDate.text = formatDate(dmsData.endDate)
        // The button and the image open the same policy URL, so both listeners must change
        // together.
        binding.btMoreDetails.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dmsData.url)))
        }
        binding.image.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dmsData.url)))
        }
    }

    private fun generateQrCodeAndShow(phone: String, imageView: ImageView) {
        try {
            // The QR side is 100 dp in pixels; with a density of 3 this gives 300 px.
            val size = (100 * imageView.context.resources.displayMetrics.density).toInt()
            val hints: Hashtable<EncodeHintType, Any> = Hashtable()
            // High error correction keeps the code readable even if part of it is damaged or
            // covered.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 1
            val barcodeEncoder = BarcodeEncoder()
            val bitMatrix = barcodeEncoder.encode(phone, BarcodeFormat.QR_CODE, size, size, hints)
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)

            // Repaints every pixel so that set modules are black and everything else is
            // transparent instead of the encoder's default background.
            for (x in 0 until size) {
                for (y in 0 until size) {
                    bitmap.setPixel(
                        x,
                        y,
                        if (bitMatrix[x, y]) {
                            imageView.context.resources.getColor(R.color.black)
                        } else {
                            Color.TRANSPARENT
                        }
                    )
                }
            }
            // Posting here triggers the qrBitmap observer, which also shows and saves the bitmap.
            dmsViewModel.qrBitmap.value = bitmap
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            // Only encoding failures are caught; the image then keeps whatever it showed before.
            e.printStackTrace()
        }
    }

    /**
     * The first field of each contact is the key that onItemCLick switches on, so these values
     * must match its branches.
     */
    private fun mapDmsDataToContacts(dmsData: DmsData): List<DmsContact> {
        return listOf(
            DmsContact(
                "1",
                getString(R.string.web_site),
                dmsData.site,
                getString(R.string.go_to)
            ),
            DmsContact(
                "2",
                getString(R.string.hot_line),
                dmsData.phone,
                getString(R.string.go_call)
            ),
            DmsContact(
                "3",
                getString(R.string.hot_line),
                dmsData.shortPhone,
                getString(R.string.go_call)
            )
        )
    }

    private fun observeDmsData() {
        dmsViewModel.dmsData.observe(viewLifecycleOwner) { dmsData ->
            if (dmsData == null) {
                binding.shimmer.shimmer.startShimmer()
                binding.dmsContainer.visibility = View.GONE
                binding.shimmerContainer.visibility = View.VISIBLE
            } else {
                setUpScreen(dmsData)
                val contacts = mapDmsDataToContacts(dmsData)
                dmsContactsAdapter.items = (contacts)
                binding.shimmer.shimmer.stopShimmer()
                binding.dmsContainer.visibility = View.VISIBLE
                binding.shimmerContainer.visibility = View.GONE
            }
        }
        // Only the first account flagged as current is encoded; if none is flagged, no QR code is
        // generated.
        homeViewModel.mainData.observe(viewLifecycleOwner) { mainData ->
            // The QR code encodes the phone of the currently selected account
            mainData?.accounts?.firstOrNull { it.current }?.let { account ->
                generateQrCodeAndShow(account.phone, binding.image)
            }
        }
        homeViewModel.mainDataErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                showMessageDialog(
                    it,
                    childFragmentManager
                )
                // Clearing the value keeps the dialog from showing again when a new view observer
                // receives the last stored value.
                homeViewModel.mainDataErrorMessage.value = null
            }
        }
        dmsViewModel.errorState.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let { showMessageDialog(it, childFragmentManager) }
        }
        dmsViewModel.qrBitmap.observe(viewLifecycleOwner) { qrBitmap ->
            binding.image.setImageBitmap(qrBitmap)
            // Each new bitmap, including one restored with the ViewModel after view recreation, is
            // saved again.
            dmsViewModel.saveBitmapToStorage(qrBitmap)
        }
    }

    override fun onItemCLick(contact: DmsContact, position: Int) {
        // Icons with no matching branch are ignored. Each branch uses a fixed fallback address or
        // number when the contact's source is null or blank.
        when (contact.icon) {
            "1" -> {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(contact.source.orEmpty().ifBlank { "https://www.bima.tj" }))
                )
            }

            "2" -> {
                startActivity(
                    Intent(Intent.ACTION_DIAL).apply {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        data = Uri.parse("tel:" + contact.source.orEmpty().ifBlank { "+992446015511" })
                    }
                )
            }

            "3" -> {
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + contact.source.orEmpty().ifBlank { "5511" })
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, since the fragment can outlive its view on
        // the back stack.
        _binding = null
    }
}
