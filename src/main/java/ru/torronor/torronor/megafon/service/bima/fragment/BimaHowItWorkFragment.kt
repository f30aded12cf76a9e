/*
 * Displays "how it works" items in a RecyclerView, fed by a BimaViewModel shared across the bima
 * navigation graph. onViewCreated sets up the views, the back button and item taps (each tap opens
 * a bottom sheet for that item), then observes three LiveData streams: the list, an error message
 * and a request status that switches between progress bar and list.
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
import ru.torronor.torronor.megafon.databinding.FragmentHowItWorkBinding
import ru.torronor.torronor.megafon.service.bima.adapter.HowItWorkAdapter
import ru.torronor.torronor.megafon.service.bima.bottom_sheet.BimaHowItWorkBottomSheet
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class BimaHowItWorkFragment : Fragment() {

    private var _binding: FragmentHowItWorkBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only usable while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the nav graph, so other fragments in that graph share this instance and its loaded
     * data.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)

    private val howItWorkAdapter = HowItWorkAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = FragmentHowItWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; observers tied to viewLifecycleOwner have already stopped by
        // this point.
        _binding = null
    }

    private fun setupUi() {
        binding.title.setText(getString(R.string.how_it_works_keyword))
        binding.recyclerView.adapter = howItWorkAdapter
        binding.recyclerView.hasFixedSize()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        howItWorkAdapter.onItemClick = { item: HowItWorkResponse ->
            BimaHowItWorkBottomSheet.newInstance(item).show(childFragmentManager, null)
        }
    }

    private fun observeLiveData() {
        bimaViewModel.howItWorkResponse.observe(viewLifecycleOwner) { resp ->
            if (resp != null) {
                // A null response is skipped, so the adapter keeps its previous list.
                howItWorkAdapter.submitList(resp)
            }
        }
        bimaViewModel.howItWorkErrorMessage.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                showMessageDialog(msg, childFragmentManager)
                // Clearing the message stops the dialog from reappearing when the observer
                // re-attaches; the posted null then fails the null check above.
                bimaViewModel.howItWorkErrorMessage.postValue(null)
            }
        }
        bimaViewModel.howItWorkReqStatus.observe(viewLifecycleOwner) { status ->
            when(status) {
                // Any other status leaves both views' visibility unchanged.
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }
    }
}
