/*
 * Resolves phone country codes for the pincode screen. The supported region list comes from a
 * RegionProvider that Koin supplies for the locale of the currently selected language. Numeric
 * codes come from libphonenumber, either by parsing a number the user typed or from an example
 * mobile number for a country id. Both code paths report failure as -1.
 */
package ru.mivitra.finances.ui.pincode.item

import android.content.Context

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import org.koin.core.parameter.parametersOf
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import org.koin.standalone.inject

import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.region.R
import ru.mivitra.region.core.RegionProvider
import ru.mivitra.region.models.Region

import timber.log.Timber

internal object RegionsContainer : KoinComponent {

    private val langInteractor: LanguageSelectorInteractor by inject()

    /**
     * The RegionProvider is fetched from Koin on every call, with the selected locale as its
     * parameter, so the list follows the current language choice.
     */
    fun getSupportedRegions(context: Context): List<Region> =
        langInteractor
            .getSelectedLang(context)
            .locale
            .let { get<RegionProvider> { parametersOf(it) } }
            .getSupportedRegions()

    /**
     * Any parse failure is logged and yields -1. For example, "79991234567" becomes "+79991234567"
     * and parses to country code 7.
     */
    fun extractCountryCodeFromNumber(context: Context, number: String): Int {
        try {
            val numberProto = PhoneNumberUtil.createInstance(context)
                .parse(addPlusToNumberIfNeed(number), "")
            return numberProto.countryCode
        } catch (e: Exception) {
            Timber.e(e)
            return -1
        }
    }

    private fun addPlusToNumberIfNeed(number: String): String =
        if (number.startsWith('+')) number else "+$number"

    /**
     * Returns -1 when libphonenumber has no example mobile number for the locale the country id
     * maps to.
     */
    fun getCountryCode(context: Context, countryId: String): Int =
        generateExampleNumber(context, getLocaleByCountryId(context, countryId))
            ?.countryCode
            ?: -1

    /**
     * Unknown ids fall back to the same resource as "TJ".
     */
    private fun getLocaleByCountryId(context: Context, countryId: String): String =
        when (countryId) {
            "KZ" -> context.getString(R.string.LOCALE_KZ)
            "KG" -> context.getString(R.string.LOCALE_KG)
            "UZ" -> context.getString(R.string.LOCALE_UZ)
            "RU" -> context.getString(R.string.LOCALE_RU)
            "TJ" -> context.getString(R.string.LOCALE_TJ)
            else -> context.getString(R.string.LOCALE_TJ)
        }

    private fun generateExampleNumber(context: Context, mobileLocale: String?): Phonenumber.PhoneNumber? =
        PhoneNumberUtil.createInstance(context).getExampleNumberForType(
            mobileLocale,
            PhoneNumberUtil.PhoneNumberType.MOBILE
        )
}
