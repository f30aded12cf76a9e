/*
 * Callback through which a CalendarDialogFragment reports the pressed button, its request code and
 * the selected days.
 */
package ru.mivitra.components.commons.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay

interface CalendarDialogListener {
    enum class Button {
        POSITIVE, NEGATIVE
    }

    fun onDialogButtonClick(
        dialog: CalendarDialogFragment,
        requestCode: Int,
        button: Button,
        selectedDates: List<CalendarDay>
    )
}
