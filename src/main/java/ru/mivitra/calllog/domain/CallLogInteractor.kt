/*
 * Builds the call-log lists shown per tab. Calls are read from the call log provider and joined
 * with contact data looked up by msisdn. callLogItemMapper then turns each merged record into a
 * CallLogItem. Remote refresh and deletion are handed to callUpdateInteractor, and after a
 * deletion the tab is read again. Every returned stream subscribes on the io scheduler.
 */
package ru.mivitra.calllog.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.mivitra.calllog.helpers.MsisdnHelper
import ru.mivitra.calllog.presentation.Tabs
import ru.mivitra.component.domain.interactor.call.CallUpdateInteractor
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.RecentCallsAndContactsDto

class CallLogInteractor(
    private val source: CallLogProvider,
    private val contactsProvider: ContactsProvider,
    private val callLogItemMapper: CallLogItemMapper,
    private val callUpdateInteractor: CallUpdateInteractor,
) : Interactor {

    override fun updateCallLogFromRemote(): Completable {
        return callUpdateInteractor.updateCalls()
    }

    /**
     * The tab argument is ignored here. Only the filter text reaches the provider query, and
     * contact data is not merged in as it is in getEntries.
     */
    override fun getFilteredEntries(tab: Tabs, filter: String): Single<List<CallLogItem>> {

        return source.getFilteredRecentCallsAndContacts(filter)
            .map { callLogEntries ->
                callLogEntries.map { callLogItemMapper.mapToItem(it) }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getEntries(tab: Tabs, maxCount: Int): Single<List<CallLogItem>> {

        // Only the ALL tab passes maxCount on. The MISSED, TORRONOR and GSM tabs are loaded
        // without a limit.
        val sourceEntries = when (tab) {
            Tabs.ALL -> source.getAllCalls(maxCount)
            Tabs.MISSED -> source.getMissedCalls()
            Tabs.TORRONOR -> source.getCallsByChannel(CallChannel.IP)
            Tabs.GSM -> source.getCallsByChannel(CallChannel.GSM)
        }

        return sourceEntries
            .flatMap { list ->
                contactsProvider.getByMsisdns(list.map { it.msisdn }.distinct())
                    .map { searches ->
                        list.map {
                            // This is a linear scan per call. When no contact matches, searchItem
                            // is null and the contact-only fields stay null.
                            val searchItem = searches.firstOrNull {search -> search.msisdn == it.msisdn  }
                            // Contact data takes precedence over call data. The title is the
                            // contact displayName, else the call's calleeTitle passed through
                            // MsisdnHelper.addPlus. The avatar is actualAvatarUri, else the call's
                            // avatarUri. isTorronor is false when no contact matched.
                            RecentCallsAndContactsDto(
                                displayName = searchItem?.displayName,
                                backendAvatarId = searchItem?.backendAvatarId,
                                acpPhotoThumbUri = searchItem?.acpPhotoThumbUri,
                                actualAvatarUri = searchItem?.actualAvatarUri,
                                callId = it.callId,
                                msisdn = it.msisdn,
                                calleeTitle = searchItem?.displayName ?: MsisdnHelper.addPlus(it.calleeTitle),
                                contactId = it.contactId,
                                avatarUri = searchItem?.actualAvatarUri ?: it.avatarUri,
                                startTimestamp = it.startTimestamp,
                                duration = it.duration,
                                channel = it.channel,
                                direction = it.direction,
                                missedCall = it.missedCall,
                                mediaType = it.mediaType,
                                isTorronor = searchItem?.isTorronorUser ?: false,
                            )
                        }
                    }
            }
            .map { list -> list.map { callLogItemMapper.mapToItem(it) } }
            .subscribeOn(Schedulers.io())
    }

    override fun removeCallFromLog(callId: String, tab: Tabs): Single<List<CallLogItem>> {
        // andThen starts the reread only after the deletion completes. If the deletion fails, no
        // list is emitted. The -1 is passed unchanged as maxCount, and only the ALL tab uses it.
        return callUpdateInteractor.deleteCall(callId).andThen(getEntries(tab, -1))
            .subscribeOn(Schedulers.io())
    }
}
