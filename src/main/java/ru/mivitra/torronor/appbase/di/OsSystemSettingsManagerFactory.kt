/*
 * Builds an OsSystemSettingsManager around an OsVendor resolved from the module's Koin registry at
 * invoke time, so the manager works with whichever OsVendor the container provides.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.torronor.appbase.data.os.OsSystemSettingsManager
import ru.mivitra.torronor.appbase.data.os.vendor.OsVendor

internal class OsSystemSettingsManagerFactory(
    private val module: org.koin.dsl.context.ModuleDefinition
) : (org.koin.core.parameter.ParameterList) -> OsSystemSettingsManager {

    /**
     * The parameter list is not used.
     */
    override fun invoke(it: org.koin.core.parameter.ParameterList): OsSystemSettingsManager {
        return OsSystemSettingsManager(
            vendor = module.koinContext.instanceRegistry.resolve<OsVendor>(
                InstanceRequest("", OsVendor::class, null, emptyParameterDefinition())
            )
        )
    }
}
