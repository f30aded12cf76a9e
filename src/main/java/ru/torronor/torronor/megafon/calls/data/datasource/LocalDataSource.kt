/*
 * Passes each call straight to the CallsDao of the shared DataBase instance, so callers reach the
 * callHistory table without using Room themselves.
 */
package ru.torronor.torronor.megafon.calls.data.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import ru.torronor.torronor.megafon.calls.data.local.CallsDao
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.db.DataBase

class LocalDataSource(context: Context) {

    private val dao: CallsDao = DataBase.getInstance(context).callsDao()

    suspend fun insertHistoryCall(callHistory: CallHistory) = dao.insertHistoryCall(callHistory)

    suspend fun deleteHistoryCall(calls: List<CallHistory>) = dao.deleteHistoryCalls(*calls.toTypedArray())

    /**
     * Room re-runs this query and emits a new list whenever callHistory changes.
     */
    fun getHistoryCalls(): LiveData<List<CallHistory>> = dao.callsHistory

    suspend fun getLastHistoryCall() = dao.getLastHistoryCall()

    suspend fun clearCallHistory() = dao.clearCallHistory()

    /**
     * dao.calls is not a suspend query, so Room runs it on the calling thread.
     */
    suspend fun getCalls() = dao.calls

    suspend fun deleteCalls(limit: Int) = dao.deleteCalls(limit)

    suspend fun fixCallItem(callItemId: Int, userPhone: String) = dao.fixCallItem(callItemId, userPhone)
}
