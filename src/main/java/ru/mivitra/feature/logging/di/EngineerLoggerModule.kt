/*
 * Koin module that builds a new EngineeringViewModel on each injection. Its ZipLogsUseCase
 * dependencies and its other argument are resolved by Koin.
 */
package ru.mivitra.feature.logging.di

import org.koin.dsl.module.module

import ru.mivitra.feature.logging.domain.ZipLogsUseCase
import ru.mivitra.feature.logging.ui.EngineeringViewModel

val engineerLoggerModule = module {
    factory {
        EngineeringViewModel(
            ZipLogsUseCase(get(), get()),
            get()
        )
    }
}
