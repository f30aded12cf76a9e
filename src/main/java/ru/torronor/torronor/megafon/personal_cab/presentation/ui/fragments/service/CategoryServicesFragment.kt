/*
 * Shows the services of one category passed in the navigation arguments, lets the user open a
 * service's details or switch it on or off through confirmation dialogs, and sends the outcome to
 * a result screen. onCreate gets a ServiceViewModel scoped to this fragment and a HomeViewModel
 * shared with the activity. onViewCreated wires the listeners, fills the list and starts
 * observing, then handles a pending service id left in HomeViewModel. The switch dialogs in
 * ServiceUtils work through serviceViewModel, whose turn-on/off result flow ServiceResultCollector
 * handles while the view is resumed.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCategoryServicesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service.ServiceUtils
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.AccessibleServicesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.ServicesTrustPaymentBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog

class CategoryServicesFragment : Fragment() {

    private var _binding: FragmentCategoryServicesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    /**
     * Internal so ServiceResultCollector can read selectedService and reset the turn-on/off
     * result.
     */
    internal lateinit var serviceViewModel: ServiceViewModel

    internal val serviceListAdapter = AccessibleServicesListAdapter()
    /**
     * Created lazily once and reused for every Loading emission; ServiceResultCollector shows and
     * dismisses it.
     */
    internal val progressDialog by lazy { ProgressDialogFragment() }
    /**
     * Keeps the trust payment sheet that is shown, so a new one can replace it and a successful
     * result can dismiss it.
     */
    internal var trustPaymentBottomSheet: ServicesTrustPaymentBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment scope gives each instance of this screen its own ServiceViewModel, while
        // the activity scope shares HomeViewModel with other screens, which is how
        // accessibleServiceId arrives here.
        serviceViewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoryServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupUi()
        observers()

        // One-shot request: a non-empty id is matched against the passed services; a connected
        // service shows a message, an unconnected one opens its details, and no match shows a
        // not-found message. A null or empty id skips all of this.
        homeViewModel.accessibleServiceId?.let { serviceId ->
            if (serviceId.isNotEmpty()) {
                val arg = CategoryServicesFragmentArgs.fromBundle(requireArguments())
                val services = arg.services.filterNotNull()
                // packId is compared as text, so a packId of 15 matches the id "15".
                val service = services.find { it.packId.toString() == homeViewModel.accessibleServiceId }
                if (service != null) {
                    // status is nullable, so a null status counts as not connected and opens the
                    // details screen.
                    if (service.status == true) {
                        val message = getString(R.string.service_already_connected)
                        showMessageDialog(message, childFragmentManager)

                    } else {
                        navigateToAboutServiceFragment(service)
                    }
                } else {
                    val message = getString(R.string.not_found_keyword)
                    showMessageDialog(message, childFragmentManager)
                }
                // Cleared so the request is not handled again when the view is recreated; an empty
                // id is left as it is.
                homeViewModel.accessibleServiceId = null
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    private fun setupListeners() = with(binding) {

        includedToolbar.backButton.setOnClickListener { findNavController().popBackStack() }

        flRoaming.setOnClickListener { launchRoamingFragment() }

        serviceListAdapter.setOnItemClick { service ->
            navigateToAboutServiceFragment(service)
        }

        // An unconnected service gets the activation dialog and a connected one the deactivation
        // dialog. On dismiss the row is rebound, so the switch again reflects the service data
        // held by the adapter.
        serviceListAdapter.setOnSwitchClick { position, service ->
            if (service.status != true) {
                ServiceUtils.showConfirmationOfServiceActivationDialog(
                    context = requireContext(),
                    service = service,
                    lifecycleScope = lifecycleScope,
                    serviceViewModel = serviceViewModel,
                    result = { title, description, id ->
                        showResult(title, description, id)
                    },
                    onShowTrustPaymentSheet = { _ ->

                        with(trustPaymentBottomSheet) {
                            // Dismisses any earlier sheet that is still attached before a new one
                            // is made, so this field never leaves two sheets open.
                            if (this != null && this.isAdded) this.dismiss()
                        }

                        trustPaymentBottomSheet = ServicesTrustPaymentBottomSheet.newInstance(service)
                        trustPaymentBottomSheet?.show(childFragmentManager, null)
                    },
                    onDialogDismiss = {
                        serviceListAdapter.notifyItemChanged(position)
                    }
                )
            } else {
                ServiceUtils.showConfirmationOfServiceDeactivationDialog(
                    context = requireContext(),
                    service = service,
                    lifecycleScope = lifecycleScope,
                    serviceViewModel = serviceViewModel,
                    result = { title, description, id ->
                        showResult(title, description, id)
                    },
                    onDialogDismiss = {
                        serviceListAdapter.notifyItemChanged(position)
                    }
                )
            }
        }
    }

    private fun setupUi() = with(binding) {

        val arg = CategoryServicesFragmentArgs.fromBundle(requireArguments())
        includedToolbar.title.setText(arg.categoryName)

        val services = arg.services.toList()
        val firstService = services.firstOrNull()
        // The roaming entry is judged from the first service only: it shows when that service's
        // categoryId is 7, and an empty list gives null, so it stays hidden.
        binding.flRoaming.isVisible = firstService?.categoryId == ROAMING_CATEGORY_ID

        serviceListAdapter.updateList(services)
        list.apply {
            adapter = serviceListAdapter
            hasFixedSize()
        }
    }

    private fun navigateToAboutServiceFragment(service: ServiceV2){
        // The trust payment pack opens trust payment creation instead of the service details
        // screen.
        if (service.packId == TRUST_PAYMENT_ID){
            findNavController().navigate(
                CategoryServicesFragmentDirections.actionCategoryServicesFragmentToCreateTrustPaymentFragment()
            )
        } else {
            val args = CategoryServicesFragmentArgs.fromBundle(requireArguments())
            // The copy carries the category name from the arguments to the details screen.
            val updatedService = service.copy(categoryName = args.categoryName)
            findNavController().navigate(
                CategoryServicesFragmentDirections.actionCategoryServicesFragmentToAboutAccessibleServiceFragment(updatedService)
            )
        }
    }

    internal fun showResult(title: String, description: String, gifId: Int){
        // Navigates only while this fragment is the current destination, so a result that arrives
        // after leaving it does not try to run this fragment's action from another screen.
        if (findNavController().currentBackStackEntry?.destination?.id == R.id.categoryServicesFragment){
            findNavController().navigate(
                CategoryServicesFragmentDirections.actionCategoryServicesFragmentToServiceRequestResultFragment(
                    title,
                    description,
                    gifId
                )
            )
        }
    }

    private fun observers(){
        // слушатель для подключения услуги
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, with a new
            // ServiceResultCollector each time, so results are shown only while the screen is in
            // front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                serviceViewModel.packServiceTurnOnOffResult.collect(ServiceResultCollector(this@CategoryServicesFragment))
            }
        }
    }

    private fun launchRoamingFragment(){
        findNavController().navigate(
            CategoryServicesFragmentDirections.actionCategoryServicesFragmentToRoamingFragment()
        )
    }

    companion object {
        private const val ROAMING_CATEGORY_ID = 7
        /**
         * Public so other code can spot the trust payment pack by this packId.
         */
        const val TRUST_PAYMENT_ID = 999999
        const val IS_ACTIVE = true
    }
}
