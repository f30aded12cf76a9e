/*
 * Room type converters that store a PaymentHistoryScope as its tag string and turn that text back
 * into a scope through PaymentHistoryScope.fromString.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.converters

import androidx.room.TypeConverter

import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistoryScope

class PaymentHistoryScopeConverter {
    @TypeConverter
    fun fromPaymentHistoryScope(scope: PaymentHistoryScope): String = scope.tag
    
    @TypeConverter
    fun fromString(str: String): PaymentHistoryScope = PaymentHistoryScope.fromString(str)

}
