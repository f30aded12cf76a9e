/*
 * Shows the current account's phone number as a green QR code on a transparent background and lets
 * the user share it as a PNG. Data flows from the activity-scoped HomeViewModel's mainData, where
 * the current account is picked, to the encoder, then into the fragment-scoped
 * MyQrViewModel.qrBitmap, which feeds the image view and saveBitmapToStorage. The share button is
 * visible only while qrBitmapImage is non-null, and sharing sends that file through a
 * FileProvider. Pull-to-refresh asks for main data again; the request status drives the spinner,
 * and each error message is shown once in a dialog.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.my_qr

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMyQrBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Account
import ru.torronor.torronor.megafon.personal_cab.data.models.home.MainData
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.my_qr.MyQrViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import java.util.Hashtable

class MyQrFragment : Fragment() {
    private var _binding: FragmentMyQrBinding? = null

    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var myQrViewModel: MyQrViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so main data and its request state are shared with other screens
        // instead of reloaded here.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        myQrViewModel = ViewModelProvider(this).get(MyQrViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sets the bar colours for this screen; onPause sets them back to transparent and the nav
        // bar colour, so other screens do not keep this look.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupListeners() {
        with (binding) {
            share.setOnClickListener {
                shareQrCodeImage()
            }
            toolbar.apply {
                backButton.setOnClickListener {
                    // Pops only while this fragment is still the current destination, so a second
                    // quick tap cannot pop a screen that is already showing.
                    if (findNavController().currentDestination?.id == R.id.myQrFragment) {
                        findNavController().popBackStack()
                    }
                }
                title.apply {
                    text = resources.getString(R.string.my_qr_keyword)
                    setOnClickListener{
                        if (findNavController().currentDestination?.id == R.id.myQrFragment) {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
            refresh.setOnRefreshListener {
                // The refreshed data comes back through the mainData observer, which rebuilds the
                // QR code.
                homeViewModel.requestMainData("MyQrFragment")
            }
        }
    }

    private fun generateQrCodeAndShow(phone: String) {
        try {
            val hashtable = Hashtable<EncodeHintType, Any>()
            // Level H is the highest error correction, and a margin of 1 keeps a one-module quiet
            // zone around the code inside the 250 by 250 image.
            hashtable[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hashtable[EncodeHintType.MARGIN] = 1
            val barcodeEncoder = BarcodeEncoder()
            val bitMatrix = barcodeEncoder.encode(phone, BarcodeFormat.QR_CODE, 250, 250, hashtable)
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            // Repaints every pixel: set modules become opaque green and all others transparent.
            // The loop bounds must match the 250 size passed to encode.
            for (x in 0 until 250) {
                for (y in 0 until 250) {
                    val pixelColor = if (bitMatrix[x, y]) { //Если принудительно задается цвет пикселу, то он должен быть 100% непрозрачным
                        // Falls back to plain green when the fragment is detached and has no
                        // context.
                        context?.resources?.getColor(R.color.n_basic_green) ?: Color.GREEN
                    } else {
                        Color.TRANSPARENT
                    }
                    bitmap.setPixel(x, y, pixelColor)
                }
            }
            myQrViewModel.qrBitmap.value = bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    private fun shareQrCodeImage() {
        // Does nothing until a saved image file exists.
        myQrViewModel.qrBitmapImage.value?.let {
            val intent = Intent(Intent.ACTION_SEND)
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireActivity().applicationContext.packageName}.provider",
                it
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/png" //Указываем тип данных
            startActivity(intent)
        }
    }

    private fun observeLiveData() {
        with (homeViewModel) {
            mainData.observe(viewLifecycleOwner) { mainData: MainData? ->
                val currentAccount: Account = mainData?.accounts?.find {
                    it.current
                } ?: return@observe
                generateQrCodeAndShow(currentAccount.phone)
            }
            mainDataRequestStatus.observe(viewLifecycleOwner) { reqStatus ->
                when(reqStatus) {
                    ReqStatus.IN_PROCESS -> {
                        binding.refresh.isRefreshing = true
                    }
                    // Other statuses leave the spinner as it is.
                    ReqStatus.FINISHED -> {
                        binding.refresh.isRefreshing = false
                    }
                    else -> {}
                }
            }
            mainDataErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                if (errorMessage == null) return@observe
                showMessageDialog(errorMessage, childFragmentManager)
                // Clearing the value stops the same error from showing again when the view is
                // recreated and the observer is attached again; the null that follows returns
                // early above.
                mainDataErrorMessage.value = null
            }
        }
        with (myQrViewModel) {
            qrBitmap.observe(viewLifecycleOwner) {
                binding.image.setImageBitmap(it)
                // Once the bitmap is saved as a file, qrBitmapImage is what enables sharing.
                saveBitmapToStorage(it)
            }
            qrBitmapImage.observe(viewLifecycleOwner) {
                binding.share.visibility = if (it != null) View.VISIBLE else View.GONE
            }
        }
    }
}
