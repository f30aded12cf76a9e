/*
 * Shows the services the user can reach, either as a grid of categories or, when there is only one
 * group, as a flat list of services with on/off switches. A request for the data starts when the
 * fragment is created and again on each pull-to-refresh. The results come back through LiveData
 * observers that pick the layout, fill the search list in the activity-scoped view model and may
 * jump to a category that the home screen asked for. Switch taps open activation or deactivation
 * dialogs. The outcome of those dialogs arrives through a flow that drives a progress dialog, a
 * result screen and error messages.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAccessibleServicesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServices
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service.ServiceUtils
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.AccessibleServicesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.ServicesCategoriesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.ServicesTrustPaymentBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.SearchServiceViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class AccessibleServicesFragment : Fragment() {
    private var _binding: FragmentAccessibleServicesBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is null
     * before and after that span.
     */
    private val binding get() = _binding!!
    private lateinit var categoriesListAdapter: ServicesCategoriesListAdapter
    private lateinit var serviceViewModel: ServiceViewModel
    private lateinit var searchServiceViewModel: SearchServiceViewModel
    private lateinit var sharedPref: SharedPrefs
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Created once per fragment instance, so it outlives each view and keeps its list and click
     * handlers across view recreation.
     */
    val serviceListAdapter = AccessibleServicesListAdapter()
    var trustPaymentBottomSheet: ServicesTrustPaymentBottomSheet? = null
    val progressDialog: ProgressDialogFragment by lazy { ProgressDialogFragment() }

    companion object {
        fun newInstance() = AccessibleServicesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, while the search and home view models below are scoped to the
        // activity and so are shared with other screens.
        serviceViewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        searchServiceViewModel = ViewModelProvider(requireActivity())[SearchServiceViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        sharedPref = SharedPrefs.getInstance(requireActivity())
        categoriesListAdapter =
            ServicesCategoriesListAdapter(
                mutableListOf(),
                sharedPref.currentLanguage ?: "ru",
                requireContext()
            )

        // The adapter was just built with an empty list, so this check always passes and every
        // onCreate starts a request.
        if (categoriesListAdapter.list.isEmpty()) {
            serviceViewModel.requestAccessibleService("ServicesFragment")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccessibleServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeLiveData()
        listeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clears the adapter's click handler when the view goes away; setupRecyclerView sets it
        // again in the next onViewCreated.
        categoriesListAdapter.onItemClick = (null)
    }

    private fun listeners() {
        binding.refresh.setOnRefreshListener {
            serviceViewModel.requestAccessibleService("ServicesFragment")
        }
    }

    private fun setupRecyclerView() {
        binding.categoriesList.apply {
            adapter = categoriesListAdapter
            setHasFixedSize(true)
        }
        // The second lambda argument is ignored; only the tapped category is used for navigation.
        categoriesListAdapter.onItemClick = { category, _ ->
            navigateToCategoryServicesFragment(category)
        }
        serviceListAdapter.setOnItemClick { service ->
            navigateToAboutServiceFragment(service)
        }
        serviceListAdapter.setOnSwitchClick { adapterPosition, service ->
            if (service.status != true)
                ServiceUtils.showConfirmationOfServiceActivationDialog(
                    requireContext(),
                    service,
                    lifecycleScope,
                    serviceViewModel,
                    { title, text, animationId ->
                        showResult(title, text, animationId)
                    },
                    { trustPackService ->
                        if (trustPaymentBottomSheet?.isAdded == true)
                            // Dismisses a sheet that is still shown before creating a new one, so
                            // two sheets never stack.
                            trustPaymentBottomSheet?.dismiss()

                        trustPaymentBottomSheet = ServicesTrustPaymentBottomSheet.newInstance(service)
                        trustPaymentBottomSheet?.show(childFragmentManager, null)
                    },{
                        // Rebinds the tapped row so that its switch is redrawn from the item's
                        // data after the dialog ends.
                        serviceListAdapter.notifyItemChanged(adapterPosition)
                    })
            else
                ServiceUtils.showConfirmationOfServiceDeactivationDialog(
                    requireContext(),
                    service,
                    lifecycleScope,
                    serviceViewModel,
                    { title, text, animationId ->
                        showResult(title, text, animationId)
                    },{
                        serviceListAdapter.notifyItemChanged(adapterPosition)
                    })
        }
    }

    private fun navigateToCategoryServicesFragment(category: AccessibleServices) {
        findNavController().navigate(
            ServicesFragmentDirections.actionServicesFragmentToCategoryServicesFragment(
                category.services.toTypedArray(),
                category.name.replaceFirstChar { it.uppercase() }
            )
        )
    }

    private fun navigateToAboutServiceFragment(service: ServiceV2) {
        // This pack id stands for the trust payment, which has its own screen
        if (service.packId == CategoryServicesFragment.TRUST_PAYMENT_ID) {
            findNavController().navigate(
                ServicesFragmentDirections.actionServicesFragmentToTrustPaymentFragment()
            )
        } else {
            findNavController().navigate(
                ServicesFragmentDirections.actionServicesFragmentToAboutAccessibleServiceFragment(service)
            )
        }
    }

    fun showResult(title: String, text: String, animationId: Int) {
        val navController = findNavController()
        // Navigates only while the services screen is the current destination, so a result that
        // arrives after the user has moved elsewhere is dropped.
        if (navController.currentBackStackEntry?.destination?.id == R.id.servicesFragment)
            navController.navigate(
                CategoryServicesFragmentDirections.actionCategoryServicesFragmentToServiceRequestResultFragment(
                    title,
                    text,
                    animationId
                )
            )
    }

    private fun observeLiveData() {
        serviceViewModel.accessibleServices.observe(viewLifecycleOwner) { services ->
            if (!services.isNullOrEmpty()) {
                // Two or more groups are merged into one list of categories laid out in a grid; a
                // single group instead shows the services of its first category directly.
                if (services.size >= 2) {
                    val list = services.flatten()
                    // Passed as the category argument, so the search list gets every service of
                    // every category.
                    setSearchList(list)
                    setAdapter(list)
                    categoriesListAdapter.list = (list.map {
                        AccessibleServices(
                            it.id,
                            it.name,
                            it.icon,
                            it.iconLarge,
                            it.iconShort,
                            it.isLarge,
                            it.services
                        )
                    })

                    binding.categoriesList.apply {
                        adapter = categoriesListAdapter
                        categoriesListAdapter.notifyDataSetChanged()
                    }
                }
                else if(services.size == 1){
                    // Takes only the first element of the single group; any further elements in it
                    // are not shown.
                    val list = services[0][0].services
                    serviceListAdapter.updateList(list)
                    binding.categoriesList.apply {
                        adapter = serviceListAdapter
                        hasFixedSize()
                    }
                    setSearchList(serviceList = list)
                    binding.categoriesList.layoutManager = LinearLayoutManager(requireContext())
                    // The decoration is added only once, so repeated emissions don't stack extra
                    // spacing on the list.
                    if (binding.categoriesList.itemDecorationCount == 0)
                        binding.categoriesList.addItemDecoration(RightSpacingItemDecoration(32))
                }
                // A category id set elsewhere is handled once: the app navigates to it if the
                // flattened data contains it, and the id is cleared even when no match is found.
                if (homeViewModel.accessibleServiceCategoryId != null) {
                    val category = services.flatten().firstOrNull {
                        it.id == homeViewModel.accessibleServiceCategoryId
                    }
                    category?.let {
                        navigateToCategoryServicesFragment(it)
                    }
                    homeViewModel.accessibleServiceCategoryId = null
                }
            }
        }
        serviceViewModel.accessibleServiceErrorMessage.observe(viewLifecycleOwner) { errorMsg ->
            if (errorMsg != null) {
                showMessageDialog(errorMsg, childFragmentManager)
                // Clearing the value stops the same message from showing again, since LiveData
                // replays its latest value to a new observer after view recreation.
                serviceViewModel.accessibleServiceErrorMessage.value = null
            }
        }

        serviceViewModel.accessibleServiceReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // Any other status leaves the refresh indicator as it is.
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                else -> {}
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and starts again on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                serviceViewModel.packServiceTurnOnOffResult.collect { result ->
                    if (result is Resource.Loading)
                        progressDialog.show(childFragmentManager, null)
                    else
                        if (progressDialog.isAdded) {
                            progressDialog.dismiss()
                        }

                    if (result is Resource.Success) {
                        val title = getString(R.string.successfully_activated)
                        val text =
                            getString(
                                R.string.successfully_activated_service,
                                serviceViewModel.selectedService?.name ?: ""
                            )
                        if (trustPaymentBottomSheet?.isAdded == true)
                            trustPaymentBottomSheet?.dismiss()

                        showResult(
                            title,
                            text,
                            R.raw.success_animation
                        )
                        // Resetting after handling keeps a restarted collection, after the next
                        // resume, from acting on the same result again.
                        serviceViewModel.resetPackTurnOnOffResult()

                    } else if (result is Resource.Error) {
                        // When the error carries no data, no message is shown, but the result is
                        // still reset.
                        result.data?.let { data ->
                            showMessageDialog(data.errorMessage, childFragmentManager)
                        }
                        serviceViewModel.resetPackTurnOnOffResult()
                    }
                }
            }
        }
    }


    private fun setAdapter(accessibleServices: List<AccessibleServices>) {
        // The grid has three spans per row. Large categories take two spans and the rest take one,
        // so [large, small, small, small] gives a row of large and small, then a row of two
        // smalls.
        val layoutManager = GridLayoutManager(
            requireContext(),
            3
        )
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Indexes the list captured here, so it must match the adapter's contents position
                // for position; an isLarge of null counts as small.
                return if (accessibleServices[position].isLarge == true) 2 else 1
            }
        }
        binding.categoriesList.layoutManager = layoutManager
    }

    private fun setSearchList(
        listCategory: List<AccessibleServices>? = null,
        serviceList: List<ServiceV2>? = null
    ) {
        // A category list takes precedence: its services are gathered in category order. The plain
        // service list is used only when no categories are given, and if both are null the search
        // list is left unchanged.
        listCategory?.let {
            val services = mutableListOf<ServiceV2>()
            for (category in it) {
                for (service in category.services)
                    services.add(service)
            }
            searchServiceViewModel.currentList = services

        } ?: run {
            serviceList?.let {
                searchServiceViewModel.currentList = it.toMutableList()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        resumeRefresh()
    }

    private fun resumeRefresh() {
        // SwipeRefreshLayout ignores setting refreshing to true when it is already true. Switching
        // it off first makes the indicator show again for a request still in progress after
        // resume.
        if (serviceViewModel.accessibleServiceReqStatus.value == ReqStatus.IN_PROCESS) {
            binding.refresh.apply {
                isRefreshing = false
                isRefreshing = true
            }
        }
    }

    /**
     * Adds a fixed right offset to every item, in pixels since outRect is measured in pixels; it
     * is used with 32 for the single-category list.
     */
    class RightSpacingItemDecoration(private val rightSpacing: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call sets the offsets to zero first, so only the right side is changed
            // here.
            super.getItemOffsets(outRect, view, parent, state)

            outRect.right = rightSpacing
        }
    }
}
