package ru.mivitra.android.torronor.life.feature.billingcache.di

import org.koin.dsl.module.module

import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc.DbBonusPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider

/**
 * Модуль выделения dao-зависимостей из BillingCacheDatabase
 */
val coreDataBillingCacheDaoModule = module {
    // CategoryDao
    single {
        // Each DAO is a single, built on first request from the one BillingCacheDatabase and
        // reused after that. A BillingCacheDatabase definition must be loaded with this module, or
        // resolution fails.
        get<BillingCacheDatabase>().categoryDao()
    }

    // ShopDao
    single {
        get<BillingCacheDatabase>().shopDao()
    }

    // EventDao
    single {
        get<BillingCacheDatabase>().eventDao()
    }

    // PaymentHistoryDao
    single {
        get<BillingCacheDatabase>().paymentHistoryDao()
    }

    // BonusPackagesDataDao
    single {
        get<BillingCacheDatabase>().bonusPackagesDataDao()
    }

    // ServicePackagesDataDao
    single {
        get<BillingCacheDatabase>().servicePackagesDataDao()
    }

    // TariffPackagesDataDao
    single {
        get<BillingCacheDatabase>().tariffPackagesDataDao()
    }

    // ExpensesPackagesDataDao
    single {
        get<BillingCacheDatabase>().expensesPackagesDataDao()
    }

    // PackagePackagesDataDao
    single {
        get<BillingCacheDatabase>().packagePackagesDataDao()
    }
}

/**
 * Реализация зависимости Bonus пакетов
 */
val coreDataDBBonusPackagesDataProviderModule = module {
    // This is registered under the interface type, so callers must request
    // BonusPackagesDataProvider. Requesting DbBonusPackagesDataProvider itself does not resolve.
    single<BonusPackagesDataProvider> {
        DbBonusPackagesDataProvider(get<BillingCacheDatabase>(), get<MlpcLangIdInjector>())
    }
}
