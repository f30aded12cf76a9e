/*
 * Adds a shared PaymentHistoryProvider definition to a Koin module, created lazily through
 * PaymentHistoryProviderFactory.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import ru.mivitra.android.torronor.life.feature.billingcache.provider.PaymentHistoryProvider

object PaymentHistoryProviderModule : Function1<ModuleDefinition, Unit> {
  override fun invoke(module: ModuleDefinition) {
    val kind = Kind.Single
    // Single kind with isEager false gives one instance, built on the first lookup and then
    // reused; allowOverride is false, so this definition is not marked as replaceable by another
    // one for the same type.
    val definition = BeanDefinition<PaymentHistoryProvider>(
            name = "", clazz = PaymentHistoryProvider::class, kind = kind, isEager = false, allowOverride = false,
            definition = PaymentHistoryProviderFactory(module))
    module.definitions.add(definition)
  }
}
