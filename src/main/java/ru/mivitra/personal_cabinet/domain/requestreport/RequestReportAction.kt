package ru.mivitra.personal_cabinet.domain.requestreport

import java.util.Date
import ru.mivitra.personal_cabinet.domain.common.Action

/**
 * Represents all the actions of request report available.
 *
 */
sealed class RequestReportAction : Action() {
    /**
     * Descriptor for an "on open screen" method representation.
     */
    object OnOpenScreen : RequestReportAction()

    /**
     * Descriptor for an "get report types" method representation.
     */
    object GetReportTypes : RequestReportAction()

    /**
     * Descriptor for a "set report period" method representation.
     */
    class SetReportPeriod(
        val firstDateInPeriod: Date?,
        val lastDateInPeriod: Date?
    ) : RequestReportAction()

    /**
     * Descriptor for a "request report" method representation.
     */
    class RequestReport(
        val email: String,
        val startDate: String,
        val endDate: String,
        val reportTypeId: String
    ) : RequestReportAction()

    /**
     * Descriptor for a "select report type" method representation.
     */
    class SelectReportType(
        val reportType: ReportType?
    ) : RequestReportAction()

    /**
     * Descriptor for a "check pin code" method representation.
     */
    class CheckPinCode(
        val email: String,
        val startDate: Date,
        val endDate: Date,
        val reportTypeId: String,
        val pinCode: String
    ) : RequestReportAction()

    /**
     * Descriptor for a "send pin code" method representation.
     */
    object SendPinCode : RequestReportAction()
}
