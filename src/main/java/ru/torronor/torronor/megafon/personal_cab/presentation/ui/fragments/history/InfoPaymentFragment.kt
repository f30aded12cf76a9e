/*
 * Shows the details of one payment from its navigation arguments and lets the user share them as a
 * PDF receipt. The view binding is created in onCreateView and cleared in onDestroyView, so the UI
 * setup and click listeners run only while the view exists. Sharing goes in one chain: the receipt
 * layout is drawn into a bitmap, the bitmap becomes a single PDF page in the app's external files
 * directory, and the file is offered to other apps through a FileProvider URI and a chooser.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import java.io.File
import java.io.FileOutputStream

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentInfoPaymentBinding

class InfoPaymentFragment : Fragment() {

    private var _binding: FragmentInfoPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Reassigned on every share click, so it holds the most recent capture of the receipt.
     */
    private lateinit var bitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentInfoPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    private fun setupUi() {

        // Get data from args
        val amount = InfoPaymentFragmentArgs.fromBundle(requireArguments()).amount
        val amountConvert = InfoPaymentFragmentArgs.fromBundle(requireArguments()).amountConvert
        val currency = InfoPaymentFragmentArgs.fromBundle(requireArguments()).currency
        val queueId = InfoPaymentFragmentArgs.fromBundle(requireArguments()).queueId
        val amountWithCommission = InfoPaymentFragmentArgs.fromBundle(requireArguments()).amountWithCommission
        val commission = InfoPaymentFragmentArgs.fromBundle(requireArguments()).commission
        val methodOfPay = InfoPaymentFragmentArgs.fromBundle(requireArguments()).methodPay

        val date = InfoPaymentFragmentArgs.fromBundle(requireArguments()).date
        val time = InfoPaymentFragmentArgs.fromBundle(requireArguments()).time

        val category = InfoPaymentFragmentArgs.fromBundle(requireArguments()).category
        val subCategory = InfoPaymentFragmentArgs.fromBundle(requireArguments()).subCategory

        val receiver = InfoPaymentFragmentArgs.fromBundle(requireArguments()).receiver
        val humoLicenceText = InfoPaymentFragmentArgs.fromBundle(requireArguments()).humoLicenceText


        binding.apply {
            amountValue.text = "$amount TJS"

            // With a converted amount, the total shows that amount in its own currency; otherwise
            // it shows the amount with commission in TJS.
            if (amountConvert != null) {
                amountKey.text = getString(R.string.final_keyword)
                totalValue.text = "$amountConvert $currency"
            } else {
                amountKey.text = getString(R.string.final_keyword)
                totalValue.text = "$amountWithCommission TJS"
            }
            if (commission != null) {
                commissionContainer.visibility = View.VISIBLE
                commissionValue.text = "$commission TJS"
            } else {
                commissionContainer.visibility = View.GONE
            }

            // Date and time are joined with two spaces.
            dateValue.text = "$date  $time"

            paymentWayContainer.visibility = View.VISIBLE
            // 0 - balance, 1 - wallet, 2 - card, 3 - Orzu
            when (methodOfPay) {
                // Values other than the four listed leave the payment way text as the layout set
                // it, while its container still stays visible.
                0 -> paymentWayValue.text = getString(R.string.balance_keyword)
                1 -> paymentWayValue.text = getString(R.string.wallet_keyword)
                2 -> paymentWayValue.text = getString(R.string.card_keyword)
                3 -> paymentWayValue.text = getString(R.string.orzu_keyword)
            }

            // Long category and subcategory names go on separate lines
            vendorValue.text = "$category" +
                    (if (subCategory!!.length > 8) {
                        // subCategory is asserted non-null, and category only when subCategory is
                        // longer than 8 characters. A line break is used only when both names
                        // exceed 8: "Utilities" (9) with "Electricity" (11) gives "Utilities\n
                        // Electricity", while "Mobile" (6) with "Electricity" gives "Mobile •
                        // Electricity".
                        if (category!!.length > 8) "\n " else " • "
                    } else " • ") +
                    "$subCategory"

            if (receiver != null) {
                receiverContainer.visibility = View.VISIBLE
                receiverValue.text = receiver
            } else {
                receiverContainer.visibility = View.GONE
            }

            if (queueId != null) {
                transactionContainer.visibility = View.VISIBLE
                transactionValue.text = queueId
            } else {
                transactionContainer.visibility = View.GONE
            }
            // Inside apply, this is the binding, so this.humoLicenceText names the view, and the
            // bare name is the local value that shadows it.
            this.humoLicenceText.text = humoLicenceText

        }
    }

    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            sharePdf.setOnClickListener {
                // Captures the linear container at its current laid-out width and height, so the
                // PDF shows what is on screen.
                bitmap = loadBitmapFromView(
                    linear,
                    binding.linear.width,
                    binding.linear.height
                )
                convertBitmapToPdf(bitmap, requireContext())
            }
        }
    }

    // Converts View to Bitmap
    private fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        v.draw(c)
        return bitmap
    }

    // Converts Saved Bitmap to PDF
    private fun convertBitmapToPdf(bitmap: Bitmap, context: Context) {
        val document = PdfDocument()

        // create a page info with attributes as below
        // page number, width and height
        // we are using bitmap dimensions so that the
        // page is the same size of the image
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()

        // start a page
        val page = document.startPage(pageInfo)
        page.canvas.drawBitmap(bitmap, 0F, 0F, null)

        // finish the page
        document.finishPage(page)

        // Write the PDF file to the app's external files directory
        val currentTimeMillis = System.currentTimeMillis()
        // The millisecond timestamp gives each share its own file name in the app-specific
        // external directory; earlier receipts are not removed here.
        val file = File(context.getExternalFilesDir(null), "receipt_$currentTimeMillis.pdf")
        // use closes the stream even if writing fails. The document is written before
        // document.close, which releases it.
        FileOutputStream(file).use { document.writeTo(it) }

        // close the document
        document.close()

        shareFile(file, context)
    }

    // Start Sharing Intent for PDF file
    fun shareFile(filePath: File, context: Context) {
        // The authority must match a FileProvider declared for this package whose paths cover the
        // file, or getUriForFile throws.
        val fileUri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider", filePath
        )
        if (fileUri != null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "*/*"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                putExtra(Intent.EXTRA_SUBJECT, filePath.name)
                putExtra(Intent.EXTRA_TEXT, filePath.name)
                // Lets the receiving app read the content URI without storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // If no activity resolves, or the resolved one is not exported, the method returns and
            // nothing is shown.
            val activityInfo = shareIntent.resolveActivityInfo(context.packageManager, shareIntent.flags)
            if (activityInfo != null) {
                if (!activityInfo.exported) return  // if the activity info not exported then return
                context.startActivity(Intent.createChooser(shareIntent, "Share file"))
            }
        }
    }
}
