/*
 * Shows the details of one event and lets the user pick a session and tickets, reading and writing
 * all shared state through an EchiptaViewModel scoped to the echipta navigation graph.
 * onViewCreated builds the locations adapter, requests the event detail, wires views, listeners
 * and two bottom sheets, and then starts the LiveData observers that fill the screen when the
 * detail arrives. The main button follows one of three routes: straight to the seat screen when
 * the seatmap argument is set, to the session-date sheet when the event has a map, or to a ticket
 * request whose result opens the map-less ticket sheet. Ticket picks from that sheet gather in
 * selectSeatForTicket, whose observer shows the running total, and the sheet's button turns them
 * into payment data before navigating to payment. Each request's response and error LiveData are
 * reset to null once handled, so a rebuilt view does not handle the same result twice.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaEventDetailBinding
import ru.torronor.torronor.megafon.databinding.SheetSessionDatesBinding
import ru.torronor.torronor.megafon.databinding.SheetSessionDatesMapNullBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaEventPersonAdapter
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaLocationsAdapter
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaSessionDateAdapter
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaTypeTicketMapNullAdapter
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaSeatModel
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.SelectSeatForTicket
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.service.echipta.model.TicketsForPayment
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.text.FadingTextView

/**
 * Implements ItemClickListener so the locations adapter can report session taps back here; the
 * event and location callbacks are empty.
 */
class EchiptaEventDetailFragment : Fragment(), ItemClickListener {
    private var _binding: FragmentEchiptaEventDetailBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; any access outside that window
     * throws, because _binding is cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so this instance is shared with the seat, map and payment
     * screens in the same graph, which read the selections stored on it here.
     */
    private val echiptaViewModel : EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)

    private val echiptaEventPersonAdapter = EchiptaEventPersonAdapter()
    private val echiptaSessionDateAdapter = EchiptaSessionDateAdapter()
    /**
     * Created late because it needs this fragment as its click listener; it must exist before
     * setupUi and setupBottomSheets attach it.
     */
    private lateinit var echiptaLocationsAdapter: EchiptaLocationsAdapter
    private val echiptaTypeTicketMapNullAdapter = EchiptaTypeTicketMapNullAdapter()

    /**
     * The sheets and their bindings are built in setupBottomSheets and are released in
     * onDestroyView, so every use of them goes through a null-safe call.
     */
    private var sessionDatesDialog: BottomSheetDialog? = null
    private var sheetSessionDatesBinding: SheetSessionDatesBinding? = null
    private var sessionDatesMapNullDialog: BottomSheetDialog? = null
    private var sheetSessionDatesMapNullBinding: SheetSessionDatesMapNullBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEchiptaEventDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before setupUi and setupBottomSheets, which attach this adapter to two lists; a
        // lateinit read before assignment throws.
        echiptaLocationsAdapter = EchiptaLocationsAdapter(this)

        // The request goes out before the observers are registered, but LiveData passes its latest
        // value to an observer when it starts, so a result that is already there is still shown.
        echiptaViewModel.getEventDetail()

        setupUi()
        setupListeners()
        setupBottomSheets()

        observeLiveData()
    }

    /**
     * The collapsed title shows only while the content is scrolled down, for example at scrollY
     * 120, and hides again at scrollY 0.
     */
    private fun setupUi() = with(binding) {
        // The listener is only set on API 23 and above; on older devices the title keeps the
        // visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 0) {
                    title.visibility = View.VISIBLE
                } else {
                    title.visibility = View.GONE
                }
            }
        }

        // The session-date and locations adapters set here are also attached to lists in the
        // session-date sheet, so each adapter feeds two RecyclerViews at once.
        contentViews.listPersons.adapter = echiptaEventPersonAdapter
        contentViews.listPersons.hasFixedSize()

        contentViews.listSessionDates.adapter = echiptaSessionDateAdapter
        contentViews.listSessionDates.hasFixedSize()

        contentViews.locationList.adapter = echiptaLocationsAdapter
        contentViews.locationList.hasFixedSize()
    }

    private fun setupListeners() = with(binding){
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Clearing selectSeatForTicket first stops tickets picked for an earlier session from
        // carrying into the next flow.
        binding.button.setOnClickListener {
            echiptaViewModel.selectSeatForTicket.value = null
            val detail = echiptaViewModel.eventDetailResponse.value
            val locationEvent = echiptaViewModel.selectedLocationEvent.value
            val date = locationEvent?.date
            val locationId = echiptaViewModel.selectedEchiptaLocation?.locationId
            // With the seatmap argument set, the session comes from the selected location event's
            // date and the selected location id; navigation happens only if that date, that
            // location and a first session all exist.
            if (EchiptaEventDetailFragmentArgs.fromBundle(requireArguments()).seatmap){
                val sessionDate = detail?.sessionDates?.find { it.date == date }
                val location = sessionDate?.locations?.find { it.locationId == locationId }
                val sessionId = location?.sessions?.firstOrNull()?.sessionId
                if (sessionId != null) {
                    echiptaViewModel.selectedSessionId = sessionId
                    // Gives the seat screen the title, the date, the categoryId "7" flag and every
                    // location for that date, through the shared view model.
                    echiptaViewModel.selectedSessionDates.value = EchiptaSeatModel(
                        detail?.title,
                        sessionDate?.date,
                        detail?.categoryId == "7",
                        sessionDate?.locations ?: arrayListOf()
                    )
                    launchEchiptaSeatsFragment()
                }

            } else {
                //map
                if (detail?.map != null){
                    // An event with a map lets the user choose a date, location and session in the
                    // sheet; a session tap then lands in onItemClickSessions.
                    sessionDatesDialog?.show()
                } else {
                    //no map
                    val sessionId = detail?.sessionDates?.firstOrNull()?.locations?.firstOrNull()?.sessions?.firstOrNull()?.sessionId
                    // With no map, the first session of the first location on the first date is
                    // used, and the ticket limit falls back to 5 when that session gives none.
                    val selectedTicketsMax = detail?.sessionDates?.firstOrNull()?.locations?.firstOrNull()?.sessions?.firstOrNull()?.selectedTicketsMax
                    echiptaViewModel.selectedSessionId = sessionId.toString()
                    if (selectedTicketsMax != null)
                        echiptaViewModel.selectedTicketsMax = selectedTicketsMax
                    else
                        echiptaViewModel.selectedTicketsMax = 5
                    // The ticket request is skipped for the "-1" session id; a successful response
                    // opens the map-less sheet through the ticketsEchiptaResponse observer.
                    if (echiptaViewModel.selectedSessionId != "-1"){
                        echiptaViewModel.getTicketsEchipta()
                    }
                }
            }
        }

        buttonReminder.setOnClickListener {
            val detail = echiptaViewModel.eventDetailResponse.value
            // A reminder is requested only when the detail has both an id and a title; the button
            // text changes later in the movieReleaseReminderResponse observer.
            if (detail?.id != null && detail.title != null){
                val kinopoiskId = detail.id.toString().toInt()
                echiptaViewModel.movieReleaseReminder(kinopoiskId, detail.title.toString())
            }
        }

        // Choosing a date replaces selectedSessionDates, and its observer then swaps the locations
        // list to that date's locations.
        echiptaSessionDateAdapter.onItemClick = { itemAdapter ->
            val detail = echiptaViewModel.eventDetailResponse.value
            echiptaViewModel.selectedSessionDates.value = EchiptaSeatModel(
                detail?.title,
                itemAdapter.date,
                detail?.categoryId == "7",
                itemAdapter.locations
            )
        }

        contentViews.showInMap.setOnClickListener {
            // Marks for the map screen that it was opened from event detail; the Huawei map screen
            // is used when HmsGmsUtil reports HMS as available.
            echiptaViewModel.isEventDetail = true
            if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                launchLocationEchiptaMapHuaweiFragment()
            } else {
                launchLocationEchiptaMapFragment()
            }
        }

        // Tapping either the "more" label or the description itself toggles between the collapsed
        // and full text.
        contentViews.moreText.setOnClickListener {
            showAndHideReadMore()
        }

        contentViews.eventDescription.setOnClickListener {
            showAndHideReadMore()
        }
    }

    private fun setupBottomSheets() {
        sessionDatesDialog = BottomSheetDialog(requireContext())
        sheetSessionDatesBinding = SheetSessionDatesBinding.inflate(LayoutInflater.from(requireContext()))
        sessionDatesDialog?.setContentView(sheetSessionDatesBinding!!.root)
        // These adapters are the same instances used by the inline lists, so data submitted once
        // shows in both places.
        sheetSessionDatesBinding!!.listSessionDates.adapter = echiptaSessionDateAdapter
        sheetSessionDatesBinding!!.listSessionDates.hasFixedSize()
        sheetSessionDatesBinding!!.locationList.adapter = echiptaLocationsAdapter
        sheetSessionDatesBinding!!.locationList.hasFixedSize()
        // Does the same as the inline show-in-map action, then closes the sheet so it is not left
        // over the map screen.
        sheetSessionDatesBinding!!.showInMap.setOnClickListener {
            echiptaViewModel.isEventDetail = true
            if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                launchLocationEchiptaMapHuaweiFragment()
            } else {
                launchLocationEchiptaMapFragment()
            }
            sessionDatesDialog?.dismiss()
        }

        sessionDatesMapNullDialog = BottomSheetDialog(requireContext())
        sheetSessionDatesMapNullBinding = SheetSessionDatesMapNullBinding.inflate(LayoutInflater.from(requireContext()))
        sessionDatesMapNullDialog?.setContentView(sheetSessionDatesMapNullBinding!!.root)
        sheetSessionDatesMapNullBinding!!.ticketList.adapter = echiptaTypeTicketMapNullAdapter
        sheetSessionDatesMapNullBinding!!.ticketList.hasFixedSize()

        // Prices are summed in minor units; for example 2500 + 2500 gives summ 5000, so
        // paymentAmount is 50.0 and launchPayment receives 5000.
        sheetSessionDatesMapNullBinding!!.button.setOnClickListener {
            val summ = echiptaViewModel.selectSeatForTicket.value?.sumOf { it.price }
            echiptaViewModel.paymentAmount.value = summ?.div(100.0)
            // The payment list is rebuilt from scratch on each press, one TicketsForPayment per
            // selected entry, so earlier presses leave no leftovers.
            echiptaViewModel.listTicketsForPayment.clear()
            echiptaViewModel.selectSeatForTicket.value?.forEach {
                echiptaViewModel.listTicketsForPayment.addAll(listOf(TicketsForPayment(it.ticketId, it.seat?.seatId)))
            }

            // The sheet closes even when nothing is selected; in that case summ is null and no
            // navigation happens.
            sessionDatesMapNullDialog?.dismiss()
            if (summ != null) {
                launchPayment(amount = summ)
            }
        }

        // Keeps selectSeatForTicket as a flat list with one entry per ticket, never longer than
        // selectedTicketsMax, and always sets a new list so its observer fires.
        echiptaTypeTicketMapNullAdapter.onItemClick = { itemAdapter ->
            val listTicket = mutableListOf<SelectSeatForTicket>()
            listTicket.addAll(echiptaViewModel.selectSeatForTicket.value ?: mutableListOf())
            val filter = listTicket.find {
                // Only the first entry with the tapped ticketId is looked up; it is used to remove
                // that ticket type before the list is rebuilt from the adapter's count.
                it.ticketId == itemAdapter.ticketId
            }
            if (filter != null){
                // removeAll drops every element equal to the found one, so how many go depends on
                // how SelectSeatForTicket defines equality.
                listTicket.removeAll(listOf(filter))
                // Adds count entries while there is room; for example with max 5, one other ticket
                // kept and count 6, four are added and the last two turns each show the limit
                // toast.
                for( i in 1..itemAdapter.count){
                    if (listTicket.size < echiptaViewModel.selectedTicketsMax){
                        listTicket.addAll(listOf(
                            SelectSeatForTicket(
                                itemAdapter.ticketId,
                                itemAdapter.ticketType,
                                itemAdapter.price ?: 0,
                                null
                            )
                        ))
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.tickets_at_time_keyword, echiptaViewModel.selectedTicketsMax.toString()), Toast.LENGTH_SHORT).show()
                    }
                }
                echiptaViewModel.selectSeatForTicket.value = listTicket
            } else {
                // A ticket type not yet in the list gets a single entry if the limit allows it;
                // otherwise the toast shows and the unchanged list is set again.
                if (listTicket.size < echiptaViewModel.selectedTicketsMax){
                    listTicket.addAll(listOf(
                        SelectSeatForTicket(
                            itemAdapter.ticketId,
                            itemAdapter.ticketType,
                            itemAdapter.price ?: 0,
                            null
                        )
                    ))
                } else {
                    Toast.makeText(requireContext(), getString(R.string.tickets_at_time_keyword, echiptaViewModel.selectedTicketsMax.toString()), Toast.LENGTH_SHORT).show()
                }
                echiptaViewModel.selectSeatForTicket.value = listTicket
            }
        }
    }

    /**
     * Toggles the description between three lines and unlimited; any maxLines other than 3 counts
     * as expanded, so the collapsed state must start at 3.
     */
    fun showAndHideReadMore(){
        with(binding){
            if (contentViews.eventDescription.maxLines == 3){
                contentViews.eventDescription.maxLines = Integer.MAX_VALUE
                contentViews.moreText.visibility = View.GONE
                // FADE_LENGTH_FACTOR is shared by every FadingTextView, so setting it here also
                // changes other instances; onDestroyView puts it back to 1F.
                FadingTextView.FADE_LENGTH_FACTOR = 0F
            } else {
                contentViews.moreText.visibility = View.VISIBLE
                contentViews.eventDescription.maxLines = 3
                FadingTextView.FADE_LENGTH_FACTOR = 1F
            }
        }
    }

    /**
     * Only laid-out positions have view holders, so only those get resetCount;
     * notifyDataSetChanged then rebinds all rows.
     */
    fun clearAdapter(){
        for (i in 0 until echiptaTypeTicketMapNullAdapter.itemCount){
            val viewHolder = sheetSessionDatesMapNullBinding?.ticketList?.findViewHolderForAdapterPosition(i)
            // positions that are not laid out have no view holder
            (viewHolder as? EchiptaTypeTicketMapNullAdapter.EchiptaTypeTicketMapNullViewHolder)?.resetCount()
        }
        echiptaTypeTicketMapNullAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts the shared fade factor back so an expanded description here does not leave other
        // FadingTextViews without a fade.
        FadingTextView.FADE_LENGTH_FACTOR = 1F
        // Dismissing and then dropping the sheets and their adapters keeps their views, which were
        // built from this fragment's context, from outliving the fragment's view.
        sessionDatesDialog?.dismiss()
        sessionDatesMapNullDialog?.dismiss()
        sheetSessionDatesBinding?.listSessionDates?.adapter = null
        sheetSessionDatesBinding?.locationList?.adapter = null
        sheetSessionDatesMapNullBinding?.ticketList?.adapter = null
        sessionDatesDialog = null
        sessionDatesMapNullDialog = null
        sheetSessionDatesBinding = null
        sheetSessionDatesMapNullBinding = null
        _binding = null
    }

    override fun onItemClickEvent(eventId: String) {

    }

    /**
     * Copies the tapped session's id, location and ticket limit (5 when the session gives none)
     * into the view model, and clears earlier ticket picks before moving on.
     */
    override fun onItemClickSessions(session: Sessions) {
        echiptaViewModel.selectedSessionId = session.sessionId.toString()
        echiptaViewModel.selectedEchiptaLocation = EchiptaLocations(
            session.locationId,
            session.locationName
        )
        echiptaViewModel.selectedTicketsMax = session.selectedTicketsMax ?: 5
        echiptaViewModel.selectSeatForTicket.value = null
        val detail = echiptaViewModel.eventDetailResponse.value
        // With a map, the seat screen takes over after the sheet closes; without one, tickets for
        // the session are requested unless the id is "-1".
        if (detail?.map != null){
            sessionDatesDialog?.dismiss()
            launchEchiptaSeatsFragment()
        } else if (echiptaViewModel.selectedSessionId != "-1"){
            echiptaViewModel.getTicketsEchipta()
        }
    }

    override fun onItemClickLocation(echiptaLocations: EchiptaLocations) {

    }

    /**
     * Navigating only while this fragment is the current destination prevents a second tap from
     * trying the same action from the next screen, where Navigation would throw because the action
     * is not found.
     */
    private fun launchEchiptaSeatsFragment() {
        val checkDestination = findNavController().currentDestination
        if (checkDestination != null) {
            if (checkDestination.id == R.id.echiptaEventDetailFragment) {
                findNavController().navigate(
                    EchiptaEventDetailFragmentDirections.actionEchiptaEventDetailFragmentToEchiptaSeatsFragment()
                )
            }
        }
    }

    private fun launchLocationEchiptaMapFragment() {
        val checkDestination = findNavController().currentDestination
        if (checkDestination != null) {
            if (checkDestination.id == R.id.echiptaEventDetailFragment) {
                findNavController().navigate(
                    EchiptaEventDetailFragmentDirections.actionEchiptaEventDetailFragmentToLocationEchiptaMapFragment(true)
                )
            }
        }
    }

    private fun launchLocationEchiptaMapHuaweiFragment() {
        val checkDestination = findNavController().currentDestination
        if (checkDestination != null) {
            if (checkDestination.id == R.id.echiptaEventDetailFragment) {
                findNavController().navigate(
                    EchiptaEventDetailFragmentDirections.actionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment(true)
                )
            }
        }
    }

    /**
     * amount is the undivided sum in minor units, as computed in the sheet button handler.
     */
    private fun launchPayment(amount: Int){
        val checkDestination = findNavController().currentDestination
        if (checkDestination != null) {
            if (checkDestination.id == R.id.echiptaEventDetailFragment) {
                findNavController().navigate(
                    EchiptaEventDetailFragmentDirections.actionEchiptaEventDetailFragmentToPaymentEchiptatFragment(
                        amount
                    )
                )
            }
        }
    }

    private fun observeLiveData(){
        // Fills every section from the detail; each optional field shows its row only when it is
        // non-null and hides it otherwise.
        echiptaViewModel.eventDetailResponse.observe(viewLifecycleOwner, Observer {
            it?.let { detail ->
                with(binding){
                    with(contentViews) {
                        linearProgress.visibility = View.GONE
                        appBar.visibility = View.VISIBLE
                        nestedScrollView.visibility = View.VISIBLE
                        // Moves back to the top so a newly loaded event does not open at the
                        // scroll position of the previous one.
                        nestedScrollView.scrollTo(0,0)

                        Glide.with(requireContext())
                            .load(detail.poster)
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(binding.imageView)
                        eventTitle.text = detail.title
                        title.text = detail.title
                        if (detail.genre != null) {
                            eventGenre.visibility = View.VISIBLE
                            eventGenre.text = detail.genre
                        } else {
                            eventGenre.visibility = View.GONE
                        }

                        if (detail.releaseDate != null) {
                            releaseDate.visibility = View.VISIBLE
                            releaseDate.text = detail.releaseDate
                        } else {
                            releaseDate.visibility = View.GONE
                        }

                        if (detail.ageLimit != null) {
                            eventAgeLimit.visibility = View.VISIBLE
                            eventAgeLimit.text = detail.ageLimit
                        } else {
                            eventAgeLimit.visibility = View.GONE
                        }

                        if (detail.duration != null) {
                            eventDuration.visibility = View.VISIBLE
                            eventDuration.text = detail.duration.toString()
                        } else {
                            eventDuration.visibility = View.GONE
                        }

                        // A rating of "0.0" is treated like a missing one; otherwise "7.5" becomes
                        // progress 75, and text that does not parse as a number gives 0.
                        if (detail.ratingKp != null && detail.ratingKp != "0.0") {
                            linearRatingKp.visibility = View.VISIBLE
                            ratingKpText.text = detail.ratingKp
                            val ratingKp = ((detail.ratingKp.toString().toDoubleOrNull() ?: 0.0) * 10).toInt()
                            ratingKpPresent.progress = ratingKp
                        } else {
                            linearRatingKp.visibility = View.GONE
                        }

                        if (detail.ratingImdb != null && detail.ratingImdb != "0.0") {
                            linearRatingImdb.visibility = View.VISIBLE
                            ratingImdbText.text = detail.ratingImdb
                            val ratingImdb = ((detail.ratingImdb.toString().toDoubleOrNull() ?: 0.0) * 10).toInt()
                            ratingImdbPresent.progress = ratingImdb
                        } else {
                            linearRatingImdb.visibility = View.GONE
                        }

                        // The subtitle marker appears only for an explicit true value.
                        subtitle.visibility = if (detail.subtitle != null && detail.subtitle == true) View.VISIBLE else View.GONE

                        if (detail.description != null) {
                            linearDescription.visibility = View.VISIBLE
                            eventDescription.text = detail.description
                        } else {
                            linearDescription.visibility = View.GONE
                        }

                        if (detail.country != null) {
                            linearEventCountry.visibility = View.VISIBLE
                            eventCountry.text = detail.country
                        } else {
                            linearEventCountry.visibility = View.GONE
                        }

                        if (detail.originalName != null) {
                            linearEventOriginalName.visibility = View.VISIBLE
                            eventOriginalName.text = detail.originalName
                        } else {
                            linearEventOriginalName.visibility = View.GONE
                        }

                        if (detail.releaseYear != null) {
                            linearEventReleaseYear.visibility = View.VISIBLE
                            eventReleaseYear.text = detail.releaseYear
                        } else {
                            linearEventReleaseYear.visibility = View.GONE
                        }

                        // The persons and session-date lists are submitted only when they are
                        // non-empty, so an empty list leaves the adapter with its previous
                        // contents while the row is hidden.
                        if (detail.persons.isNotEmpty()){
                            linearPersons.visibility = View.VISIBLE
                            echiptaEventPersonAdapter.submitList(detail.persons)
                        } else {
                            linearPersons.visibility = View.GONE
                        }

                        if (detail.trailer != null){
                            linearTrailer.visibility = View.VISIBLE
                            webView.settings.javaScriptEnabled = true
                            webView.webChromeClient = WebChromeClient()
                            // Returning true after loadUrl keeps every followed link inside this
                            // WebView instead of handing it to another app.
                            webView.webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                                    view?.loadUrl(request?.url.toString())
                                    return true
                                }
                            }
                            val videoUrl = getEmbeddedYouTubeUrl(detail.trailer)
                            webView.loadUrl(videoUrl.toString())
                        } else {
                            linearTrailer.visibility = View.GONE
                        }

                        if (detail.sessionDates.isNotEmpty()){
                            // The sheet header takes the month and year of the first date only,
                            // and that first date also becomes the default selection for the
                            // locations list.
                            sheetSessionDatesBinding?.sessionMonth?.text = detail.sessionDates[0].month.toString() + ", " + detail.sessionDates[0].year.toString()
                            echiptaSessionDateAdapter.submitList(detail.sessionDates)
                            echiptaViewModel.selectedSessionDates.value =
                                EchiptaSeatModel(
                                    detail.title,
                                    detail.sessionDates[0].date,
                                    detail.categoryId == "7",
                                    detail.sessionDates[0].locations
                                )
                        }

                        // The buttons shown depend on categoryId "7": with session dates, the buy
                        // button shows; without them, the reminder button shows, enabled only
                        // while hasReminder is false; for every other category both stay hidden.
                        if (detail.categoryId == "7" && detail.sessionDates.isNotEmpty()){
                            button.visibility = View.VISIBLE
                            buttonReminder.visibility = View.GONE
                        } else if (detail.categoryId == "7" && detail.hasReminder == false){
                            button.visibility = View.GONE
                            buttonReminder.visibility = View.VISIBLE
                            buttonReminder.isEnabled = true
                            buttonReminder.text = getString(R.string.remind_me_about_premiere)
                        } else if (detail.categoryId == "7" && detail.hasReminder == true){
                            button.visibility = View.GONE
                            buttonReminder.visibility = View.VISIBLE
                            buttonReminder.isEnabled = false
                            buttonReminder.text = getString(R.string.we_will_remind_premiere)
                        } else {
                            button.visibility = View.GONE
                            buttonReminder.visibility = View.GONE
                        }

                        // For categoryId "7" the info block replaces the session-date block; every
                        // other category shows the session dates instead.
                        if (detail.categoryId == "7"){
                            linearInfo.visibility = View.VISIBLE
                            linearSessionDate.visibility = View.GONE
                        } else {
                            linearInfo.visibility = View.GONE
                            linearSessionDate.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        // Every change of the selected date, from a list tap, the first-load default or the seat
        // flow, refreshes the locations list.
        echiptaViewModel.selectedSessionDates.observe(viewLifecycleOwner, Observer {
            it?.let { detail ->
                echiptaLocationsAdapter.submitList(detail.listLocation)
            }
        })

        echiptaViewModel.eventDetailReqStatus.observe(viewLifecycleOwner, Observer {
            it?.let {
                with(binding){
                    when (it) {
                        ReqStatus.IN_PROCESS -> {
                            // postValue runs later on the main thread, so the old detail is
                            // cleared after this loading state is drawn, and the new result
                            // arrives through the detail observer.
                            echiptaViewModel.eventDetailResponse.postValue(null)
                            linearProgress.visibility = View.VISIBLE
                            appBar.visibility = View.GONE
                            nestedScrollView.visibility = View.GONE
                            button.visibility = View.GONE
                            progressBar.visibility = View.GONE
                            buttonReminder.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            }
        })

        // The alert's OK button pops back to the previous screen through dialogListener; the error
        // is then reset to null so a rebuilt view does not show it again.
        echiptaViewModel.eventDetailErrorMessage.observe(viewLifecycleOwner, Observer {
            it?.let { error ->
                errorDialog(error)
                echiptaViewModel.eventDetailErrorMessage.postValue(null)
            }
        })

        // A ticket response opens the map-less sheet, resets the per-row counts, gives the adapter
        // the current ticket limit with a zero total, and loads the ticket types.
        echiptaViewModel.ticketsEchiptaResponse.observe(viewLifecycleOwner, Observer {
            it?.let {
                sessionDatesMapNullDialog?.show()
                clearAdapter()
                echiptaTypeTicketMapNullAdapter.maxCount = echiptaViewModel.selectedTicketsMax
                echiptaTypeTicketMapNullAdapter.totalCount = 0

                echiptaTypeTicketMapNullAdapter.submitList(it.tickets)
                // Resetting the response keeps the sheet from reopening when the view is rebuilt
                // and the observer receives the stored value again.
                echiptaViewModel.ticketsEchiptaResponse.postValue(null)
            }
        })

        echiptaViewModel.ticketsEchiptaReqStatus.observe(viewLifecycleOwner, Observer {
            it?.let {
                with(binding){
                    when (it) {
                        ReqStatus.IN_PROCESS -> {
                            progressBar.visibility = View.VISIBLE
                        }
                        ReqStatus.FINISHED -> {
                            progressBar.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            }
        })

        echiptaViewModel.ticketsEchiptaErrorMessage.observe(viewLifecycleOwner, Observer {
            it?.let { error ->
                showMessageDialog(
                    error,
                    childFragmentManager
                )
                echiptaViewModel.ticketsEchiptaErrorMessage.postValue(null)
            }
        })

        // The reminder button and the progress bar swap places while the reminder request runs.
        echiptaViewModel.movieReleaseReminderReqStatus.observe(viewLifecycleOwner, Observer {
            it?.let {
                with(binding){
                    when (it) {
                        ReqStatus.IN_PROCESS -> {
                            buttonReminder.visibility = View.GONE
                            progressBar.visibility = View.VISIBLE
                        }
                        ReqStatus.FINISHED -> {
                            buttonReminder.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            }
        })

        echiptaViewModel.movieReleaseReminderErrorMessage.observe(viewLifecycleOwner, Observer {
            it?.let { error ->
                showMessageDialog(
                    error,
                    childFragmentManager
                )
                echiptaViewModel.movieReleaseReminderErrorMessage.postValue(null)
            }
        })

        // Success disables the reminder button and changes its text, which matches the hasReminder
        // == true state of the detail observer.
        echiptaViewModel.movieReleaseReminderResponse.observe(viewLifecycleOwner, Observer {
            it?.let {
                showMessageDialog(
                    getString(R.string.we_will_send_you_notification_premiere),
                    childFragmentManager
                )
                with(binding){
                    buttonReminder.isEnabled = false
                    buttonReminder.text = getString(R.string.we_will_remind_premiere)
                }
                echiptaViewModel.movieReleaseReminderResponse.postValue(null)
            }
        })

        // The total card appears only for a non-empty selection; for example prices 1500 and 2500
        // show "40.0 TJS" and a count of 2.
        echiptaViewModel.selectSeatForTicket.observe(viewLifecycleOwner, Observer {
            with(sheetSessionDatesMapNullBinding){
                if (it != null && it.isNotEmpty()){
                    this?.cardView1?.visibility = View.VISIBLE
                    val summ = it.sumOf { list ->
                        list.price
                    }
                    this?.summaPriceTickets?.text = (summ.div(100.0)).toString() + " TJS"
                    this?.summaTickets?.text = getString(R.string.summa_ticket_keyword, it.count().toString())
                } else {
                    this?.cardView1?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Turns a YouTube link into its embed form and returns any other string unchanged.
     */
    private fun getEmbeddedYouTubeUrl(videoUrl: String?): String? {
        val regex =
            "^(?:https?://)?(?:www\\.)?(?:m\\.)?(?:youtu\\.be/|youtube\\.com/(?:embed/|v/|watch\\?v=|watch\\?.+&v=))([\\w-]{11})(?:.+)?\$".toRegex()
        val matchResult = regex.find(videoUrl ?: "")
        return if (matchResult != null) {
            val videoId = matchResult.groups[1]?.value
            "https://www.youtube.com/embed/$videoId"
        } else {
            // URL does not contain a YouTube video ID, return the original URL
            videoUrl
        }
    }

    /**
     * Used only for event detail errors; its OK button leaves this screen through dialogListener.
     */
    private fun errorDialog(message: String){
        createAlertDialog(
            requireContext(),
            message,
            getString(R.string.ok_keyword),
            dialogListener
        ).show()
    }

    /**
     * Only the positive button does anything: it pops this fragment off the back stack, because
     * the screen cannot be shown without its detail.
     */
    private val dialogListener = DialogInterface.OnClickListener { _, i ->
        when (i) {
            DialogInterface.BUTTON_POSITIVE -> {
                this.findNavController().popBackStack()
            }
            else -> {

            }
        }
    }
}
