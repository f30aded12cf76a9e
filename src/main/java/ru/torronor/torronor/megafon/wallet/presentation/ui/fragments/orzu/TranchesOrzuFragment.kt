/*
 * Shows one credit tranche received as a navigation argument: its title, a paid-out progress bar,
 * the next scheduled repayment, any penalty and a list of planned operations. onCreate asks the
 * activity-scoped OrzuViewModel to load operations for the tranche's creditId. observeLiveData
 * splits the response into an active list (sumAllState of zero) and a closed list, which the tabs
 * switch between in one shared adapter. The binding exists only between onCreateView and
 * onDestroyView, so every binding access must fall in that window. Buttons go back, open tranche
 * info or open payment for the scheduled amount.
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
import kotlin.math.roundToInt
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTranchesOrzuBinding
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.OrzuTranches
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu.OperationsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class TranchesOrzuFragment : Fragment() {

    private var _binding: FragmentTranchesOrzuBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private lateinit var orzuViewModel: OrzuViewModel

    private val operationsAdapter = OperationsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the hosting activity, so its LiveData values outlive this fragment's view and
        // are redelivered to each new observer.
        orzuViewModel = ViewModelProvider(requireActivity()).get(OrzuViewModel::class.java)

        val tranches = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche
        val orzuId = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).orzuId

        // The fetch runs in onCreate, not on view creation, so recreating the view when returning
        // from the back stack does not request the operations again.
        orzuViewModel.getOrzuOperations(tranches.creditId.toString(), orzuId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTranchesOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy so the fragment does not hold it while it sits on the back
        // stack without a view.
        _binding = null
    }

    private fun setupUi() {
        // Shadow colours can only be set from API 28; older devices get zero elevation and no
        // shadow at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cardView.cardElevation = 20f
            binding.cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
            binding.cardView1.cardElevation = 20f
            binding.cardView1.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView1.outlineSpotShadowColor = Color.parseColor("#4D000000")
            binding.cardView2.cardElevation = 20f
            binding.cardView2.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            binding.cardView2.outlineSpotShadowColor = Color.parseColor("#4D000000")
        } else {
            binding.cardView.cardElevation = 0f
            binding.cardView1.cardElevation = 0f
            binding.cardView2.cardElevation = 0f
        }

        val tranches = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche

        binding.title.text = tranches.serviceName

        binding.remainderOfTranch.text = tranches.remainderOfTranch.toString()
        // Amounts are rounded to hundredths so the subtraction and progress values stay exact
        val paidOut =
            ((tranches.sumOfTranch * 100.0).roundToInt() - (tranches.remainderOfTranch * 100.0).roundToInt()) / 100.0
        // Progress works in hundredths: sum 1000.50 and remainder 250.25 give 100050 − 25025 =
        // 75025, so paidOut is 750.25, max is 100050 and progress is 75025.
        binding.progressSumTranche.max = (tranches.sumOfTranch * 100.0).roundToInt()
        binding.progressSumTranche.progress = (100.0 * paidOut).roundToInt()

        // With the numbers above this reads "750.25 <from_keyword> 1000.5", since the Double is
        // printed as is.
        binding.paidOut.text =
            "$paidOut ${getString(R.string.from_keyword)} ${tranches.sumOfTranch}"

        binding.dateOfScheduledRedemption.text = "${tranches.dateOfScheduledRedemption} "
        binding.sumOfScheduledRedemption.text = tranches.sumOfScheduledRedemption.toString()

        // Exact comparison, so any non-zero penalty, negative included, shows the penalty line.
        if (tranches.penalty != 0.0) {
            binding.textPenalty.visibility = View.VISIBLE
            binding.textPenalty.text =
                getString(R.string.text_balance_with_penalty, tranches.penalty)
        } else {
            binding.textPenalty.visibility = View.GONE
        }

        binding.rvPlanOpers.adapter = operationsAdapter
        binding.rvPlanOpers.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.imgInfoTranche.setOnClickListener {
            val tranche = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche
            launchInfoTrancheFragment(tranche)
        }

        binding.buttonToRepay.setOnClickListener {
            val tranche = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche
            // The payment amount is the scheduled redemption times 100, rounded: 123.456 becomes
            // 12346.
            launchPaymentFragment(
                vendorId = 93,
                receiverNumber = tranche.creditId.toString(),
                amount = (tranche.sumOfScheduledRedemption * 100).roundToInt()
            )
        }

        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 shows the active operations and tab 1 the closed ones; a null list leaves
                // the adapter as it is. Each submit is followed by a full data-set notification,
                // so rows are rebound regardless of how submitList compares the lists.
                if(tab.position == 0){
                    orzuViewModel.activPlanOperation.value?.let {
                        operationsAdapter.submitList(it)
                        operationsAdapter.notifyDataSetChanged()
                    }
                } else if (tab.position == 1){
                    orzuViewModel.closePlanOperation.value?.let {
                        operationsAdapter.submitList(it)
                        operationsAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}

        })
    }

    private fun launchInfoTrancheFragment(tranches: OrzuTranches) {
        findNavController().navigate(
            TranchesOrzuFragmentDirections
                .actionTranchesOrzuFragmentToInfoTrancheFragment(tranches)
        )
    }

    private fun launchPaymentFragment(
        vendorId: Int,
        receiverNumber: String,
        amount: Int
    ) {
        findNavController().navigate(
            TranchesOrzuFragmentDirections
                .actionTranchesOrzuFragmentToPaymentFragment(
                    vendorId,
                    amount,
                    receiverNumber,
                    NavigateFrom.WALLET,
                    true
                )
        )
    }

    private fun observeLiveData() {
        with(orzuViewModel) {
            orzuOperationsResponse.observe(viewLifecycleOwner) {
                it?.let {
                    if (!it.planOpers.isNullOrEmpty()) {
                        // Both filters run over the same list, so each operation lands in exactly
                        // one of the two lists. A null or empty planOpers leaves both lists as
                        // they were.
                        activPlanOperation.value = it.planOpers.filter {
                            it.sumAllState == 0.0
                        }

                        closePlanOperation.value = it.planOpers.filter {
                            it.sumAllState != 0.0
                        }
                    }
                }
            }

            // Each update puts the active list in the adapter, whichever tab is selected at the
            // time.
            activPlanOperation.observe(viewLifecycleOwner){
                it?.let {
                    operationsAdapter.submitList(it)
                    operationsAdapter.notifyDataSetChanged()
                }
            }

            closePlanOperation.observe(viewLifecycleOwner){
                it?.let {
                    // The tabs appear only when there is at least one closed operation to switch
                    // to.
                    binding.tabLayout.visibility =
                        if(it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            orzuOperationsReqStatus.observe(viewLifecycleOwner) {
                // Any other status leaves the list and spinner visibility unchanged.
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.rvPlanOpers.visibility = View.GONE
                        binding.progressBarPlanOpers.visibility = View.VISIBLE
                    }
                    ReqStatus.FINISHED -> {
                        binding.progressBarPlanOpers.visibility = View.GONE
                        binding.rvPlanOpers.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }

            orzuOperationsErrorMessage.observe(viewLifecycleOwner) {
                it?.let {
                    showMessageDialog(it, childFragmentManager)
                    // Clearing the value stops the activity-scoped LiveData from showing the same
                    // dialog again when the view is recreated and re-observes.
                    orzuOperationsErrorMessage.value = null
                }
            }
        }
    }
}
