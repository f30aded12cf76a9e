/*
 * Produces FilemanagerStorageParams for Koin by handing the owning module's Android context to
 * FilemanagerStorageUtils, ignoring the parameter list.
 */
package ru.mivitra.life.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageUtils

internal class FilemanagerStorageParamsFactory(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> FilemanagerStorageParams {

    /**
     * The Android context is looked up from the module at each call, so it must be registered with
     * Koin before this definition is resolved.
     */
    override fun invoke(it: ParameterList): FilemanagerStorageParams =
        FilemanagerStorageUtils.getFilemanagerStorageParams(thisModule.androidContext())
}
