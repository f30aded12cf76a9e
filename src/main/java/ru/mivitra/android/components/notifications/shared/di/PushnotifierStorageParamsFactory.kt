/*
 * Supplies PushnotifierStorageParams naming the file log_push2.csv, building a fresh instance each
 * time invoke runs, regardless of parameters.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList

import ru.mivitra.android.components.notifications.shared.models.PushnotifierStorageParams

internal object PushnotifierStorageParamsFactory : (ParameterList) -> PushnotifierStorageParams {
  override fun invoke(it: ParameterList): PushnotifierStorageParams =
      PushnotifierStorageParams("log_push2.csv")
}
