package ru.mivitra.personal_cabinet.domain.requestreport

/**
 * Represents information about a report type.
 *
 * @property id report id
 * @property name report name
 * @property description report description
 */
data class ReportType(
    val id: String,
    val name: String,
    val description: String
)
