package ru.mivitra.personal_cabinet.domain.requestreport

/**
 * Represents general information about report.
 *
 * @property isError represents error status of a report
 * @property errorText error text description
 * @property cost report cost
 */
data class ReportCost(
    val isError: Boolean,
    val errorText: String?,
    val cost: String?
)
