/*
 * Holds the amount the user types as a whole number of hundredths, formats it back for display,
 * and sends it to the repository to move balance into the wallet. setAmountValue must run first,
 * since makeTransfer returns at once while the amount is null. The request runs on the IO
 * dispatcher and posts IN_PROCESS, then the PIN flag, a response or an error, then FINISHED. A 402
 * reply clears the stored logged-in flag and asks the UI to validate the PIN.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class TransferBalanceToWalletViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Payment amount in hundredths of the entered value
     */
    val paymentAmount = MutableLiveData<Int?>(null)

    /**
     * Transfer request state
     */
    val transferResponse = MutableLiveData<PreCheckResponse?>(null)
    val transferReqStatus = MutableLiveData<ReqStatus?>()
    val transferError = MutableLiveData<String?>()
    val isRequiredToValidatePin = MutableLiveData<Boolean?>()

    /**
     * Get Payment Amount for UI
     */
    fun getPaymentAmountForUI(): String? {
        // With no amount set, the UI gets null rather than a zero string.
        val value = paymentAmount.value ?: return null
        // Divides by 100 and fixes two decimals, e.g. 1234 becomes "12.34" and 50 becomes "0.50".
        return BigDecimal((value.toDouble() / 100).toString())
            .setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * Set Amount Value
     *
     * @param value is the Payment Amount in sum
     */
    fun setAmountValue(value: String) {
        // Scales by 100 and rounds to the nearest integer, e.g. "12.5" becomes 1250; any parse
        // failure leaves the amount null.
        paymentAmount.value = try {
            (value.toDouble() * 100).roundToInt()
        } catch (e: Exception) {
            println(e.message)
            null
        }
        println(paymentAmount.value)
    }

    /**
     * Transfers the entered amount from the balance to the wallet
     */
    fun makeTransfer() {
        // The amount is read here, so a later edit does not change a transfer already started.
        val enteredAmount = paymentAmount.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            transferReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = walletRepository.transferBalanceToWallet(
                encryptedPrefs.getToken() ?: "",
                enteredAmount
            )
            when (response.code) {
                // On 402, neither transferResponse nor transferError is updated, so earlier values
                // stay visible.
                402 -> {
                    setCurrentWalletLoggedIn(false)
                    isRequiredToValidatePin.postValue(true)
                }
                else -> {
                    if (response.data != null) {
                        transferResponse.postValue(response.data)
                        transferError.postValue(null)
                    } else {
                        // A null data with a non-402 code keeps the previous transferResponse and
                        // only sets the error.
                        transferError.postValue(response.errorMessage)
                    }
                }
            }
            // Posted last on every branch, including 402, so observers can treat it as the end of
            // one request.
            transferReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Set Current Wallet Logged State if user has entered the wallet
     *
     * @param isLoggedIn: True/False
     */
    fun setCurrentWalletLoggedIn(isLoggedIn: Boolean) {
        encryptedPrefs.setWalletLoggedIn(isLoggedIn)
    }
}
