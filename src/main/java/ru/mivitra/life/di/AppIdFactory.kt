/*
 * Supplies a constant application id string to Koin, ignoring any parameters passed in.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

internal object AppIdFactory : (ParameterList) -> String {

    override fun invoke(it: ParameterList): String = "ru.torronor.torronor.megafon"
}
