/*
 * Returns WorkManager.getInstance for the Application that Koin's androidApplication() provides.
 * Koin must have been started with an Android application, or that call throws.
 */
package ru.mivitra.component.domain.interactor.di

import androidx.work.WorkManager

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

/**
 * Koin definition for [WorkManager]
 */
internal class WorkManagerFactory(private val module: ModuleDefinition) :
    Function1<ParameterList, WorkManager> {
    override fun invoke(it: ParameterList): WorkManager {
        return WorkManager.getInstance(module.androidApplication())
    }
}
