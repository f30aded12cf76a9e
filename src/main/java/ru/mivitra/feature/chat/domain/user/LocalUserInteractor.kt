/*
 * Contract the chat feature uses for user actions. Blocking and unblocking take a user id and
 * report a single ChatResult. Online status, user status and contact lookups take msisdns and
 * return Observables that can keep emitting updates.
 */
package ru.mivitra.feature.chat.domain.user

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.feature.chat.domain.chatresult.ChatResult

interface LocalUserInteractor {

    fun blockUser(userId: String): Single<ChatResult>

    fun unblockUser(userId: String): Single<ChatResult>

    fun observeOnlineStatus(msisdn: String): Observable<OnlineStatus>

    fun observeUserStatus(msisdn: String): Observable<UserStatus>

    fun getSimpleContactsInfoByMsisdns(msisdns: List<String>): Observable<List<ContactsSearchDTO>>

    fun isTorronorNumber(msisdn: String): Single<Boolean>
}
