/*
 * Wraps the Paykar search-history DAO taken from the shared ServiceDB instance. It exposes the
 * stored entries as a flow, a type-filtered view of that flow, inserts of one or many ids, and
 * clearing.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.use_case

import android.content.Context
import kotlinx.coroutines.flow.map
import ru.torronor.torronor.megafon.db.ServiceDB
import ru.torronor.torronor.megafon.service.paykar.data.local.dao.PaykarSearchDao
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.search.PaykarSearchEntity

class PaykarSearchHistoryUseCase(
        context: Context
) {
    private val paykarSearchDao: PaykarSearchDao = ServiceDB.getInstance(context).paykarSearchDao()

    fun getAll() = paykarSearchDao.getAll()

    /**
     * Filtering runs in memory on each emitted list, so every entry is still read from the DAO.
     */
    fun getAllByType(type: String = "SELECTION") =
            paykarSearchDao.getAll().map {
                    it.filter { playerEntity ->
                        playerEntity.type == type
                    }
                }

    /**
     * Each id gets its own DAO insert, in list order, and an empty list makes no calls.
     */
    suspend fun insert(list: List<Int>) =
        list.map {
            paykarSearchDao.insert(
                PaykarSearchEntity(
                    it
                )
            )
        }

    suspend fun insert(id: Int) =
            paykarSearchDao.insert(PaykarSearchEntity(id))

    suspend fun clear() = paykarSearchDao.clear()
}
