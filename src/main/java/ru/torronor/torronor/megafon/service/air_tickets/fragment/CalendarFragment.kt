/*
 * Air-ticket date picker that shows months from CalendarViewModel in a RecyclerView through
 * MonthsAdapter and returns one date or a date range. onCreate resets the selection and asks the
 * view model for months in one of three modes: around a fixed ticket day, reverse mode with a
 * preselected range, or from today. onCreateView requests prices unless in reverse mode. LiveData
 * observers on months, start date, end date and prices keep the header labels, the confirm button
 * and the adapter in step. The confirm button hands dates back through the nav-graph-scoped
 * AirTicketViewModel or, in reverse mode, as a fragment result, then pops the back stack.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCalendarBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.MonthsAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.CalendarPrices
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Day
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Month
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.CalendarViewModel

class CalendarFragment : Fragment() {

    lateinit var adapter: MonthsAdapter
    lateinit var calendarViewModel: CalendarViewModel
    private lateinit var calendarInstance: Calendar
    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws if read
     * outside that window.
     */
    private var _binding: FragmentCalendarBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to air_ticket_nav_graph, so dates written here are still there for the screen
     * revealed by popBackStack.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    val args: CalendarFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment alone, so selection and months are not shared with other
        // screens.
        calendarViewModel = ViewModelProvider(this)[CalendarViewModel::class.java]
        calendarInstance = Calendar.getInstance()
        adapter = MonthsAdapter()
        // Lets the view model turn month indexes into localized names using this fragment's
        // resources.
        calendarViewModel.getMonthFromFragment = this::formatMonthName
        // Because the view model outlives recreation of the fragment, a previous selection is
        // cleared on every onCreate before months are built.
        calendarViewModel.selectedStartDate.value = null
        calendarViewModel.selectedEndDate.value = null

        // No fixed ticket day: reverse mode preselects a range, otherwise months start from today.
        if (args.availableDay == null) {
            if (!args.reverse) setupCalendar(calendarViewModel.pricesList.value ?: emptyList(), calendarInstance)
            else {
                val list = emptyList<CalendarPrices>()
                setupCalendar(list, calendarInstance, true)
                val timeFrom = args.timeInMillisFrom?.toLong()
                val timeTo = args.timeInMillisTo?.toLong()

                // The start is fed through updateSelectionBySelectedDay, the same path as a user
                // tap (see adapterInvoke), and before the end, matching the order of two taps.
                val dayFrom = Day(timeFrom?.toInt() ?: 0, timeFrom, isSelected = true, isStart = true, isEnd = false)
                calendarViewModel.updateSelectionBySelectedDay(dayFrom)

                val dayTo = Day(timeTo?.toInt() ?: 0, timeTo, isSelected = true, isStart = false, isEnd = true)

                calendarViewModel.updateSelectionBySelectedDay(dayTo)
            }
        }
        else {
            // availableDay has the form "year-month-day"
            val ticketDate = args.availableDay
            // The three parts are split on "-"; for a middle part "3" the month index becomes 2,
            // because Calendar months are zero-based. A non-numeric part throws
            // NumberFormatException in toInt.
            val strings = ticketDate!!
            val leftPart = strings.substringBefore("-")
            val middlePart = strings.substringAfter("-").substringBefore("-")
            val lastPart = strings.substringAfterLast("-")

            // set(year, month, day) changes only the date fields, so the current time of day is
            // kept.
            val calendar = Calendar.getInstance().apply {
                set(leftPart.toInt(), middlePart.toInt() - 1, lastPart.toInt())
            }
            calendarViewModel.selectedStartDate.value = null
            setupCalendar(calendarViewModel.pricesList.value ?: emptyList(), calendar)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentCalendarBinding.inflate(inflater, container, false)
        if (!args.reverse) {
            // Explicit airline codes from the arguments win; otherwise prices are fetched for the
            // route in the shared view model, with empty strings when unset.
            if (args.hardAirlineTo != null && args.hardAirlineFrom != null) {
                calendarViewModel.getCalendarPrices(
                    args.hardAirlineFrom ?: "",
                    args.hardAirlineTo ?: ""
                )
            } else {
                calendarViewModel.getCalendarPrices(
                    airTicketViewModel.ticketFrom.value ?: "",
                    airTicketViewModel.ticketTo.value ?: ""
                )
            }
        }
        else {
            // Reverse mode fetches no prices and only changes the title.
            changeTitleIfReverse()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers fire only once the view lifecycle is STARTED, after this method returns, so
        // adapterInvoke still installs the adapter callbacks before the first list arrives.
        setupUI(args.reverse)
        setOnClickListeners()
        observeLiveData()
        adapterInvoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setOnClickListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // Reset clears both ends, hides itself and redraws every month so no day stays
        // highlighted.
        binding.reset.setOnClickListener {
            calendarViewModel.selectedStartDate.value = null
            calendarViewModel.selectedEndDate.value = null
            binding.reset.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
        // Removing the start promotes an existing end to be the new start; with no end the
        // selection simply becomes empty. Months are then rebuilt from today.
        binding.closeThereKeyword.setOnClickListener {
            if (calendarViewModel.selectedEndDate.value != null) {
                calendarViewModel.selectedStartDate.value = calendarViewModel.selectedEndDate.value
                calendarViewModel.selectedEndDate.value = null
            } else {
                calendarViewModel.selectedStartDate.value = null
            }
            if (!args.reverse) {
                calendarViewModel.updateCalendarValues(Calendar.getInstance())
                // This path passes no prices and relies on getMonths' default flags, while the
                // reverse path goes through setupCalendar with reverse set.
                calendarViewModel.getMonths(
                    emptyList(),
                    Calendar.getInstance()
                )
            } else {
                calendarViewModel.updateCalendarValues(Calendar.getInstance())
                setupCalendar(emptyList(), Calendar.getInstance(), true)
            }
            binding.reset.visibility = View.GONE
        }
        // Removing only the end leaves the start, so the screen drops back to one-way selection.
        binding.closeBackwardKeyword.setOnClickListener {
            calendarViewModel.selectedEndDate.value = null
            calendarViewModel.updateCalendarValues(Calendar.getInstance())
        }

        // Start without end confirms a one-way pick, start with end a round trip; with no start
        // the tap does nothing.
        binding.button.setOnClickListener {
            if (calendarViewModel.selectedStartDate.value != null && calendarViewModel.selectedEndDate.value == null) {
                responseToFragment(true)
                return@setOnClickListener
            }
            if (calendarViewModel.selectedStartDate.value != null && calendarViewModel.selectedEndDate.value != null) {
                responseToFragment(false)
            }
        }
    }

    private fun observeLiveData() {
        // Rebinds the whole list whenever months change, passing the view model's prices when
        // there are any.
        calendarViewModel.monthsLiveData.observe(viewLifecycleOwner) {
            if (calendarViewModel.getPrices().isNotEmpty()) {
                adapter.newSubmitList(it ?: emptyList(), calendarViewModel.getPrices())
            } else {
                adapter.newSubmitList(it ?: emptyList(), emptyList())
            }
            adapter.notifyDataSetChanged()
        }
        calendarViewModel.selectedStartDate.observe(viewLifecycleOwner) {
            // In isSF mode a chosen start is written straight into one of four date slots picked
            // by args.ticket, and the screen closes; a ticket value outside the four still closes
            // it. The date is not zero-padded: Calendar.MONTH 2 and day 5 give "year-3-5".
            if (it != null && args.isSF) {
                if (args.ticket != null) {
                    val date = "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH) + 1}-${it.get(Calendar.DAY_OF_MONTH)}"
                    when (args.ticket) {
                        "to_container_1" -> {
                            airTicketViewModel.hardAirLineDate1.value = date
                        }
                        "to_container_2" -> {
                            airTicketViewModel.hardAirLineDate2.value = date
                        }
                        "to_container_3" -> {
                            airTicketViewModel.hardAirLineDate3.value = date
                        }
                        "to_container_4" -> {
                            airTicketViewModel.hardAirLineDate4.value = date
                        }
                    }
                    findNavController().popBackStack()
                }
            } else if (it != null) {
                // Label reads day plus genitive month name from formatMonthRussianSuffix.
                binding.thereKeyword.text = "${it.get(Calendar.DAY_OF_MONTH)} ${formatMonthRussianSuffix(it.get(Calendar.MONTH))}"
                if (calendarViewModel.selectedEndDate.value == null) {
                    binding.closeThereKeyword.visibility = View.VISIBLE
                    // End is null in this branch, so the end month falls back to 0; single-date
                    // button text does not use it.
                    changeButtonsText(true, it.get(Calendar.MONTH), calendarViewModel.selectedEndDate.value?.get(Calendar.MONTH) ?: 0)
                } else {
                    binding.closeThereKeyword.visibility = View.GONE
                    changeButtonsText(false, it.get(Calendar.MONTH), calendarViewModel.selectedEndDate.value?.get(Calendar.MONTH) ?: 0)
                }
                adapter.newSubmitList(calendarViewModel.monthsLiveData.value ?: emptyList(), calendarViewModel.getPrices())
                adapter.notifyDataSetChanged()
            } else {
                // A cleared start restores the default label and hides the confirm button.
                binding.thereKeyword.text = if (!args.reverse) resources.getText(R.string.there_keyword) else getString(R.string.date_start_calendar)
                binding.closeThereKeyword.visibility = View.GONE
                binding.button.visibility = View.GONE
            }
            // Reset is offered only after prices have loaded, whichever branch ran above.
            if (!calendarViewModel.pricesList.value.isNullOrEmpty()) binding.reset.visibility = View.VISIBLE
        }
        calendarViewModel.selectedEndDate.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.backwardKeywoard.text = "${it.get(Calendar.DAY_OF_MONTH)} ${formatMonthRussianSuffix(it.get(Calendar.MONTH))}"
                binding.closeThereKeyword.visibility = View.GONE
                binding.closeBackwardKeyword.visibility = View.VISIBLE
                changeButtonsText(false, calendarViewModel.selectedStartDate.value?.get(Calendar.MONTH) ?: 0, it.get(Calendar.MONTH))
                // Unlike the start observer, this submits an empty price list once a range is
                // complete.
                adapter.newSubmitList(calendarViewModel.monthsLiveData.value ?: emptyList(), emptyList())
                adapter.notifyDataSetChanged()
            } else {
                binding.backwardKeywoard.text = if (!args.reverse) resources.getText(R.string.backward_keyword) else getString(R.string.date_end_calendar)
                binding.closeBackwardKeyword.visibility = View.GONE
                binding.closeThereKeyword.visibility = View.VISIBLE
                // Clearing the end resets the button text but leaves its visibility as it was.
                binding.button.text = resources.getString(R.string.no_needed_backwards_ticket)
            }
        }
        // Merges loaded prices into the current months by date string; an empty price list leaves
        // months unchanged.
        calendarViewModel.pricesList.observe(viewLifecycleOwner) { pricesList ->
            if (pricesList.isNotEmpty()) {
                // Attach the matching price to each day of the current months
                val months = calendarViewModel.monthsLiveData.value
                val resultMonthList: MutableList<Month> = mutableListOf()
                months?.forEach { month ->
                    val daysList: MutableList<Day> = mutableListOf()
                    month.days.forEach { day ->
                        var flash = false
                        var price = ""
                        val date = getDate(month, day)
                        // Each day scans the whole price list, so the cost is days times prices,
                        // and when several entries share a date the last one wins.
                        pricesList.forEach {
                            // A match needs it.date in the same zero-padded form that getDate
                            // builds.
                            if (it.date == date) {
                                flash = true
                                price = it.price ?: ""
                            }
                        }
                        if (flash) daysList.add(day.copy(price = price))
                        else daysList.add(day)
                    }
                    resultMonthList.add(month.copy(days = daysList))
                }
                // Writing back months also triggers the months observer, which resubmits the list
                // with getPrices().
                calendarViewModel.monthsLiveData.value = resultMonthList
                // Prices are parsed to Float for the adapter; a price string that is not a number
                // throws NumberFormatException.
                val prices = pricesList.mapNotNull { it.price?.toFloat() }.toMutableList()
                adapter.newSubmitList(resultMonthList, prices)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds a zero-padded key for price lookup by adding one to month.id: id 2 and day 5 give
     * "year-03-05".
     */
    fun getDate(month: Month, day: Day): String {
        var date: String = ""
        date += "${month.year}-"
        date += if (month.id + 1 < 10) "0${month.id + 1}-"
        else "${month.id + 1}-"
        date += if (day.day < 10) "0${day.day}"
        else "${day.day}"
        return date
    }

    private fun responseToFragment(selectJustOneDay: Boolean) {
        // Unlike getDate these strings are not padded, so month index 2 and day 5 become
        // "year-3-5".
        val date1 = "${calendarViewModel.selectedStartDate.value?.get(Calendar.YEAR)}-${calendarViewModel.selectedStartDate.value?.let { it.get(Calendar.MONTH) + 1 }}-${calendarViewModel.selectedStartDate.value?.get(Calendar.DAY_OF_MONTH)}"
        val date2 = "${calendarViewModel.selectedEndDate.value?.get(Calendar.YEAR)}-${calendarViewModel.selectedEndDate.value?.let { it.get(Calendar.MONTH) + 1 }}-${calendarViewModel.selectedEndDate.value?.get(Calendar.DAY_OF_MONTH)}"
        // In reverse mode the dates are returned as a fragment result, otherwise through the shared view model
        if (selectJustOneDay) {
            // Reverse mode returns epoch millis in a bundle; normal mode writes strings into the
            // shared view model.
            if (args.reverse) {
                val resultBundle = Bundle()
                // A missing start is sent as 0.
                resultBundle.putLong(CalendarFragment.CALENDAR_START_DATE, calendarViewModel.selectedStartDate.value?.timeInMillis ?: 0)
                // NULL marks that no end date was chosen.
                resultBundle.putLong(CalendarFragment.CALENDAR_END_DATE, NULL)
                // Uses the activity's fragment manager, so the listener for CALENDAR_RESULT must
                // be registered on that same manager.
                requireActivity().supportFragmentManager.setFragmentResult(CALENDAR_RESULT, resultBundle)
            } else {
                airTicketViewModel.ticketDate.postValue(date1)
                airTicketViewModel.ticketReturnDate.postValue(null)
                // "OW" is posted with a single date and a null return date, "RT" with both dates.
                airTicketViewModel.flightType.postValue("OW")
            }
            findNavController().popBackStack()
        } else {
            if (args.reverse) {
                val resultBundle = Bundle()
                resultBundle.putLong(CalendarFragment.CALENDAR_START_DATE, calendarViewModel.selectedStartDate.value?.timeInMillis ?: 0)
                resultBundle.putLong(CalendarFragment.CALENDAR_END_DATE, calendarViewModel.selectedEndDate.value?.timeInMillis ?: 0)
                requireActivity().supportFragmentManager.setFragmentResult(CALENDAR_RESULT, resultBundle)
            } else {
                airTicketViewModel.ticketDate.postValue(date1)
                airTicketViewModel.ticketReturnDate.postValue(date2)
                airTicketViewModel.flightType.postValue("RT")
            }
            findNavController().popBackStack()
        }
    }

    /**
     * Always passes true as the third getMonths argument; callers ignore the returned list.
     */
    private fun setupCalendar(prices: List<CalendarPrices>, calendar: Calendar, reverse: Boolean = false): List<Month> {
        return calendarViewModel.getMonths(prices, calendar, true, reverse)
    }

    /**
     * Makes the confirm button visible and sets its text for one date or for a range built from
     * the four format arguments.
     */
    private fun changeButtonsText(selectJustOne: Boolean, fromMonth: Int, toMonth: Int) {
        binding.button.visibility = View.VISIBLE
        if (selectJustOne) {
            val text = "${calendarViewModel.selectedStartDate.value?.get(Calendar.DAY_OF_MONTH)} ${formatMonthRussianSuffix(fromMonth)}"
            // Normal mode keeps a fixed one-way text; reverse mode appends the chosen day and
            // month.
            binding.button.text = if (!args.reverse) resources.getString(R.string.no_needed_backwards_ticket) else getString(R.string.select_date_calendar) + text
        } else {
            binding.button.text = resources.getString(R.string.select_dates_from_to,
                calendarViewModel.selectedStartDate.value?.get(Calendar.DAY_OF_MONTH),
                formatMonthRussianSuffix(fromMonth),
                calendarViewModel.selectedEndDate.value?.get(Calendar.DAY_OF_MONTH),
                formatMonthRussianSuffix(toMonth))
        }
    }

    private fun setupUI(reverse: Boolean = false) {
        // The date panel is hidden in isSF mode, where picking a start closes the screen at once.
        binding.linearPanelDate.visibility = if (args.isSF) View.GONE else View.VISIBLE
        binding.monthRv.adapter = adapter
        // No item animator, so the frequent notifyDataSetChanged calls redraw without change
        // animations.
        binding.monthRv.itemAnimator = null
        // In reverse mode the list is laid out from the bottom up.
        binding.monthRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, reverse).apply {
            reverseLayout = reverse
            if (reverse) reverseLayout = true
        }
    }

   private fun adapterInvoke() {
        // Taps go to the view model, whose start and end LiveData drive the observers in
        // observeLiveData.
        adapter.onDayClick = {
            calendarViewModel.updateSelectionBySelectedDay(it)
        }
        // "START_END" paints an endpoint green with white text and, when startOrEnd is set, shows
        // the range fill behind it; "SELECT" fills a day inside the range, using a drawable when
        // startOrEnd is set. Other masks change nothing.
        adapter.setBackgroundColor = { mask, startEnd, enable, dateText, startOrEnd ->
            if (mask == "START_END") {
                if (startOrEnd) {
                    enable.visibility = View.VISIBLE
                    enable.setBackgroundColor(resources.getColor(R.color.calendar_selected_day));
                }
                startEnd.visibility = View.VISIBLE
                startEnd.setBackgroundColor(resources.getColor(R.color.n_basic_green))
                dateText.setTextColor(resources.getColor(R.color.white))
            } else if (mask == "SELECT") {
                enable.visibility = View.VISIBLE
                if (startOrEnd) enable.setBackgroundResource(R.drawable.calendars_selected_day_after_first)
                else enable.setBackgroundColor(resources.getColor(R.color.calendar_selected_day))
            }
        }
        // The view model can ask for months to be rebuilt from calendarInstance, which holds the
        // moment onCreate ran.
        calendarViewModel.getMonthWhenNull = {
            setupCalendar((calendarViewModel.pricesList.value
                ?: emptyList()), calendarInstance)
        }
    }

    /**
     * Takes a zero-based index matching Calendar.MONTH; anything outside 0 to 11 yields "ERROR".
     */
    private fun formatMonthName(month: Int): String {
        return when (month) {
            0 -> resources.getString(R.string.january)
            1 -> resources.getString(R.string.february)
            2 -> resources.getString(R.string.march)
            3 -> resources.getString(R.string.april)
            4 -> resources.getString(R.string.may)
            5 -> resources.getString(R.string.june)
            6 -> resources.getString(R.string.july)
            7 -> resources.getString(R.string.august)
            8 -> resources.getString(R.string.september)
            9 ->resources.getString(R.string.october)
            10 -> resources.getString(R.string.november)
            11 -> resources.getString(R.string.december)
            else -> "ERROR"
        }
    }

    private fun changeTitleIfReverse() {
        // The title is a fixed Russian string whatever the device locale.
        binding.title.text = "Выбрать период"
    }

    /**
     * English and "tg" locales get the lowercased resource name; every other language gets the
     * hard-coded Russian genitive forms below.
     */
    private fun formatMonthRussianSuffix(month: Int): String {
        val locale = resources.configuration.locale.language
        if (locale == "en") return formatMonthName(month).lowercase()
        if (locale == "tg") return formatMonthName(month).lowercase()
        // Russian month names in the genitive case
        return when (month) {
            0 -> "января"
            1 -> "февраля"
            2 -> "марта"
            3 -> "апреля"
            4 -> "мая"
            5 -> "июня"
            6 -> "июля"
            7 -> "августа"
            8 -> "сентября"
            9 -> "октября"
            10 -> "ноября"
            11 -> "декабря"
            else -> "ERROR"
        }
    }

    companion object {
        /**
         * Key for the fragment result that reverse mode sends to the activity's fragment manager.
         */
        const val CALENDAR_RESULT = "calendar_result"
        const val CALENDAR_START_DATE = "start_date"
        const val CALENDAR_END_DATE = "end_date"
        /**
         * Stored under CALENDAR_END_DATE when only a start was chosen, so readers must compare
         * against it rather than 0.
         */
        const val NULL = -1000000000000L
        const val LOW = "low"
    }
}
