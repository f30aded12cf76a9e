/*
 * Drives the main showtimes screen, which has a strip of categories above a list of grouped
 * events. It reads and writes a view model scoped to the navigation graph and shared with the
 * screens it opens, plus an activity-scoped view model that carries pending requests to open an
 * event, order or cinema. The main response is loaded once, then its observer builds the category
 * strip, chooses a default category and asks the view model for that category's events, whose
 * observer fills the page adapter. Every click stores its selection in the shared view model
 * before navigating, because the target screens read it from there.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaCategoryAdapter
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaMainPageAdapter
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaCategories
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class EchiptaFragment : Fragment(), ItemClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws a NullPointerException.
     */
    private var _binding: FragmentEchiptaBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to echipta_nav_graph, so the same instance, with its cached response and selections,
     * is seen by every destination in that graph.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    /**
     * Assigned in onCreate, which runs before onViewCreated and the observers read it.
     */
    private lateinit var mainServiceViewModel: MainServiceViewModel
    private lateinit var echiptaMainPageAdapter: EchiptaMainPageAdapter
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the list.
     */
    private val echiptaCategoryAdapter = EchiptaCategoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainServiceViewModel =
            ViewModelProvider(requireActivity()).get(MainServiceViewModel::class.java)

        // A pending event id wins over a pending order id, and each is set to null once handled so
        // that coming back to this screen does not open it again.
        if(mainServiceViewModel.showtimesEventId !=null){
            echiptaViewModel.selectedEventId=mainServiceViewModel.showtimesEventId.toString()
            launchEventDetail()
            mainServiceViewModel.showtimesEventId=null
        }
        else if(mainServiceViewModel.showtimesOrderId !=null){
            echiptaViewModel.selectedOrderId=mainServiceViewModel.showtimesOrderId.toString()
            launchOrdersEchipta()
            mainServiceViewModel.showtimesOrderId=null
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the container to the fragment manager.
        _binding = FragmentEchiptaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fetch runs only when no response is cached, so returning from a child screen reuses
        // the loaded data; pull-to-refresh is the way to force a reload.
        if(echiptaViewModel.mainEchiptaResponse.value==null){
            echiptaViewModel.getMainEchipta()
        }
        // The adapter starts with no data and is rebuilt for each view, so setupUi and
        // setupListeners must run after this line to wire up the new instance.
        echiptaMainPageAdapter = EchiptaMainPageAdapter(requireContext(), listOf(), this)

        setupUi()
        setupListeners()
        observeLiveData()

    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
    }
    override fun onPause() {
        super.onPause()
        // Resets the status bar to 0, which as an ARGB colour is fully transparent.
        activity?.window?.statusBarColor = 0

    }

    override fun onDestroyView() {
        // Adapters are detached before the view goes away so the RecyclerViews release them;
        // _binding is cleared last because these lines still need it.
        binding.recyclerView.adapter = null
        binding.listCategory.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.showtime_keyword)
        binding.recyclerView.adapter = echiptaMainPageAdapter
        binding.recyclerView.hasFixedSize()

        binding.listCategory.adapter = echiptaCategoryAdapter
        binding.listCategory.hasFixedSize()

    }

    private fun setupListeners() {

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.refresh.setOnRefreshListener {
            echiptaViewModel.getMainEchipta()
        }

        binding.searchButton.setOnClickListener {
            launchSearchEvent()
        }

        // Storing the category keeps the choice across view recreation, and updateEvents
        // recomputes the list that the events observer then shows.
        echiptaCategoryAdapter.onItemClick = { category ->
            echiptaViewModel.selectedCategoryId.value = category
            echiptaViewModel.updateEvents(category)
        }

        // The category list screen reads selectedCategory from the shared view model.
        echiptaMainPageAdapter.onClickAllEvent = { category ->
            echiptaViewModel.selectedCategory.value = category
            launchListCategory()
        }

        // The location list screen reads selectedEchiptaListLocation from the shared view model.
        echiptaMainPageAdapter.onClickAllLocations = { locations ->
            echiptaViewModel.selectedEchiptaListLocation = locations
            launchListLocation()
        }
        binding.orderButton.setOnClickListener {
            launchOrdersEchipta()
        }
    }

    /**
     * Called by the page adapter, which receives this fragment as its ItemClickListener.
     */
    override fun onItemClickEvent(eventId: String) {
        echiptaViewModel.selectedEventId = eventId
        launchEventDetail()
    }
    override fun onItemClickSessions(session: Sessions) {
    }

    /**
     * One location is stored both on its own and as a one-element list, so screens that read
     * either field see the same location.
     */
    override fun onItemClickLocation(echiptaLocations: EchiptaLocations) {
        echiptaViewModel.selectedEchiptaLocation = echiptaLocations
        echiptaViewModel.selectedEchiptaListLocation = listOf(echiptaLocations)
        launchLocationEvent()
    }

    private fun launchListLocation() {
        // Navigates only while this fragment is the current destination, so a second tap during a
        // transition does not try the action from another destination.
        if (findNavController().currentDestination?.id == R.id.echiptaFragment) {
            val action = EchiptaFragmentDirections.actionEchiptaFragmentToEchiptaListLocationFragment()
            findNavController().navigate(action)
        }
    }

    private fun launchListCategory() {
        if (findNavController().currentDestination?.id == R.id.echiptaFragment) {
            val action = EchiptaFragmentDirections.actionEchiptaFragmentToEchiptaListCategoryFragment()
            findNavController().navigate(action)
        }
    }

    private fun launchSearchEvent() {
        if (findNavController().currentDestination?.id == R.id.echiptaFragment) {
            val action = EchiptaFragmentDirections.actionEchiptaFragmentToEchiptaSearchEventFragment()
            findNavController().navigate(action)
        }
    }

    private fun launchEventDetail() {
        if (findNavController().currentDestination?.id == R.id.echiptaFragment) {
            val action = EchiptaFragmentDirections.actionEchiptaFragmentToEchiptaEventDetailFragment(false)
            findNavController().navigate(action)
        }
    }

    internal fun launchLocationEvent() {
        if (findNavController().currentDestination?.id == R.id.echiptaFragment) {
            val action = EchiptaFragmentDirections.actionEchiptaFragmentToEchiptaLocationEventFragment()
            findNavController().navigate(action)
        }
    }

    private fun launchOrdersEchipta() {
        if (findNavController().currentDestination?.id == R.id.echiptaFragment) {
            val action = EchiptaFragmentDirections.actionEchiptaFragmentToEchiptaOrderParentFragment()
            findNavController().navigate(action)
        }
    }

    private fun observeLiveData() {

        echiptaViewModel.mainEchiptaResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                val listCategory = mutableListOf<EchiptaCategories>()
                // A default category is picked only when none is selected yet, so a user's choice
                // survives refreshes. Example: with collections present, the default is the pseudo
                // category "-1" named by collection_keyword; without them, it is the first server
                // category; if there are no categories either, it is null.
                if(echiptaViewModel.selectedCategoryId.value == null){
                    echiptaViewModel.selectedCategoryId.value = if(it.collections != null){
                        EchiptaCategories(
                            categoryId = "-1",
                            getString(R.string.collection_keyword),
                        )

                    } else if (it.categories?.isNotEmpty() == true){
                        val categoryList = it.categories?.get(0)
                        EchiptaCategories(
                            categoryId = categoryList?.categoryId ?: "",
                            categoryName = categoryList?.categoryName ?: "",
                        )
                    } else null
                }

                // The collections pseudo category, when present, always comes first in the strip,
                // ahead of the server categories.
                if(it.collections != null){
                    listCategory.add(
                        EchiptaCategories(
                            categoryId = "-1",
                            categoryName = getString(R.string.collection_keyword),
                        )
                    )

                }
                if(it.categories != null){
                    listCategory.addAll(it.categories)


                    // Open the cinema requested from outside, if it is among the locations
                    it.categories.forEach {cat ->
                        val locationZatochka = cat.locations?.locationList?.find { it.locationId ==mainServiceViewModel.showtimesCinemaId  }
                        if(locationZatochka!=null){
                            echiptaViewModel.selectedEchiptaLocation = locationZatochka
                            launchLocationEvent()
                            mainServiceViewModel.showtimesCinemaId =null
                        }
                    }
                }
                // Events are recomputed for the current selection on every response, so a refresh
                // also refreshes the event list.
                echiptaViewModel.selectedCategoryId.value?.let { cat ->
                    echiptaViewModel.updateEvents(cat)
                }

                echiptaCategoryAdapter.submitList(listCategory)
            }
        }
        echiptaViewModel.events.observe(viewLifecycleOwner) {
            it?.let {
                // Setting the adapter again after replacing mainGroups makes the list redraw with
                // the new groups.
                echiptaMainPageAdapter.mainGroups = it
                binding.recyclerView.adapter = echiptaMainPageAdapter
                binding.recyclerView.hasFixedSize()
            }
        }
        echiptaViewModel.mainEchiptaErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                // Resets the message to null so that LiveData's replay of its last value to a new
                // observer, for example after the view is recreated, does not show the dialog
                // again; null values are skipped above.
                echiptaViewModel.mainEchiptaErrorMessage.postValue(null)
            }
        }
        echiptaViewModel.mainEchiptaReqStatus.observe(viewLifecycleOwner) {
            // Only IN_PROCESS and FINISHED change the refresh spinner; every other status leaves
            // it as it is.
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }
                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }
                else -> {}
            }
        }


    }

}
