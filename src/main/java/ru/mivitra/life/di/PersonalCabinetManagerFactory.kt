/*
 * Koin factory that builds a PersonalCabinetManager for one activity. The activity is read from
 * the call parameters and wrapped in a new LifeNavigator that targets MainActivity. The module
 * supplies every other collaborator: the application context, the language interactor, the session
 * and chat info providers, the RetrofitInterfaceManager and five billing cache package data
 * providers. It follows the same pattern as FinancesManagerFactory and adds the chat, network and
 * billing dependencies.
 */
package ru.mivitra.life.di

import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ServicePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.life.navigation.LifeNavigator
import ru.mivitra.life.stub.cabinet.PersonalCabinetManager
import ru.mivitra.life.stub.retrofit.RetrofitInterfaceManager
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor

/**
 * Фабрика создания PersonalCabinetManager
 */
internal class PersonalCabinetManagerFactory(
    private val module: ModuleDefinition,
) : (ParameterList) -> PersonalCabinetManager {
    override fun invoke(parameters: ParameterList): PersonalCabinetManager {
        // The activity must be the first parameter; TorronorComponentsFactory meets this by
        // forwarding its own parameter list through PersonalCabinetParametersSupplier.
        val activity = parameters.component1<AppCompatActivity>()
        // Each call builds a new navigator tied to the given activity. The module-resolved
        // dependencies are fetched again on every invocation and are shared only as far as their
        // own Koin definitions make them shared.
        return PersonalCabinetManager(
            context = module.androidApplication(),
            navigator = LifeNavigator(
                activity = activity,
                mainIntentClass = MainActivity::class.java,
            ),
            langInteractor = module.get<LanguageSelectorInteractor>(),
            userSessionProvider = module.get<UserSessionProvider>(),
            chatInfoProvider = module.get<ChatInfoProvider>(),
            retrofitManager = module.get<RetrofitInterfaceManager>(),
            bonusPackagesDataProvider = module.get<BonusPackagesDataProvider>(),
            servicePackagesDataProvider = module.get<ServicePackagesDataProvider>(),
            tariffPackagesDataProvider = module.get<TariffPackagesDataProvider>(),
            expensesPackagesDataProvider = module.get<ExpensesPackagesDataProvider>(),
            packagePackagesDataProvider = module.get<PackagePackagesDataProvider>(),
        )
    }
}
