package ru.mivitra.torronor.appbase.di

import ru.mivitra.torronor.appbase.widget.FabMenu

/**
 * Has no dependencies; each invocation returns a new anonymous FabMenu.
 */
internal object FabMenuFactory : (org.koin.core.parameter.ParameterList) -> FabMenu {
    override fun invoke(it: org.koin.core.parameter.ParameterList): FabMenu {
        // Relies entirely on the interface's default init implementation
        return object : FabMenu {}
    }
}
