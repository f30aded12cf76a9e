package ru.mivitra.finances.di.config

/**
 * ### Конфигурация лицензий системы "Финансы"
 */
data class FinancesLicenseConfig(
	val linkPurseLicense: Int,
	val linkCreditLicense: Int,
)
