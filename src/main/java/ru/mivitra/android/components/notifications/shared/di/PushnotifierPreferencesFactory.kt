/*
 * Creates PushnotifierPreferences from the Android Application obtained through Koin; this
 * requires Koin to have been started with an Android context, and injection parameters are
 * ignored.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.shared.data.preferences.PushnotifierPreferences

internal class PushnotifierPreferencesFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> PushnotifierPreferences {
  override fun invoke(it: ParameterList):
      PushnotifierPreferences =
      PushnotifierPreferences(thisModule.androidApplication())
}
