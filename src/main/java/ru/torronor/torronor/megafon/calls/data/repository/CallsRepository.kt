/*
 * Gives callers one entry point for call history and call-log uploads, forwarding each request to
 * a local data source for stored history or to a remote data source for sending logs. Both sources
 * are created from this object's constructor, so every repository instance owns its own pair.
 */
package ru.torronor.torronor.megafon.calls.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.calls.data.datasource.LocalDataSource
import ru.torronor.torronor.megafon.calls.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallsLogBody

class CallsRepository (context : Context) {

	/**
	 * Built from the constructor's context; all history reads, writes and deletes go through it.
	 */
	private val localDataSource = LocalDataSource(context)
	private val remoteDataSource = RemoteDataSource()

	suspend fun insertHistoryCall(callHistory: CallHistory) {
		localDataSource.insertHistoryCall(callHistory)
	}

	suspend fun deleteHistoryCall(calls: List<CallHistory>) {
		// Only this delete is moved onto the IO dispatcher here; the other calls are forwarded on
		// the caller's coroutine context as they are.
		withContext(Dispatchers.IO) {
			localDataSource.deleteHistoryCall(calls)
		}
	}

	fun getHistoryCalls(): LiveData<List<CallHistory>> {
		return localDataSource.getHistoryCalls()
	}

	suspend fun getCalls(): List<CallHistory> {
		return localDataSource.getCalls()
	}

	/**
	 * The limit value is passed to the local source unchanged.
	 */
	suspend fun deleteCalls(limit : Int) {
		localDataSource.deleteCalls(limit)
	}

	suspend fun getLastHistoryCall(): CallHistory? {
		return localDataSource.getLastHistoryCall()
	}

	suspend fun clearCallHistory() {
		localDataSource.clearCallHistory()
	}

	/**
	 * Any result of the upload is not returned to the caller.
	 */
	suspend fun sendLog(token : String, deviceId : String, callLogBody : CallsLogBody) {
		remoteDataSource.sendLog(token, deviceId,callLogBody)
	}

	suspend fun fixCallItem(callItemId: Int, userPhone: String) {
		localDataSource.fixCallItem(callItemId, userPhone)
	}


}
