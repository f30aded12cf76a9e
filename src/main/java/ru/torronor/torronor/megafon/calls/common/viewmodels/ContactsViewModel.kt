/*
 * Reads phone entries from the device, normalizes and deduplicates them, reconciles them with a
 * locally stored contact table and the server, and builds a letter-grouped list for display.
 * requestSystemContacts drives the sync on the IO dispatcher: it loads the device entries into
 * systemContacts, removes stored contacts that are gone from the device, then sends new ones
 * through the repository and stores the reply. systemContacts is shared state, so deleteContacts,
 * getNewContacts and requestContactWhichHasLife depend on getSystemContacts having run first.
 * Results reach observers only through LiveData posts, and getSortedByAlphabetContacts marks
 * entries already present in selectedContacts as selected.
 */
package ru.torronor.torronor.megafon.calls.common.viewmodels

import android.app.Application
import android.provider.ContactsContract
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.Contact
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.messenger.data.models.ContactBodyDelete
import ru.torronor.torronor.megafon.messenger.data.models.ContactLife
import ru.torronor.torronor.megafon.messenger.data.models.ContactsBody
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.data.repository.MessengerRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ContactsViewModel(application: Application) : AndroidViewModel(application) {
    private val messengerRepository = MessengerRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val contactLife = MutableLiveData<List<ContactLife>>()
    private val _contactsWithLetter = MutableLiveData<List<ContactWithLetter>>()
    /**
     * Starts as null and is set to true or false by updateMessengerIdByNumber.
     */
    private var isUpdateMessengerId = MutableLiveData<Boolean>(null)
    /**
     * Last normalized, deduplicated device snapshot; it stays empty until getSystemContacts runs.
     */
    private var systemContacts: List<Contact> = emptyList()

    var isFragmentRestored = false
    val requestStatus = MutableLiveData<ReqStatus>()
    val errorMessage = MutableLiveData<String>()
    val allLocalContact: LiveData<List<LocalContact>> = messengerRepository.getAllContact()
    val contactsWithLetter: LiveData<List<ContactWithLetter>> = _contactsWithLetter
    val selectedContact = MutableLiveData<ContactWithLetter>(null)
    val selectedContacts = MutableLiveData<MutableList<ContactWithLetter>>(mutableListOf())
    val readContactsPermissionIsGranted = MutableLiveData<Boolean>()

    fun getSystemContacts(): List<Contact> {
        val contacts = mutableListOf<Contact>()
        // The Phone content URI yields one row per phone entry, so a person with two numbers gives
        // two rows, and the _ID read below is that row's id. The null projection returns all
        // columns.
        val cursor = getApplication<App>().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            null,
            null,
            null
        )

        // A null cursor ends the loop at once and leaves the result empty.
        while (cursor?.moveToNext() == true) {
            val id =
                cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID))
            // A missing number becomes empty and is dropped by the check below, while a missing
            // name falls back to the number.
            val phone =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    ?: ""
            val name =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    ?: phone
            val image =
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))

            if (phone != "") {
                contacts.add(Contact(id, name, phone, image))
            }
        }

        cursor?.close()

        // Keep only the first contact (by name order) for each normalized phone number
        systemContacts = contacts.map { normalizedByPhone(it) }
            .sortedBy { it.name.trim().lowercase() }
            .distinctBy { it.phone }

        // Also kept in systemContacts for the sync helpers. For example, entries named "Bob" and
        // "alice" with the same normalized number keep "alice", because sorting by trimmed
        // lowercase name comes before distinctBy.
        return systemContacts
    }

    // Strips formatting characters and brings local number forms to the international format
    private fun normalizedByPhone(contact: Contact): Contact {
        // Only spaces, hyphens and parentheses are removed; any other character stays in the
        // number.
        val cleanedNumber =
            contact.phone.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")

        val normalizedPhone = when {
            // For example, "901 23-45-67" becomes "901234567" and then "+992901234567".
            cleanedNumber.length == 9 -> "+992$cleanedNumber"
            // For example, "8 (912) 345-67-89" becomes "89123456789" and then "+79123456789".
            cleanedNumber.length == 11 && cleanedNumber.startsWith("8") -> {
                "+7" + cleanedNumber.substring(1)
            }
            // Numbers that already start with "+", or that fit no case, pass through unchanged.
            cleanedNumber.length == 12 && cleanedNumber.startsWith("992") -> {
                "+$cleanedNumber"
            }
            else -> cleanedNumber
        }

        return Contact(contact.id, contact.name, normalizedPhone, contact.image)
    }

    fun requestSystemContacts() {
        viewModelScope.launch(Dispatchers.IO) {
            getSystemContacts()
            // Deletion runs before new contacts are computed. Both steps match stored contactId
            // against the device ids as strings.
            deleteContacts()
            Log.d("TAG", "requestSystemContacts: ${getNewContacts().map { it.toContacts() }}")
            // getNewContacts reads the repository again here, separately from the call in the log
            // line.
            requestContactWhichHasLife(ContactsBody(getNewContacts().map { it.toContacts() }))
        }
    }

    private suspend fun requestContactWhichHasLife(contactRequest: ContactsBody) {
        // With nothing new, requestStatus and errorMessage are left untouched.
        if (contactRequest.contacts.isEmpty()) return

        requestStatus.postValue(ReqStatus.IN_PROCESS)

        // A missing token is sent as an empty string.
        val result =
            messengerRepository.contact(encryptedPrefs.token ?: "", contactRequest)

        if (result.data == null) {
            contactLife.postValue(null)
            errorMessage.postValue(result.errorMessage)
            requestStatus.postValue(ReqStatus.FINISHED)
            return
        }

        val localContactsWithLife = mutableListOf<ContactLife>()

        result.data.let {
            for (contactLife in it) {
                // A server entry is kept only if its contactId matches an id in the current device
                // snapshot.
                if (systemContacts.any { systemContact -> contactLife.contactId == systemContact.id.toString() }) {
                    localContactsWithLife.add(contactLife)
                }
            }

            val contactWithLife = localContactsWithLife.map {
                it.toLocalContact(isLife = true)
            }

            messengerRepository.insertLocalContact(contactWithLife)

            // Every device contact without a matched server entry is stored with the default flag,
            // including ones already stored earlier.
            val contactWithOutLife = systemContacts.filter { systemContact ->
                contactWithLife.none { it.contactId == systemContact.id.toString() }
            }.map {
                it.toLocalContact()
            }

            messengerRepository.insertLocalContact(contactWithOutLife)
        }

        // On success the error is cleared and the status set to finished.
        errorMessage.postValue(null)
        requestStatus.postValue(ReqStatus.FINISHED)
    }

    /**
     * A header is emitted only when the first letter differs from the previous entry, so the list
     * must already be ordered by name. For example, "Anna", "alex", "Boris" gives header "a",
     * Anna, alex, header "b", Boris.
     */
    fun getSortedByAlphabetContacts(list: List<LocalContact>) {
        viewModelScope.launch(Dispatchers.Main) {
            val listWithLetter: MutableList<ContactWithLetter> = mutableListOf()

            if (list.isNotEmpty()) {
                list.forEachIndexed { i, localContact ->
                    val char = localContact.name.trim().lowercase().first().toString()

                    if (i == 0) {
                        listWithLetter.add(
                            ContactWithLetter(
                                name = char
                            )
                        )
                        listWithLetter.add(localContact.toContactWithLetter(char))
                    } else {
                        // A letter header is inserted whenever the first letter changes
                        if (list[i - 1].name.trim().lowercase().first().toString() != char) {
                            listWithLetter.add(
                                ContactWithLetter(
                                    name = char
                                )
                            )
                            listWithLetter.add(localContact.toContactWithLetter(char))
                        } else {
                            listWithLetter.add(localContact.toContactWithLetter(char))
                        }
                    }
                }
            }

            val finalList: MutableList<ContactWithLetter> = mutableListOf()

            // Each entry, headers included, is compared by id with selectedContacts. A match adds
            // a copy with isSelected true, and return@letters skips the plain add below.
            listWithLetter.forEach letters@{ contactWithLetter ->
                selectedContacts.value?.forEach { selectedContact ->
                    if (selectedContact.id == contactWithLetter.id) {
                        finalList.add(
                            contactWithLetter.copy(
                                isSelected = true
                            )
                        )
                        return@letters
                    }
                }

                finalList.add(
                    contactWithLetter
                )
            }
            _contactsWithLetter.postValue(finalList)
        }
    }

    private suspend fun deleteContacts() {
        val localContacts = messengerRepository.getAllContactSuspend()
        // Stored contacts whose contactId no longer matches any device id count as removed. If the
        // device read returned nothing, every stored contact counts as removed.
        val contactsNeedsDeletion = localContacts.filter { contact ->
            systemContacts.none { it.id.toString() == contact.contactId }
        }
        // The local delete runs even for an empty list; the local table is keyed here by phone,
        // the server by contact id. The server call is made only when something was removed.
        messengerRepository.deleteContact(contactsNeedsDeletion.map { it.phone })
        if (contactsNeedsDeletion.isEmpty()) return
        messengerRepository.deleteContactFromServer(
            encryptedPrefs.token ?: "",
            ContactBodyDelete(contactsNeedsDeletion.map { it.contactId })
        )
    }

    private suspend fun getNewContacts(): List<Contact> {
        val localContacts = messengerRepository.getAllContactSuspend()
        // New contacts are device entries whose id has no stored contact yet.
        val contactsNeedsAdded = systemContacts.filterNot { systemContact ->
            localContacts.any { it.contactId == systemContact.id.toString() }
        }
        return contactsNeedsAdded
    }

    fun updateMessengerIdByNumber(messengerId: Int, phone: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A non-null repository result posts true and a null result posts false.
            messengerRepository.updateMessengerIdByNumber(messengerId, phone)?.let {
                isUpdateMessengerId.postValue(true)
            } ?: isUpdateMessengerId.postValue(false)
        }
    }
}
