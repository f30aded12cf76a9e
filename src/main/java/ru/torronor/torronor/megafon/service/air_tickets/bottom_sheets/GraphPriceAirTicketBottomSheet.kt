/*
 * Shows a bottom sheet with two horizontal date strips, outbound and inbound, where each cell
 * carries a price, and lets the user pick dates by scrolling a cell to the centre. Prices come
 * from the shared AirTicketViewModel's search response and go into two GraphPriceAirTicketAdapter
 * lists. Taps, scrolls and list changes all lead to updateSelection, which recolours the visible
 * cells and writes the centred item into selectOutBound or selectInBound. Observers of those
 * values update the route text, keep the return date from falling before departure, and relabel
 * the button, which sends the chosen dates back and starts a new search.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetGraphPriceAirTicketBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.GraphPriceAirTicketAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GraphPrice
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PriceInfo
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.GraphPriceAirTicketViewModel
import ru.torronor.torronor.megafon.utills.hapticDevice

/**
 * Holds only view-side state here: the binding, the two adapters and isAdjustingInbound. The
 * selections and the direct-only flag live in GraphPriceAirTicketViewModel, and the route and
 * dates live in AirTicketViewModel.
 */
class GraphPriceAirTicketBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: SheetGraphPriceAirTicketBinding? = null

    /**
     * Throws a NullPointerException when read while _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the air_ticket_nav_graph back stack entry, so other destinations in that graph see
     * the same instance; it supplies the route and graph prices and receives the chosen dates.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    /**
     * Also scoped to the nav graph; the direct switch writes its countTransit filter here.
     */
    private val filterViewModel: FilterViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    /**
     * Scoped to this fragment and assigned in onCreate, before any view callback reads it.
     */
    private lateinit var graphPriceAirTicketViewModel: GraphPriceAirTicketViewModel

    /**
     * Tapping a cell only scrolls it to the centre; the onScrolled events that follow are what
     * change the selection. The lambda reaches the strip through binding, so it works only while
     * the view exists.
     */
    private val outboundAdapter = GraphPriceAirTicketAdapter { position ->
        binding.rvOutbound.apply {
            scrollToCenter(this, position)
        }
    }

    // Set while the inbound list is scrolled to follow the departure date, until it stops or is dragged.
    private var isAdjustingInbound = false

    /**
     * Same behaviour as outboundAdapter, for the return strip.
     */
    private val inboundAdapter = GraphPriceAirTicketAdapter { position ->
        binding.rvInbound.apply {
            scrollToCenter(this, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        graphPriceAirTicketViewModel = ViewModelProvider(this)[GraphPriceAirTicketViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog adds the returned root itself.
        _binding = SheetGraphPriceAirTicketBinding.inflate(inflater, container, false)
        // The dialog already exists at this point, because DialogFragment creates it before asking
        // for the view, so the show listener can be attached.
        setupFullScreenDialog()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback ignores the index it receives; updateSelectionForRecyclerView works out the
        // position itself from the first visible item.
        binding.rvOutbound.apply {
            setupRecyclerView(this, outboundAdapter) {
                updateSelectionForRecyclerView(binding.rvOutbound, outboundAdapter, binding.textOutboundPrice, graphPriceAirTicketViewModel.selectOutBound)
            }
        }
        binding.rvInbound.apply {
            setupRecyclerView(this, inboundAdapter) {
                updateSelectionForRecyclerView(binding.rvInbound, inboundAdapter, binding.textInboundPrice, graphPriceAirTicketViewModel.selectInBound)
            }
            // Only the return strip needs this listener, because adjustDates scrolls only this
            // strip while the flag is set.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Both idle and dragging end the programmatic scroll: once it settles, or once
                    // the user takes over, moves on the return strip may again pull the departure
                    // date back.
                    if (newState != RecyclerView.SCROLL_STATE_SETTLING) isAdjustingInbound = false
                }
            })
        }
        // Observers are registered last, so their posted selection updates find both strips
        // already holding a LinearLayoutManager; without one, updateSelectionForRecyclerView
        // returns early.
        setupUI()
        setupListener()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    private fun setupFullScreenDialog() {
        // Runs on every show. It finds the Material sheet container and forces it fully expanded
        // instead of stopping at the peek height.
        dialog?.setOnShowListener { dialog ->
            (dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setupUI() {
        binding.apply {
            // flightType is read once, so later changes do not update these labels.
            val flightType = airTicketViewModel.flightType.value
            textFromCityCode.text = getFromCity()?.cityCode
            textToCityCode.text = getToCity()?.cityCode

            // Unless flightType equals "OW", the return labels show the same route reversed;
            // otherwise they keep their layout text.
            if (flightType != "OW"){
                textInboundFromCityCode.text = getToCity()?.cityCode
                textInboundToCityCode.text = getFromCity()?.cityCode
            }
        }
    }

    private fun setupListener() {
        // When checked, the transit filter becomes [0]; when unchecked, there is no transit
        // filter. The filter is re-applied, then cells and labels are recoloured for direct or
        // indirect prices and the button is relabelled.
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            graphPriceAirTicketViewModel.isDirect = isChecked
            filterViewModel.countTransit.value = if (isChecked) mutableListOf(0) else null
            filterViewModel.updateFilterAirTicket()
            updateAdaptersForDirectState()
            updateTextButton()
        }

        binding.button.setOnClickListener {
            // Only dates that are already selected overwrite the view model. A hidden inbound
            // strip leaves ticketReturnDate untouched, because selectInBound was reset to null.
            val selectedOutbound = graphPriceAirTicketViewModel.selectOutBound.value?.date
            val selectedInbound = graphPriceAirTicketViewModel.selectInBound.value?.date

            selectedOutbound?.let { airTicketViewModel.ticketDate.value = selectedOutbound }
            selectedInbound?.let { airTicketViewModel.ticketReturnDate.value = selectedInbound }

            // The search is started before dismiss, and its result arrives through the
            // nav-graph-scoped view model, not through this sheet.
            airTicketViewModel.searchAirTicket()
            dismiss()
        }
    }

    /**
     * A non-null hardAirLineFrom1 takes precedence over airLineFrom.
     */
    private fun getFromCity(): SearchAirTickets? = airTicketViewModel.hardAirLineFrom1.value ?: airTicketViewModel.airLineFrom.value

    /**
     * Checks hardAirLineTo4, then 3, then 2, and returns the first non-null one; airLineTo is used
     * only when all three are null.
     */
    private fun getToCity(): SearchAirTickets? {
         return when {
            airTicketViewModel.hardAirLineTo4.value != null -> airTicketViewModel.hardAirLineTo4.value
            airTicketViewModel.hardAirLineTo3.value != null -> airTicketViewModel.hardAirLineTo3.value
            airTicketViewModel.hardAirLineTo2.value != null -> airTicketViewModel.hardAirLineTo2.value
            else -> airTicketViewModel.airLineTo.value
        }
    }

    /**
     * notifyDataSetChanged makes every cell rebind with the new isDirect. The immediate pass below
     * recolours the current holders, and the data observer from setupRecyclerView posts another
     * pass after the rebind.
     */
    private fun updateAdaptersForDirectState() {
        outboundAdapter.isDirect = graphPriceAirTicketViewModel.isDirect
        inboundAdapter.isDirect = graphPriceAirTicketViewModel.isDirect

        outboundAdapter.notifyDataSetChanged()
        inboundAdapter.notifyDataSetChanged()

        if (outboundAdapter.itemCount > 0) {
            updateSelectionForRecyclerView(binding.rvOutbound, outboundAdapter, binding.textOutboundPrice, graphPriceAirTicketViewModel.selectOutBound)
        }
        if (inboundAdapter.itemCount > 0) {
            updateSelectionForRecyclerView(binding.rvInbound, inboundAdapter, binding.textInboundPrice, graphPriceAirTicketViewModel.selectInBound)
        }
    }

    /**
     * Shared entry point for the scroll, list-change, switch and submit paths. For example, before
     * layout findFirstVisibleItemPosition returns NO_POSITION (-1), which coerceIn turns into 0,
     * so the first item becomes the selection.
     */
    private fun updateSelectionForRecyclerView(
        recyclerView: RecyclerView,
        adapter: GraphPriceAirTicketAdapter,
        textPrice: TextView,
        selectGraphPrice: MutableLiveData<GraphPrice?>
    ) {
        // Получаем layoutManager как LinearLayoutManager
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // Убеждаемся, что список не пуст
        if (adapter.itemCount == 0) return

        // Получаем позицию первого видимого элемента
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // Корректируем на случай выхода за границы
        val validPosition = firstVisiblePosition.coerceIn(0, adapter.itemCount - 1)

        // Подсвечиваем соответствующий элемент
        updateSelection(validPosition, adapter, recyclerView, textPrice, selectGraphPrice)
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: GraphPriceAirTicketAdapter,
        updateSelectionCallback: (Int) -> Unit
    ) {
        // Each strip gets its own manager, and the scroll listener below captures this same
        // instance.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter

            // Добавляем красивые отступы, чтобы центральная ячейка всегда была в центре
            val horizontalPadding = (resources.displayMetrics.widthPixels * 0.5).toInt() // Половина ширины экрана
            // For example, on a 1080 px wide screen each side gets 540 px of padding, so the first
            // and last cells can still be scrolled to the middle.
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            clipToPadding = false // Позволяем контенту выходить за границы RecyclerView
        }

        // Включаем snap эффект для плавного центрирования
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // Every scroll step, including snapping and programmatic scrolls, recomputes the
        // selection, so updateSelection runs many times per gesture; only its equality check
        // limits LiveData writes and haptics.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateCenterItemSelection(layoutManager, adapter.itemCount, updateSelectionCallback)
            }
        })

        // onChanged fires for notifyDataSetChanged, and posting runs the callback after the next
        // layout has bound fresh holders. ListAdapter.submitList reports item-range events
        // instead, which is why observeLiveData posts its own update.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                recyclerView.post {
                    updateSelectionCallback(0)
                }
            }
        })
    }

    /**
     * Example: a strip 1080 px wide and a cell at left 700 px, 120 px wide, give 700 + 60 - 540 =
     * 220, a smooth scroll 220 px right. A cell that is not laid out has no view, so the list
     * scrolls to its position without centring.
     */
    private fun scrollToCenter(recyclerView: RecyclerView, position: Int) {
        // A plain cast that relies on setupRecyclerView having installed a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val view = layoutManager.findViewByPosition(position)
        if (view != null) {
            val itemWidth = view.width
            val scrollDistance = view.left + itemWidth / 2 - recyclerView.width / 2
            recyclerView.smoothScrollBy(scrollDistance, 0)
        } else {
            recyclerView.smoothScrollToPosition(position) // Прокручиваем к нужной ячейке, если она еще не загружена
        }
    }

    /**
     * Takes the middle of the visible range: first 3 and last 7 give a range of 5 and a centre of
     * 3 + 2 = 5. With no items both positions are NO_POSITION, so coerceIn is never called with
     * the empty range 0..-1.
     */
    private fun updateCenterItemSelection(
        layoutManager: LinearLayoutManager,
        itemCount: Int,
        updateSelectionCallback: (Int) -> Unit
    ) {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
            val visibleRange = lastVisiblePosition - firstVisiblePosition + 1
            val centerPosition = firstVisiblePosition + visibleRange / 2
            // Корректируем позицию, если она выходит за границы списка
            val finalPosition = centerPosition.coerceIn(0, itemCount - 1)

            updateSelectionCallback(finalPosition)
        }
    }

    /**
     * Recolours only cells that currently have a view holder; cells off screen keep whatever the
     * adapter bound. Any cell whose price is cheapest stays green, and only the centred cell can
     * turn indigo or asphalt.
     */
    private fun updateSelection(
        centerPosition: Int,
        adapter: GraphPriceAirTicketAdapter,
        recyclerView: RecyclerView,
        textPrice: TextView,
        selectGraphPrice: MutableLiveData<GraphPrice?>
    ) {
        val context: Context = requireContext()
        val list = adapter.currentList

        for (index in list.indices) {
            val item = recyclerView.findViewHolderForAdapterPosition(index)
                as? GraphPriceAirTicketAdapter.GraphPriceAirTicketViewHolder

            if (item != null) {
                val isCentralItem = index == centerPosition
                val graphPriceItem = list[index]
                // isDirect chooses which of the two price sets drives the colours, matching the
                // choice in updateTextPrice.
                val priceInfo: PriceInfo? = if (graphPriceAirTicketViewModel.isDirect) graphPriceItem.prices?.direct else graphPriceItem.prices?.indirect

                // Выбираем цвет текста
                val textColorRes: Int = when {
                    // Text colour tests for a missing PriceInfo, while the background below tests
                    // for a missing price. A PriceInfo with a null price therefore gets the
                    // asphalt background but a text colour from the later branches.
                    isCentralItem && priceInfo == null -> R.color.n_system_fresh_asphalt_1
                    priceInfo?.isCheapest == true -> R.color.n_basic_green
                    isCentralItem && priceInfo?.isCheapest == false -> R.color.n_secondary_indigo
                    else -> R.color.n_label_color_secondary
                }

                item.binding.apply {
                    textDay.setTextColor(ContextCompat.getColor(context, textColorRes))
                    textWeekDay.setTextColor(ContextCompat.getColor(context, textColorRes))
                }

                // Выбираем фон
                val backgroundRes = when {
                    isCentralItem && priceInfo?.price == null -> R.drawable.bg_item_graph_price_asphalt1
                    priceInfo?.isCheapest == true -> R.drawable.bg_item_graph_price_green
                    isCentralItem && priceInfo?.isCheapest == false -> R.drawable.bg_item_graph_price_indigo
                    else -> R.drawable.bg_item_graph_price_gray
                }
                item.binding.imageView.background = ContextCompat.getDrawable(context, backgroundRes)

                // Вызов коллбэка и обновление текста цены, если элемент центральный
                if (isCentralItem) {
                    // Only a different item is assigned, so the observers below, adjustDates and
                    // updateTextButton run once per changed selection.
                    val isNewSelection = selectGraphPrice.value != graphPriceItem
                    if (isNewSelection) selectGraphPrice.value = graphPriceItem
                    updateTextPrice(isDirect = graphPriceAirTicketViewModel.isDirect, graphPriceItem, textPrice, context)
                    // Example: a strip 400 px tall and an image 200 px tall give 400 - (200 + 120)
                    // = 80, so the price label gets a bottom margin of -80 px.
                    val heightImageViewWithPadding = (item.binding.imageView.layoutParams.height) + 120
                    val measuredHeight = recyclerView.height - heightImageViewWithPadding

                    val layoutParams = textPrice.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = -measuredHeight
                    textPrice.layoutParams = layoutParams

                    // Haptics fire only when the selection actually changed, not on every scroll
                    // frame over the same cell.
                    if (isNewSelection) hapticDevice(context)
                }
            }
        }
    }

    /**
     * Example: a price of 1500 shows "1500 TJS" in white at 15 sp on a green or indigo mark; a
     * missing price shows the price_unknown_keyword string at 9 sp on the asphalt mark.
     */
    private fun updateTextPrice(isDirect: Boolean, graphPriceItem: GraphPrice, textPrice: TextView, context: Context) {
        val priceInfo: PriceInfo? = if (isDirect) graphPriceItem.prices?.direct else graphPriceItem.prices?.indirect

        textPrice.apply {
            text = priceInfo?.price?.let { "$it TJS" } ?: context.getString(R.string.price_unknown_keyword)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (priceInfo?.price != null) R.color.white else R.color.n_system_sky_3
                )
            )
            textSize = if (priceInfo?.price != null) 15f else 9f
            background = ContextCompat.getDrawable(context,
                when {
                    priceInfo?.price == null -> R.drawable.bg_mark_graph_price_asphalt1
                    priceInfo?.isCheapest == true -> R.drawable.bg_mark_graph_price_green
                    else -> R.drawable.bg_mark_graph_price_indigo
                }
            )
        }
    }

    /**
     * Keeps the return date from falling before departure. Each strip's selection observer calls
     * this with its own strip, and scrolling the other strip to a matching date fires that strip's
     * observer in turn.
     */
    private fun adjustDates(recyclerView: RecyclerView) {
        val outBound = graphPriceAirTicketViewModel.selectOutBound.value?.dateTimestamp
        val inBound = graphPriceAirTicketViewModel.selectInBound.value?.dateTimestamp

        // Nothing to compare while the inbound strip is hidden (selectInBound set to null) or
        // before both strips have a selection.
        if (outBound == null || inBound == null) return

        when (recyclerView) {
            // Strips are compared by reference. Example: departure on the 10th and return on the
            // 8th scroll the return strip to its first date on or after the 10th. Items without a
            // timestamp count as 0, so they never match a positive departure.
            binding.rvOutbound -> {
                // Если дата уезда больше даты приезда, ищем подходящую дату в rvInbound
                if (outBound > inBound) {
                    val newInboundIndex =
                        inboundAdapter.currentList.indexOfFirst { (it.dateTimestamp ?: 0L) >= outBound }
                            .takeIf { it != -1 }
                    newInboundIndex?.let {
                        // Set before scrolling, so the inbound selections made during this scroll
                        // do not trigger the reverse branch and push the departure back.
                        isAdjustingInbound = true
                        binding.rvInbound.smoothScrollToPosition(it)
                    }
                }
            }

            binding.rvInbound -> {
                // Если дата приезда меньше даты уезда, ищем подходящую дату в rvOutbound
                if (inBound < outBound && !isAdjustingInbound) {
                    val newOutboundIndex =
                        outboundAdapter.currentList.indexOfLast { (it.dateTimestamp ?: 0L) <= inBound }
                            .takeIf { it != -1 }
                    newOutboundIndex?.let { binding.rvOutbound.smoothScrollToPosition(it) }
                }
            }
        }
    }

    private fun updateTextButton() {
        val title = getString(R.string.find_tickets_keyword)
        val graphPriceSource = airTicketViewModel.searchAirTicketResponse.value?.graphPrice?.inbound
        val isInboundEmpty = graphPriceSource.isNullOrEmpty()
        // getButtonText receives the plain title, a formatter for the from_price string, and
        // whether the response has no inbound prices.
        binding.button.text = graphPriceAirTicketViewModel.getButtonText(
            title,
            { price -> getString(R.string.from_price, price) },
            isInboundEmpty
        )
    }

    private fun observeLiveData() {
        // A null response, or one without graphPrice, leaves both strips as they were.
        airTicketViewModel.searchAirTicketResponse.observe(viewLifecycleOwner) { response ->
            response?.graphPrice?.let { graphPrice ->
                outboundAdapter.submitList(graphPrice.outbound)
                // Posted so the selection is computed after the submitted items are laid out.
                binding.let { it.rvOutbound.post(Runnable {
                    updateSelectionForRecyclerView(binding.rvOutbound, outboundAdapter, binding.textOutboundPrice, graphPriceAirTicketViewModel.selectOutBound)
                }) }
                // Each new response starts both strips at their first date.
                binding.rvOutbound.smoothScrollToPosition(0)

                if (!graphPrice.inbound.isNullOrEmpty()) {
                    binding.linearInbound.visibility = View.VISIBLE
                    inboundAdapter.submitList(graphPrice.inbound)
                    binding.let { it.rvInbound.post(Runnable {
                        updateSelectionForRecyclerView(binding.rvInbound, inboundAdapter, binding.textInboundPrice, graphPriceAirTicketViewModel.selectInBound)
                    }) }
                    binding.rvInbound.smoothScrollToPosition(0)
                } else {
                    binding.linearInbound.visibility = View.GONE
                    // Clearing the selection makes adjustDates return early and keeps the button
                    // from overwriting ticketReturnDate. The observer ignores null, so
                    // textDateInbound keeps its last text.
                    graphPriceAirTicketViewModel.selectInBound.value = null
                }
            }
        }

        // Each new departure selection updates the route line, may scroll the return strip, and
        // relabels the button; null is ignored.
        graphPriceAirTicketViewModel.selectOutBound.observe(viewLifecycleOwner) { graphPriceItem ->
            graphPriceItem?.let {
                binding.apply {
                    textDateOutbound.text = "${getFromCity()?.cityName} \u2014 ${getToCity()?.cityName} \u2022 ${graphPriceItem.dateStr}"
                    adjustDates(rvOutbound)
                }
                updateTextButton()
            }
        }

        // Mirrors the outbound observer with the route reversed; a change here can scroll the
        // departure strip back unless isAdjustingInbound is set.
        graphPriceAirTicketViewModel.selectInBound.observe(viewLifecycleOwner) { graphPriceItem ->
            graphPriceItem?.let {
                binding.apply {
                    textDateInbound.text = "${getToCity()?.cityName} \u2014 ${getFromCity()?.cityName} \u2022 ${graphPriceItem.dateStr}"
                    adjustDates(rvInbound)
                }
                updateTextButton()

            }
        }
    }
}
