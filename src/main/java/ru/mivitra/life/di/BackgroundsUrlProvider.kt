package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

/**
 * Returns a fixed base URL (or the server the setting names for its host) and ignores any
 * parameters Koin passes.
 */
internal object BackgroundsUrlProvider : (ParameterList) -> String {

    override fun invoke(it: ParameterList): String =
        BackendUrl.of("https://backgrounds.example:3310/download/Android_Backgrounds/")
}
