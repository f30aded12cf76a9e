/*
 * Holds the amount and outcome of a wallet-to-balance transfer for a screen to observe. The amount
 * is stored in LiveData as whole hundredths: setAmountValue parses it from text,
 * getPaymentAmountForUI formats it back with two decimals, and makeTransfer sends it through
 * WalletRepository on the IO dispatcher. Results reach observers through postValue. A call yields
 * either a response or an error message, or, on code 402, a PIN-validation flag after the wallet
 * is marked logged out in encrypted prefs.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class TransferWalletToBalanceViewModel(application: Application) : AndroidViewModel(application) {
    private val walletRepository: WalletRepository
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * Starts random and is reused by later sends; it is replaced only when a request comes back
     * without data.
     */
    var paymentId: String = generateUuId()

    /**
     * Null means there is no valid amount, and makeTransfer then returns without doing anything.
     */
    val paymentAmount = MutableLiveData<Int?>(null) // amount * 100

    val transferResponse = MutableLiveData<SendPaymentResponse?>(null)
    val transferReqStatus = MutableLiveData<ReqStatus>()
    val transferError = MutableLiveData<String?>()
    val isRequiredToValidatePin = MutableLiveData<Boolean>()

    init {
        walletRepository = WalletRepository(application.applicationContext)
    }

    fun getPaymentAmountForUI(): String? {
        val value = paymentAmount.value ?: return null
        // Divides by 100 and goes through the Double's text so that BigDecimal pads to two places,
        // e.g. 1250 becomes 12.5 and then "12.50".
        return BigDecimal((value.toDouble() / 100).toString()).setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * Rounds to the nearest hundredth, e.g. "12.5" becomes 1250. Unparsable text throws
     * NumberFormatException, and "NaN" makes roundToInt throw; both are caught and the amount
     * becomes null.
     */
    fun setAmountValue(value: String) {
        paymentAmount.value = try {
            (value.toDouble() * 100).roundToInt()
        } catch (e: java.lang.Exception) {
            println(e.message)
            null
        }
        println(paymentAmount.value)
    }

    /**
     * With no amount or no phone it returns before any status is posted, so observers see no
     * IN_PROCESS or FINISHED.
     */
    fun makeTransfer(currentPhone: String?) {
        val enteredAmount = paymentAmount.value ?: return
        if (currentPhone == null) {
            return
        }

        // The code runs off the main thread, so every LiveData update inside uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            transferReqStatus.postValue(ReqStatus.IN_PROCESS)
            // The same hundredths value fills both amount fields, and paymentId lets a retry after
            // success carry the same id.
            val request = SendPaymentBody(
                currentPhone,
                null,
                104,
                enteredAmount,
                enteredAmount,
                paymentId,
                null,
                null,
                1
            )
            val reqResult =
                walletRepository.sendPayment(encryptedPrefs.token ?: "", request)
            // If not unauthorized 402
            if (reqResult.code == null || reqResult.code != 402) {
                if (reqResult.data != null) {
                    transferResponse.postValue(reqResult.data)
                    transferError.postValue(null)

                } else {
                    // transferResponse is left as it was, so an earlier success stays visible.
                    transferError.postValue(reqResult.errorMessage)
                    //generate new paymentId on error
                    paymentId = generateUuId()
                }
            } else {
                // The response, the error and paymentId are all left unchanged on this path.
                setCurrentWalletLoggedIn(false)
                isRequiredToValidatePin.postValue(true)
            }
            // Posted after every branch, once sendPayment has returned.
            transferReqStatus.postValue(ReqStatus.FINISHED)
        }

    }

    private fun generateUuId() = UUID.randomUUID().toString()

    private fun setCurrentWalletLoggedIn(isLoggedIn: Boolean) {
        encryptedPrefs.setWalletLoggedIn(isLoggedIn)
    }
}
