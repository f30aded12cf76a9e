/*
 * Runs a search screen. Edits in the text field call the view model's typing(), and the fragment
 * searches only once the view model's isTyping LiveData reports that typing has stopped. Observed
 * LiveData then fills the list adapter and shows or hides the progress bar and error text. Tapping
 * a result maps it to a pack, service or tariff argument and navigates to the matching detail
 * screen. The view model is created in onCreate because the view setup in onViewCreated already
 * uses it, and the binding exists only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSearchBinding
import ru.torronor.torronor.megafon.personal_cab.data.mapper.mapSearchWordToAccessibleService
import ru.torronor.torronor.megafon.personal_cab.data.mapper.mapSearchWordToAccessiblePack
import ru.torronor.torronor.megafon.personal_cab.data.mapper.mapSearchWordToTariff
import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.search.SearchListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.search.SearchViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class SearchFragment : Fragment() {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws when read outside the view's lifetime, so only callbacks that run while the view
     * exists may use it; onResume and onPause qualify because they run between onCreateView and
     * onDestroyView.
     */
    private val binding: FragmentSearchBinding
        get() = _binding ?: throw RuntimeException("FragmentSearchBinding is null")

    private lateinit var searchViewModel: SearchViewModel
    /**
     * The adapter lives on the fragment, not the view, so it is reused when the view is recreated;
     * its click handler is cleared in onDestroyView and set again in setupListeners.
     */
    private val searchListAdapter = SearchListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData outlive a view recreation or
        // configuration change, but they are not shared with other fragments.
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        searchListAdapter.onItemClick = null
    }

    override fun onResume() {
        super.onResume()
        // Uses the screen background color for the navigation bar while this screen is visible,
        // and onPause switches it back to the regular bar color.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupUi(){
        binding.resultList.apply {
            adapter = searchListAdapter
            setHasFixedSize(true)
        }
        binding.editText.apply {
            // Focus must come first so that the soft keyboard opens for this field.
            requestFocus()
            showKeyBoard()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Whitespace-only text counts as empty: for example "   " clears the list at
                    // once and never calls typing(), so no search is started.
                    if (it.toString().trim().isNotEmpty()){
                        searchViewModel.typing()
                    } else {
                        searchListAdapter.words = (emptyList())
                    }
                }
            }
        })
    }

    private fun setupListeners(){
        binding.backButton.setOnClickListener {
            // Acts only while this fragment is still the current destination, so a second tap
            // after navigation has begun does not pop a further entry.
            if (findNavController().currentDestination?.id == R.id.searchFragment){
                findNavController().popBackStack()
                hideKeyboard()
            }
        }
        searchListAdapter.onItemClick = {
            when(it.typeId){
                0 -> {
                    if (findNavController().currentDestination?.id == R.id.searchFragment){
                        findNavController().navigate(
                            SearchFragmentDirections.actionSearchFragmentToAboutAccessiblePackFragment(
                                it.mapSearchWordToAccessiblePack()
                            )
                        )
                    }
                }
                1 -> {
                    if (findNavController().currentDestination?.id == R.id.searchFragment){
                        findNavController().navigate(
                            SearchFragmentDirections.actionSearchFragmentToAboutAccessibleServiceFragment(
                                it.mapSearchWordToAccessibleService()
                            )
                        )
                    }
                }
                2 -> {
                    if (findNavController().currentDestination?.id == R.id.searchFragment){
                        findNavController().navigate(
                            SearchFragmentDirections.actionSearchFragmentToAboutTariffFragmentOld(
                                it.mapSearchWordToTariff()
                            )
                        )
                    }
                }
            }
        }
    }

    private fun showKeyBoard(){
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The safe cast means nothing happens if the service is unavailable or of another type.
        imm?.showSoftInput(binding.editText, 0)
    }

    private fun hideKeyboard(){
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // view may already be null here, giving a null token.
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun observeLiveData(){
        searchViewModel.searchResult.observe(viewLifecycleOwner){
            // Each result replaces the adapter's whole list rather than adding to it.
            searchListAdapter.words = (it)
        }

        searchViewModel.searchResultRequestStatus.observe(viewLifecycleOwner){
            when(it){
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.errorMessage.visibility = View.GONE
                }
                // A finished request hides the progress bar and shows the error view; its text
                // comes from the errorMessage observer, and an empty text shows nothing. Other
                // statuses leave both views as they are.
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.errorMessage.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        searchViewModel.errorMessage.observe(viewLifecycleOwner){
            // A null message clears the text and hides the view, so the last error does not remain
            // on screen.
            if (it != null){
                binding.errorMessage.text = it
                binding.errorMessage.visibility = View.VISIBLE
            } else {
                binding.errorMessage.text = ""
                binding.errorMessage.visibility = View.GONE
            }
        }

        // Once typing stops, search for the entered text or clear the results
        searchViewModel.isTyping.observe(viewLifecycleOwner){
            if (!it && binding.editText.text.toString().trim().isNotEmpty()){
                // The check uses trimmed text, but the request receives the raw text: for input
                // "ab " the check sees "ab" and the request gets "ab ".
                searchViewModel.requestSearchResult(binding.editText.text.toString())
            }
            else if (!it && binding.editText.text.toString().trim().isEmpty()) {
                searchListAdapter.words = (emptyList())
                binding.errorMessage.text = ""
                binding.errorMessage.visibility = View.GONE
            }
        }
    }

    companion object{
        const val MIN_LENGTH_OF_SEARCH_WORD = 3
    }
}
