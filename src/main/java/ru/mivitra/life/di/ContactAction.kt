/*
 * Koin factory that ignores its parameters and returns the fixed contact action string.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

internal object ContactAction : (ParameterList) -> String {
    override fun invoke(params: ParameterList): String = "ru.torronor.torronor.megafon.action.CONTACT"
}
