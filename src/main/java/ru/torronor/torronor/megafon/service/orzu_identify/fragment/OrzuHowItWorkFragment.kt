/*
 * Shows the FAQ entries of the Orzu identify service as a clickable question list, reusing the
 * bima HowItWork adapter and bottom sheet. The view model is scoped to the orzu_identify_nav_graph
 * navigation graph, so this screen reads the same main response, error and request status as the
 * other screens in that graph. onViewCreated first attaches the adapter and click handlers, then
 * starts observing. Each response's faq list is mapped to HowItWorkResponse items before it is
 * submitted to the adapter.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentHowItWorkBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.bima.adapter.HowItWorkAdapter
import ru.torronor.torronor.megafon.service.bima.bottom_sheet.BimaHowItWorkBottomSheet
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse
import ru.torronor.torronor.megafon.service.orzu_identify.model.Faq
import ru.torronor.torronor.megafon.service.orzu_identify.viewmodel.OrzuIdentifyViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment

class OrzuHowItWorkFragment :
    BaseWalletFragment<FragmentHowItWorkBinding>(
        {
            OrzuHowItWorkFragmentDirections.actionOrzuHowItWorkFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        }
    ) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHowItWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Resolved lazily on first access, so it must only be read once the fragment is attached to
    // the graph's back stack entry.
    private val orzuIdentifyViewModel: OrzuIdentifyViewModel by navGraphViewModels(R.id.orzu_identify_nav_graph)
    private val howItWorkAdapter = HowItWorkAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The adapter is attached before the observers start, so a value the LiveData already
        // holds is shown as soon as it is delivered.
        setupUi()
        setupListeners()
        observeLiveData()
    }


    private fun setupUi() {
        binding.apply {
            title.text = getString(R.string.FAQ_keyword)
            recyclerView.adapter = howItWorkAdapter
            recyclerView.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // A tapped row opens a bottom sheet for that item, held by the child fragment manager, so
        // its lifetime follows this fragment.
        howItWorkAdapter.onItemClick = {
            BimaHowItWorkBottomSheet.newInstance(it).show(childFragmentManager,null)
        }
    }

    // Each Faq becomes one entry whose answer list holds just its description; for example, a Faq
    // with title "A" and a null description becomes question "A" with answers [""].
    private fun convertFaqToHowItWorkResponse(faqList: List<Faq>): List<HowItWorkResponse> {
        return faqList.map { faq ->
            HowItWorkResponse(
                question = faq.title,
                answer = arrayListOf(faq.description ?: "")
            )
        }
    }


    private fun observeLiveData() {
        orzuIdentifyViewModel.getMainOrzuIdentifyResponse.observe(viewLifecycleOwner) {
            // A null response is skipped, so the list already on screen stays.
            it?.let {
                val items = convertFaqToHowItWorkResponse(it.faq)
                howItWorkAdapter.submitList(items)
            }
        }

        orzuIdentifyViewModel.getMainOrzuIdentifyErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(message = it, fragmentManager = childFragmentManager)
            }
        }

        orzuIdentifyViewModel.getMainOrzuIdentifyReqStatus.observe(viewLifecycleOwner) {
            // The progress bar is visible only while the status is IN_PROCESS; every other value,
            // null included, hides it.
            binding.progressBar.visibility =
                if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        }
    }
}
