/*
 * Builds the list of phone regions a user can pick from. Each configured ISO id is mapped to a
 * string resource. That string becomes both the country of a Locale and the region passed to
 * libphonenumber, and the region's example mobile number supplies the dialing code. Country names
 * are localized, using a fixed table for Tajik-language locales and a few name replacements for
 * other languages. The result keeps the order of countryIds, including any duplicates.
 */
package ru.mivitra.region.core

import android.content.Context
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale
import ru.mivitra.region.R
import ru.mivitra.region.models.Region

class RegionProvider(
    private val context: Context,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val language: String,
    private val countryIds: List<String>, // ISO code (2 symbols)
) {
    /**
     * Nothing is cached, so every call rebuilds the list. An unknown id, or a region without a
     * mobile example number, makes the call throw.
     */
    fun getSupportedRegions(): List<Region> = convertToRegions(getCountries())

    // region private fun

    private fun getCountries(): List<String> {
        val countries = mutableListOf<String>()

        // Only the six ids below are accepted. Any other id, including a lowercase one, aborts the
        // whole list with a RuntimeException instead of being skipped.
        countryIds.forEach { countryId ->
            val country = when (countryId) {
                "RU" -> context.getString(R.string.LOCALE_RU)
                "KG" -> context.getString(R.string.LOCALE_KG)
                "KZ" -> context.getString(R.string.LOCALE_KZ)
                "TJ" -> context.getString(R.string.LOCALE_TJ)
                "UZ" -> context.getString(R.string.LOCALE_UZ)
                "TM" -> context.getString(R.string.LOCALE_TM)
                else -> throw RuntimeException("No such country id!")
            }
            countries.add(country)
        }
        return countries
    }

    private fun convertToRegions(countries: List<String>): List<Region> =
        countries.map {
            // The resource string is used as the Locale's country, paired with the injected
            // language, so display names come out in that language.
            val locale = Locale(language, it)
            val exampleNumber = getExampleNumber(it)
            val countryName = getCountryName(locale)

            Region(
                localCountryName = countryName,
                exampleNumber = exampleNumber,
                countryNameWithCode = getCountryNameWithCode(exampleNumber!!, countryName),
                countryCode = getCountryCodeWithPrefix(exampleNumber)
            )
        }

    private fun getExampleNumber(region: String): Phonenumber.PhoneNumber? = phoneNumberUtil
        .getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE)

    private fun getCountryName(locale: Locale): String =
        if (isTajikLocale(locale)) getCountryNameTajikLocal(locale)
        else formatAnyLocalCountryName(locale)

    /**
     * Matching uses the same resource strings that built the locale. Any other country falls back
     * to displayCountry in the device's default locale, not in Tajik.
     */
    private fun getCountryNameTajikLocal(locale: Locale): String = when (locale.country) {
        context.getString(R.string.LOCALE_TJ) -> context.getString(R.string.TAJIKISTAN_NAME_TG)
        context.getString(R.string.LOCALE_UZ) -> context.getString(R.string.UZBEKISTAN_NAME_TG)
        context.getString(R.string.LOCALE_KG) -> context.getString(R.string.KYRGYZSTAN_NAME_TG)
        context.getString(R.string.LOCALE_KZ) -> context.getString(R.string.KAZAKHSTAN_NAME_TG)
        context.getString(R.string.LOCALE_RU) -> context.getString(R.string.RUSSIA_NAME_TG)
        context.getString(R.string.LOCALE_TM) -> context.getString(R.string.TURKMENISTAN_NAME_TM)
        else -> locale.displayCountry
    }

    private fun isTajikLocale(locale: Locale): Boolean =
        locale.language == context.getString(R.string.LOCALE_TG)

    private fun formatAnyLocalCountryName(locale: Locale): String {
        // The name is rendered in the locale's own language, so with language "ru" it comes out in
        // Russian.
        val countryName = locale.getDisplayCountry(locale)
        return changeNameIfNeeded(countryName)
    }

    /**
     * A name equal to the English Kyrgyzstan resource is replaced by the Russian one. A name equal
     * to the TM locale resource is replaced by the Turkmenistan name resource.
     */
    private fun changeNameIfNeeded(name: String): String = when (name) {
        context.getString(R.string.KYRGYZSTAN_NAME_EN) -> {
            context.getString(R.string.KYRGYZSTAN_NAME_RU)
        }
        context.getString(R.string.LOCALE_TM) -> context.getString(R.string.TURKMENISTAN_NAME_TM)
        else -> name
    }

    /**
     * Country code 7 yields " +7", keeping the prefix's leading space.
     */
    private fun getCountryCodeWithPrefix(phoneNumber: Phonenumber.PhoneNumber) =
        PREFIX_COUNTRY_CODE + phoneNumber.countryCode

    /** Return formatted country name with code, like: Россия +7 */
    private fun getCountryNameWithCode(
        phoneNumber: Phonenumber.PhoneNumber,
        localCountryName: String,
    ) = localCountryName + PREFIX_COUNTRY_CODE + phoneNumber.countryCode

    // endregion

    companion object {
        /**
         * Both formatters use this prefix, and its leading space separates the name from the code
         * in countryNameWithCode.
         */
        private const val PREFIX_COUNTRY_CODE = " +"
    }
}
