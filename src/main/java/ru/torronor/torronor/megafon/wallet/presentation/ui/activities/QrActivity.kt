/*
 * Drives one scan to a result: the camera or a gallery picture yields one decoded string,
 * onQrDecoded pauses the camera and starts one of two pre-checks on QRViewModel, and the matching
 * LiveData answer ends the activity with a result. The preCheckRunning flag is shared by the scan
 * callbacks, onResume and showError, and keeps the camera paused while a request is out. Progress
 * and errors of both pre-checks feed one progress bar and one dialog. An error clears its message
 * and arms a fresh single scan.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.common.utills.QrImageDecoder
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.QRViewModel

/**
 * Scans a payment QR code with the camera (or reads it from a picture in the gallery), pre-checks
 * it and returns the response to the caller as FavoriteQrActivity does: "qrResult", "qr_type"
 * ("qr_current" or "qr_humo") and "decodedQr".
 */
class QrActivity : BaseActivity() {

    companion object {
        private const val NAVIGATE_FROM = "navigate_from"

        fun newIntent(context: Context, navigateFrom: NavigateFrom): Intent {
            val intent = Intent(context, QrActivity::class.java)
            // The enum travels as its name string, not as the constant itself.
            intent.putExtra(NAVIGATE_FROM, navigateFrom.name)
            return intent
        }
    }

    private lateinit var qrViewModel: QRViewModel
    private lateinit var barcodeView: DecoratedBarcodeView
    private lateinit var progressBar: ProgressBar
    /**
     * True from a decoded code until its pre-check fails; while it is true, onResume leaves the
     * camera paused.
     */
    private var preCheckRunning = false

    /** A picture chosen from the gallery is decoded here; one without a QR code changes nothing. */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        QrImageDecoder(this).decodeQr(uri)?.let { onQrDecoded(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so the layout is inflated with this theme.
        setTheme(R.style.Theme_Life)
        setContentView(R.layout.activity_qr)
        qrViewModel = ViewModelProvider(this)[QRViewModel::class.java]

        barcodeView = findViewById(R.id.barcode_view)
        progressBar = findViewById(R.id.progress_bar)
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { finish() }
        findViewById<TextView>(R.id.from_gallery).setOnClickListener { pickImage.launch("image/*") }
        // One code is taken per scan; the camera is paused while its pre-check runs.
        barcodeView.decodeSingle(BarcodeCallback { result ->
            result.text?.let { onQrDecoded(it) }
        })
        // The observers are attached once here and bound to this activity's lifecycle.
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // A gallery result is delivered before onResume, so a code picked there has already set
        // preCheckRunning and the camera stays off while its pre-check runs.
        if (!preCheckRunning) barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    /** Short codes are pre-checked as regular QR, longer ones as Humo QR. */
    private fun onQrDecoded(decodedQr: String) {
        preCheckRunning = true
        barcodeView.pause()
        // Stored in the view model so finishWithResult can return the same text as decodedQr.
        qrViewModel.qrCodeResult.value = decodedQr
        // Example: a 12-character code goes to the current pre-check and a 40-character one to
        // Humo; exactly 16 characters still counts as current.
        if (decodedQr.length <= 16) {
            qrViewModel.sendPreCheckAsCurrent(decodedQr)
        } else {
            qrViewModel.sendPreCheckAsHumoQr(decodedQr)
        }
    }

    private fun finishWithResult(preCheckResponse: PreCheckResponse, qrType: String) {
        val intent = Intent()
        // The caller tells the two pre-checks apart by qr_type; decodedQr is the text stored in
        // onQrDecoded.
        intent.putExtra("qrResult", preCheckResponse)
        intent.putExtra("qr_type", qrType)
        intent.putExtra("decodedQr", qrViewModel.qrCodeResult.value)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showProgress(status: ReqStatus?) {
        when (status) {
            // Both pre-check status streams drive this one bar; null or any other status leaves it
            // as it is.
            ReqStatus.IN_PROCESS -> progressBar.visibility = View.VISIBLE
            ReqStatus.FINISHED -> progressBar.visibility = View.GONE
            else -> {}
        }
    }

    /** A failed pre-check shows its message and lets the camera scan again. */
    private fun showError(message: String?) {
        // A null message is the cleared state that observeLiveData writes back, so it shows
        // nothing and leaves the camera paused.
        if (message == null) return
        showMessageDialog(message, supportFragmentManager)
        preCheckRunning = false
        barcodeView.resume()
        // The earlier decodeSingle ended after its one result, so a new one is needed before the
        // camera decodes again.
        barcodeView.decodeSingle(BarcodeCallback { result ->
            result.text?.let { onQrDecoded(it) }
        })
    }

    private fun observeLiveData() {
        // Either answer ends the activity; null values are skipped.
        qrViewModel.getPreCheckCurrentResponse().observe(this) { response ->
            if (response != null) finishWithResult(response, "qr_current")
        }
        qrViewModel.getPreCheckHumoResponse().observe(this) { response ->
            if (response != null) finishWithResult(response, "qr_humo")
        }
        qrViewModel.getPreCheckCurrentReqStatus().observe(this) { showProgress(it) }
        qrViewModel.getPreCheckHumoReqStatus().observe(this) { showProgress(it) }
        qrViewModel.getPreCheckCurrentErrorMessage().observe(this) {
            showError(it)
            // Clearing the message after it is shown keeps the dialog from reappearing when this
            // observer receives the stored value again. The null written here passes through
            // showError without effect.
            if (it != null) qrViewModel.getPreCheckCurrentErrorMessage().value = null
        }
        qrViewModel.getPreCheckHumoErrorMessage().observe(this) {
            showError(it)
            if (it != null) qrViewModel.getPreCheckHumoErrorMessage().value = null
        }
    }
}
