/*
 * Lets the target fragment receive which button closed the calendar dialog and the dates picked.
 */
package ru.mivitra.finances.common.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay

interface CalendarDialogListener {

    enum class Button { POSITIVE, NEGATIVE }

    fun onDialogButtonClick(dialog: CalendarDialogFragment, requestCode: Int, button: Button,
        selectedDates: List<CalendarDay>)
}
