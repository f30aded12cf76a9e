package ru.mivitra.personal_cabinet.commons

import ru.mivitra.personal_cabinet.data.requestreport.ReportCostDto
import ru.mivitra.personal_cabinet.domain.requestreport.ReportCost

/**
 * Report cost is always marked non-periodic with no period. Only info is copied.
 */
fun ReportCostDto.toReportCost() = ReportCost(
    isPeriodic = false,
    period = null,
    info = this.info
)
