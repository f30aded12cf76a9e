package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Returns a fixed base URL and ignores any parameters Koin passes.
 */
internal object BackgroundsUrlProvider : (ParameterList) -> String {

    override fun invoke(it: ParameterList): String =
        "https://backgrounds.example:3310/download/Android_Backgrounds/"
}
