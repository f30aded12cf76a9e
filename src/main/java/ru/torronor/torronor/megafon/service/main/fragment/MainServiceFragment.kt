/*
 * Runs the main services screen: a looping banner pager with dot tabs, a grid of service tiles and
 * a horizontal cashback list, all filled from MainServiceViewModel.mainServiceResult. The view
 * models are taken at activity scope, so requests set by other screens reach this one. onStart
 * acts on the navigateTo key, and logicLaunch runs after each result emission to act on
 * HomeViewModel's pending payment operation. Every launch helper navigates only while
 * mainServiceFragment is the current destination. The banner auto-scrolls through a main-looper
 * Handler; changePageListener restarts that timer on each selection and jumps off the copy pages
 * at both ends.
 */
package ru.torronor.torronor.megafon.service.main.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentMainServiceBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.service.cashback.presentation.adapter.CashbackAdapter
import ru.torronor.torronor.megafon.service.main.adapter.AllServiceAdapter
import ru.torronor.torronor.megafon.service.main.adapter.ViewPagerSelectionAdapter
import ru.torronor.torronor.megafon.service.main.model.MainServiceServices
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.openBrowser
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class MainServiceFragment : Fragment(), AllServiceAdapter.OnItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so the auto-scroll runnable reads _binding with safe calls.
     */
    private var _binding: FragmentMainServiceBinding? = null
    private lateinit var mainServiceViewModel: MainServiceViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Created once per fragment instance, so it outlives view recreation and keeps its submitted
     * list. onResume checks that list before restarting auto-scroll.
     */
    private var viewPagerSelectionAdapter: ViewPagerSelectionAdapter =
        ViewPagerSelectionAdapter()
    /**
     * Null until the first non-empty services list arrives. setupUI assigns whatever value it
     * holds at that moment, so a recreated view gets the adapter built from the last result.
     */
    private var allServiceAdapter: AllServiceAdapter? = null

    /**
     * Fragment-scoped like the pager adapter. Its onItemClick is set in setupListeners and cleared
     * in onDestroyView, so it holds no lambda that captures a dead view.
     */
    private val cashbackAdapter: CashbackAdapter by lazy {
        CashbackAdapter(CashbackAdapter.ItemType.HORIZONTAL)
    }

    /**
     * System display metrics, used only to turn the 4 dp cashback spacing into pixels.
     */
    private val metrics: DisplayMetrics by lazy {
        Resources.getSystem().displayMetrics
    }

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope means these instances are shared with the activity's other fragments.
        // That sharing is how navigateTo, order ids and wallet data set elsewhere are read here.
        mainServiceViewModel = ViewModelProvider(requireActivity()).get(MainServiceViewModel::class.java)
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentMainServiceBinding.inflate(inflater, container, false)

        val cashbackRv = binding.cashbackList

        // Each onCreateView inflates a fresh RecyclerView, so this decoration is added once per
        // view and does not pile up across view recreations.
        cashbackRv.addItemDecoration(
            SpacesItemDecoration.horizontalCornerSpace(
                metrics.dpToPx(4)
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loads only when no result is cached yet. On return from a child destination, the
        // observer replays the cached value instead. Pull-to-refresh reloads unconditionally.
        if (mainServiceViewModel.mainServiceResult.value == null)
            mainServiceViewModel.getMainService()
        // Adapters are attached before observeLiveData, so the first emission fills adapters that
        // are already on the views.
        setupUI()
        setupListeners()
        observeLiveData()
    }

    private fun setupUI() {

        binding.viewPager.adapter = viewPagerSelectionAdapter
        // This may still be null here; the observer replaces it once services arrive.
        binding.serviceList.adapter = allServiceAdapter
        binding.serviceList.hasFixedSize()

        binding.cashbackList.adapter = cashbackAdapter
        binding.cashbackList.hasFixedSize()


    }

    override fun onStart() {
        super.onStart()
        // navigateTo is a one-shot request. Every branch, else included, resets it to "" so the
        // navigation happens once per request. Several keys share a target: PAYKAR_ORDER and
        // PRODUCTS open Paykar, INSURANCE and BIMA open Bima, PHARMACY and SALOMAT_ORDER open
        // Salomat, SHOWTIMES and ECHIPTA_EVENT open Echipta, and both AIR_TICKETS keys open air
        // tickets.
        when (mainServiceViewModel.navigateTo) {
            "PAYKAR_ORDER" -> {
                mainServiceViewModel.navigateTo = ""
                launchPaykarFragment()
            }

            "AIR_TICKETS_SEARCH" -> {
                mainServiceViewModel.navigateTo = ""
                launchAirTicketFragment()
            }

            "INSURANCE" -> {
                mainServiceViewModel.navigateTo = ""
                launchBimaFragment()
            }

            "PHARMACY" -> {
                mainServiceViewModel.navigateTo = ""
                launchSalomatFragment()
            }

            "SALOMAT_ORDER" -> {
                mainServiceViewModel.navigateTo = ""
                launchSalomatFragment()
            }

            "PRODUCTS" -> {
                mainServiceViewModel.navigateTo = ""
                launchPaykarFragment()
            }

            "QR" -> {
                // Only QR hands the key on. It is copied into walletViewModel before being
                // cleared, so the wallet graph still sees it.
                walletViewModel.navigateTo = mainServiceViewModel.navigateTo
                mainServiceViewModel.navigateTo = ""
                launchWalletFragment()
            }

            "BIMA" -> {
                mainServiceViewModel.navigateTo = ""
                launchBimaFragment()
            }

            "ORZU" -> {
                mainServiceViewModel.navigateTo = ""
                launchOrzuService()
            }

            "CASHBACK" -> {
                mainServiceViewModel.navigateTo = ""
                launchCashbackFragment()
            }

            "SHOWTIMES" -> {
                mainServiceViewModel.navigateTo = ""
                launchEchiptaFragment()
            }

            "ECHIPTA_EVENT" -> {
                mainServiceViewModel.navigateTo = ""
                launchEchiptaFragment()
            }

            "AIR_TICKETS" -> {
                mainServiceViewModel.navigateTo = ""
                launchAirTicketFragment()
            }

            else -> mainServiceViewModel.navigateTo = ""
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar takes the screen background color while this screen is resumed; onPause
        // resets it to transparent.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)


        val sliderMessage = viewPagerSelectionAdapter.currentList
        // Auto-scroll restarts here only if banners were already loaded, for example when
        // returning to the screen. On the first load, the timer is started by changePageListener
        // when the observer selects a page.
        if (sliderMessage.isNotEmpty()) {
            pageChangeHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.setStatusBarColor(Color.TRANSPARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The runnable is removed so no tick runs after the view is gone. _binding is nulled last,
        // so unregistering can still reach viewPager.
        cashbackAdapter.onItemClick = null
        pageChangeHandler.removeCallbacks(autoScrollRunnable)
        _binding?.viewPager?.unregisterOnPageChangeCallback(changePageListener)
        _binding = null
    }

    override fun onItemClick(item: MainServiceServices) {
        // Dispatches on the type's string form. A null type becomes "null", which falls to else
        // like any unlisted type and shows the update-app prompt.
        when (item.type.toString()) {
            "echipta" -> {
                launchEchiptaFragment()
            }

            "paykar" -> {
                launchPaykarFragment()
            }

            "bima" -> {
                launchBimaFragment()
            }

            "orzu" -> {
                launchOrzuService()
            }

            "airticket" -> {
                launchAirTicketFragment()
            }

            "salomat" -> {
                launchSalomatFragment()
            }

            else -> {
                val text = getString(R.string.title_for_update_app)
                showActionDialog(text)
            }


        }

    }

    private fun setupListeners() {
        binding.allCashback.setOnClickListener {
            launchCashbackFragment()
        }

        // Only starts the reload. The spinner is driven by the mainServiceReqStatus observer.
        binding.refresh.setOnRefreshListener {
            mainServiceViewModel.getMainService()
        }

        cashbackAdapter.onItemClick = { cashbackItem: Cashback ->
            launchCashbackDetails(cashbackItem)
        }

        // Banners without a link ignore clicks. Before the browser opens, the current page is
        // saved into currentResPage, so the observer can restore that page when the view is
        // rebuilt.
        viewPagerSelectionAdapter.onItemClick = {
            val link = it.link
            if (link != null) {
                mainServiceViewModel.currentResPage.value = currentPage
                openBrowser(requireContext(), link)
            }
        }
    }

    /**
     * The result listener is registered before the dialog is shown and is tied to
     * viewLifecycleOwner. On "OK" it opens the update page with ACTION_VIEW, and falls back to a
     * chooser if ActivityNotFoundException is thrown. Both answers clear the stored result so it
     * is not delivered again to a later listener on the same key.
     */
    private fun showActionDialog(description: String) {
        val dialog = DialogWithActionNoTitle.newInstance(
            description,
            getString(R.string.update_app)
        )
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    val result = bundle.getString("answer_key")
                    when (result) {
                        "OK" -> {
                            try {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse("https://app-update.example/"))
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse("https://app-update.example/"))
                                startActivity(Intent.createChooser(intent, null))
                            }
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    /**
     * Consumes a one-shot request from HomeViewModel. Each branch nulls selectedPaymentOperation
     * and moves any pending id into MainServiceViewModel as a string before navigating, so the
     * target graph reads it there and later emissions do nothing. For SALOMAT, the order id wins
     * over the recipe id, and only one is moved per call. ECHIPTA works the same way, with the
     * event id winning over the order id.
     */
    private fun logicLaunch() {
        when (homeViewModel.selectedPaymentOperation) {
            PaymentOperation.SALOMAT -> {
                homeViewModel.selectedPaymentOperation = null
                if (homeViewModel.pharmacyOrderId != null) {
                    mainServiceViewModel.pharmacyOrderId = homeViewModel.pharmacyOrderId.toString()
                    homeViewModel.pharmacyOrderId = null
                    launchSalomatFragment()
                } else if (homeViewModel.pharmacyRecipeId != null) {
                    mainServiceViewModel.pharmacyRecipeId = homeViewModel.pharmacyRecipeId.toString()
                    homeViewModel.pharmacyRecipeId = null
                    launchSalomatFragment()
                } else launchSalomatFragment()
            }

            PaymentOperation.PAYKAR -> {
                homeViewModel.selectedPaymentOperation = null
                if (homeViewModel.productsOrderId != null) {
                    mainServiceViewModel.productsOrderId = homeViewModel.productsOrderId.toString()
                    homeViewModel.productsOrderId = null
                    launchPaykarFragment()
                } else launchPaykarFragment()
            }

            PaymentOperation.AIRTICKET -> {
                homeViewModel.selectedPaymentOperation = null
                launchAirTicketFragment()
            }

            PaymentOperation.BIMA -> {
                // The payment is copied only when present, but HomeViewModel's field is cleared
                // either way.
                if (homeViewModel.bimaNotificationPayment != null) {
                    mainServiceViewModel.bimaNotificationPayment = homeViewModel.bimaNotificationPayment
                }
                homeViewModel.bimaNotificationPayment = null
                homeViewModel.selectedPaymentOperation = null
                launchBimaFragment()
            }

            PaymentOperation.ORZU -> {
                homeViewModel.selectedPaymentOperation = null
                launchOrzuService()
            }

            PaymentOperation.ECHIPTA -> {
                homeViewModel.selectedPaymentOperation = null
                if (homeViewModel.showtimesEventId != null) {
                    mainServiceViewModel.showtimesEventId = homeViewModel.showtimesEventId.toString()
                    homeViewModel.showtimesEventId = null
                } else if (homeViewModel.showtimesOrderId != null) {
                    mainServiceViewModel.showtimesOrderId = homeViewModel.showtimesOrderId.toString()
                    homeViewModel.showtimesOrderId = null
                }
                launchEchiptaFragment()
            }

            else -> {}
        }
    }

    /**
     * Every launch helper uses this guard. A second trigger, such as a double tap or onStart and
     * logicLaunch both firing, finds another destination current and is skipped. It therefore
     * never reaches navigate with an action that the current destination lacks, which Navigation
     * would reject with an exception.
     */
    private fun launchCashbackFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToCashbackNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchCashbackDetails(cashback: Cashback) {
        // The chosen item is stored even when navigation is skipped. It opens the same graph as
        // launchCashbackFragment, which tells the two apart only through choosenCashback.
        mainServiceViewModel.choosenCashback = cashback
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToCashbackNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchAirTicketFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToAirTicketNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchOrzuService() {
        var isWaitActivate = false
        var isRequiredFullIdentification = false
        // Without wallet data, both flags stay false. The precedence is: an existing orzu opens
        // the credit graph, then waiting activation opens the activating graph, then required
        // identification shows a dialog offering offices, and otherwise the identify graph opens.
        // Example: no wallet data leads to launchNoOrzuCreditFragment.
        if ((walletViewModel.walletMainData.value as WalletRoot?) != null) {
            isWaitActivate = (walletViewModel.walletMainData.value as WalletRoot).orzuWaitActivation
            isRequiredFullIdentification =
                (walletViewModel.walletMainData.value as WalletRoot).orzuRequiredFullIdentification
        }
        if ((walletViewModel.walletMainData.value as WalletRoot?)?.orzu != null) {
            launchOrzuCreditFragment()
        } else if (isWaitActivate) {
            launchOrzuActivating()
        } else if (isRequiredFullIdentification) {
            val title = getString(R.string.orzu_available_title)
            val message = getString(R.string.orzu_available_description)
            showConfirmDialog(
                title,
                message,
                getString(R.string.open_officess)
            ) {
                launchOfficesActivity()
            }
        } else launchNoOrzuCreditFragment()
    }

    private fun launchOfficesActivity() {
        // Checked before findNavController, which needs the fragment attached to its host; the
        // confirm callback runs later than the tap.
        if (isDetached) return
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            val i = Intent(requireContext(), RegionAndOfficesActivity::class.java)
            startActivity(i)
        }
    }

    private fun launchOrzuCreditFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToOrzuNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchOrzuActivating() {
        val direction =
            MainServiceFragmentDirections.actionMainServiceFragmentToOrzuActivatingNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchNoOrzuCreditFragment() {
        val direction =
            MainServiceFragmentDirections.actionMainServiceFragmentToOrzuIdentifyNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchEchiptaFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToEchiptaNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchSalomatFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToSalomatNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchBimaFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToBimaNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchPaykarFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToPaykarNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun launchWalletFragment() {
        val direction = MainServiceFragmentDirections.actionMainServiceFragmentToWalletNavGraph()
        if (findNavController().currentDestination?.id == R.id.mainServiceFragment) {
            findNavController().navigate(direction)
        }
    }

    private fun observeLiveData() {
        mainServiceViewModel.mainServiceResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // On repeated emissions, such as after a refresh, unregistering first keeps
                // changePageListener registered only once.
                if (!result.selections.isNullOrEmpty()) {
                    viewPagerSelectionAdapter.submitList(result.selections!!)
                    binding.viewPager.unregisterOnPageChangeCallback(changePageListener)
                    binding.viewPager.registerOnPageChangeCallback(changePageListener)

                    // Restores the saved page (0 by default) without animation; a page change
                    // fires onPageSelected, which updates currentPage. If that leaves page 0, the
                    // leading copy page, it moves to 1, the first real banner. Example: a saved 3
                    // with three real items shows page 3 and dot 2.
                    binding.viewPager.setCurrentItem(mainServiceViewModel.currentResPage.value ?: 0, false)
                    if (currentPage == 0) {
                        binding.viewPager.setCurrentItem(1, false)
                    } else {
                        binding.viewPager.setCurrentItem(currentPage, false)
                    }

                    binding.tabDots.removeAllTabs()
                    // One dot per real banner; itemCount also counts the two copy pages.
                    repeat(viewPagerSelectionAdapter.realItemCount) {
                        binding.tabDots.addTab(binding.tabDots.newTab())
                    }
                    binding.tabDots.getTabAt(tabOf(binding.viewPager.currentItem))?.select()

                } else {
                    binding.viewPager.visibility = View.GONE
                    binding.tabDots.visibility = View.GONE
                }

                val servicesList = result.services
                if (!servicesList.isNullOrEmpty()) {
                    // A three-column grid where isLarge == true items span two columns, and other
                    // or null items span one. Example: [large, small, small, small, small] lays
                    // out as large+small, then three smalls. The lookup reads the same list the
                    // adapter is built from, so positions match.
                    val gridLayoutManager = GridLayoutManager(requireContext(), 3)
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val item = servicesList[position]
                            return if (item != null && item.isLarge == true) 2 else 1
                        }
                    }
                    binding.serviceList.layoutManager = gridLayoutManager
                    allServiceAdapter = AllServiceAdapter(servicesList, this)
                    binding.serviceList.adapter = allServiceAdapter
                }

                if (result.cashback != null) {
                    val service = result.cashback
                    val cashbacks = service?.popularCashbacks ?: emptyList()
                    // The list is submitted only when it is non-empty; an empty or missing
                    // cashback block leaves the current list as it is.
                    if (cashbacks.isNotEmpty()) {
                        cashbackAdapter.submitList(cashbacks)
                    }
                }

            }
            // Runs on every emission, null included. A pending payment operation is therefore
            // handled once data has arrived, and the clearing inside logicLaunch makes later
            // emissions no-ops.
            logicLaunch()
        }
        mainServiceViewModel.mainServiceReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // Only IN_PROCESS and FINISHED change the spinner; any other status leaves it as
                // it is.
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }

                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }

                else -> {

                }
            }
        }
        mainServiceViewModel.mainServiceError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // Cleared after showing, so re-observing after view recreation does not show the
                // same error again.
                mainServiceViewModel.mainServiceError.value = null
            }
        }
    }

    /**
     * 5000 ms, that is 5 s between automatic page steps.
     */
    private val AUTO_SCROLL_DELAY: Long = 5000
    /**
     * Starts at 1, the first real page after the leading copy. It is shared by the runnable,
     * changePageListener and the banner click.
     */
    private var currentPage = 1

    /**
     * Bound to the main looper, so the runnable can touch views.
     */
    private val pageChangeHandler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val itemCount = viewPagerSelectionAdapter.itemCount
            if (itemCount > 0) {
                // The modulo keeps the index within pager pages. Example with itemCount 5: 3 goes
                // to 4, the copy of the first banner, and once the scroll is idle the listener
                // jumps to 1.
                currentPage = (currentPage + 1) % itemCount
                _binding?.viewPager?.setCurrentItem(currentPage, true)
                // Определяем логическую позицию (индекс для табов)
                _binding?.tabDots?.getTabAt(tabOf(currentPage))?.select()
                // Re-posts only while the adapter has items; with an empty adapter the loop stops
                // until something posts it again.
                pageChangeHandler.postDelayed(this, AUTO_SCROLL_DELAY)
            }
        }
    }

    /**
     * The dot of a page. The pager wraps its real items with one copy page at each end, so
     * itemCount is realItemCount + 2. Page 0 mirrors the last real item and the final page mirrors
     * the first. With 3 real items (itemCount 5), pages 0..4 map to tabs 2, 0, 1, 2, 0.
     */
    private fun tabOf(page: Int) = when (page) {
        // Zero real items gives -1. TabLayout.getTabAt returns null for out-of-range indexes, so
        // the callers' ?.select() then does nothing.
        0 -> viewPagerSelectionAdapter.realItemCount - 1
        viewPagerSelectionAdapter.itemCount - 1 -> 0
        else -> page - 1
    }

    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Swipes and programmatic jumps both update currentPage, so the next automatic step
            // continues from the page on screen.
            currentPage = position

            // Перезапускаем авто-прокрутку при ручном выборе
            pageChangeHandler.removeCallbacks(autoScrollRunnable)
            pageChangeHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY)

            // binding is safe to use here because the callback is registered only while a view
            // exists and is unregistered in onDestroyView.
            binding.tabDots.getTabAt(tabOf(position))?.select()
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Waits for idle so the animation into a copy page finishes before swapping, without
            // animation, to the matching real page. Example with itemCount 5: page 0 goes to 3 and
            // page 4 goes to 1. The swap fires onPageSelected again, which updates currentPage and
            // the dot.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Обработка зацикленности
                val itemCount = viewPagerSelectionAdapter.itemCount
                val currentItem = binding.viewPager.currentItem
                when (currentItem) {
                    0 -> binding.viewPager.setCurrentItem(itemCount - 2, false)
                    itemCount - 1 -> binding.viewPager.setCurrentItem(1, false)
                }
            }
        }
    }

}
