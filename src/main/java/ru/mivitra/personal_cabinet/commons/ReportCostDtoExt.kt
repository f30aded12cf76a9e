package ru.mivitra.personal_cabinet.commons

import ru.mivitra.personal_cabinet.data.requestreport.ReportCostDto
import ru.mivitra.personal_cabinet.domain.requestreport.ReportCost

/**
 * A cost the server answered is no error; its info is the cost.
 */
fun ReportCostDto.toReportCost() = ReportCost(
    isError = false,
    errorText = null,
    cost = this.info
)
