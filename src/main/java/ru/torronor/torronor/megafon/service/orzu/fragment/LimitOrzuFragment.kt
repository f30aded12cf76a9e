/*
 * Shows a credit-limit screen: the available and total limit with a percentage bar, plus a two-tab
 * list of active and closed tranches that lead on to detail, receive and PIN screens. The view
 * model's main request starts in onCreate. Observers on OrzuViewModel LiveData then drive the
 * rest: client data with a nonzero orzuId stores that id and fetches active tranches, while closed
 * tranches are fetched only when their tab is first opened. selectedActiveTranches (0 for active,
 * 1 for closed) is state shared between the tab listener and the response observers, so that only
 * the visible tab changes the list and empty-state views. The activity-scoped wallet view model
 * keeps a last-used time, written in onStop and checked in onStart.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentLimitOrzuBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuClosedTrancheAdapter
import ru.torronor.torronor.megafon.service.orzu.adapter.OrzuTrancheAdapter
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class LimitOrzuFragment: Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException if used outside that window.
     */
    private var _binding: FragmentLimitOrzuBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the wallet session fields are shared with other fragments of the
     * same activity.
     */
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Scoped to this fragment, so its LiveData and cached tranche responses outlive view
     * recreation but not the fragment itself.
     */
    internal lateinit var orzuViewModel: OrzuViewModel
    private lateinit var homeViewModel: HomeViewModel
    private val orzuTrancheAdapter = OrzuTrancheAdapter()
    private val orzuClosedTrancheAdapter = OrzuClosedTrancheAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        orzuViewModel = ViewModelProvider(this).get(OrzuViewModel::class.java)
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Runs once per fragment instance, not once per view, so coming back from a pushed screen
        // does not reload the main data unless the user pulls to refresh.
        orzuViewModel.getMainOrzu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLimitOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Ask for the PIN again once the wallet session has expired
        if (walletViewModel.lastUsedTimeWallet == -1L)
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        else {
            val isTimeInInterval = DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
            if (!isTimeInInterval)
                walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn)
            launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Stamped on every stop, so the interval check in the next onStart measures the time spent
        // away from this screen.
        walletViewModel.lastUsedTimeWallet =  DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view starts with the active-tranche mode. Clearing both responses makes the
        // orzuClientData observer, which fires again with its retained value on the new view,
        // request active tranches afresh. It also makes the tab listener fetch closed tranches
        // again.
        orzuViewModel.selectedActiveTranches = 0
        orzuViewModel.orzuActiveTranchesResponse.value = null
        orzuViewModel.orzuClosedTranchesResponse.value = null
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text =
            getString(R.string.orzu_credit_keyword)
        // The outline shadow colour setters exist only from API 28, so older devices get no
        // elevation at all.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.cardView.cardElevation = 20f
            binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
            binding.frameNoLimit.cardElevation = 20f
            binding.frameNoLimit.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.frameNoLimit.outlineSpotShadowColor = Color.parseColor("#4D000000")
        } else {
            binding.cardView.cardElevation = 0f
            binding.frameNoLimit.cardElevation = 0f
        }
        binding.rvAllTranches.adapter = orzuTrancheAdapter
        binding.rvAllTranches.hasFixedSize()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.infoText.setOnClickListener {
            showMessageDialog(getString(R.string.increasing_credit_limit), childFragmentManager)
        }

        // Reloads the main data and only the list of the currently selected tab. If orzuId has not
        // arrived yet, just the main request is sent.
        binding.refresh.setOnRefreshListener {
            orzuViewModel.getMainOrzu()
            if (orzuViewModel.selectedActiveTranches == 0)
                // The tranche request is sent only once orzuId has been posted by the
                // orzuClientData observer.
                orzuViewModel.orzuId.value?.let { orzuViewModel.getOrzuActiveTranches(it) }
            else
                orzuViewModel.orzuId.value?.let { orzuViewModel.getOrzuClosedTranches(it) }
        }

        binding.buttonReceive.setOnClickListener { launchReceiveOrzuFragment() }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // An already loaded response is reused and not fetched again. The empty state is
                // decided from the adapter's current items. When a fetch has just started, the
                // response observer updates the views once the data arrives.
                if (tab.position == 0) {
                    if (orzuViewModel.orzuActiveTranchesResponse.value == null) {
                        orzuViewModel.orzuId.value?.let { orzuViewModel.getOrzuActiveTranches(it) }
                    }
                    orzuViewModel.selectedActiveTranches = 0
                    binding.rvAllTranches.adapter = orzuTrancheAdapter
                    binding.rvAllTranches.hasFixedSize()
                    if (orzuTrancheAdapter.currentList.isEmpty()) {
                        binding.linearNoTranche.visibility = View.VISIBLE
                        binding.titleNoTranche.text = getString(R.string.title_no_tranche)
                        binding.descriptionNoTranche.visibility = View.VISIBLE
                        binding.rvAllTranches.visibility = View.GONE
                    }
                    else {
                        binding.linearNoTranche.visibility = View.GONE
                        binding.rvAllTranches.visibility = View.VISIBLE
                    }
                } else if (tab.position == 1) {
                    if (orzuViewModel.orzuClosedTranchesResponse.value == null) {
                        orzuViewModel.orzuId.value?.let { orzuViewModel.getOrzuClosedTranches(it) }
                    }
                    orzuViewModel.selectedActiveTranches = 1
                    binding.rvAllTranches.adapter = orzuClosedTrancheAdapter
                    binding.rvAllTranches.hasFixedSize()
                    if (orzuClosedTrancheAdapter.currentList.isEmpty()) {
                        binding.linearNoTranche.visibility = View.VISIBLE
                        binding.titleNoTranche.text = getString(R.string.title_no_closed_tranche)
                        // Unlike the active tab, the closed tab shows only a title in its empty
                        // state.
                        binding.descriptionNoTranche.visibility = View.GONE
                        binding.rvAllTranches.visibility = View.GONE
                    }
                    else {
                        binding.linearNoTranche.visibility = View.GONE
                        binding.rvAllTranches.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // Both tap handlers pass the current orzuId together with the tapped tranche to the detail
        // screen for that tab.
        orzuTrancheAdapter.onItemClick = {
            launchTranchesOrzuFragment(orzuViewModel.orzuId.value!!, it)
        }

        orzuClosedTrancheAdapter.onItemClick = {
            launchClosedTranchesOrzuFragment(orzuViewModel.orzuId.value!!, it)
        }
    }

    private fun enableUI(isEnable: Boolean) {
        binding.linearContainer.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    private fun launchReceiveOrzuFragment() {
        // Navigating only while this fragment is still the current destination stops a repeated
        // tap from firing an action from another destination, which the Navigation component
        // rejects with an exception.
        val currentDestination = findNavController().currentDestination?.id
        if (currentDestination != null)
            if (currentDestination == R.id.limitOrzuFragment) {
                // Returns silently when orzuId has not been received yet, so the button does
                // nothing until client data has loaded.
                val orzuId = orzuViewModel.orzuId.value ?: return
                val action =
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToReceiveOrzuFragment(
                        orzuId
                    )
                findNavController().navigate(action)
            }
    }

    private fun launchAllTranchesOrzuFragment() {
        val currentDestination = findNavController().currentDestination?.id
        if (currentDestination != null)
            if (currentDestination == R.id.limitOrzuFragment) {
                val action =
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToAllTranchesOrzuFragment()
                findNavController().navigate(action)
            }
    }

    private fun launchTranchesOrzuFragment(orzuId: Int, orzuTranches: OrzuTranches) {
        val currentDestination = findNavController().currentDestination?.id
        if (currentDestination != null)
            if (currentDestination == R.id.limitOrzuFragment) {
                val action =
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToTranchesOrzuFragment(orzuId, orzuTranches)
                findNavController().navigate(action)
            }
    }

    private fun launchClosedTranchesOrzuFragment(orzuId: Int, orzuTranches: OrzuTranches) {
        val currentDestination = findNavController().currentDestination?.id
        if (currentDestination != null)
            if (currentDestination == R.id.limitOrzuFragment) {
                val action =
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToInfoTrancheFragment(orzuId, orzuTranches)
                findNavController().navigate(action)
            }
    }

    private fun launchMainPinFragment() {
        // Unlike the other launchers, this one has no current-destination check. It is called from
        // onStart whenever the wallet is not logged in.
        val action = LimitOrzuFragmentDirections.actionLimitOrzuFragmentToMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
        findNavController().navigate(action)
    }

    private fun observeLiveData() {
        // A null main response hides the whole content container, not just part of it.
        orzuViewModel.mainOrzuResponse.observe(viewLifecycleOwner) {
            if (it != null)
                enableUI(true)
            else
                enableUI(false)
        }

        orzuViewModel.orzuClientData.observe(viewLifecycleOwner) {
            if (it != null)
                // An orzuId of 0 is treated as no account, and no tranche request is sent.
                // postValue is asynchronous, so the fetch uses it.orzuId directly instead of
                // reading orzuViewModel.orzuId.value, which may not be updated yet.
                if (it.orzuId != 0) {
                    orzuViewModel.orzuId.postValue(it.orzuId)
                    if (orzuViewModel.orzuActiveTranchesResponse.value == null)
                        orzuViewModel.getOrzuActiveTranches(it.orzuId)
                }
        }

        // Read once when the view is created, not observed, so a phone number set later does not
        // reach the Orzu view model.
        homeViewModel.currentPhone.value?.let { orzuViewModel.phoneNumber.postValue(it) }

        orzuViewModel.orzuClientLimit.observe(viewLifecycleOwner) {
            if (it != null) {
                val totalValue = it.totalLimit
                val currentValue = it.availableLimit
                val textRoundAvailable = TextUtils.roundTheNumber(currentValue)
                binding.availableLimit.text = textRoundAvailable
                val textRoundTotal = TextUtils.roundTheNumber(totalValue)
                binding.totalLimit.text = textRoundTotal
                // The share of the limit still available, truncated toward zero. For example,
                // 2500.0 of 10000.0 gives 25, and 3333.0 of 10000.0 gives 33.33, shown as 33. A
                // zero total is checked first, because dividing a Double by zero gives Infinity or
                // NaN rather than throwing.
                val percent: Int = if (totalValue == 0.0) 0
                else
                    ((it.availableLimit * 100) / it.totalLimit).toInt()
                binding.percentLimitText.text = "$percent%"
                binding.percentLimitProgress.progress = percent
                // The no-limit banner appears only when the available amount is exactly 0.0.
                binding.frameNoLimit.visibility = if (currentValue == 0.0) View.VISIBLE else View.GONE
            }
        }

        orzuViewModel.mainOrzuReqStatus.observe(viewLifecycleOwner) {
            // States other than IN_PROCESS and FINISHED leave the refresh spinner as it is.
            when(it) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }
                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }
                else -> Unit
            }
        }

        orzuViewModel.mainOrzuErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Resetting to null keeps the same message from opening another dialog when a new
                // view observes the retained value again. Setting value directly is fine here
                // because observers run on the main thread.
                orzuViewModel.mainOrzuErrorMessage.value = null
            }
        }

        orzuViewModel.orzuActiveTranchesReqStatus.observe(viewLifecycleOwner) {
            // The active and closed requests share relativeProgress and relativeResult. Whichever
            // request reports last decides which of them is visible.
            when(it) {
                ReqStatus.IN_PROCESS -> {
                    binding.relativeProgress.visibility = View.VISIBLE
                    binding.relativeResult.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.relativeProgress.visibility = View.GONE
                    binding.relativeResult.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        orzuViewModel.orzuActiveTranchesResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // An empty response clears the adapter. The empty state and the list change only on
                // the active tab, as the tab listener does.
                orzuTrancheAdapter.submitList(it)
                if (orzuViewModel.selectedActiveTranches == 0 && it.isNotEmpty()) {
                    binding.linearNoTranche.visibility = View.GONE
                    binding.rvAllTranches.visibility = View.VISIBLE
                } else if (orzuViewModel.selectedActiveTranches == 0) {
                    binding.linearNoTranche.visibility = View.VISIBLE
                    binding.titleNoTranche.text = getString(R.string.title_no_tranche)
                    binding.descriptionNoTranche.visibility = View.VISIBLE
                    binding.rvAllTranches.visibility = View.GONE
                }
            }
        }

        orzuViewModel.orzuActiveTranchesErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                orzuViewModel.orzuActiveTranchesErrorMessage.value = null
            }
        }

        orzuViewModel.orzuClosedTranchesReqStatus.observe(viewLifecycleOwner) {
            when(it) {
                ReqStatus.IN_PROCESS -> {
                    binding.relativeProgress.visibility = View.VISIBLE
                    binding.relativeResult.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.relativeProgress.visibility = View.GONE
                    binding.relativeResult.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }

        orzuViewModel.orzuClosedTranchesResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // An empty list is ignored here. The adapter keeps its earlier items, and the
                // empty-state views stay as the tab listener set them.
                if (it.isNotEmpty()) {
                    // The list is made visible only while the closed tab is selected. Items are
                    // still submitted so the adapter is ready when that tab is opened.
                    if (orzuViewModel.selectedActiveTranches == 1) {
                        binding.linearNoTranche.visibility = View.GONE
                        binding.rvAllTranches.visibility = View.VISIBLE
                    }
                    orzuClosedTrancheAdapter.submitList(it)
                }
            }
        }

        orzuViewModel.orzuClosedTranchesErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                orzuViewModel.orzuClosedTranchesErrorMessage.value = null
            }
        }
    }
}
