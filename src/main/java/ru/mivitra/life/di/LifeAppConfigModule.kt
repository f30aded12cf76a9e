/*
 * Declares a Koin module that registers one shared LifeAppConfig instance, with video calls
 * enabled.
 */
package ru.mivitra.life.di

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

val lifeAppConfig: (KoinContext) -> ModuleDefinition = module {
    single {
        LifeAppConfig(
            supportVideoCalls = true
        )
    }
}
