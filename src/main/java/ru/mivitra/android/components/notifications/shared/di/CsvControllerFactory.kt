/*
 * Builds a CsvController for Koin by constructing an OpenCsvImplementation from the
 * FilemanagerStorageParams and PushnotifierStorageParams registered in the enclosing module
 * definition.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.shared.data.csv.CsvController
import ru.mivitra.android.components.notifications.shared.data.csv.OpenCsvImplementation
import ru.mivitra.android.components.notifications.shared.models.PushnotifierStorageParams
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams

internal class CsvControllerFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> CsvController {
  /**
   * The injection-time ParameterList is ignored, and both dependencies are looked up from
   * thisModule each time invoke runs, so both must be registered before the first request.
   */
  override fun invoke(it: ParameterList):
      CsvController =
      OpenCsvImplementation(thisModule.get<FilemanagerStorageParams>(), thisModule.get<PushnotifierStorageParams>())
}
