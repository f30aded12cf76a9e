/*
 * Shows the second step of a flow whose state lives in a view model shared across a navigation
 * graph: the available payment tariffs for the chosen program, an optional promo code and a button
 * to go on. When the view is created it requests tariffs for the stored program code. It then lays
 * out the list, plays the step progress animation and subscribes to the view model's LiveData.
 * Selections made in the list or in the promo bottom sheet are written back into that same view
 * model, and the observers re-render the screen from it.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentBimaStep2Binding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaStep2ItemAdapter
import ru.torronor.torronor.megafon.service.bima.bottom_sheet.BimaPromocodeBottomSheet
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils

class BimaStep2Fragment : Fragment() {

    private var _binding: FragmentBimaStep2Binding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that window
     * uses _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph rather than to this fragment, so values such as programCode,
     * periodicityPayment and clearAnimation are shared with the other screens in that graph and
     * survive this view being recreated.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(
        R.id.bima_nav_graph
    )

    /**
     * Created with the fragment, so it lives longer than any single view.
     */
    private val bimaStep2ItemAdapter = BimaStep2ItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBimaStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request is only sent when a program code exists; the promo code is passed even when
        // it is null.
        if (bimaViewModel.programCode.value != null) {
            bimaViewModel.getBimaProductTariff(
                bimaViewModel.programCode.value!!,
                bimaViewModel.promoCode.value
            )
        }

        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Bar colours are set on resume and reset to transparent in onPause, so they only apply
        // while this screen is in front.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to drop its link to the destroyed
        // RecyclerView before the binding is released.
        binding.recyclerView.adapter = null
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.casco_keyword)
        binding.recyclerView.adapter = bimaStep2ItemAdapter
        binding.recyclerView.hasFixedSize()

        // A non-null clearAnimation means the step-2 bar is shown full and the step-3 bar runs
        // backwards. The flag is then reset so the next setup plays the normal forward animation.
        if (bimaViewModel.clearAnimation != null) {
            binding.progressStep2.setProgress(100)
            clearProgressAnimation()
            bimaViewModel.clearAnimation = null
        } else {
            startProgressAnimation()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
            // Sets the shared flag after popping, so any screen that checks clearAnimation during
            // setup (this one does in setupUi) takes the reverse-animation branch.
            bimaViewModel.clearAnimation = 1
        }

        // A tapped tariff updates both the chosen periodicity key and the amount to pay. The
        // periodicityPayment observer then enables the next button.
        bimaStep2ItemAdapter.onItemClick = {
            bimaViewModel.periodicityPayment.value = it.key
            bimaViewModel.amount.value = it.prizeForPayment
        }

        binding.button.setOnClickListener {
            launchBimaNextStep()
        }

        binding.closeButton.setOnClickListener {
            showClearDataDialog()
        }

        binding.promocodeContainer.setOnClickListener {
            launchPromocodeBottomSheet()
        }
    }

    private fun startProgressAnimation() {
        // Updates go through _binding?. because the animator can still tick after onDestroyView
        // has cleared the binding.
        _binding?.progressStep2?.progress = 0
        val animator = ValueAnimator.ofInt(0, 100)

        animator.duration = 300 // Длительность анимации в миллисекундах
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            _binding?.progressStep2?.setProgress(value)
        }

        animator.start()
    }

    private fun clearProgressAnimation() {
        // This animates progressStep3 from 100 down to 0 over 300 ms, while progressStep2 has
        // already been set to full.
        _binding?.progressStep3?.progress = 100
        val animator = ValueAnimator.ofInt(100, 0)

        animator.duration = 300 // Длительность анимации в миллисекундах
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            _binding?.progressStep3?.setProgress(value)
        }

        animator.start()
    }

    private fun showClearDataDialog() {
        val dialog = ConfirmDialog.newInstance(
            getString(R.string.fill_everything_out_again_keyword),
            getString(R.string.data_will_not_be_saved_keyword),
            getString(R.string.fine_keyword),
            getString(R.string.cancel_keyword)
        )

        // Registered each time the dialog opens and tied to this fragment's lifecycle. A later
        // registration for the same key replaces the earlier one.
        childFragmentManager.setFragmentResultListener("confirm_dialog_target", this) { key, bundle ->
            if (key == "confirm_dialog_target") {
                val answer = bundle.getString("answer_key")
                when (answer) {
                    "OK" -> {
                        // These values are posted, so they change on a later main-thread pass and
                        // not before the popBackStack below. periodicityPayment and amount are not
                        // among them.
                        bimaViewModel.programCode.postValue(null)
                        bimaViewModel.promoCode.postValue(null)
                        bimaViewModel.gosNumber.postValue(null)
                        bimaViewModel.markCar.postValue(null)
                        bimaViewModel.modelCar.postValue(null)
                        bimaViewModel.syncId.postValue(null)
                        bimaViewModel.yearCar.postValue(null)
                        // Pops back to bimaFragment but keeps it (inclusive = false).
                        findNavController().popBackStack(R.id.bimaFragment, false)
                        // Clearing the stored result keeps it from being delivered again.
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchBimaNextStep() {
        findNavController().navigate(
            BimaStep2FragmentDirections.actionBimaStep2FragmentToBimaStep3Fragment()
        )
    }

    private fun launchPromocodeBottomSheet() {
        BimaPromocodeBottomSheet().show(childFragmentManager, null)
    }

    private fun observeLiveData() {
        bimaViewModel.bimaProductTariffResponse.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe

            // A missing sumAssured is shown as 0.0 after rounding.
            binding.descriptionText.text =
                getString(
                    R.string.bima_step2_description,
                    TextUtils.roundTheNumber(response.sumAssured?.toDouble() ?: 0.0)
                )

            bimaStep2ItemAdapter.submitList(response.info)

            // The first tariff is picked only when nothing is chosen yet, so a returning user
            // keeps their earlier choice. Nothing is picked from an empty info list.
            if (bimaViewModel.periodicityPayment.value == null && response.info.isNotEmpty()) {
                // For example, with three tariffs and nothing chosen yet, the key and
                // prizeForPayment of info[0] are stored. The adapter then redraws with row 0
                // marked.
                bimaViewModel.periodicityPayment.value = response.info[0].key
                bimaStep2ItemAdapter.itemSelected = 0
                bimaStep2ItemAdapter.notifyDataSetChanged()

                bimaViewModel.amount.value = response.info[0].prizeForPayment
            }
        }

        bimaViewModel.bimaProductTariffErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage == null) return@observe

            showMessageDialog(errorMessage, childFragmentManager)
            // Resetting to null makes each error show only once. The null that comes back is
            // skipped by the early return.
            bimaViewModel.bimaProductTariffErrorMessage.postValue(null)
        }

        bimaViewModel.bimaProductTariffReqStatus.observe(viewLifecycleOwner) { status ->
            if (status == ReqStatus.IN_PROCESS) {
                binding.shimmerLayout.isVisible = true
                binding.shimmerLayout.startShimmer()

                binding.recyclerView.isVisible = false
            } else if (status == ReqStatus.FINISHED) {
                binding.shimmerLayout.isVisible = false
                binding.shimmerLayout.stopShimmer()

                binding.recyclerView.isVisible = true
            }
        }

        bimaViewModel.periodicityPayment.observe(viewLifecycleOwner) {
            binding.button.isEnabled = it != null
        }

        bimaViewModel.promoCode.observe(viewLifecycleOwner) { //Promocode
            // LiveData hands its latest value to each new observer, so this toast appears again
            // whenever the view is recreated while a promo code is set.
            if (it != null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.activated_promocode_keyword),
                    Toast.LENGTH_SHORT
                ).show()
                binding.promocodeContainer.isVisible = false
                binding.activatePromoDescription.text =
                    getString(R.string.activated_promocode_description_keyword, it)
            } else {
                binding.activatePromoDescription.text =
                    getString(R.string.activate_promocode_description_keyword)
                binding.promocodeContainer.isVisible = true
            }
        }
    }
}
