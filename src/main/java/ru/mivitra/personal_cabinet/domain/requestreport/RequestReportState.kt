/*
 * Holds one immutable snapshot of the request-report screen: loaded report types, the chosen type
 * and its cost, the chosen date period, and the status of each load, request and pin-code step,
 * each wrapped in SingleEvent.
 */
package ru.mivitra.personal_cabinet.domain.requestreport

import java.util.Date

import ru.mivitra.personal_cabinet.domain.common.LceStatus
import ru.mivitra.personal_cabinet.domain.common.SingleEvent

/**
 * Every field defaults to null, so a new instance means nothing has been loaded or chosen yet.
 */
data class RequestReportState(
    val reportTypes: SingleEvent<List<ReportType>>? = null,
    val getReportTypesStatus: SingleEvent<LceStatus<Any>>? = null,
    val selectedReportType: ReportType? = null,
    val reportCost: ReportCost? = null,
    val getReportCostStatus: SingleEvent<LceStatus<Any>>? = null,
    val requestReportStatus: SingleEvent<LceStatus<Any>>? = null,
    val firstDateInPeriod: Date? = null,
    val lastDateInPeriod: Date? = null,
    val checkPinCodeStatus: SingleEvent<LceStatus<Any>>? = null,
    val sendPinCodeStatus: SingleEvent<LceStatus<Any>>? = null,
)
