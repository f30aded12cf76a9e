/*
 * Takes a decoded QR string through newIntent, sends it for a pre-check through QRViewModel, and
 * hands the response back to the caller as an activity result. onCreate stores the string in the
 * view model, picks one of two pre-check calls by string length, and then registers observers.
 * Each pre-check kind has its own response, status and error LiveData. A non-null response
 * finishes the activity with RESULT_OK, errors are shown in a dialog and then cleared, and a
 * separate observer derives orzuId from the payment ways.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityFavoriteQrBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.QRViewModel

class FavoriteQrActivity : BaseActivity() {

    companion object {
        /**
         * Extra key shared by newIntent and onCreate, which throws if the key is missing.
         */
        private const val DECODED_QR = "decoded_qr"

        fun newIntent(context: Context, decodedQr: String): Intent {
            val intent = Intent(context, FavoriteQrActivity::class.java)
            intent.putExtra(DECODED_QR, decodedQr)
            return intent
        }
    }

    private var _binding: ActivityFavoriteQrBinding? = null
    /**
     * Usable only between the inflate in onCreate and onDestroy; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var qrViewModel: QRViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflating so that the inflated views pick up this theme.
        setTheme(R.style.Theme_Life)
        _binding = ActivityFavoriteQrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        qrViewModel = ViewModelProvider(this).get(QRViewModel::class.java)
        val decodedQr = intent.getStringExtra(DECODED_QR) ?: throw RuntimeException("Decoded QR required")
        // Stored before the request so that the response observers can read the same string back
        // for the result intent.
        qrViewModel.qrCodeResult.value = decodedQr
        // Short codes are pre-checked as regular QR, longer ones as Humo QR
        if (decodedQr.length <= 16) {
            // With a 16-character code this branch runs; a 17-character code goes to the Humo
            // pre-check instead.
            qrViewModel.sendPreCheckAsCurrent(decodedQr)
        } else {
            qrViewModel.sendPreCheckAsHumoQr(decodedQr)
        }
        // A response that arrives before the observers exist is not lost, because LiveData
        // delivers its latest value once an observer is attached.
        setupListeners()
        observeLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            finish()
        }
    }

    private fun observeLiveData() {
        // The caller reads extras qrResult, qr_type and decodedQr; qr_type tells the two pre-check
        // kinds apart.
        qrViewModel.getPreCheckCurrentResponse().observe(this) { preCheckResponse ->
            if (preCheckResponse != null) {
                val decodedQr = qrViewModel.qrCodeResult.value
                val intent = Intent()
                intent.putExtra("qrResult", preCheckResponse)
                intent.putExtra("qr_type", "qr_current")
                intent.putExtra("decodedQr", decodedQr)

                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Only IN_PROCESS and FINISHED change the progress bar; any other status leaves it as it
        // is.
        qrViewModel.getPreCheckCurrentReqStatus().observe(this) { preCheckReqStatus ->
            when (preCheckReqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                }

                else -> {}
            }
        }
        qrViewModel.getPreCheckCurrentErrorMessage().observe(this) { preCheckErrorMsg ->
            if (preCheckErrorMsg != null) {
                showMessageDialog(preCheckErrorMsg, supportFragmentManager)
                // Resetting the value to null stops the same dialog from showing again when the
                // observer gets the stored value after a re-creation.
                qrViewModel.getPreCheckCurrentErrorMessage().value = null
            }
        }
        // Same result shape as the regular branch, but qr_type is set to qr_humo.
        qrViewModel.getPreCheckHumoResponse().observe(this) { preCheckHumoResponse ->
            if (preCheckHumoResponse != null) {
                val decodedQr = qrViewModel.qrCodeResult.value
                val intent = Intent()
                intent.putExtra("qrResult", preCheckHumoResponse)
                intent.putExtra("qr_type", "qr_humo")
                intent.putExtra("decodedQr", decodedQr)

                setResult(RESULT_OK, intent)
                finish()

            }
        }
        qrViewModel.getPreCheckHumoReqStatus().observe(this) { preCheckReqStatus ->
            when (preCheckReqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                }

                else -> {}
            }
        }
        qrViewModel.getPreCheckHumoErrorMessage().observe(this) { preCheckErrorMsg ->
            if (preCheckErrorMsg != null) {
                showMessageDialog(preCheckErrorMsg, supportFragmentManager)
                qrViewModel.getPreCheckHumoErrorMessage().value = null
            }
        }
        qrViewModel.paymentWays.observe(this) { paymentWays ->
            if (paymentWays.isNotEmpty()) {
                // Payment type 5 marks the way whose title holds the numeric id.
                val orzuPaymentWay = paymentWays.filter { it.paymentType == 5 }

                if (orzuPaymentWay.isNotEmpty()) {
                    // The first match wins, so a title of " 42 " gives 42; a non-numeric title
                    // throws NumberFormatException.
                    val orzuId =
                        orzuPaymentWay[0].title.toString().trim().toInt()
                    qrViewModel.orzuId.postValue(orzuId)
                }
            }
        }
    }

}
