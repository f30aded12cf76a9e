/*
 * Shows the Orzu credit limit and the user's tranches, split into an active tab and a closed tab,
 * using an OrzuViewModel and a HomeViewModel scoped to the activity. onCreate starts the main
 * request. The observers set up in observeLiveData then fill the screen. When client data arrives,
 * its orzuId is stored and the active tranches are loaded. Each tab reuses a loaded response if
 * there is one, and otherwise requests it with that orzuId. It also swaps the RecyclerView adapter
 * and records the chosen tab in selectedActiveTranches, which the response observers read.
 * onDestroyView resets the tab and both tranche responses, so the next view starts on the active
 * tab and fetches again.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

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
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.OrzuTranches
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu.OrzuClosedTrancheAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu.OrzuTrancheAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class LimitOrzuFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Reading binding outside
     * that window fails with a NullPointerException through the !! in the getter.
     */
    private var _binding: FragmentLimitOrzuBinding? = null
    private val binding get() = _binding!!
    private lateinit var orzuViewModel: OrzuViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Both adapters belong to the fragment instance, not the view, so their lists survive view
     * recreation. setupUi and the tab listener attach them to the RecyclerView again.
     */
    private val orzuTrancheAdapter = OrzuTrancheAdapter()
    private val orzuClosedTrancheAdapter = OrzuClosedTrancheAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are taken from the activity, so their LiveData outlives this fragment's
        // view. That is why onDestroyView clears the tranche state by hand.
        orzuViewModel = ViewModelProvider(requireActivity())[OrzuViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Called in onCreate rather than onViewCreated, so returning from a screen this fragment
        // navigated to does not repeat the main request.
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting to 0 matches the tab layout's first tab on the next view. Clearing the
        // responses makes the later null checks in the tab listener and the client-data observer
        // request the tranches again.
        orzuViewModel.selectedActiveTranches = 0
        orzuViewModel.orzuActiveTranchesResponse.value = null
        orzuViewModel.orzuClosedTranchesResponse.value = null
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.orzu_credit_keyword)

        // Colored outline shadows are only available from API 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            binding.cardView.cardElevation = 20F
            binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
            binding.frameNoLimit.cardElevation = 20F
            binding.frameNoLimit.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.frameNoLimit.outlineSpotShadowColor = Color.parseColor("#4D000000")
        } else{
            binding.cardView.cardElevation = 0F
            binding.frameNoLimit.cardElevation = 0F
        }

        // Only the active-tranche adapter is attached at start, matching selectedActiveTranches
        // being 0.
        binding.rvAllTranches.adapter = orzuTrancheAdapter
        binding.rvAllTranches.hasFixedSize()

    }

    private fun setupListeners(){
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.infoText.setOnClickListener {
            val more = getString(R.string.increasing_credit_limit)
            showMessageDialog(more, childFragmentManager)
        }

        binding.refresh.setOnRefreshListener {
            orzuViewModel.getMainOrzu()
            // selectedActiveTranches is 0 for the active tab and 1 for the closed tab. A refresh
            // reloads only the list of the visible tab, and only once orzuId holds a value.
            orzuViewModel.orzuId.value?.let {
                if (orzuViewModel.selectedActiveTranches == 0) {
                    orzuViewModel.getOrzuActiveTranches(it)
                } else {
                    orzuViewModel.getOrzuClosedTranches(it)
                }
            }
        }

        // Navigation reads orzuId.value with !!, so this tap expects client data with a non-zero
        // orzuId to have arrived already.
        binding.buttonReceive.setOnClickListener{
            launchReceiveOrzuFragment()
        }

        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{

            override fun onTabSelected(tab: TabLayout.Tab) {
                if(tab.position == 0) {

                    // A response already held in the view model is reused, so switching back and
                    // forth between tabs fires no new request.
                    if (orzuViewModel.orzuActiveTranchesResponse.value == null){
                        orzuViewModel.orzuId.value?.let { orzuViewModel.getOrzuActiveTranches(it) }
                    }

                    orzuViewModel.selectedActiveTranches = 0

                    binding.rvAllTranches.adapter = orzuTrancheAdapter
                    binding.rvAllTranches.hasFixedSize()

                    // The empty state depends on what the adapter holds at the moment of
                    // switching. If the request is still running, the empty view stays until the
                    // response observer updates it. That observer fills the list on either tab but
                    // shows or hides the views only on this one.
                    if (orzuTrancheAdapter.currentList.isEmpty()){
                        binding.linearNoTranche.visibility = View.VISIBLE

                        // The active tab's empty state shows the extra description, while the
                        // closed tab hides it. Both tabs share the same title view with different
                        // texts.
                        binding.titleNoTranche.text = getString(R.string.title_no_tranche)
                        binding.descriptionNoTranche.visibility = View.VISIBLE

                        binding.rvAllTranches.visibility = View.GONE
                    } else{
                        binding.linearNoTranche.visibility = View.GONE
                        binding.rvAllTranches.visibility = View.VISIBLE
                    }
                } else if (tab.position == 1) {

                    // Closed tranches are first requested here, the first time the user opens this
                    // tab, because nothing else loads them.
                    if (orzuViewModel.orzuClosedTranchesResponse.value == null){
                        orzuViewModel.orzuId.value?.let { orzuViewModel.getOrzuClosedTranches(it) }
                    }

                    orzuViewModel.selectedActiveTranches = 1


                    binding.rvAllTranches.adapter = orzuClosedTrancheAdapter
                    binding.rvAllTranches.hasFixedSize()

                    if (orzuClosedTrancheAdapter.currentList.isEmpty()){
                        binding.linearNoTranche.visibility = View.VISIBLE

                        binding.titleNoTranche.text = getString(R.string.title_no_closed_tranche)
                        binding.descriptionNoTranche.visibility = View.GONE

                        binding.rvAllTranches.visibility = View.GONE
                    } else{
                        binding.linearNoTranche.visibility = View.GONE
                        binding.rvAllTranches.visibility = View.VISIBLE
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })


        // Opening an active tranche passes the current orzuId along with the tranche, while a
        // closed tranche needs only the tranche itself.
        orzuTrancheAdapter.onItemClick = {
                orzuTranche ->
            launchTranchesOrzuFragment(orzuViewModel.orzuId.value!!, orzuTranche)
        }

        orzuClosedTrancheAdapter.onItemClick = {
                orzuTranche ->
            launchClosedTranchesOrzuFragment(orzuTranche)
        }
    }

    /**
     * Hides or shows the whole main container. It is driven only by whether mainOrzuResponse holds
     * a value.
     */
    private fun enableUI(isEnable: Boolean){
        binding.linearContainer.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    /**
     * The current-destination check skips navigation when this fragment is no longer on top, for
     * example on a second quick tap after the first navigate. Without it, the Navigation component
     * throws because the action is not found from the other destination.
     */
    private fun launchReceiveOrzuFragment(){
        val currentDestination = findNavController().currentDestination
        if(currentDestination != null){
            if (currentDestination.id == R.id.limitOrzuFragment) {
                findNavController().navigate(
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToReceiveOrzuFragment(
                        orzuViewModel.orzuId.value!!
                    )
                )
            }
        }
    }

    private fun launchAllTranchesOrzuFragment(){
        val currentDestination = findNavController().currentDestination
        if(currentDestination != null){
            if (currentDestination.id == R.id.limitOrzuFragment) {
                findNavController().navigate(
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToAllTranchesOrzuFragment()
                )
            }
        }
    }

    private fun launchTranchesOrzuFragment(orzuId: Int, orzuTranche: OrzuTranches?){
        val currentDestination = findNavController().currentDestination
        if(currentDestination != null){
            if (currentDestination.id == R.id.limitOrzuFragment) {
                findNavController().navigate(
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToTranchesOrzuFragment(
                        orzuId,
                        orzuTranche
                    )
                )
            }
        }
    }

    private fun launchClosedTranchesOrzuFragment(orzuTranche: OrzuTranches?){
        val currentDestination = findNavController().currentDestination
        if(currentDestination != null){
            if (currentDestination.id == R.id.limitOrzuFragment) {
                findNavController().navigate(
                    LimitOrzuFragmentDirections.actionLimitOrzuFragmentToInfoTrancheFragment(
                        orzuTranche
                    )
                )
            }
        }
    }

    private fun observeLiveData(){
        // A null response, such as before loading or after a failure that leaves it empty, hides
        // the main content instead of showing stale or blank fields.
        orzuViewModel.mainOrzuResponse.observe(viewLifecycleOwner) { orzuResponse ->
            orzuResponse?.let{
                enableUI(true)
            } ?: kotlin.run {
                enableUI(false)
            }
        }

        orzuViewModel.orzuClientData.observe(viewLifecycleOwner) {orzuClientData ->
            if (orzuClientData != null){
                // An orzuId of 0 is treated as no Orzu account: nothing is stored and no tranches
                // are requested.
                if (orzuClientData.orzuId != 0){
                    // postValue updates orzuId later on the main thread, so the request below uses
                    // orzuClientData.orzuId directly rather than orzuId.value.
                    orzuViewModel.orzuId.postValue(orzuClientData.orzuId)
                    if (orzuViewModel.orzuActiveTranchesResponse.value == null){
                        orzuViewModel.getOrzuActiveTranches(orzuClientData.orzuId)
                    }
                }
            }
        }

        // The phone number is read once when the view is set up, not observed. Later changes in
        // HomeViewModel do not reach orzuViewModel, and a null value is skipped.
        val currentPhone = homeViewModel.currentPhone.value
        if (currentPhone != null){
            orzuViewModel.phoneNumber.postValue(currentPhone)
        }

        orzuViewModel.orzuClientLimit.observe(viewLifecycleOwner) {orzuLimit ->
            if (orzuLimit != null){
                val totalLimitRub = orzuLimit.totalLimit
                val availableLimitRub = orzuLimit.availableLimit

                binding.availableLimit.text = availableLimitRub.toString()
                binding.totalLimit.text = totalLimitRub.toString()

                // Percentage of the limit still available, truncated by toInt. For example, 2500.0
                // available of 10000.0 gives 25.0, shown as "25%", and 2.0 of 3.0 gives 66.66,
                // shown as "66%". With totalLimit 0.0 the Double division gives NaN or Infinity,
                // which toInt turns into 0 or Int.MAX_VALUE.
                val resultPercent = (orzuLimit.availableLimit * 100) / orzuLimit.totalLimit
                binding.percentLimitText.text = resultPercent.toInt().toString()+"%"
                binding.percentLimitProgress.progress = resultPercent.toInt()

                // The no-limit banner appears only when the available limit is exactly 0.0. Any
                // positive remainder hides it.
                binding.frameNoLimit.visibility = if (availableLimitRub == 0.0) View.VISIBLE else View.GONE
            }
        }

        orzuViewModel.mainOrzuReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // The pull-to-refresh spinner follows only the main request. Tranche requests show
                // their own progress through relativeProgress.
                ReqStatus.FINISHED -> {binding.refresh.isRefreshing = false}
                ReqStatus.IN_PROCESS -> {binding.refresh.isRefreshing = true}
                else -> {}
            }
        }

        orzuViewModel.mainOrzuErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null){
                showMessageDialog(errorMessage, childFragmentManager)
                // Clearing the message after showing it stops LiveData from delivering it again
                // when a new view re-observes. Otherwise the same dialog would reopen after
                // returning to this screen.
                orzuViewModel.mainOrzuErrorMessage.value = null
            }

        }

        // The active and closed requests drive the same progress and result views. If both run at
        // once, whichever status arrives last decides what is visible.
        orzuViewModel.orzuActiveTranchesReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.FINISHED -> {
                    binding.relativeProgress.visibility = View.GONE
                    binding.relativeResult.visibility = View.VISIBLE
                }
                ReqStatus.IN_PROCESS -> {
                    binding.relativeProgress.visibility = View.VISIBLE
                    binding.relativeResult.visibility = View.GONE
                }
                else -> {}
            }
        }

        orzuViewModel.orzuActiveTranchesResponse.observe(viewLifecycleOwner) { orzuActiveTranches ->
            if (orzuActiveTranches != null){
                // Empty-state views are changed only while the active tab is selected. The list is
                // always submitted, so the tab listener can check currentList later. ListAdapter
                // diffs asynchronously, so currentList may lag just after submitList.
                if (orzuViewModel.selectedActiveTranches == 0){
                    val isEmpty = orzuActiveTranches.isEmpty()
                    binding.linearNoTranche.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.rvAllTranches.visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
                orzuTrancheAdapter.submitList(orzuActiveTranches)
            }
        }

        orzuViewModel.orzuActiveTranchesErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null){
                showMessageDialog(errorMessage, childFragmentManager)
                orzuViewModel.orzuActiveTranchesErrorMessage.value = null
            }
        }

        orzuViewModel.orzuClosedTranchesReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.FINISHED -> {
                    binding.relativeProgress.visibility = View.GONE
                    binding.relativeResult.visibility = View.VISIBLE
                }
                ReqStatus.IN_PROCESS -> {
                    binding.relativeProgress.visibility = View.VISIBLE
                    binding.relativeResult.visibility = View.GONE
                }
                else -> {}
            }
        }

        orzuViewModel.orzuClosedTranchesResponse.observe(viewLifecycleOwner) { orzuClosedTranches ->
            if (orzuClosedTranches != null){
                // Mirrors the active-tranche observer, keyed on tab index 1, so a closed response
                // arriving while the active tab is shown does not override that tab's empty state.
                if (orzuViewModel.selectedActiveTranches == 1){
                    val isEmpty = orzuClosedTranches.isEmpty()
                    binding.linearNoTranche.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.rvAllTranches.visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
                orzuClosedTrancheAdapter.submitList(orzuClosedTranches)
            }
        }

        orzuViewModel.orzuClosedTranchesErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null){
                showMessageDialog(errorMessage, childFragmentManager)
                orzuViewModel.orzuClosedTranchesErrorMessage.value = null
            }
        }

    }

}
