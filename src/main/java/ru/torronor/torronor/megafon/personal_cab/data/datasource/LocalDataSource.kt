/*
 * Wraps the consultant DAO taken from the DataBase singleton. It offers a suspend save of an
 * incoming message, a LiveData stream of the stored messages, and clearing of the stored
 * consultant data.
 */
package ru.torronor.torronor.megafon.personal_cab.data.datasource

import android.content.Context

import androidx.lifecycle.LiveData

import ru.torronor.torronor.megafon.db.DataBase
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ConsultantMessage

class LocalDataSource(context: Context) {

    private val dao = DataBase.getInstance(context).consultantDao()

    suspend fun saveIncomeMessage(consultantMessages: ConsultantMessage) {
        dao.saveIncomeMessage(consultantMessages)
    }

    fun getMessages(): LiveData<List<ConsultantMessage>> = dao.messages

    fun clearDbConsultant() = dao.clearDbConsultant()
}
