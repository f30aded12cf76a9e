/*
 * Holds the state of a history screen: a date period, a history type and filter, and LiveData for
 * a history request and a favorite-payment request. requireHistoryDays reads datePeriod, calls the
 * personal cabinet repository on the IO dispatcher, and splits the result into SIM balance and
 * wallet histories plus the whole response. createFavoritePayment follows the same in-progress,
 * result-or-error, finished sequence against the wallet repository. Both send the stored token, or
 * an empty string when none is stored. Observers should watch the status LiveData to learn when
 * the other values have been posted.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history

import android.app.Application
import android.graphics.Color
import android.util.Log

import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryDay
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryItem
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryItemNew
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryRoot
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.getFirstDateOfCurrentMonth
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.getLastDateOfCurrentMonth
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.CreateFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class HistoryViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val personalCabRepository = PersonalCabRepository()
    private val walletRepository = WalletRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Filled from the wallet part of the history response, while historyDaysSim takes its balance
     * part.
     */
    val historyDaysWallet = MutableLiveData<HistoryRoot?>(null)
    val historyDaysSim = MutableLiveData<HistoryRoot?>(null)
    val historyType = MutableLiveData<String>(WALLET)
    val historyResponse = MutableLiveData<HistoryResponse?>(null)
    /**
     * A plain field rather than LiveData, so changing it notifies no observer.
     */
    var selectedHistoryItem: HistoryItem? = null
    val historyDaysReqStatus = MutableLiveData(ReqStatus.FINISHED)
    val historyDaysErrorMessage = MutableLiveData<String?>()

    val filterHistoryType = MutableLiveData(ALL)

    val favoritePaymentResponse = MutableLiveData<Boolean?>()
    val favoritePaymentReqStatus = MutableLiveData<ReqStatus?>()
    val favoritePaymentError = MutableLiveData<String?>()


    /**
     * Defaults to the first and last dates of the current month, and resetDatePeriod restores the
     * same bounds.
     */
    val datePeriod = MutableLiveData(
        Pair(getFirstDateOfCurrentMonth(), getLastDateOfCurrentMonth())
    )
    var selectedPaymentOperation: PaymentOperation? = null
    var isRequestRequired = true

    /**
     * Parsed once when the view model is built, and Color.parseColor throws on a malformed string,
     * so each entry must stay a valid hex color.
     */
    val colors = listOf(
        Color.parseColor("#45CDB6"),
        Color.parseColor("#F5E74E"),
        Color.parseColor("#AF99CE"),
        Color.parseColor("#88E2FF"),
        Color.parseColor("#EC9E97"),
        Color.parseColor("#5CBCDF"),
        Color.parseColor("#00B956")
    )

    fun requireHistoryDays(
        referrer: String
    ) {
        // If datePeriod is null, nothing is posted and the request status keeps its previous
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            val date = datePeriod.value
            if (date != null) {
                historyDaysReqStatus.postValue(ReqStatus.IN_PROCESS)

                // The period bounds are sent as text in the yyyy-MM-dd pattern.
                val response = personalCabRepository.getHistoryNew(
                    encryptedPrefs.token ?: "",
                    referrer,
                    formatDate(date.first, "yyyy-MM-dd"),
                    formatDate(date.second, "yyyy-MM-dd"),
                )

                // Success is judged only by non-null data. On failure, the earlier wallet, SIM and
                // response values are kept and only the error message changes.
                if (response.data != null) {
                    Log.e("TAG", "requireHistoryDays: wallet = ${response.data!!.wallet}", )
                    historyDaysSim.postValue(response.data!!.balance)
                    historyDaysWallet.postValue(response.data!!.wallet)
                    historyResponse.postValue(response.data)
                    historyDaysErrorMessage.postValue(null)
                } else {
                    historyDaysErrorMessage.postValue(response.errorMessage)
                }
                // Posted in both branches after the data, so an observer of the status sees
                // FINISHED after the result values have been queued.
                historyDaysReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    // Flattens the items of all days into one list, numbering them in order
    fun getHistoryItems(remoteHistoryDays: List<HistoryDay>): List<HistoryItemNew> {
        // A running index across all days, so days with 2, 0 and 3 items give ids 0 and 1, then 2,
        // 3 and 4.
        var hash = 0
        return buildList {
            remoteHistoryDays.forEach { remoteHistoryDay ->
                if (remoteHistoryDay.items.isNotEmpty()) {
                    remoteHistoryDay.items.forEach { remoteHistoryItem ->
                        add(
                            HistoryItemNew(hash, null, remoteHistoryItem)
                        )
                        hash++
                    }
                }
            }
        }
    }

    fun createFavoritePayment(body: CreateFavoritePaymentBody) {
        viewModelScope.launch(Dispatchers.IO) {
            favoritePaymentReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = walletRepository.createFavoritePayment(
                encryptedPrefs.token ?: "",
                body
            )
            if (response.data != null) {
                favoritePaymentResponse.postValue(response.data)
                favoritePaymentError.postValue(null)
            } else {
                // Unlike the history request, a failure clears the previous result, so no earlier
                // success stays visible next to the new error.
                favoritePaymentResponse.postValue(null)
                favoritePaymentError.postValue(response.errorMessage)
            }
            favoritePaymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun resetDatePeriod() {
        // Uses setValue, so it must run on the main thread. The month bounds are recomputed at
        // call time.
        datePeriod.value = Pair(getFirstDateOfCurrentMonth(), getLastDateOfCurrentMonth())
    }

    /**
     * Starts as null even though its type argument is non-null Boolean.
     */
    val isPinChecked = MutableLiveData<Boolean>(null)

    /**
     * The property getter already compiles to isPinChecked() on the JVM, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("isPinCheckedLiveData")
    fun isPinChecked(): MutableLiveData<Boolean> = isPinChecked

    /**
     * ALL and WALLET serve as the defaults of filterHistoryType and historyType.
     */
    companion object {
        const val ALL = "all"
        const val INCOME = "income"
        const val OUTCOME = "outcome"
        const val BALANCE = "balance"
        const val WALLET = "wallet"
    }
}
