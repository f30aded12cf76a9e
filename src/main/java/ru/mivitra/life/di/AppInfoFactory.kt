/*
 * Builds the AppInfo model for Koin by resolving the BuildVersion from the module definition and
 * pairing it with fixed package, action, callback, push and file-provider strings, which match
 * those returned by the single-string factories in this package.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.torronor.appbase.data.models.AppInfo
import ru.mivitra.torronor.appbase.data.models.BuildVersion

internal class AppInfoFactory(
    private val definition: ModuleDefinition
) : (ParameterList) -> AppInfo {
    override fun invoke(params: ParameterList): AppInfo {
        // Resolved through the same Koin definition, so a BuildVersion binding must exist or this
        // call throws before AppInfo is built.
        val version: BuildVersion = definition.get()
        return AppInfo(
            "ru.torronor.torronor.megafon",
            version,
            "ru.torronor.torronor.megafon.action.INCOMING_CALL",
            "ru.torronor.torronor.megafon.action.MISSED_CALL",
            "ru.torronor.torronor.megafon.action.OPEN_CHAT",
            "ru.torronor.torronor.megafon.action.CONTACT",
            "ru.torronor.torronor.megafon.callback.MISSED_CALL",
            "ru.torronor.torronor.megafon.pushnotifier.DEFAULT",
            "ru.torronor.torronor.megafon.feature.chat.fileprovider"
        )
    }
}
