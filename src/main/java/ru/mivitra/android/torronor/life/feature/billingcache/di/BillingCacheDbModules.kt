/*
 * Wires the billing cache into Koin. Two modules each open "billing_cache.db" through
 * BillingCacheDatabase.getInstance, differing only in an extra true argument. The dao singles, the
 * bonus provider and the sync use case all resolve BillingCacheDatabase with get(), so one
 * database module must be loaded with them. The other providers are registered by handing the
 * module's definition scope to separate definition objects.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.di

import io.reactivex.Completable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc.DbBonusPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionCompletableUseCase
import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionSyncUseCase
import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionUseCase

/**
 * With createOnStart = false, Koin does not open the database when modules load; the single is
 * built on the first get.
 */
val billingCacheDbInFileModule = module(createOnStart = false) {
    single<BillingCacheDatabase> {
        BillingCacheDatabase.getInstance(
            androidContext(),
            "billing_cache.db"
        )
    }
}

val billingCacheDbInMemoryModule = module(createOnStart = false) {
    single<BillingCacheDatabase> {
        // Same call and file name as the module above; only the trailing true argument differs.
        BillingCacheDatabase.getInstance(
            androidContext(),
            "billing_cache.db",
            true
        )
    }
}

/**
 * Модуль выделения dao-зависимостей из BillingCacheDatabase
 */
val coreDataBillingCacheDaoModule = module {
    // CategoryDao
    single {
        // Each dao single is built from the same database single, so every dao shares one database
        // instance.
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
        // The !! makes resolution throw NullPointerException if paymentHistoryDao() returns null.
        get<BillingCacheDatabase>().paymentHistoryDao()!!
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
    single<BonusPackagesDataProvider> {
        // Takes the whole database rather than the bonus dao single, plus a language id injector
        // resolved from Koin.
        DbBonusPackagesDataProvider(get<BillingCacheDatabase>(), get<MlpcLangIdInjector>())
    }
}

/**
 * Each provider is declared by its definition object (a single built on first request).
 */
val coreDataDbCategoryProviderModule = module {
    // The definition object receives this module's definition scope and registers its bindings
    // into it while the module is built.
    CategoryProviderDefinition(this)
}

val coreDataDbShopProviderModule = module {
    ShopProviderModule(this)
}

val coreDataDbPaymentHistoryProviderModule = module {
    PaymentHistoryProviderModule(this)
}

val coreDataDbEventProviderModule = module {
    EventProviderModule(this)
}

val billingCacheMaintenanceModule = module {
    // factory returns a new instance per request; the Completable use case below resolves this
    // sync one, so this definition must also be loaded.
    factory { BillingCacheOnDestroySessionSyncUseCase(get<BillingCacheDatabase>()) }
    factory<BillingCacheOnDestroySessionUseCase<Completable>> {
        BillingCacheOnDestroySessionCompletableUseCase(get<BillingCacheOnDestroySessionSyncUseCase>())
    }
}

val coreDataDBServicePackagesDataProviderModule = module {
    ServicePackagesDataProviderDefinition(this)
}

val coreDataDBTariffPackagesDataProviderModule = module {
    TariffPackagesDataProviderDefinition(this)
}

val coreDataDBExpensesPackagesDataProviderModule = module {
    ExpensesPackagesDataProviderDefinition(this)
}

val coreDataDBPackagePackagesDataProviderModule = module {
    PackagePackagesDataProviderDefinition(this)
}
