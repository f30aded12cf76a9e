/*
 * Creates an explicit Intent targeting MainActivity from the owning module's application context,
 * so the intent is not tied to an Activity context; parameters are ignored.
 */
package ru.mivitra.life.di

import android.content.Intent

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.life.ui.MainActivity

internal class MainActivityIntentFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> Intent {

    override fun invoke(it: ParameterList): Intent =
        Intent(thisModule.androidApplication().applicationContext, MainActivity::class.java)
}
