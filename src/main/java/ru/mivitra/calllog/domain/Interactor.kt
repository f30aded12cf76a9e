/*
 * Declares the call log operations: a Completable remote refresh, plus Single-returning reads,
 * filtered reads and removal that each yield items for one tab.
 */
package ru.mivitra.calllog.domain

import io.reactivex.Completable
import io.reactivex.Single

import ru.mivitra.calllog.presentation.Tabs

interface Interactor {

    fun updateCallLogFromRemote(): Completable

    fun getEntries(tab: Tabs, maxCount: Int): Single<List<CallLogItem>>

    fun getFilteredEntries(tab: Tabs, filter: String): Single<List<CallLogItem>>

    fun removeCallFromLog(callId: String, tab: Tabs): Single<List<CallLogItem>>
}
