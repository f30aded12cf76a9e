/*
 * Shows the first step of a multi-step flow: a list of program types, a step progress bar, and
 * buttons to go back, continue or discard all entered data. Every screen in bima_nav_graph shares
 * one BimaViewModel, so fields such as programCode and promoCode persist across steps.
 * onViewCreated sets up the UI, then the listeners, then the LiveData observers. Picking an item
 * sets programCode, and a non-null programCode is what enables the continue button.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentBimaStep1Binding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaStep1ItemAdapter
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel

class BimaStep1Fragment : Fragment() {

    private var _binding: FragmentBimaStep1Binding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView; the animator callbacks check
     * _binding instead, because they can fire after the view is gone.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the navigation graph rather than this fragment, so values survive moving between
     * the flow's steps.
     */
    private val bimaViewModel : BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    private val bimaStep1ItemAdapter = BimaStep1ItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBimaStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment property that outlives the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The bar colours set here are replaced in onPause, so they apply only while this screen
        // is resumed.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(),R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(),R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        // onPause runs before onDestroyView, so binding is still valid here.
        activity?.window?.navigationBarColor = ContextCompat.getColor(
            binding.root.context,
            R.color.navBarBackgroundColor
        )

    }

    private fun setupUi() {
        binding.title.text = getString(R.string.casco_keyword)
        binding.recyclerView.adapter = bimaStep1ItemAdapter
        binding.recyclerView.setHasFixedSize(true)
        // A non-null clearAnimation marks a return from a later step: step 1 shows as full while
        // step 2 animates down. Resetting the flag makes the next fresh entry animate step 1 up
        // from 0.
        if (bimaViewModel.clearAnimation != null){
            binding.progressStep1.setProgress(100)
            clearProgressAnimation()
            bimaViewModel.clearAnimation = null
       }else{
            startProgressAnimation()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
            // Also cleared on back, so re-entering the flow starts with the step 1 animation.
            bimaViewModel.clearAnimation = null
        }
        bimaStep1ItemAdapter.onItemClick = { typeCasco ->
            bimaViewModel.programCode.value = typeCasco.code
            // при нажатии нужно сбрасывать который был и ввод пользователя
            bimaViewModel.promoCode.value = null
        }
        // Navigation to step 2 is requested first, then the user information load is started.
        binding.button.setOnClickListener {
            launchBimaNextStep()
            bimaViewModel.getUserInformation()
        }
        binding.closeButton.setOnClickListener {
            showClearDataDialog()
        }
    }

    private fun startProgressAnimation() {
        _binding?.progressStep1?.progress = 0
        val progressAnimator = ValueAnimator.ofInt(0, 100)
        progressAnimator.duration = 300
        // Fires each frame for 300 ms, e.g. 0 to 100, so the view may be destroyed mid-animation.
        progressAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            if (_binding != null) {
                binding.progressStep1.progress = value
            }
        }
        progressAnimator.start()
    }

    private fun clearProgressAnimation() {
        _binding?.progressStep2?.progress = 100
        // Runs the reverse of startProgressAnimation on the step 2 bar, going from 100 to 0.
        val progressAnimator = ValueAnimator.ofInt(100, 0)
        progressAnimator.duration = 300
        progressAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            if (_binding != null) {
                binding.progressStep2.progress = value
            }
        }
        progressAnimator.start()
    }

    private fun showClearDataDialog(){
        val title = getString(R.string.fill_everything_out_again_keyword)
        val description = getString(R.string.data_will_not_be_saved_keyword)
        val okText = getString(R.string.fine_keyword)
        val cancelText = getString(R.string.cancel_keyword)
        val dialog = ConfirmDialog.newInstance(title, description, okText, cancelText)

        // The dialog must post its result under this same key, with "answer_key" set to "OK" or
        // "CANCEL"; any other answer is ignored.
        childFragmentManager.setFragmentResultListener("confirm_dialog_target", this){
                requestKey, bundle ->
            when(requestKey){
                "confirm_dialog_target" -> {
                    val answer = bundle.getString("answer_key")
                    when (answer) {
                        "OK" -> {
                            // postValue applies the nulls later on the main thread, not
                            // immediately.
                            bimaViewModel.programCode.postValue(null)
                            bimaViewModel.promoCode.postValue(null)
                            bimaViewModel.gosNumber.postValue(null)
                            bimaViewModel.markCar.postValue(null)
                            bimaViewModel.modelCar.postValue(null)
                            bimaViewModel.syncId.postValue(null)
                            bimaViewModel.yearCar.postValue(null)
                            // Pops back to bimaFragment, leaving it on the stack because inclusive
                            // is false.
                            findNavController().popBackStack(R.id.bimaFragment, false)
                            // Clears the stored result so it is not delivered again.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchBimaNextStep() {
        findNavController().navigate(BimaStep1FragmentDirections.actionBimaStep1FragmentToBimaStep2Fragment())
    }


    private fun observeLiveData() {
        bimaViewModel.mainBimaResponse.observe(viewLifecycleOwner){
            if(it != null){
               bimaStep1ItemAdapter.submitList(it.typeCasco)
                // If no program is selected yet, the first returned type becomes the default and
                // any promo code is cleared.
                if (bimaViewModel.programCode.value == null) {
                    bimaViewModel.programCode.value = it.typeCasco[0].code
                    bimaViewModel.promoCode.value = null
                }
            }
        }
        bimaViewModel.programCode.observe(viewLifecycleOwner){
            binding.button.isEnabled = it != null
        }
    }

}
