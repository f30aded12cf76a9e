/*
 * Koin factory that builds a FinancesManager for one activity. The activity comes from the call
 * parameters; the application context, language interactor and user session provider come from the
 * module. Each call creates a new LifeNavigator bound to that activity, with MainActivity as the
 * main intent class.
 */
package ru.mivitra.life.di

import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.life.navigation.LifeNavigator
import ru.mivitra.life.stub.finances.FinancesManager
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor

/**
 * Фабрика создания FinancesManager
 */
internal class FinancesManagerFactory(
    private val module: ModuleDefinition,
) : (ParameterList) -> FinancesManager {
    override fun invoke(parameters: ParameterList): FinancesManager {
        // The caller must pass the activity as the first parameter, as TorronorComponentsFactory
        // does through FinancesParametersSupplier.
        val activity = parameters.component1<AppCompatActivity>()
        return FinancesManager(
            context = module.androidApplication(),
            navigator = LifeNavigator(
                activity = activity,
                mainIntentClass = MainActivity::class.java,
            ),
            langInteractor = module.get<LanguageSelectorInteractor>(),
            userSessionProvider = module.get<UserSessionProvider>(),
        )
    }
}
