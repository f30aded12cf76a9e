/*
 * Shows the home-internet loan entries in a list fed by the activity-scoped HomeViewModel. The
 * view model is fetched in onCreate. Once the view exists, onViewCreated wires up the observers,
 * the back button, the adapter and pull-to-refresh. Each mainData emission that has a non-null
 * loanInfo goes to the adapter. mainDataRequestStatus turns the refresh spinner on and off, and a
 * swipe asks the view model to reload the main data.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.loan_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentLoanHomeInternetBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.loan_info.LoanHomeInternetAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class LoanHomeInternetFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the old view
     * tree while it sits on the back stack.
     */
    private var _binding: FragmentLoanHomeInternetBinding? = null
    /**
     * Valid only between onCreateView and the reset in onDestroyView; any access outside that window
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    /**
     * Belongs to the fragment instance rather than the view, so the same adapter is attached to
     * each new RecyclerView after the view is recreated.
     */
    private val loanHomeInternetAdapter: LoanHomeInternetAdapter = LoanHomeInternetAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Access ViewModel scoped to activity
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoanHomeInternetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again here. LiveData then replays its latest value, which refills the list without a new
        // request.
        registerLiveData()
        setupClickListener()
        setupRecyclerView()
        handleSwipeToRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupClickListener(){
        binding.backButton.setOnClickListener {
            // Returns to whichever destination opened this screen.
            findNavController().popBackStack()
        }
    }

    private fun setupRecyclerView(){
        binding.recyclerView.apply {
            adapter = loanHomeInternetAdapter
            hasFixedSize()
        }
    }

    private fun handleSwipeToRefresh() {
        binding.refresh.setOnRefreshListener {
            // The reply is not handled here; it comes back through the mainData and
            // mainDataRequestStatus observers in registerLiveData.
            homeViewModel.requestMainData("LoanHomeInternetFragment")
        }
    }

    private fun registerLiveData(){
        homeViewModel.mainData.observe(viewLifecycleOwner) {
            // A null value or a null loanInfo leaves the list that is already shown unchanged.
            if (it!=null){
                if (it.loanInfo != null) {
                    loanHomeInternetAdapter.submitList(it.loanInfo)
                }
            }
        }

        homeViewModel.mainDataRequestStatus.observe(viewLifecycleOwner) {
            // Any status other than FINISHED or IN_PROCESS leaves the spinner as it is.
            when (it) {
                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }

                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }

                else -> {}
            }
        }

    }

}
