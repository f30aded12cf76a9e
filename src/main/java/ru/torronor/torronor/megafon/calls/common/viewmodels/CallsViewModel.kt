/*
 * Backs a call history list. It groups calls into day sections and, when READ_CONTACTS is granted,
 * fills in names and avatars from device contacts. The caller observes calls, then passes each
 * list to getCallsByDate. The grouped result arrives later through callsByDate, posted from an IO
 * coroutine. selectedCall is shared state that the caller must set before deleteSwipedCall.
 */
package ru.torronor.torronor.megafon.calls.common.viewmodels

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallHistoryByDate
import ru.torronor.torronor.megafon.calls.data.models.Contact
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.messenger.data.datasource.LocalDataSource
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.getContacts

class CallsViewModel(application: Application) : AndroidViewModel(application) {
    private val callsRepository = CallsRepository(application)
    val calls: LiveData<List<CallHistory>> = callsRepository.getHistoryCalls()
    /**
     * Written only by mapCallsToCallsByDate, through postValue, so observers see it on the main
     * thread.
     */
    val callsByDate = MutableLiveData<List<CallHistoryByDate>>()
    var selectedCall: CallHistory? = null

    private val localRepository = LocalDataSource(application.applicationContext)

    /**
     * Walks the stored contacts from last to first, so the last matching contact wins. The match
     * is a substring test: "123456789" matches a stored "+992123456789".
     */
    suspend fun getLocalContact(phone: String): LocalContact? {
        val localContacts = localRepository.getAllContactSuspend()

        for (contact in localContacts.reversed()) {
            if (contact.phone.contains(phone)) {
                return contact
            }
        }

        return null
    }

    fun getCallsByDate(calls: List<CallHistory>) {
        viewModelScope.launch(Dispatchers.IO) {
            mapCallsToCallsByDate(calls)
        }
    }

    fun deleteCalls(limit: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            callsRepository.deleteCalls(limit)
        }
    }

    fun deleteSwipedCall() {
        // The call is captured before launching, so changing selectedCall afterwards does not
        // change what gets deleted.
        val call = selectedCall ?: return
        viewModelScope.launch {
            callsRepository.deleteHistoryCall(listOf(call))
        }
    }

    fun fixCallItem(callItemId: Int, userPhone: String) {
        viewModelScope.launch {
            callsRepository.fixCallItem(callItemId, userPhone)
        }
    }

    /**
     * Grouping joins only neighbouring entries, so same-day calls must be adjacent in the input.
     * For dates D1, D1, D2 the output is header(D1), item 0, item 1, header(D2), item 2. Headers
     * use the date as their id; call rows use their index.
     */
    private fun mapCallsToCallsByDate(calls: List<CallHistory>) {
        if (calls.isNotEmpty()) {
            val callsByDate = mutableListOf<CallHistoryByDate>()
            var id = 0
            while (id < calls.size) {
                // Day header entry, followed by every call of that day
                callsByDate.add(CallHistoryByDate(calls[id].date, null, calls[id].date))
                callsByDate.add(CallHistoryByDate(id.toLong(), calls[id], calls[id].date))

                // Keeps adding the following call while it falls on the same day. It stops at the
                // first different day, leaving id on the last call of the group.
                while (id < calls.size - 1) {
                    if (DateTimeUtils.areDaysTheSame(calls[id].date, calls[id + 1].date))
                        callsByDate.add(CallHistoryByDate((id + 1).toLong(), calls[id + 1], calls[id].date))
                    else
                        break
                    id++
                }
                // Moves past the group's last call so the next outer pass writes a new header.
                id++
            }
            if (this.isReadContactGranted()) {
                this.getCallsFromContacts(callsByDate).apply {
                    this@CallsViewModel.callsByDate.postValue(
                        this
                    )
                }
            } else {
                this@CallsViewModel.callsByDate.postValue(callsByDate)
            }
        } else {
            // An empty input posts an empty list, so observers clear any earlier groups.
            this@CallsViewModel.callsByDate.postValue(emptyList())
        }
    }

    private fun isReadContactGranted(): Boolean {
        val permission = getApplication<Application>().checkCallingOrSelfPermission(
            Manifest.permission.READ_CONTACTS
        )

        return permission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Header rows, which have a null callHistory, are copied unchanged. A call row whose
     * normalised phone equals a contact's normalised phone is rebuilt with that contact's name and
     * image; every other field is kept. distinctBy keeps the first contact for each normalised
     * phone.
     */
    private fun getCallsFromContacts(currentList: List<CallHistoryByDate>): List<CallHistoryByDate> {
        val contacts = if (this.isReadContactGranted()) getContacts() else listOf()
        val adaptedContacts = contacts.map { it.normalizedByPhone() }.distinctBy { it.phone }
        val callsHistoryByDate = mutableListOf<CallHistoryByDate>()
        // map is used only for its side effects on callsHistoryByDate; return@map skips to the
        // next row.
        currentList.map { currentListItem ->
            val callHistory = currentListItem.callHistory
            if (callHistory == null) {
                callsHistoryByDate.add(currentListItem)
                return@map
            }

            val findContactByPhone = adaptedContacts.firstOrNull {
                getNormalizedPhone(callHistory.abonentPhone) == it.phone
            }

            if (findContactByPhone != null) {
                callsHistoryByDate.add(
                    CallHistoryByDate(
                        id = currentListItem.id,
                        callHistory = CallHistory(
                            id = callHistory.id,
                            userPhone = callHistory.userPhone,
                            abonentPhone = callHistory.abonentPhone,
                            abonentName = findContactByPhone.name,
                            type = callHistory.type,
                            date = callHistory.date,
                            avatarUri = findContactByPhone.image,
                            callDuration = callHistory.callDuration
                        ),
                        date = currentListItem.date
                    )
                )
            } else {
                callsHistoryByDate.add(currentListItem)
            }
        }
        return callsHistoryByDate
    }

    /**
     * Length rules run before any separators are stripped. "89123456789" becomes "+79123456789"
     * and then "79123456789", while "8 (912) 345-67-89" fits no rule and only loses its
     * separators. A null phone becomes "".
     */
    private fun Contact.normalizedByPhone(): Contact {
        val normalizedPhone = when {
            phone?.length == 9 -> "+992" + phone!!
            phone?.length == 11 && phone?.startsWith(
                "8"
            ) == true -> "+7" + phone?.substring(1)

            phone?.length == 12 && phone?.startsWith("992") == true -> "+$phone"
            phone == null -> ""
            else -> phone!!
        }

        val clearPhone = normalizedPhone
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")

        return Contact(id, name, phone = clearPhone, image)
    }

    /**
     * Applies the same rules as normalizedByPhone, plus a trim, so call and contact numbers
     * compare in one form. For example, "123456789" becomes "992123456789".
     */
    private fun getNormalizedPhone(phone: String): String {
        val normalizedPhone = when {
            phone.length == 9 -> "+992$phone"
            phone.length == 11 && phone.startsWith("8") -> "+7" + phone.substring(1)
            phone.length == 12 && phone.startsWith("992") -> "+$phone"
            else -> phone
        }

        return normalizedPhone.trim()
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")
    }
}
