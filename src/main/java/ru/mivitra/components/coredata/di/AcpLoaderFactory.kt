/*
 * Builds an AcpLoader from the Android context's content resolver, as a function Koin calls with a
 * parameter list.
 */
package ru.mivitra.components.coredata.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.provider.acp.AcpLoader

/**
 * Создает экземпляр AcpLoader.
 */
internal class AcpLoaderFactory(private val module: ModuleDefinition) : (ParameterList) -> AcpLoader {
    /**
     * The parameters are ignored, and each call creates a new loader.
     */
    override fun invoke(it: ParameterList): AcpLoader {
        return AcpLoader(module.androidContext().contentResolver)
    }
}
