/*
 * Supplies the finance modules' license config as two string resource IDs: the purse licence link,
 * then the credit licence link.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.finances.di.config.FinancesLicenseConfig
import ru.torronor.torronor.megafon.R

/**
 * Only resource IDs are passed, so no string is loaded here and no Context is needed.
 */
@Suppress("ktlint")
/**
 * Ссылки на лицензионные соглашения модулей финансов.
 */
internal val FinancesLicenseConfigFactory = fun(
    it: ParameterList
): FinancesLicenseConfig  =
    FinancesLicenseConfig(
        R.string.life_purse_licence_link,
        R.string.life_credit_licence_link,
    )
