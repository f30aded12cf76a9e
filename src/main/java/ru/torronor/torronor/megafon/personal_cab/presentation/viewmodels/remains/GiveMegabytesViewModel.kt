/*
 * Resolves a picked contact's phone numbers into a deduplicated list of digit strings and sends
 * two megabyte-gift requests for the chosen receiver. Each request has its own trio of status,
 * response and error LiveData. Both requests run on Dispatchers.IO inside viewModelScope and post
 * IN_PROCESS first. They stop early when receiver is null, and otherwise call the repository with
 * the token from encrypted prefs, or an empty string if there is none. The caller must set
 * receiver, and volume for the second request, before starting a request.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains

import android.app.Application
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.BodyGiftDiscount
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.GiftDiscountResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class GiveMegabytesViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val giftDiscountResponse: MutableLiveData<GiftDiscountResponse?> = MutableLiveData()
    val giftDiscountReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val giftDiscountErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    val postGiftDiscountResponse: MutableLiveData<ItemResponse?> = MutableLiveData()
    val postGiftDiscountReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val postGiftDiscountErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    val selectedNumber: MutableList<String> = ArrayList()
    /**
     * MSISDN used by both requests; while it is null, neither request reaches the repository.
     */
    val receiver: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Starts at 0 and is sent unchanged in the postGiftDiscount body, null included.
     */
    val volume: MutableLiveData<Int?> = MutableLiveData(0)


    /**
     * Reads the contact row at uri to get its _ID, then queries every Phone row with that
     * CONTACT_ID. Returns an empty list when the contact cursor is null or has no rows.
     */
    fun getSelectedContactNumber(uri: Uri): List<String> {
        val numbers = ArrayList<String>()
        val cursor = getApplication<Application>().contentResolver.query(uri, null, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            // получение номеров выбранного контакта
            val phones = getApplication<Application>().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                null,
                null
            )
            while (phones != null && phones.moveToNext()) {
                val number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                numbers.add(number)
            }
            phones?.close()
        }
        cursor?.close()

        // Example: "+992 (93) 123-45-67" loses its separators to become "992931234567", then loses
        // the leading "992" to become "931234567". Numbers that end up empty are dropped, and
        // toSet removes duplicates while keeping first-seen order.
        val correctNumbers = numbers
                .map {
                    it
                        .filterNot { it ==' ' }
                        .filterNot { it =='-' }
                        .filterNot { it =='(' }
                        .filterNot { it ==')' }
                        .filterNot { it =='+' }
                        .filterNot { it =='_' }
                }
                .map {
                    if (it.startsWith("+992"))
                        it.substring(4, it.length)
                    else if (it.startsWith("992"))
                        it.substring(3, it.length)
                    else it
                }
                .filterNot { it == "" }
                .toSet().toList()

        return correctNumbers
    }

    /**
     * Sends only the receiver number and publishes the repository result.
     */
    fun giftDiscount() {
        viewModelScope.launch(Dispatchers.IO) {
            giftDiscountReqStatus.postValue(ReqStatus.IN_PROCESS)
            // Without a receiver, no request is sent and the loading just ends.
            if (receiver.value == null) {
                giftDiscountReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val token = encryptedPrefs.getToken()
            val msisdn = receiver.value.toString()
            val response = repository.giftDiscount(token ?: "", msisdn)
            // Success is judged only by a non-null data field, and the error message is cleared so
            // an earlier failure does not linger next to new data.
            if (response.data != null) {
                giftDiscountResponse.postValue(response.data)
                giftDiscountErrorMessage.postValue(null)
            } else {
                giftDiscountResponse.postValue(null)
                giftDiscountErrorMessage.postValue(response.errorMessage)
            }
            // FINISHED is posted after the response and error fields, on both the success and
            // failure paths.
            giftDiscountReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Sends the receiver number together with the current volume as a BodyGiftDiscount.
     */
    fun postGiftDiscount() {
        viewModelScope.launch(Dispatchers.IO) {
            postGiftDiscountReqStatus.postValue(ReqStatus.IN_PROCESS)
            // Without a receiver, no request is sent and the loading just ends.
            if (receiver.value == null) {
                postGiftDiscountReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val token = encryptedPrefs.getToken()
            val msisdn = receiver.value.toString()
            // The volume is read when the coroutine runs, not when the method is called, so later
            // slider changes made before this line still apply.
            val volumeFromSlider = volume.value
            val body=BodyGiftDiscount(msisdn,volumeFromSlider)
            val response = repository.postGiftDiscount(token ?: "",
                body
            )
            // Handled the same way as in giftDiscount: non-null data means success, otherwise the
            // repository's errorMessage is published and the previous response is cleared.
            if (response.data != null) {
                postGiftDiscountResponse.postValue(response.data)
                postGiftDiscountErrorMessage.postValue(null)
            } else {
                postGiftDiscountResponse.postValue(null)
                postGiftDiscountErrorMessage.postValue(response.errorMessage)
            }
            postGiftDiscountReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
