package ru.torronor.torronor.megafon.messenger.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter

/**
 * A phone-book contact as stored in contact_db, with the messenger id and Life flag that
 * api/v1/contact reported for it. The phone is kept in the deviceMsisdn column that ContactDao
 * queries by.
 */
@Entity(tableName = "contact_db")
data class LocalContact(
    @PrimaryKey val contactId: String,
    val name: String,
    @ColumnInfo(name = "deviceMsisdn") val phone: String,
    val messengerId: Int = 0,
    val isLife: Boolean = false
) {
    fun toContactWithLetter(letter: String): ContactWithLetter {
        return ContactWithLetter(
            id = contactId,
            name = name,
            phone = phone,
            letter = letter,
            isLife = isLife,
            messengerId = messengerId
        )
    }
}
