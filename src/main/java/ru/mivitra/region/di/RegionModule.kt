/*
 * Registers RegionProvider with Koin. The language is passed as a parameter when the provider is
 * resolved, and the country ids come from a definition named SupportedRegionList.
 */
package ru.mivitra.region.di

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import ru.mivitra.region.core.RegionProvider

val regionModule: Module = module {

    factory<RegionProvider> { (language: String) ->
        val context = androidApplication()
        val phoneNumberUtil = get<PhoneNumberUtil>()
        val countryList = get<List<String>>("SupportedRegionList")

        RegionProvider(context, phoneNumberUtil, language, countryList)
    }

    // Declared as a factory, so each resolution creates a new PhoneNumberUtil from the application
    // context.
    factory { PhoneNumberUtil.createInstance(androidApplication()) }
}
