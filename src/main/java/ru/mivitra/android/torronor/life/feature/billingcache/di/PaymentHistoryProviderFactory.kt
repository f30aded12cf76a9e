/*
 * Builds a DbPaymentHistoryProvider around the PaymentHistoryDao found in the Koin registry;
 * PaymentHistoryProviderModule registers this factory as the definition for
 * PaymentHistoryProvider.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.torronor.life.feature.billingcache.dao.PaymentHistoryDao
import ru.mivitra.android.torronor.life.feature.billingcache.provider.PaymentHistoryProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.DbPaymentHistoryProvider

class PaymentHistoryProviderFactory(private val module: ModuleDefinition):
    Function1<ParameterList, PaymentHistoryProvider> {
  override fun invoke(it: ParameterList): PaymentHistoryProvider {
    val parameters = emptyParameterDefinition()
    // Unlike the wallet-event and shop factories, this one depends on a DAO rather than the whole
    // BillingCacheDatabase, so PaymentHistoryDao itself must be registered in the same Koin
    // context before the first lookup.
    return DbPaymentHistoryProvider(module.koinContext.instanceRegistry.resolve<PaymentHistoryDao>(
        InstanceRequest("",
        PaymentHistoryDao::class, null, parameters)))
  }
}
