package ru.mivitra.android.torronor.life.feature.billingcache.di

import io.reactivex.Completable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.android.torronor.life.feature.billingcache.dao.CategoryDao
import ru.mivitra.android.torronor.life.feature.billingcache.dao.ShopDao
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionCompletableUseCase
import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionSyncUseCase
import ru.mivitra.android.torronor.life.feature.billingcache.usecase.BillingCacheOnDestroySessionUseCase

/**
 * With createOnStart = false the database is opened on the first get, not when Koin starts.
 */
val billingCacheDbInFileModule = module(createOnStart = false) {
    single<BillingCacheDatabase> {
        BillingCacheDatabase.getInstance(
            androidContext(),
            "billing_cache.db"
        )
    }
}

/**
 * Binds the same BillingCacheDatabase type and file name as the file module and differs only by
 * the trailing true argument, so load just one of these two modules.
 */
val billingCacheDbInMemoryModule = module(createOnStart = false) {
    single<BillingCacheDatabase> {
        BillingCacheDatabase.getInstance(
            androidContext(),
            "billing_cache.db",
            true
        )
    }
}

/**
 * Needs one of the database modules above. Each DAO is a single taken from that one database
 * instance.
 */
val coreDataBillingCacheDaoModule = module(createOnStart = false) {
    single<CategoryDao> { get<BillingCacheDatabase>().categoryDao() }
    single<ShopDao> { get<BillingCacheDatabase>().shopDao() }
}

val coreDataDbCategoryProviderModule = module {
     DscCategoryProviderDBModule(get<CategoryDao>())
}

val coreDataDbShopProviderModule = module {
    DscShopProviderDBModule(get<ShopDao>())
}

val coreDataDbPaymentHistoryProviderModule = module {
    DscPaymentHistoryProviderDBModule(get<ShopDao>(), get<CategoryDao>())
}

val coreDataDbEventProviderModule = module {
    DscEventProviderDBModule(get<ShopDao>(), get<CategoryDao>())
}


val billingCacheMaintenanceModule = module {
    factory { BillingCacheOnDestroySessionSyncUseCase(get<BillingCacheDatabase>()) }
    // Wraps the sync use case, so this module also needs BillingCacheDatabase loaded. Factories
    // build a new use case on every injection.
    factory<BillingCacheOnDestroySessionUseCase<Completable>> {
        BillingCacheOnDestroySessionCompletableUseCase(get<BillingCacheOnDestroySessionSyncUseCase>())
    }
}

val coreDataDBBonusPackagesDataProviderModule = module {
    DscBonusesPackagesDataProviderDBModule(db = get<ShopDao>(), get<CategoryDao>())
}

val coreDataDBServicePackagesDataProviderModule = module {
    DscServicesPackagesDataProviderDBModule(db = get<ShopDao>(), get<CategoryDao>())
}

val coreDataDBTariffPackagesDataProviderModule = module {
    DscTariffPackagesDataProviderDBModule(db = get<ShopDao>(), get<CategoryDao>())
}

val coreDataDBExpensesPackagesDataProviderModule = module {
    DscExpensesPackagesDataProviderDBModule(db = get<ShopDao>(), get<CategoryDao>())
}

val coreDataDBPackagePackagesDataProviderModule = module {
    DscPackagesPackagesDataProviderDBModule(db = get<ShopDao>(), get<CategoryDao>())
}
