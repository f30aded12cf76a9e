/*
 * Lets the user find a phone number by typing part of it and pick one for the new subscriber. When
 * the trimmed text reaches two characters, the fragment asks the activity-scoped
 * NewAbonentViewModel for matches. Results come back through its rootNumber LiveData and are
 * flattened into PhoneListItem rows for NumbersListAdapter. The request status shows or hides the
 * progress bar, and error text is shown as it arrives. Tapping a row stores its msisdn and price
 * in the shared view model, then moves on to the tariff choice; the back button finishes the whole
 * activity.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChooseNumberBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.PhoneListItem
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.new_abonent.NumbersListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ChooseNumberFragment : Fragment() {
    private var _binding: FragmentChooseNumberBinding? = null
    private val binding get() = _binding!!
    private lateinit var newAbonentViewModel: NewAbonentViewModel
    /**
     * The adapter is created with the fragment, so it outlives each view and is attached again to
     * the new list in setupUi whenever the view is recreated.
     */
    private val numberAdapter = NumbersListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newAbonentViewModel =
            ViewModelProvider(requireActivity())[NewAbonentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupListeners()
        setupSearchText()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.included.title.text = getString(R.string.number_choose)
        binding.numberList.adapter = numberAdapter
        binding.numberList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.included.backButton.setOnClickListener {
            // This finishes the whole activity instead of popping the back stack, so back leaves
            // the flow entirely from this screen.
            requireActivity().finish()
            hideKeyboard()
        }
        // The number and its price go into the shared view model so later screens of the flow can
        // read them.
        numberAdapter.onItemClick = { item ->
            newAbonentViewModel.phone = item.msisdn
            newAbonentViewModel.phonePrice = item.price
            navigateToChooseTariffFragment()
        }
    }

    private fun setupSearchText() {
        binding.searchText.apply {
            // The field takes focus and opens the keyboard at once, so the user can start typing
            // without tapping it.
            requestFocus()
            showKeyBoard()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Trimming keeps spaces from counting, so " 9 " becomes "9", which has
                        // length 1 and sends no request.
                        val text = s.toString().trim()
                        // Search starts from two characters
                        if (text.length >= 2) {
                            if (text.isNotEmpty()) {
                                // Each change that leaves two or more characters sends a new
                                // request; nothing here delays or merges fast typing.
                                newAbonentViewModel.requestRootNumbers(text)
                            } else {
                                numberAdapter.submitList(emptyList())
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun showKeyBoard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.searchText, 0)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun navigateToChooseTariffFragment() {
        val navController = findNavController()
        // A second tap can arrive after navigation has already left this destination. There the
        // action does not exist, and navigate would throw IllegalArgumentException, so the call is
        // skipped.
        if (navController.currentDestination?.id == R.id.chooseNumberFragment) {
            findNavController().navigate(ChooseNumberFragmentDirections.actionChooseNumberFragmentToChooseTariffFragment())
        }
    }

    private fun observeLiveData() {
        newAbonentViewModel.apply {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, before the binding is cleared.
            rootNumber.observe(viewLifecycleOwner) { phoneNumbers->
                if (phoneNumbers != null){
                    // Each group carries one price shared by all its phones, so the price is
                    // copied onto every row. For example, groups with 3 and 2 phones give 5 rows,
                    // each with its group's price.
                    val phones = mutableListOf<PhoneListItem>()
                    phoneNumbers.forEach { phoneNumber ->
                        phoneNumber.phones.forEach { item ->
                            phones.add(
                                PhoneListItem(
                                    msisdn = item.msisdn,
                                    nclsId = item.nclsId,
                                    price = phoneNumber.price
                                )
                            )
                        }
                    }
                    numberAdapter.submitList(phones)
                } else{
                    // A null result empties the list, so rows from an earlier search do not stay
                    // on screen.
                    numberAdapter.submitList(emptyList())
                }
            }

            rootNumberReqStatus.observe(viewLifecycleOwner){ status ->
                when(status){
                    ReqStatus.IN_PROCESS -> binding.progressBar.visibility = View.VISIBLE
                    // Any other status leaves the progress bar as it was.
                    ReqStatus.FINISHED -> binding.progressBar.visibility = View.GONE
                    else -> {}
                }
            }
            // The message is shown as given; a null message leaves the field empty.
            rootNumberErrorMessage.observe(viewLifecycleOwner){ message ->
                binding.errorMessage.text = message
            }
        }

    }
}
