/*
 * Shows one tab of Bima orders, open or closed, chosen by the "type" argument. The view model is
 * shared across the bima navigation graph, so orders are fetched only when none are cached. An
 * observer on the shared response filters it by status into ordersType1 or ordersType2, and a
 * second observer on that list feeds the adapter. Swipe-to-refresh requests the orders again, the
 * request status drives the spinner, and each error message is shown once and then cleared.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBimaOrdersBinding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaOrderAdapter
import ru.torronor.torronor.megafon.service.bima.model.OrdersBimaResponse
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class BimaOrdersFragment : Fragment() {

    private var _binding: FragmentBimaOrdersBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Tab position read from the arguments: 0 selects open orders, any other value selects closed
     * ones.
     */
    private var ARG = 0

    /**
     * Every fragment in bima_nav_graph gets the same view model instance, so sibling tabs see the
     * same cached response.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)

    private val bimaOrderAdapter = BimaOrderAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBimaOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skips the request when a sibling tab or an earlier view has already loaded orders.
        if (bimaViewModel.ordersBimaResponse.value == null) {
            bimaViewModel.getOrdersBima()
        }

        ARG = arguments?.getInt("type") ?: 0

        // Tab 0 lists open orders (type "1"), any other tab lists closed ones (type "2")
        if (ARG == 0) {
            bimaViewModel.orderType.value = "1"
        } else {
            bimaViewModel.orderType.value = "2"
        }

        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so the list lets go of it before
        // the binding is dropped.
        binding.orderList.adapter = null
        _binding = null
    }

    private fun setupUi() {
        binding.orderList.apply {
            adapter = bimaOrderAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.refresh.setOnRefreshListener{
            bimaViewModel.getOrdersBima()
        }

        bimaOrderAdapter.apply {
            onClickItem = { itemOrder ->
                launchAboutOrderBimaFragment(itemOrder)
            }
        }
    }

    private fun launchAboutOrderBimaFragment(itemOrder: OrdersBimaResponse) {
        // The action belongs to the parent fragment's directions, and the tapped order is passed
        // as the navigation argument.
        findNavController().navigate(
            BimaOrderParentFragmentDirections.actionBimaOrderParentFragmentToBimaAboutOrderFragment(
                itemOrder
            )
        )
    }

    private fun observeLiveData() {
        bimaViewModel.apply {

            ordersBimaResponse.observe(viewLifecycleOwner) { orders ->
                if (orders != null) {
                    // An empty response leaves the last filtered list unchanged.
                    if (orders.isNotEmpty()){
                        if (ARG == 0){
                            // A null mainInfo or null status counts as not "Close", so such orders
                            // appear in the open tab.
                            bimaViewModel.ordersType1.value = orders.filter{
                                et -> et.mainInfo?.status != "Close"
                            }
                        } else {
                            bimaViewModel.ordersType2.value = orders.filter {
                                et -> et.mainInfo?.status == "Close"
                            }
                        }
                    }
                }
            }

            // Only positions 0 and 1 attach a list observer. For example, newInstance(1) shows the
            // closed orders in ordersType2.
            if (ARG == 0) {
                ordersType1.observe(viewLifecycleOwner) {
                    bimaOrderAdapter.submitList(it)
                }
            }
            if (ARG == 1) {
                ordersType2.observe(viewLifecycleOwner) {
                    bimaOrderAdapter.submitList(it)
                }
            }

            ordersBimaErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(
                        it,
                        childFragmentManager
                    )
                    // Clearing the value keeps the dialog from reappearing, because LiveData
                    // delivers the last value again when the view is recreated.
                    ordersBimaErrorMessage.postValue(null)
                }
            }

            ordersBimaReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.refresh.isRefreshing = true
                    }

                    // Any other status leaves the refresh spinner as it is.
                    ReqStatus.FINISHED -> {
                        binding.refresh.isRefreshing = false
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {

        private const val TYPE = "type"

        /**
         * The position is stored under the same "type" key that onViewCreated reads.
         */
        fun newInstance(position: Int): BimaOrdersFragment {
            val fragment = BimaOrdersFragment()
            val args = Bundle()
            args.putInt(TYPE, position)
            fragment.arguments = args
            return fragment
        }
    }
}
