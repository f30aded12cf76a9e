/*
 * Supplies the language selector onboarding resources by returning a new
 * LifeOnboardingResourcesProvider behind the OnboardingResourcesProvider type; the parameter list
 * is unused.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.life.data.onboarding.LifeOnboardingResourcesProvider
import ru.mivitra.torronor.languageselector.di.OnboardingResourcesProvider

@Suppress("ktlint")
/**
 * Настройка ресурсного онбординга выбора языка.
 */
internal val OnboardingResourcesProviderFactory = fun(
    it: ParameterList
): OnboardingResourcesProvider  = LifeOnboardingResourcesProvider()
