/*
 * Koin factory that creates a MigrateSessionInteractor from the application context of the
 * module's Android application; the parameter list is ignored.
 */
package ru.mivitra.life.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.life.interactors.MigrateSessionInteractor

/**
 * Фабрика создания MigrateSessionInteractor
 */
internal class MigrateSessionInteractorFactory(
    private val module: ModuleDefinition,
) : (ParameterList) -> MigrateSessionInteractor {
    override fun invoke(p1: ParameterList): MigrateSessionInteractor {
        return MigrateSessionInteractor(
            context = module.androidApplication().applicationContext,
        )
    }
}
