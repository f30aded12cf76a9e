/*
 * Shows a user's connected services and an optional trust-payment entry in two lists inside a
 * swipe-to-refresh layout, as a page hosted by a parent ServicesFragment. Service data and request
 * statuses come from a ServiceViewModel owned by the parent fragment, so sibling pages share it.
 * This fragment observes that model and calls requestUserServices on a swipe. Tapping a service's
 * switch opens a deactivation confirmation through ServiceUtils, and the outcome is shown by
 * navigating from servicesFragment to a result screen. The view binding lives only between
 * onCreateView and onDestroyView, and observers use viewLifecycleOwner so they stop before it is
 * cleared.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentUserServicesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service.ServiceUtils
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.TrustPaymentServicesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.UserServicesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class UserServicesFragment : Fragment() {
    private var _binding: FragmentUserServicesBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    private lateinit var serviceViewModel: ServiceViewModel
    private lateinit var homeViewModel: HomeViewModel

    val servicesListAdapter = UserServicesListAdapter()
    private val trustPaymentServicesListAdapter = TrustPaymentServicesListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment is not nested; scoping to the parent lets
        // this page share request state with the parent and its other pages.
        val owner = requireParentFragment()
        serviceViewModel = ViewModelProvider(owner)[ServiceViewModel::class.java]

        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupRecyclerView()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance stays in the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        resumeRefresh()
    }

    private fun resumeRefresh() {
        // Read on each resume because the LiveData observers only deliver changes; if either
        // request is still IN_PROCESS, the indicator is forced on again.
        val listReqStatuses = listOf(
            serviceViewModel.userServicesRequestStatus.value,
            serviceViewModel.packsRequestStatus.value
        )
        if (listReqStatuses.contains(ReqStatus.IN_PROCESS)) {
            // Re-toggle so the refresh indicator is shown again after resuming
            binding.refresh.isRefreshing = false
            binding.refresh.isRefreshing = true
        }
    }

    private fun setupListeners() {
        // The confirmation dialog gets the service converted to ServiceV2, a callback that
        // navigates to the result screen, and a callback that re-binds the tapped row at its
        // adapter position. The service is also stored in the view model as the one selected to
        // turn off.
        servicesListAdapter.onSwitchClicked = { service, position ->
            ServiceUtils.showConfirmationOfServiceDeactivationDialog(
                requireContext(),
                convertServiceToServiceV2(service),
                lifecycleScope,
                serviceViewModel,
                { title, description, animationId ->
                    showResult(title, description, animationId)
                },
                { servicesListAdapter.notifyItemChanged(position) }
            )
            serviceViewModel.selectedServiceToTurnOff.setValue(service)
        }

        trustPaymentServicesListAdapter.onItemClicked = { _, _ ->
            launchTrustPayment()
        }

        binding.refresh.setOnRefreshListener {
            serviceViewModel.requestUserServices("ServicesFragment")
        }

        binding.button.setOnClickListener { navigateToAccessibleServices() }
    }

    private fun showResult(title: String, description: String, animationId: Int) {
        // Navigation throws for an action that is not defined on the current destination, so the
        // result screen is opened only while servicesFragment is on top; otherwise the result is
        // dropped.
        if (findNavController().currentBackStackEntry?.destination?.id == R.id.servicesFragment) {
            findNavController().navigate(
                ServicesFragmentDirections.actionServicesFragmentToServiceRequestResultFragment(
                    title,
                    description,
                    animationId
                )
            )
        }
    }

    /**
     * A null logo or category name becomes an empty string, and a null category id becomes 0; the
     * seventh argument is always true.
     */
    private fun convertServiceToServiceV2(service: Service): ServiceV2 {
        return ServiceV2(
            service.packId,
            service.name,
            service.description,
            service.unit,
            service.price,
            service.type,
            true,
            service.servLogo ?: "",
            service.waitingPayment,
            service.categoryName ?: "",
            service.categoryId ?: 0
        )
    }

    /**
     * Does nothing when the parent is not a ServicesFragment.
     */
    private fun navigateToAccessibleServices() {
        (parentFragment as? ServicesFragment)?.changePage(1)
    }

    private fun setupRecyclerView() {
        binding.userServicesList.adapter = servicesListAdapter
        binding.userServicesList.hasFixedSize()

        binding.trustPaymentServicesList.adapter = trustPaymentServicesListAdapter
        binding.trustPaymentServicesList.hasFixedSize()
    }

    private fun launchTrustPayment() {
        // Same guard as showResult, so a repeated tap after leaving servicesFragment does not
        // throw.
        if (findNavController().currentDestination?.id == R.id.servicesFragment) {
            findNavController().navigate(
                ServicesFragmentDirections.actionServicesFragmentToTrustPaymentFragment()
            )
        }
    }

    private fun observeLiveData() {
        // Both status observers write the same indicator, so the latest emission wins. If user
        // services emit FINISHED while packs are still IN_PROCESS, the indicator is hidden until
        // packs emit again.
        serviceViewModel.userServicesRequestStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                else -> {}
            }
        }

        serviceViewModel.packsRequestStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                else -> {}
            }
        }

        serviceViewModel.userServices.observe(viewLifecycleOwner) { serviceRoot ->
            if (serviceRoot.services?.isNotEmpty() == true || serviceRoot.trustPayment != null) {
                binding.servicesList.visibility = View.VISIBLE
                binding.noConnectedServicesContainer.visibility = View.GONE
                servicesListAdapter.submitList(serviceRoot.services)
                if (servicesListAdapter.currentList.isEmpty()) {
                    binding.errorMessage.text = getString(R.string.not_payed_services)
                } else {
                    binding.errorMessage.text = ""
                }

                if (serviceRoot.trustPayment != null) {
                    // The single trust payment is wrapped in a one-item list for its adapter.
                    trustPaymentServicesListAdapter.submitList(listOf(serviceRoot.trustPayment))
                    binding.trustPaymentServicesList.visibility = View.VISIBLE
                } else {
                    binding.trustPaymentServicesList.visibility = View.GONE
                }
            } else {
                binding.servicesList.visibility = View.GONE
                binding.noConnectedServicesContainer.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun newInstance() = UserServicesFragment()
    }
}
