/*
 * Copies id, name and description from the report type transfer object into the domain ReportType.
 */
package ru.mivitra.personal_cabinet.commons

import ru.mivitra.personal_cabinet.data.requestreport.ReportTypeDto
import ru.mivitra.personal_cabinet.domain.requestreport.ReportType

fun ReportTypeDto.toReportType() = ReportType(
    id = this.id,
    name = this.name,
    description = this.description
)
