/*
 * Shows a searchable, pull-to-refresh list of roaming countries from RoamingViewModel, and opens a
 * bottom sheet with a country's details when a row is tapped. The view model is created and its
 * first request is sent in onCreate. The binding, listeners, adapter and LiveData observers are
 * set up in onViewCreated and released in onDestroyView. Search text filters the view model's
 * current list locally by country name, and every new list is filtered again against any query
 * still in the field. Status and error LiveData drive the refresh spinner and a one-time message
 * dialog.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.roaming

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentRoumingBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.Roaming
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.roaming.RoamingListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.roaming.RoamingViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class RoamingFragment : Fragment() {

    private var _binding: FragmentRoumingBinding? = null
    /**
     * Throws IllegalStateException if used before inflation or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)
    private lateinit var countryBottomSheetDialogFragment: BottomSheetDialogFragment
    /**
     * Created once per fragment instance and so outlives each view, which is why its click handler
     * is cleared in onDestroyView and set again in setupListeners.
     */
    private val roamingAdapter = RoamingListAdapter()
    /**
     * Full screen width in pixels, used as the expanded search field's maximum width.
     */
    private val metrics = Resources.getSystem().displayMetrics
    private lateinit var roamingViewModel : RoamingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        roamingViewModel = ViewModelProvider(this)[RoamingViewModel::class.java]
        // Sent in onCreate, so a view recreated from the back stack shows the view model's
        // existing data. A new request is made only by the refresh gesture.
        roamingViewModel.requestRoaming("RoamingFragment")
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRoumingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupRecyclerView()
        setupSearchText()
        observerLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        // Leaves the adapter with no handler between view destruction and the next setupListeners
        // call.
        roamingAdapter.onItemClick = (null)
    }

    override fun onResume() {
        super.onResume()

        // Restores the expanded-search styling, with the title hidden, when the fragment resumes
        // with the field open or holding text.
        if(isSearchFieldActive()) setUpSearchIconAndText()

        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(),
            R.color.toolbarBackgroundColor
        )
    }

    override fun onPause() {
        super.onPause()

        // Undoes the toolbar-coloured status bar set in onResume while this screen is not in
        // front.
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    private fun setupListeners(){
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.refresh.setOnRefreshListener {
            roamingViewModel.requestRoaming("RoamingFragment")
        }

        // The arguments are assigned after show(). This works because show() commits its
        // transaction asynchronously, so the sheet is not yet added when the bundle is attached.
        roamingAdapter.onItemClick = { roaming ->
            countryBottomSheetDialogFragment = CountryRoamingFragment()
            countryBottomSheetDialogFragment.show(parentFragmentManager, "ROAMING_FRAGMENT")

            val bundle = Bundle()
            bundle.putString("name", roaming.countryName)
            bundle.putInt("countryId", roaming.countryId)
            bundle.putString("icon", roaming.icon)

            countryBottomSheetDialogFragment.arguments = bundle
        }
    }

    private fun setupRecyclerView(){
        binding.roamingList.adapter = roamingAdapter
        binding.roamingList.setHasFixedSize(true)
    }

    private fun setupSearchText() {
        binding.searchText.apply {
            setOnSearchClickListener {
                setUpSearchIconAndText()
            }

            setOnCloseListener {
                binding.title.visibility = View.VISIBLE
                // Returning false keeps SearchView's default close behaviour, which clears and
                // collapses the field.
                false
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                @SuppressLint("SetTextI18n")
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let { query -> filterRoaming(query) }

                    return false
                }

                override fun onQueryTextSubmit(query: String?) = false
            })
        }
    }

    /**
     * Matching is a case-insensitive substring test on a trimmed query. For example, " Fra "
     * becomes "fra" and matches "France". The empty-state message shows the raw, untrimmed query.
     * If the view model has no list yet, nothing changes.
     */
    private fun filterRoaming(query: String) {
        val preparedQuery = query.lowercase().trim()
        roamingViewModel.roaming.value?.let { list ->

            val filteredList=list.filter {
                it.countryName.lowercase()
                    .contains(preparedQuery)
            }

            if(filteredList.isNotEmpty()) {
                binding.searchStateInfoContainer.visibility = View.GONE

                roamingAdapter.submitList(filteredList)
            } else {
                binding.searchStateInfoContainer.visibility = View.VISIBLE

                binding.titleTextView.text = getString(R.string.nothing_found)
                binding.descriptionTextView.text = getString(R.string.no_results_for_query, query)

                // Submitting an empty list clears the rows so they do not contradict the "nothing
                // found" message.
                roamingAdapter.submitList(listOf())
            }
        }
    }

    private fun isSearchFieldActive(): Boolean {
        // The field counts as active when it has text or is expanded, even if it is empty.
        return binding.searchText.query.isNotEmpty() || !binding.searchText.isIconified
    }

    private fun setUpSearchIconAndText() {
        binding.title.visibility = View.GONE
        binding.searchText.maxWidth = metrics.widthPixels
        // These ids refer to AppCompat SearchView's internal views: the magnifier icon is hidden,
        // and the text field gets the app's colours and hint.
        binding.searchText.findViewById<View>(androidx.appcompat.R.id.search_mag_icon).visibility = View.GONE
        binding.searchText.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .setTextColor(context?.getColor(R.color.text_color)!!)
        binding.searchText.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .hint = getString(R.string.search_keyword)
        binding.searchText.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .setHintTextColor(context?.getColor(R.color.text_color)!!)
    }

    private fun observerLiveData(){
        roamingViewModel.roaming.observe(viewLifecycleOwner){ roaming ->
            val query = binding.searchText.query
            // Filtering again keeps an active search consistent after a refresh delivers new data.
            if (query.isNotEmpty()) filterRoaming(query.toString())
            else roamingAdapter.submitList(roaming)
        }

        roamingViewModel.roamingReqStatus.observe(viewLifecycleOwner){
            when(it){
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED -> binding.refresh.isRefreshing =  false
                else -> {}
            }
        }

        roamingViewModel.roamingErrorMessage.observe(viewLifecycleOwner){
            if(it != null){
                showMessageDialog(it, childFragmentManager)
                // Resetting to null makes the dialog show once. When the posted null arrives, the
                // observer skips it, so a recreated view does not show the same error again.
                roamingViewModel.roamingErrorMessage.postValue(null)
            }
        }
    }
}
