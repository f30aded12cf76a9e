/*
 * Runs the third step of a multi-step form, where the user picks a car mark, model and year that
 * are kept in a BimaViewModel shared across the bima navigation graph. Mark and model are chosen
 * in reused bottom sheets and the year in a picker dialog, and each choice lands in the view
 * model's LiveData. The observers then copy it into the text fields and re-check the Next button.
 * On entry, a top progress bar either animates forward, or, when the view model's clearAnimation
 * flag is set, the step-4 bar animates back to empty. A confirm dialog can wipe all collected
 * data.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.util.Calendar
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentBimaStep3Binding
import ru.torronor.torronor.megafon.service.bima.bottom_sheet.MarkCarBottomSheet
import ru.torronor.torronor.megafon.service.bima.bottom_sheet.ModelCarBottomSheet
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel

class BimaStep3Fragment: Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding may only be read while the view
     * exists; the animators and listeners that can outlive the view go through _binding instead.
     */
    private var _binding : FragmentBimaStep3Binding? = null
    private val binding : FragmentBimaStep3Binding get() = _binding!!
    /**
     * Scoped to the navigation graph rather than to this fragment, so values chosen here survive
     * moving between the steps of the flow.
     */
    private val bimaViewModel : BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    private var yearAlertDialog : AlertDialog? = null
    /**
     * Created once per fragment instance and re-shown on each tap, so the same sheet object is
     * dismissed and shown again rather than rebuilt.
     */
    private val markCardSheet = MarkCarBottomSheet()
    private val modelCarSheet = ModelCarBottomSheet()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBimaStep3Binding.inflate(inflater, container, false)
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
        yearAlertDialog?.dismiss()
    }

    /**
     * Colours the system bars while this screen is visible; onPause turns them transparent again
     * so the next screen does not inherit them.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }


    private fun setupUi() {
        binding.title.text = getString(R.string.casco_keyword)
        // A non-null clearAnimation means a back navigation is in progress: the step-3 bar is
        // shown full at once and the step-4 bar is run from 100 down to 0. The flag is then reset
        // so the next entry animates forward from 0.
        if (bimaViewModel.clearAnimation != null) {
            binding.progressStep3.setProgress(100)
            clearProgressAnimation()
            bimaViewModel.clearAnimation = null
        } else {
            startProgressAnimation()
        }
    }

    private fun setupListeners() {
        binding.apply {

            backButton.setOnClickListener {
                findNavController().popBackStack()
                // Marks the flag after popping, so the screen shown next plays the backward
                // animation instead of the forward one.
                bimaViewModel.clearAnimation = 1
            }

            markAutoText.setOnClickListener {
                launchMarkBottomSheet()
            }

            modelAutoText.setOnClickListener {
                launchModelBottomSheet()
            }

            yearOfCarText.setOnClickListener{
                createYearPicker()
            }

            button.setOnClickListener {
                launchBimaNextStep()
            }

            closeButton.setOnClickListener {
                showClearDataDialog()
            }
        }
    }

    /**
     * Enables Next only when mark, model and year all hold a non-null value; each observer calls
     * this after updating its field.
     */
    private fun isEnableButton() {
        binding.apply {
            button.isEnabled =
                bimaViewModel.modelCar.value != null && bimaViewModel.markCar.value != null && bimaViewModel.yearCar.value != null

        }

    }

    private fun createYearPicker() {

        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        val dialogViewYear = inflater.inflate(R.layout.year_picker_dialog, null)

        val yearPicker: NumberPicker = dialogViewYear.findViewById(R.id.year_picker)
        val okButton: Button = dialogViewYear.findViewById(R.id.ok_button)
        // The picker offers the current year and the 20 before it, starting on the current year;
        // if the year is Y the range is Y-20..Y, 21 choices in all.
        val year = Calendar.getInstance().get(Calendar.YEAR)

        yearPicker.minValue = year - 20
        yearPicker.maxValue = year
        yearPicker.value = year



        builder.setView(dialogViewYear)
        // Kept in a field so that onDestroyView can dismiss a dialog still open when the view goes
        // away.
        yearAlertDialog = builder.show()
        yearAlertDialog?.setCancelable(true)

        okButton.setOnClickListener {
            // Writes the field directly and also sets yearCar, whose observer writes the same text
            // again and re-checks the Next button.
            binding.yearOfCarText.setText(yearPicker.value.toString())
            bimaViewModel.yearCar.value = yearPicker.value
            yearAlertDialog?.dismiss()
        }


    }

    /**
     * Fills the step-3 bar from 0 to 100 over 300 ms; each frame uses _binding so frames arriving
     * after the view is destroyed do nothing.
     */
    private fun startProgressAnimation() {
        _binding?.progressStep3?.progress = 0

        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 300
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            _binding?.progressStep3?.progress = animatedValue
        }
        animator.start()
    }

    private fun clearProgressAnimation() {
        _binding?.progressStep4?.progress = 100

        val animator = ValueAnimator.ofInt(100, 0)
        animator.duration = 300
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            _binding?.progressStep4?.progress = animatedValue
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
        // The listener is registered under the same key the dialog answers with; "OK" clears every
        // field of the flow and returns to bimaFragment, "CANCEL" only drops the stored result.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            this
        ) { requestKey, bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    bundle.getString("answer_key")?.let {
                        when (it) {
                            "OK" -> {
                                bimaViewModel.apply {
                                    // postValue applies the nulls later, after the popBackStack
                                    // below; the mark observer's null branch then hits the
                                    // destination check in launchMarkBottomSheet and opens no
                                    // sheet once navigation has left this screen.
                                    programCode.postValue(null)
                                    promoCode.postValue(null)
                                    gosNumber.postValue(null)
                                    markCar.postValue(null)
                                    modelCar.postValue(null)
                                    syncId.postValue(null)
                                    yearCar.postValue(null)

                                    // With inclusive false, bimaFragment itself stays on the back
                                    // stack and becomes the visible screen.
                                    findNavController().popBackStack(R.id.bimaFragment, false)
                                    childFragmentManager.clearFragmentResult("confirm_dialog_target")
                                }

                            }

                            "CANCEL" -> {
                                childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            }
                        }
                    }
                }

            }
        }
        dialog.show(childFragmentManager, "dialog")
    }



    private fun launchMarkBottomSheet() {
        // Opens the sheet only while this fragment is the current destination, so a late tap or
        // LiveData update during navigation shows nothing.
        if (findNavController().currentDestination?.id == R.id.bimaStep3Fragment) {
            // An IllegalStateException from dismissing the reused sheet is ignored, so show still
            // runs.
            try {
                markCardSheet.dismiss()
            } catch (e: IllegalStateException) {

            }
            markCardSheet.show(childFragmentManager, null)
        }

    }

    private fun launchModelBottomSheet() {
        if (findNavController().currentDestination?.id == R.id.bimaStep3Fragment) {
            try {
                modelCarSheet.dismiss()
            } catch (e: IllegalStateException) {

            }
            modelCarSheet.show(childFragmentManager, null)
        }

    }

    private fun launchBimaNextStep() {
        // The same destination check keeps a fast double tap from firing the action a second time
        // once navigation has moved on.
        if (findNavController().currentDestination?.id == R.id.bimaStep3Fragment) {
            findNavController().navigate(BimaStep3FragmentDirections.actionBimaStep3FragmentToBimaStep4Fragment())
        }
    }


    private fun observeLiveData() {
        bimaViewModel.apply {
            markCar.observe(viewLifecycleOwner) {
                // A null or empty mark opens the mark sheet automatically, so on a first visit
                // with nothing chosen the user lands straight in the mark picker.
                if (!it.isNullOrEmpty()) {
                    binding.markAutoText.setText(it)
                    isEnableButton()
                } else {
                    launchMarkBottomSheet()
                }

            }

            modelCar.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    binding.modelAutoText.setText(it)
                    isEnableButton()
                } else {
                    // Unlike the mark observer, an empty model clears the field and disables Next
                    // rather than reopening a sheet.
                    binding.modelAutoText.text.clear()
                    isEnableButton()
                }
            }

            yearCar.observe(viewLifecycleOwner) {
                // A null year is ignored, so a cleared year leaves the old text in the field; only
                // the Next button state reflects the reset through the other observers.
                if (it != null) {
                    binding.yearOfCarText.setText(it.toString())
                    isEnableButton()
                }
            }

            // A true value, presumably posted once a mark is picked, opens the model sheet; false
            // or null does nothing.
            isShowModelCar.observe(viewLifecycleOwner) {
                when (it) {
                    true -> {
                        launchModelBottomSheet()
                    }

                    else -> {}
                }
            }
        }
    }

}
