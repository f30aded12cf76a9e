/*
 * Exposes contact, account-profile, chatbot-pin and balance operations as Rx types. Most methods
 * submit a request through pliba and hand the returned request id to an action object that watches
 * plibContactsEventsSource for the matching response. getContacts and the send methods take the id
 * from the caller instead, and the chatbot-pin methods submit nothing here. getBalance and
 * observeEvents read plibEventsSource directly.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.session.Account
import ru.mivitra.cmp.plib.core.abstractions.FeatureController
import ru.mivitra.cmp.plib.core.features.account.AccountModel
import ru.mivitra.cmp.plibwrapper.Billing_Balance_Rsp
import ru.mivitra.cmp.plibwrapper.ContactStatus_Ind
import ru.mivitra.cmp.plibwrapper.ContactUserStatus_Ind
import ru.mivitra.cmp.plibwrapper.GetSubsribersStatus_Req
import ru.mivitra.cmp.plibwrapper.GetSubsribersStatus_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

class ContactController : FeatureController() {

    fun getAccountProfile(): Single<Account.Profile> {
        return pliba.submitRequest(ContactModel.Action.GetMe)
            .flatMap { id -> GetAccountProfileAction(id).observe(plibContactsEventsSource) }
    }

    /**
     * Only the name goes to PutMe; the action receives it in its first slot, with null for the
     * other two.
     */
    fun setAccountProfileName(name: String): Completable {
        return pliba.submitRequest(ContactModel.Action.PutMe(name = name))
            .flatMapCompletable { id ->
                SetAccountProfileAction(name, null, null, id).observe(plibContactsEventsSource)
            }
    }

    /**
     * The avatar id fills the second action slot; the lambda calls the submit result requestId so
     * the two ids stay apart.
     */
    fun setAccountAvatarId(id: Long): Completable {
        return pliba.submitRequest(ContactModel.Action.PutMe(avatarId = id))
            .flatMapCompletable { requestId ->
                SetAccountProfileAction(null, id, null, requestId).observe(plibContactsEventsSource)
            }
    }

    fun setAccountLanguage(language: String): Completable {
        return pliba.submitRequest(ContactModel.Action.PutMe(language = language))
            .flatMapCompletable { id ->
                SetAccountProfileAction(null, null, language, id).observe(plibContactsEventsSource)
            }
    }

    /**
     * No request is submitted here; the action's single gets only the events source.
     */
    fun setChatbotPinned(pinned: Boolean): Single<Boolean> {
        return SetChatbotPinnedAction(pinned).single(plibContactsEventsSource)
    }

    fun getChatbotPinned(): Single<Boolean> {
        return GetChatbotPinnedAction().single(plibContactsEventsSource)
    }

    /**
     * The response is matched by request id alone, with no type check, so the first event carrying
     * that id is read as a balance response; firstOrError fails if the stream ends before one
     * arrives.
     */
    fun getBalance(): Single<String> {
        return pliba.submitRequest(AccountModel.Action.Balance)
            .flatMap { requestId ->
                plibEventsSource.filter { it.requestId == requestId }
                    .map { Billing_Balance_Rsp(it.rawObject) }
                    .map { resp ->
                        when (val enu = TorronorAPI_Result.swigToEnum(resp.rsp)) {
                            // ok returns the balance string; any other code is thrown inside map
                            // and reaches the subscriber as an error.
                            TorronorAPI_Result.ok -> {
                                resp.balance
                            }
                            else -> throw TorronorException.RequestError("ContactService: Plib error response $enu on Billing_Balance action")
                        }
                    }
                    .firstOrError()
            }
    }

    /**
     * Nothing is submitted here: the caller's id goes straight to the action, which emits Contact
     * values as an Observable.
     */
    fun getContacts(historyIndex: Long, skipRegular: Boolean, requestId: Long): Observable<Contact> {
        return GetContactsAction(historyIndex, skipRegular, requestId).observe(plibContactsEventsSource)
    }

    /**
     * The contact is wrapped in a one-element mutable list so both send methods share one action;
     * toMutableList in sendContacts makes a new list from the caller's.
     */
    fun sendContact(contact: Contact.Regular, requestId: Long): Maybe<ProfilesList> {
        return SendContactsAction(mutableListOf(contact), requestId).maybe(plibContactsEventsSource)
    }

    fun sendContacts(contacts: List<Contact.Regular>, requestId: Long): Maybe<ProfilesList> {
        return SendContactsAction(contacts.toMutableList(), requestId).maybe(plibContactsEventsSource)
    }

    /**
     * Single and list deletes differ only in the submitted action and wait on the same response
     * handler.
     */
    fun deleteContact(contact: Contact): Completable {
        return pliba.submitRequest(ContactModel.Action.DeleteSingle(contact))
            .flatMapCompletable { requestId -> DeleteContactsAction(requestId).observe(plibContactsEventsSource) }
    }

    fun deleteContacts(contacts: List<Contact>): Completable {
        return pliba.submitRequest(ContactModel.Action.DeleteList(contacts))
            .flatMapCompletable { requestId -> DeleteContactsAction(requestId).observe(plibContactsEventsSource) }
    }

    /**
     * Completes only when plibEventsSource completes and fails when it fails, since ignoreElements
     * drops every mapped value.
     */
    fun observeEvents(): Completable {
        return plibEventsSource
            .filter { it.isOfType(TorronorAPI_Ind.ContactStatus_Ind) }
            .map { event ->
                // Status fields are only read; the mapped value is discarded.
                val ind = ContactStatus_Ind(event.rawObject)
                ind.status
                ind.status_data_time
                GetSubsribersStatus_Req()
                GetSubsribersStatus_Rsp()
                // The same raw object is wrapped a second time, as ContactUserStatus_Ind.
                val ind2 = ContactUserStatus_Ind(event.rawObject)
                ind2.num
                ind2.user_status
                ind2.user_status_data_time
                // The emitted 0 never reaches a subscriber, because ignoreElements drops it.
                0
            }
            .ignoreElements()
    }
}
