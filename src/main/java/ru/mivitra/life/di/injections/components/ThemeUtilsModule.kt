/*
 * Binds ThemeUtils to an object whose setThemeBySettings leaves the given activity untouched.
 */
package ru.mivitra.life.di.injections.components

import androidx.appcompat.app.AppCompatActivity
import org.koin.dsl.module.module
import ru.mivitra.design.theme.ThemeUtils

/** No-op [ThemeUtils] stub; overrides any earlier [ThemeUtils] definition. */
val themeUtilsStubModule = module {
    // A factory, so each lookup gets a new anonymous instance; override = true lets this replace
    // an existing ThemeUtils definition instead of being refused as a duplicate.
    factory<ThemeUtils>(override = true) {
        object : ThemeUtils {
            override fun setThemeBySettings(activity: AppCompatActivity) = Unit
        }
    }
}
