/*
 * Builds month grids of Day cells for a flight-date calendar, attaches per-day prices, and tracks
 * a start/end date range chosen by taps. getMonths walks a Calendar forward 12 months or back 24,
 * and getMonthNew builds each month: it names the month through getMonthFromFragment, marks days
 * unavailable, looks up prices with getPrice and pads the front with getDays.
 * updateSelectionBySelectedDay moves selectedStartDate and selectedEndDate, then
 * updateCalendarValues rewrites the selection flags of the Day objects already held in
 * monthsLiveData. Prices reach the grid only if the list posted by getCalendarPrices is passed
 * into getMonths.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.CalendarPrices
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Day
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Month
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class CalendarViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Receives the zero-based Calendar.MONTH and returns the month label; when it is unset,
     * getMonthNew falls back to "ERROR2".
     */
    var getMonthFromFragment: ((month: Int) -> String)? = null
    var getMonthWhenNull: (() -> List<Month>)? = null

    var monthList: List<Month>? = null
    private val _monthsLiveData: MutableLiveData<List<Month>> = MutableLiveData()
    /**
     * Exposes the same MutableLiveData instance as the private field, so callers can also write to
     * it.
     */
    val monthsLiveData: MutableLiveData<List<Month>> = _monthsLiveData

    private val serviceRepository: ServiceRepository
    private val encryptedPrefs: EncryptedPrefs

    var selectedStartDate: MutableLiveData<Calendar> = MutableLiveData()
    var selectedEndDate: MutableLiveData<Calendar> = MutableLiveData()

    var pricesList: MutableLiveData<List<CalendarPrices>> = MutableLiveData()
    var mainPrices: MutableLiveData<Map<String, Float>> = MutableLiveData()

    init {
        val app = application.applicationContext
        serviceRepository = ServiceRepository(app)
        encryptedPrefs = EncryptedPrefs.getInstance(application)
        }

    /**
     * Acts as a two-tap range picker. With nothing selected, the tap becomes the start. With only
     * a start, a later tap becomes the end, and an earlier tap becomes the start while the old
     * start becomes the end. With both set, the range resets to the tapped day. A tap equal to the
     * lone start changes nothing and only refreshes the grid.
     */
    fun updateSelectionBySelectedDay(day: Day) {
        val timeInMillis = day.timeInMillis
        // If the Day has no timeInMillis, the calendar keeps the current moment.
        val calendarSelectedDay: Calendar =
            Calendar.getInstance().apply {
                if (timeInMillis != null) {
                    this.timeInMillis = timeInMillis
                }
            }

        if (selectedStartDate.value == null && selectedEndDate.value == null) {
            selectedStartDate.value = calendarSelectedDay
        } else {
            if (selectedStartDate.value != null && selectedEndDate.value == null) {
                if (selectedStartDate.value?.timeInMillis!! < calendarSelectedDay.timeInMillis) {
                    selectedEndDate.value = calendarSelectedDay
                    updateCalendarValues(Calendar.getInstance())
                    return
                }
            }
            if (selectedStartDate.value != null && selectedEndDate.value == null) {
                if (selectedStartDate.value?.timeInMillis!! > calendarSelectedDay.timeInMillis) {
                    selectedEndDate.value = selectedStartDate.value
                    selectedStartDate.value = calendarSelectedDay
                    updateCalendarValues(Calendar.getInstance())
                    return
                }
            }
            if (selectedStartDate.value != null && selectedEndDate.value != null) {
                // Observers of selectedStartDate see null before the new start arrives.
                selectedStartDate.value = null
                selectedEndDate.value = null
                selectedStartDate.value = calendarSelectedDay
            }
        }
        Calendar.getInstance().also { updateCalendarValues(it) }
    }

    /**
     * Mutates the Day objects inside the current month list in place and does not build new ones.
     */
    fun updateCalendarValues(calendar: Calendar, isReverse: Boolean = false) {
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        val months = _monthsLiveData.value
        months?.forEach { month ->

            month.days.forEachIndexed { index, day ->
                with(day) {
                    // Skips the padding cells with day 0 that getDays adds before the 1st.
                    if (day.day == 0) return@with
                    if (this.timeInMillis!! < currentDay) this.isAvailable = false

                    // Every day other than the start loses all three flags here, and the range
                    // checks below may set them again.
                    if (selectedStartDate.value != null) {
                        val startTime = selectedStartDate.value!!.timeInMillis
                        if (day.timeInMillis == startTime) {
                            this.isSelected = true
                            this.isStart = true
                        } else {
                            this.isSelected = false
                            this.isStart = false
                            this.isEnd = false
                        }
                    }

                    if (selectedEndDate.value != null) {
                        // Marks days strictly between start and end as selected. Such a day also
                        // gets isStart when the cell before it is not selected, except on the 1st
                        // of a month.
                        if (this.timeInMillis!! > selectedStartDate.value!!.timeInMillis &&
                            (this.timeInMillis!! < selectedEndDate.value!!.timeInMillis)
                        ) {
                            this.isSelected = true

                            if (index != 0) {
                                if (!month.days[index - 1].isSelected && this.day != 1) this.isStart =
                                    true
                            }
                        } else {
                            // The end day itself is flagged as selected and as the end.
                            if (this.timeInMillis == selectedEndDate.value!!.timeInMillis) {
                                this.isSelected = true
                                this.isEnd = true
                            } else if (index != 0 &&
                                month.days.size - 1 != index
                            ) {
                                // A day outside the range also becomes an end when the cell before
                                // it is selected but not an end and the cell after it is not
                                // selected; the first and last cells of a month are never checked
                                // here.
                                if (month.days[index - 1].isSelected &&
                                    !month.days[index + 1].isSelected &&
                                    (!month.days[index - 1].isEnd)
                                ) {
                                    this.isSelected = true
                                    this.isEnd = true
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both branches reassign the same list, and the reassignment makes observers redraw the
        // Day objects mutated above.
        _monthsLiveData.value =
            if (selectedStartDate.value == null && selectedEndDate.value == null) _monthsLiveData.value
            else
                months

    }

    /**
     * Runs the request on the IO dispatcher, so the result goes out with postValue. A missing
     * token is sent as an empty string, and a response without data leaves pricesList unchanged.
     */
    fun getCalendarPrices(departure: String, arrival: String){
        viewModelScope.launch(Dispatchers.IO) {
            val response = serviceRepository.getCalendarPrices(encryptedPrefs.token ?: "", departure, arrival)
            response.data?.let {
                pricesList.postValue(it)
            }
        }
    }

    /**
     * Advances the caller's Calendar as it goes. Forward mode leaves it one month past the twelfth
     * month; reverse mode leaves it one month before the 24th. For example, starting on the 15th
     * moving forward yields the current month plus the next 11.
     */
    fun getMonths(
        pricesList: List<CalendarPrices>?, calendar: Calendar, notReload: Boolean = true, reverse: Boolean = false): List<Month> {

        // The day-of-month of the starting date. getMonthNew uses it to keep today available in
        // forward mode and to cut off the oldest month in reverse mode.
        val calendarCurrentDay = abs(calendar[Calendar.DAY_OF_MONTH])

        // Captured before the loop changes the calendar, so every month is compared against the
        // same reference moment.
        val currentTimeInMillis = calendar.timeInMillis
        val listOfMonths: MutableList<Month> = mutableListOf()

        val amountOfMonthsForReturn = if (reverse) 24 else 12

        for (i in 1..amountOfMonthsForReturn) {

            listOfMonths.add(
                getMonthNew(
                    calendar,
                    calendarCurrentDay,
                    pricesList,
                    reverse,
                    currentTimeInMillis
                )
            )
            if (!reverse) calendar.add(Calendar.MONTH, 1) else calendar.add(Calendar.MONTH, -1)
        }

        // When notReload is false, the months are only returned and monthsLiveData is left
        // untouched.
        if (notReload) {
            _monthsLiveData.value = listOfMonths
        }
        return listOfMonths
    }

    /**
     * Leaves the calendar on the last day of the month it built, so the caller's month step stays
     * within the right month.
     */
    private fun getMonthNew(
        calendar: Calendar,
        currentDay: Int,
        list: List<CalendarPrices>?,
        reverse: Boolean = false,
        timeInMillisOld: Long
    ): Month {

        // Получаем текущий месяц и форматируем
        val localizedMonthName = getMonthFromFragment?.invoke(calendar[Calendar.MONTH])

        // Получаем количество дней в этом месяце
        val numOfDaysPerMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Получаем какой день недели
        var dayOfWeek = 0
        val listOfDays = mutableListOf<Day>()
        for (i in 1..numOfDaysPerMonth) {

            // Only the date changes, so each Day keeps the hour, minute and second of the starting
            // Calendar.
            calendar[Calendar.DAY_OF_MONTH] = i

            val price = getPrice(calendar, list)

            if (i == 1) {
                // Saves the weekday of the 1st so getDays can compute the leading padding.
                dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            }

            listOfDays.apply {


                // Zeroes milliseconds so each stored timeInMillis matches a Calendar rebuilt from
                // it during selection.
                calendar.set(Calendar.MILLISECOND, 0)
                val timeInMillis = calendar.timeInMillis

                // In forward mode, days before the reference moment are unavailable, except the
                // day whose date equals currentDay. For example, with the reference on the 15th at
                // 10:00, the 14th is unavailable while the 15th stays selectable even though its
                // time is not later.
                if (timeInMillis < timeInMillisOld && !reverse && currentDay != calendar[Calendar.DATE]){
                    add(
                        Day(
                            day = i,
                            timeInMillis,
                            isAvailable = false,
                            price = price,
                        )
                    )
                }
                else if (timeInMillis > timeInMillisOld && reverse) {
                    // In reverse mode, days after the reference moment are unavailable.
                    add(
                        Day(
                            day = i,
                            timeInMillis,
                            isAvailable = false,
                            price = price,
                        )
                    )
                }
                else if (i < currentDay && reverse && isOldestMonth(calendar, timeInMillisOld)) {
                    // In reverse mode, the oldest month also loses the days before currentDay. For
                    // example, with currentDay 15, days 1 to 14 of the month 23 months back are
                    // unavailable.
                    add(
                        Day(
                            day = i,
                            timeInMillis,
                            isAvailable = false,
                            price = price,
                        )
                    ) }
                else {
                    add(
                        Day(
                            day = i,
                            timeInMillis,
                            price = price,
                        )
                    )}
            }
        }

        // Month and year are read after the loop, while the calendar is still inside this month.
        return Month(
            calendar[Calendar.MONTH],
            localizedMonthName ?: "ERROR2",
            getDays(dayOfWeek, listOfDays),
            calendar[Calendar.YEAR],
        )
    }

    /**
     * Matches the month 23 months before the reference moment, which is the 24th and last month
     * that reverse mode generates.
     */
    private fun isOldestMonth(calendar: Calendar, timeInMillisOld: Long): Boolean {
        val oldest = Calendar.getInstance().apply {
            timeInMillis = timeInMillisOld
            add(Calendar.MONTH, -23)
        }
        return calendar[Calendar.YEAR] == oldest[Calendar.YEAR] &&
            calendar[Calendar.MONTH] == oldest[Calendar.MONTH]
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the padding assumes a
     * Monday-first week. Monday (2) falls through with 0 empty cells, Sunday gets 6, and a
     * Wednesday 1st (4) gets 2.
     */
    private fun getDays(firstDayOfWeek: Int, listOfDays: MutableList<Day>): MutableList<Day> {
        var amountOfEmptyDaysBeforeFirstDay = 0
        when (firstDayOfWeek) {
            1 -> amountOfEmptyDaysBeforeFirstDay = 6
            3 -> amountOfEmptyDaysBeforeFirstDay = 1
            4 -> amountOfEmptyDaysBeforeFirstDay = 2
            5 -> amountOfEmptyDaysBeforeFirstDay = 3
            6 -> amountOfEmptyDaysBeforeFirstDay = 4
            7 -> amountOfEmptyDaysBeforeFirstDay = 5
        }

        val days: MutableList<Day> = mutableListOf()
        /*Добавляем пустые дни*/
        var incrementDays: Int = amountOfEmptyDaysBeforeFirstDay
        // Adds one Day(0) placeholder per padding cell, counting down to zero.
        while (incrementDays != 0) {
            incrementDays--
            days.add(Day(0))
        }

        days.addAll(listOfDays)
        return days
    }

    /**
     * Builds a zero-padded year-month-day key and compares it to CalendarPrices.date. For example,
     * month index 2 with day 5 gives "-03-05" after the year. If several entries match, the last
     * one wins. If nothing matches, or the list is null, the result is an empty string.
     */
    private fun getPrice(calendar: Calendar, list: List<CalendarPrices>?): String {
        val yearNow = calendar[Calendar.YEAR].toString()
        val monthNow = "$yearNow-" + if (calendar[Calendar.MONTH] + 1 < 10) "0" + (calendar[Calendar.MONTH] + 1).toString() + "-"
        else (calendar[Calendar.MONTH] + 1).toString() + "-"

        val dayNow = monthNow + if (calendar[Calendar.DAY_OF_MONTH] < 10) "0" + calendar[Calendar.DAY_OF_MONTH].toString()
        else calendar[Calendar.DAY_OF_MONTH].toString()
        var price = ""

        list?.forEach {
            if(it.date == dayNow) price = it.price.toString()
        }
        return price
    }

    /**
     * Reads the last posted prices. Entries with a null price are skipped, and the result is empty
     * until getCalendarPrices has delivered data.
     */
    fun getPrices(): List<Float> {

        val list = mutableListOf<Float>()

        pricesList.value?.forEach {
            it.price?.toFloat()?.let(list::add)
        }

        return list
    }
}
