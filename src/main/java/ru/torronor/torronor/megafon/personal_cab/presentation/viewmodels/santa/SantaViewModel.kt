/*
 * Runs two authenticated requests through the personal-cabinet repository and reads a phone number
 * from a picked contact. registerDiscount and sendSantaMessage each launch on the IO dispatcher.
 * Each posts IN_PROCESS, then either an error or a result with the other set to null, and finally
 * FINISHED, so observers can read the outcome pair once the status turns FINISHED. Both send the
 * stored token, or an empty string when none is stored, along with a fixed screen label.
 * getSelectedContactNumber runs on the caller's thread and makes two blocking contacts-provider
 * queries.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.santa

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SantaViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Has no initial value; each registerDiscount call moves it to IN_PROCESS and then to
     * FINISHED.
     */
    val registerDiscountRequestStatus = MutableLiveData<ReqStatus>()
    val registerDiscountError = MutableLiveData<String?>()
    val registerDiscountResult = MutableLiveData<String?>()

    val sendSantaMessageRequestStatus = MutableLiveData<ReqStatus>()
    val sendSantaMessageError = MutableLiveData<String?>()
    val sendSantaMessageResult = MutableLiveData<String?>()

    val discountSubscriber = MutableLiveData<String?>(null)
    val langId = MutableLiveData(1)

    fun registerDiscount()
    {
        viewModelScope.launch(Dispatchers.IO) {
            registerDiscountRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val response = repository.registerDiscount(
                encryptedPrefs.getToken() ?: "",
                "SantaFragment"
            )

            // Non-null data counts as success; clearing the error here keeps an earlier failure's
            // message from lingering beside a new result.
            if(response.data != null) {
                registerDiscountError.postValue(null)
                registerDiscountResult.postValue(response.data.message)
            } else {
                registerDiscountError.postValue(response.errorMessage)
                registerDiscountResult.postValue(null)
            }

            registerDiscountRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The langId argument is sent as given; the langId LiveData field is not read here.
     */
    fun sendSantaMessage(langId : Int, receiver : String)
    {
        viewModelScope.launch(Dispatchers.IO) {
            sendSantaMessageRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val response = repository.sendSantaMessage(
                encryptedPrefs.getToken() ?: "",
                "SantaFragment", langId, receiver
            )

            // Same success rule as registerDiscount: exactly one of error and result is non-null
            // after each call.
            if(response.data != null) {
                sendSantaMessageError.postValue(null)
                sendSantaMessageResult.postValue(response.data.message)
            } else {
                sendSantaMessageError.postValue(response.errorMessage)
                sendSantaMessageResult.postValue(null)
            }

            sendSantaMessageRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Resolves a contact URI to that contact's first phone number. It returns null when the URI
     * yields no row or the contact has no phone rows.
     */
    fun getSelectedContactNumber(uri: Uri): String? {
        var phoneNumber: String? = null
        val cursor: Cursor? = getApplication<Application>().contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        )

        if (cursor != null && cursor.moveToFirst()) {
            // Reads the _ID column from the first row; the rows the URI returns must include that
            // column.
            val contactId: Int = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID))

            // Selects phone rows for that contact, e.g. id 42 gives the selection "contact_id =
            // 42".
            val phoneCursor: Cursor? = getApplication<Application>().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                null,
                null
            )

            // When a contact has several numbers, only the first row returned is used.
            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                phoneNumber =
                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }

            // The inner cursor is closed before the outer one, whether or not it had a row.
            phoneCursor?.close()
        }

        cursor?.close()

        return phoneNumber
    }
}
