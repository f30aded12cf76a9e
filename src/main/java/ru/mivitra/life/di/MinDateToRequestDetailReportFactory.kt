/*
 * Supplies the earliest date allowed when requesting a detailed report, as a calendar day.
 */
package ru.mivitra.life.di

import com.prolificinteractive.materialcalendarview.CalendarDay
import org.koin.core.parameter.ParameterList

@Suppress("ktlint")
/**
 * Минимальная дата: 1 января 2001
 */
internal val MinDateToRequestDetailReportFactory = fun(
    it: ParameterList
): CalendarDay  =
    CalendarDay.from(
        2001,
        1,
        1
    )
