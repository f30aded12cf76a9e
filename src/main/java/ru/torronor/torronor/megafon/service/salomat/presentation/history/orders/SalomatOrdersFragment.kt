/*
 * Shows the Salomat order history as a list, with pull-to-refresh, a loading shimmer, an
 * empty-state panel and error dialogs. The view model scoped to this fragment supplies three
 * LiveData streams: orders, error message and request status. The view model shared across the nav
 * graph holds a pending order id. When a loaded list contains that id, the fragment opens that
 * order's details once and clears the id. Tapping a list item opens the same details screen.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatOrdersBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.GetOrderResponse
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatOrdersAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.history.SalomatHistoryFragmentDirections
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class SalomatOrdersFragment : Fragment() {
    companion object {
        fun newInstance(): SalomatOrdersFragment {
            return SalomatOrdersFragment()
        }
    }

    private var _binding: FragmentSalomatOrdersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to salomat_nav_graph, so every destination in that graph shares this instance and it
     * outlives this fragment, unlike ordersViewModel.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private val ordersViewModel: SalomatOrdersViewModel by viewModels()

    /**
     * Created with the fragment rather than its view, so it survives view recreation and is
     * reattached in setupUi.
     */
    private val salomatOrdersAdapter = SalomatOrdersAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSalomatOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()

        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance itself may live on.
        _binding = null
    }

    private fun setupUi() {
        binding.orderList.adapter = salomatOrdersAdapter
        binding.orderList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.refresh.setOnRefreshListener {
            ordersViewModel.getOrders()
        }
        // Reassigned on every view creation, replacing the previous handler.
        salomatOrdersAdapter.onItemClick = { item ->
            launchAboutOrderSalomatFragment(item)
        }
    }

    private fun launchAboutOrderSalomatFragment(order: GetOrderResponse) {
        findNavController().navigate(
            SalomatHistoryFragmentDirections.actionSalomatHistoryFragmentToSalomatAboutOrderFragment(
                order
            )
        )
    }

    private fun observeLiveData() {
        // Brings salomatOrderId from the shared view model into scope.
        with(salomatViewModel) {
            ordersViewModel.getOrdersResponse.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    binding.orderList.visibility = View.VISIBLE
                    binding.linearNoResult.visibility = View.GONE
                    // Open the pending order once, if it is present in the loaded list
                    if (salomatOrderId != null) {
                        // Matches as strings: an orderId of 42 becomes "42" and matches a pending
                        // id of "42".
                        val data = it.filter { x -> x.order?.orderId.toString() == salomatOrderId }
                        if (data.isNotEmpty())
                            launchAboutOrderSalomatFragment(data[0])
                        // Cleared whether or not a match was found, so only the first non-empty
                        // list can trigger the navigation.
                        salomatOrderId = null
                    }
                    salomatOrdersAdapter.submitList(it)
                } else {
                    binding.orderList.visibility = View.GONE
                    binding.linearNoResult.visibility = View.VISIBLE
                }
            }

            ordersViewModel.getOrdersErrorMessage.observe(viewLifecycleOwner) {
                it?.let {
                    showMessageDialog(it, childFragmentManager)
                    // Resetting to null means that a re-subscribing observer, for example after
                    // view recreation, gets null and shows no dialog.
                    ordersViewModel.getOrdersErrorMessage.postValue(null)
                }
            }

            ordersViewModel.getOrdersReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                        binding.refresh.isRefreshing = true

                        // Both stay hidden while loading; the orders observer later shows one of
                        // them.
                        binding.orderList.visibility = View.GONE
                        binding.linearNoResult.visibility = View.GONE
                    }

                    // List visibility is left alone here; only the orders observer decides between
                    // the list and the empty panel.
                    ReqStatus.FINISHED -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                        binding.refresh.isRefreshing = false
                    }

                    else -> {}
                }
            }
        }
    }
}
