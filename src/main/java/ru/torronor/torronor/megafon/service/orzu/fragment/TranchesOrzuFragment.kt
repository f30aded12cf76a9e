/*
 * Shows one credit tranche passed in the navigation arguments: its title, remaining and paid-out
 * sums with a progress bar, the next scheduled redemption, an optional penalty line and a list of
 * plan operations. onCreate starts the operations request on the activity-scoped OrzuViewModel,
 * and onViewCreated builds the views, wires the listeners and observes LiveData. The observers
 * split the response into active and closed lists, which a tab layout switches between. onStart
 * and onStop share a last-used timestamp with WalletViewModel and send the user to a PIN check
 * when the wallet is no longer marked as logged in.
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
import kotlin.math.roundToInt
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTranchesOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.OperationsAdapter
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TranchesOrzuFragment: Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentTranchesOrzuBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the activity, so the login flag, the timestamp and the
     * operation lists are shared with the activity's other fragments.
     */
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var orzuViewModel: OrzuViewModel

    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to the
     * RecyclerView in setupUi.
     */
    private val operationsAdapter = OperationsAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        orzuViewModel = ViewModelProvider(requireActivity()).get(OrzuViewModel::class.java)

        val tranche = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche
        val orzuId = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).orzuId
        // The request runs in onCreate rather than in onViewCreated, so a view recreated on return
        // from the back stack does not fetch again; results arrive through the LiveData observed
        // in observeLiveData.
        orzuViewModel.getOrzuOperations(tranche.creditId.toString(), orzuId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTranchesOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUi attaches the adapter before observeLiveData registers observers that may
        // immediately push a cached list into it.
        setupUi()
        setupListeners()
        observeLiveData()
    }



    override fun onStart() {
        super.onStart()
        // -1 marks a timestamp that was never set, so the first start only records the current
        // time and skips the interval check.
        if(walletViewModel.lastUsedTimeWallet == -1L)
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        else{
            // When isTimeInInterval rejects the span from the last recorded use to now, the login
            // flag is cleared, which triggers the PIN screen just below.
            if(!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()))
                walletViewModel.isCurrentWalletLoggedIn = false
        }

        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording the time on stop means the next onStart measures the time spent away from this
        // screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun setupUi() {

        with(binding) {

            // Shadow colours exist only from API 28; older devices get no elevation at all
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cardView.apply {
                    cardElevation = 20F
                    outlineAmbientShadowColor = Color.parseColor("#4D000000")
                    outlineSpotShadowColor = Color.parseColor("#4D000000")
                }
                cardView1.apply {
                    cardElevation = 20F
                    outlineAmbientShadowColor = Color.parseColor("#4D000000")
                    outlineSpotShadowColor = Color.parseColor("#4D000000")
                }
                cardView2.apply {
                    cardElevation = 20F
                    outlineAmbientShadowColor = Color.parseColor("#4D000000")
                    outlineSpotShadowColor = Color.parseColor("#4D000000")
                }
            } else {
                cardView.cardElevation = 0F
                cardView1.cardElevation = 0F
                cardView2.cardElevation = 0F
            }


            val tranche = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche
            title.text = tranche.serviceName

            remainderOfTranch.text = TextUtils.roundTheNumber(tranche.remainderOfTranch)
            // Works in integer hundredths to avoid floating-point drift: a sum of 1000.10 and a
            // remainder of 250.05 give 100010 - 25005 = 75005, which is 750.05.
            val paidOutValue = ((tranche.sumOfTranch*100).roundToInt()-(tranche.remainderOfTranch*100).roundToInt())/100.0
            // The bar also counts hundredths, so in that example max is 100010 and progress is
            // 75005.
            progressSumTranche.max = (tranche.sumOfTranch*100).roundToInt()
            progressSumTranche.progress = (paidOutValue*100).roundToInt()
            paidOut.text = TextUtils.roundTheNumber(paidOutValue) + " " + getString(R.string.from_keyword) + " " +
                    TextUtils.roundTheNumber(tranche.sumOfTranch)

            dateOfScheduledRedemption.text = tranche.dateOfScheduledRedemption + " "
            sumOfScheduledRedemption.text = TextUtils.roundTheNumber(tranche.sumOfScheduledRedemption)

            // This is an exact comparison, so any nonzero penalty, including a negative one, shows
            // the line.
            if (tranche.penalty == 0.0)
                textPenalty.visibility = View.GONE
            else {
                textPenalty.visibility = View.VISIBLE
                textPenalty.text = getString(
                    R.string.text_balance_with_penalty,
                    TextUtils.roundTheNumber(tranche.penalty)
                )
            }

            rvPlanOpers.adapter = operationsAdapter
            rvPlanOpers.hasFixedSize()
        }
    }

    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            (imgInfoTranche).setOnClickListener{
                val tranche = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche
                val orzuId = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).orzuId
                launchInfoTrancheFragment(orzuId, tranche)
            }
            buttonToRepay.setOnClickListener{
                val tranche = TranchesOrzuFragmentArgs.fromBundle(requireArguments()).tranche
                // The amount is sent in hundredths, so a scheduled redemption of 1234.56 becomes
                // 123456.
                launchPaymentFragment(
                    vendorId = 93,
                    receive = tranche.creditId.toString(),
                    amount = (tranche.sumOfScheduledRedemption * 100).roundToInt()
                )
            }
            tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab 0 shows the active operations and tab 1 the closed ones;
                    // notifyDataSetChanged forces a full rebind even when submitList sees the same
                    // list instance.
                    when(tab.position){
                        0 -> {
                            // If the list has not loaded yet and is null, switching tabs leaves
                            // the adapter's current content in place.
                            orzuViewModel.activPlanOperation.value?.let {
                                operationsAdapter.submitList(it)
                                operationsAdapter.notifyDataSetChanged()
                            }
                        }
                        1 -> {
                            if(tab.position == 1) {
                                orzuViewModel.closePlanOperation.value?.let {
                                    operationsAdapter.submitList(it)
                                    operationsAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }



    /**
     * Forwards the orzu id and the whole tranche object unchanged as navigation arguments.
     */
    private fun launchInfoTrancheFragment(orzuId: Int, tranche: OrzuTranches) {
        findNavController().navigate(
            TranchesOrzuFragmentDirections.actionTranchesOrzuFragmentToInfoTrancheFragment(
                orzuId,
                tranche
            )
        )
    }

    /**
     * Passes NavigateFrom.ORZU together with the vendor, amount and receiver to the payment
     * destination.
     */
    private fun launchPaymentFragment(vendorId: Int, receive: String, amount: Int) {
        findNavController().navigate(
            TranchesOrzuFragmentDirections.actionTranchesOrzuFragmentToPaymentFragment(
                vendorId,
                amount,
                receive,
                NavigateFrom.ORZU,
                true
            )
        )
    }

    /**
     * Opens the PIN screen in CHECK_PIN mode from onStart.
     */
    private fun launchMainPinFragment() {
        findNavController().navigate(
            TranchesOrzuFragmentDirections.actionTranchesOrzuFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun observeLiveData() {
        orzuViewModel.orzuOperationsResponse.observe(viewLifecycleOwner) { resp ->
            resp?.let {
                // The lists are split only for a non-empty planOpers; a null or empty one leaves
                // the previous lists untouched. An operation counts as active only when
                // sumAllState is exactly 0.0, and as closed otherwise.
                resp.planOpers?.let {
                    if (it.isNotEmpty()) {
                        orzuViewModel.activPlanOperation.value = it.filter { it.sumAllState == 0.0 }
                        orzuViewModel.closePlanOperation.value = it.filter { it.sumAllState != 0.0 }
                    }
                }
            }
        }

        // Every update to the active list replaces the adapter content, whichever tab is selected
        // at that moment.
        orzuViewModel.activPlanOperation.observe(viewLifecycleOwner) {
            it?.let {
                operationsAdapter.submitList(it)
                operationsAdapter.notifyDataSetChanged()
            }
        }

        // The tabs are hidden when there are no closed operations, so the user cannot switch to an
        // empty tab.
        orzuViewModel.closePlanOperation.observe(viewLifecycleOwner) {
            it?.let {
                binding.tabLayout.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        // Statuses other than IN_PROCESS and FINISHED leave the list and spinner visibility as
        // they are.
        orzuViewModel.orzuOperationsReqStatus.observe(viewLifecycleOwner) { requestStatus ->
            when (requestStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.rvPlanOpers.visibility = View.GONE
                    binding.progressBarPlanOpers.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBarPlanOpers.visibility = View.GONE
                    binding.rvPlanOpers.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }

        orzuViewModel.orzuOperationsErrorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                showMessageDialog(message, childFragmentManager)
                // Clearing the value stops LiveData from redelivering the same message, and
                // showing the dialog again, when the observer is attached to a recreated view.
                orzuViewModel.orzuOperationsErrorMessage.value = null
            }
        }
    }
}
