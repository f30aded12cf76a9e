/*
 * Declares a service-locator contract that hands out the application context, the MlpcService
 * client, the language selector interactor, the msisdn and language id strings, UI callbacks and
 * the package data providers. The init method takes one argument for each provide method except
 * provideRepository, so those values are supplied together in a single call. Callers reach an
 * implementation only through the companion getInstance, which delegates to InjectorImpl.
 */
package ru.mivitra.personal_cabinet.di

import android.content.Context
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ServicePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider
import ru.mivitra.personal_cabinet.repository.Repository
import ru.mivitra.personal_cabinet.repository.remote.MlpcService
import ru.mivitra.personal_cabinet.utils.function.Consumer
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor

interface Injector {

    fun provideAppContext(): Context

    fun provideMlpcService(): MlpcService

    fun provideLanguageSelectorInteractor(): LanguageSelectorInteractor

    fun provideMsisdn(): String

    fun provideLangId(): String

    fun provideGoChatAction(): Runnable

    fun provideGeneralFragmentToolbarNavigationOnClickTask(): Runnable

    /**
     * Consumer here is the project's own functional type from utils.function, not
     * java.util.function, and it receives a URL as a String.
     */
    fun provideHttpUrlHandler(): Consumer<String>

    fun provideBonusPackagesData(): BonusPackagesDataProvider

    fun provideServicePackagesData(): ServicePackagesDataProvider

    fun provideTariffPackagesData(): TariffPackagesDataProvider

    fun provideExpensesPackagesData(): ExpensesPackagesDataProvider

    fun providePackagePackagesData(): PackagePackagesDataProvider

    /**
     * This is the only provider with no matching init parameter.
     */
    fun provideRepository(): Repository

    /**
     * The parameters come in the same order as the provide methods above, from appContext through
     * packagePackagesDataProvider.
     */
    fun init(
        appContext: Context,
        mlpcService: MlpcService,
        languageSelectorInteractor: LanguageSelectorInteractor,
        msisdn: String,
        langId: String,
        goChatAction: Runnable,
        generalFragmentToolbarNavigationOnClickTask: Runnable,
        httpUrlHandler: Consumer<String>,
        bonusPackagesDataProvider: BonusPackagesDataProvider,
        servicePackagesDataProvider: ServicePackagesDataProvider,
        tariffPackagesDataProvider: TariffPackagesDataProvider,
        expensesPackagesDataProvider: ExpensesPackagesDataProvider,
        packagePackagesDataProvider: PackagePackagesDataProvider
    )

    companion object {

        /**
         * @return an instance of [Injector]
         * @see InjectorImpl
         */
        fun getInstance(): Injector {
            // Nothing is cached at this level; every call goes straight to InjectorImpl.
            return InjectorImpl.getInstance()
        }
    }
}
