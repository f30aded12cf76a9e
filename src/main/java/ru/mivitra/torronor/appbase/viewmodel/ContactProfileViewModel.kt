/*
 * Decides which profile screen to open for a chat and reports the outcome through one LiveData of
 * ContactProfileViewState. A private chat looks up its contact and posts navigation either to the
 * address-book profile by msisdn or to the app profile by id. Any other chat type checks whether
 * the user has left the group, then posts either a warning or group-profile navigation. All three
 * entry points subscribe on the io scheduler, publish with postValue and map any failure to the
 * same error string, with subscriptions kept in a CompositeDisposable cleared with the view model.
 */
package ru.mivitra.torronor.appbase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.interactors.ChatInfoInteractor
import ru.mivitra.torronor.appbase.interactors.ContactsInteractor

import timber.log.Timber

class ContactProfileViewModel(
    private val contactsInteractor: ContactsInteractor,
    private val chatInfoInteractor: ChatInfoInteractor
) : ViewModel() {

    /**
     * Created on first access and written from background threads; postValue hands the value to
     * the main thread later, so several quick posts can leave only the last one delivered.
     */
    val observable: MutableLiveData<ContactProfileViewState> by lazy { MutableLiveData<ContactProfileViewState>() }
    private val disposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun onOpenDetailChatClicked(chatId: Long) {
        chatInfoInteractor
            .getChatType(chatId)
            .flatMap { chatType ->
                if (chatType == ChatType.PRIVATE) {
                    openContactProfile(chatId)
                } else {
                    openGroupProfile(chatId)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    showError(R.string.life_open_contact_profile_error)
                }
            )
            .addTo(disposable)
    }

    fun onOpenContactProfileClicked(chatId: Long) {
        openContactProfile(chatId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    showError(R.string.life_open_contact_profile_error)
                }
            )
            .addTo(disposable)
    }

    fun onOpenGroupProfileClicked(chatId: Long) {
        openGroupProfile(chatId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    showError(R.string.life_open_contact_profile_error)
                }
            )
            .addTo(disposable)
    }

    private fun openContactProfile(chatId: Long): Single<ContactsSearchDTO> {
        return contactsInteractor
            .getContactByChatId(chatId)
            .doOnSuccess {
                openContactProfileScreen(it)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun openContactProfileScreen(contact: ContactsSearchDTO) {
        // Example: id -1 with a msisdn posts the address-book navigation carrying that msisdn,
        // while id 42 posts NavigateToContactProfileScreen(42).
        val contactId = contact.id

        // -1 marks a contact known only from the Android address book
        if (contactId == -1L) {
            val msisdn = contact.msisdn
            return observable.postValue(
                ContactProfileViewState.NavigateToAndroidContactProfileScreen(msisdn)
            )
        } else {
            observable.postValue(
                ContactProfileViewState.NavigateToContactProfileScreen(contactId)
            )
        }
    }

    private fun openGroupProfile(chatId: Long): Single<Boolean> {
        return chatInfoInteractor
            .getLeavedFlag(chatId)
            .doOnSuccess {
                openGroupProfileScreen(it, chatId)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun openGroupProfileScreen(isLeavedGroup: Boolean, chatId: Long) {
        // A left group produces an ErrorState warning rather than navigation, so the view handles
        // it like a failure.
        if (isLeavedGroup) {
            showError(R.string.app_warning_you_are_not_in_group)
        } else {
            observable.postValue(
                ContactProfileViewState.NavigateToGroupProfileScreen(chatId)
            )
        }
    }

    /**
     * Every failure path ends here, posting the string resource id for the view to resolve.
     */
    private fun showError(resId: Int) {
        observable.postValue(ContactProfileViewState.ErrorState(resId))
    }
}
