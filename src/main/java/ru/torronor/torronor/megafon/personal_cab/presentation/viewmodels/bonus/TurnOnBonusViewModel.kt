/*
 * Supports turning on a pack for a dialed number: it checks the number's format, collects phone
 * numbers from a picked contact, and submits the activation request. Callers set dialedNumber and
 * then call turnOnPlPack. turnOnPlPack builds the body from that value and the pack id. It calls
 * the repository on the IO dispatcher with the stored token and posts the response, the error and
 * the status.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus

import android.app.Application
import android.net.Uri
import android.provider.ContactsContract

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.TurnOnPlpackBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class TurnOnBonusViewModel(application: Application) : AndroidViewModel(application)
{
    private val repository = PersonalCabRepository()

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Read inside turnOnPlPack when the coroutine runs, so it must already hold the chosen number;
     * null is sent as is.
     */
    val dialedNumber = MutableLiveData<String?>(null)
    val turnOnPlPackResponse = MutableLiveData<ItemResponse>()
    val turnOnPlPackReqStatus = MutableLiveData<ReqStatus>()
    val turnOnPlPackError = MutableLiveData<String>()

    fun turnOnPlPack(packId: Int, referrer: String)
    {
        viewModelScope.launch(Dispatchers.IO) {
            turnOnPlPackReqStatus.postValue(ReqStatus.IN_PROCESS)

            val body = TurnOnPlpackBody(packId, dialedNumber.value)

            val response = repository.turnOnPlPack(
                encryptedPrefs.token ?: "",
                referrer,
                body
            )

            // Response and error are posted as a pair with one of them null, followed by FINISHED.
            response.data?.let {
                turnOnPlPackError.postValue(null)
                turnOnPlPackResponse.postValue(it)
            } ?: run {
                turnOnPlPackError.postValue(response.errorMessage)
                turnOnPlPackResponse.postValue(null)
            }

            turnOnPlPackReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun isDialedNumberCorrect(phone: String?): Boolean
    {
        // Matches the whole string: an optional plus, an optional 992 prefix, then exactly nine
        // digits. For example, +992123456789 and 123456789 pass, while 12345678 fails.
        val regexp = "\\+{0,1}(992)?(\\d{9}\$)".toRegex()
        // A null phone returns false.
        return phone?.matches(regexp) == true
    }

    fun getSelectedContactPhones(uri: Uri): List<String>
    {
        val contactPhones = mutableListOf<String>()

        // Only the first row of the picked contact is used, and its _ID selects that contact's
        // phone rows.
        val cursor = getApplication<Application>().contentResolver.query(uri, null, null, null, null)
        cursor?.let {
            if (it.moveToFirst())
            {
                val idColumnIndex = it.getColumnIndex(ContactsContract.Contacts._ID)
                val contactId = it.getInt(idColumnIndex)

                val phonesCursor = getApplication<Application>().contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = $contactId",
                    null,
                    null
                )

                while (phonesCursor?.moveToNext() == true)
                {
                    val phoneColumnIndex = phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val phoneNumber = phonesCursor.getString(phoneColumnIndex)
                    contactPhones.add(phoneNumber)
                }

                phonesCursor?.close()
            }
        }
        cursor?.close()

        // Each number is stripped of spaces, dashes, brackets, plus signs and underscores. For
        // example, +992 (12) 345-67-89 becomes 992123456789, then loses the leading 992 to give
        // 123456789. Empty results are dropped and duplicates removed, keeping first order. A null
        // or empty cursor yields an empty list.
        return contactPhones.map { phone ->
            phone.replace(" ", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("_", "")
                .let {
                    when
                    {
                        it.startsWith("+992") -> it.substring(4)
                        it.startsWith("992") -> it.substring(3)
                        else -> it
                    }
                }
        }.filter { it != "" }.distinct()
    }

    val selectedPhones = mutableListOf<String>()
}
