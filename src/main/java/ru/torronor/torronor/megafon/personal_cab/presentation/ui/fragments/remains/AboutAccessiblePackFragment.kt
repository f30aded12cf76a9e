/*
 * Shows the details of a pack passed in through navigation arguments and lets the user turn that
 * pack on. The view binding and two bottom-sheet dialogs are created with the view and released in
 * onDestroyView, so each view lifetime gets its own dialogs. Pressing the button swaps it for a
 * progress bar and asks the view model to turn the pack on off the main thread. It then returns to
 * the main thread to show the success sheet when the response has data, or the failure sheet
 * otherwise.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAboutAccessiblePackBinding
import ru.torronor.torronor.megafon.databinding.SheetResultFailedBinding
import ru.torronor.torronor.megafon.databinding.SheetResultSuccessBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.AboutAccessiblePackViewModel

class AboutAccessiblePackFragment : Fragment() {

    private var _binding: FragmentAboutAccessiblePackBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView clears the
     * backing field.
     */
    private val binding get() = _binding!!

    private var successfulResultBottomSheetDialog: BottomSheetDialog? = null
    private var successfulResultBottomSheetBinding: SheetResultSuccessBinding? = null
    private var failedResultBottomSheetDialog: BottomSheetDialog? = null
    private var failedResultBottomSheetBinding: SheetResultFailedBinding? = null

    private lateinit var viewModel: AboutAccessiblePackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the fragment rather than its view, so the same view model survives view
        // recreation.
        viewModel = ViewModelProvider(this).get(AboutAccessiblePackViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutAccessiblePackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissing before dropping the references keeps a sheet that is still open from
        // outliving the view that created it.
        successfulResultBottomSheetDialog?.dismiss()
        failedResultBottomSheetDialog?.dismiss()
        _binding = null
        successfulResultBottomSheetDialog = null
        successfulResultBottomSheetBinding = null
        failedResultBottomSheetDialog = null
        failedResultBottomSheetBinding = null
    }

    private fun setupUi() {
        // requireArguments throws if the fragment was started without an arguments bundle.
        val pack = AboutAccessiblePackFragmentArgs.fromBundle(requireArguments()).pack

        binding.button.text = getString(R.string.turn_on)
        binding.description.text = pack.description
        binding.price.text = pack.price
        binding.collapsingToolbar.title = pack.title

        // Both sheets are built once per view and reused for every result, so each later display
        // only updates the title and the animation.
        successfulResultBottomSheetDialog = BottomSheetDialog(requireContext())
        val successBinding = SheetResultSuccessBinding.inflate(LayoutInflater.from(requireContext()))
        successfulResultBottomSheetDialog?.setContentView(successBinding.root)
        successBinding.button.text = getString(R.string.ready_keyword)
        successBinding.button.setOnClickListener { successfulResultBottomSheetDialog?.dismiss() }
        this.successfulResultBottomSheetBinding = successBinding

        failedResultBottomSheetDialog = BottomSheetDialog(requireContext())
        val failedBinding = SheetResultFailedBinding.inflate(LayoutInflater.from(requireContext()))
        failedResultBottomSheetDialog?.setContentView(failedBinding.root)
        failedBinding.button.text = getString(R.string.understand_keyword)
        failedBinding.button.setOnClickListener { failedResultBottomSheetDialog?.dismiss() }
        this.failedResultBottomSheetBinding = failedBinding
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener { findNavController().popBackStack() }

        binding.button.setOnClickListener {
            // The pack is read again from the arguments at click time instead of being captured
            // when the listener is set.
            val pack = AboutAccessiblePackFragmentArgs.fromBundle(requireArguments()).pack
            this.turnOnPack(pack)
        }
    }

    /**
     * The message may be null. The animation is reset to frame 0 after show so it replays from the
     * start each time the sheet appears.
     */
    fun showSuccessfulResultBottomSheet(message: String?) {
        successfulResultBottomSheetBinding?.title?.text = message
        successfulResultBottomSheetDialog?.show()
        successfulResultBottomSheetBinding?.animationView?.progress = 0f
        successfulResultBottomSheetBinding?.animationView?.playAnimation()
    }

    fun showFailedResultBottomSheet(message: String?) {
        failedResultBottomSheetBinding?.title?.text = message
        failedResultBottomSheetDialog?.show()
        failedResultBottomSheetBinding?.animationView?.progress = 0f
        failedResultBottomSheetBinding?.animationView?.playAnimation()
    }

    private fun turnOnPack(pack: AccessiblePack) {
        binding.progressBar.visibility = View.VISIBLE
        // Hiding the button while the request runs stops the user from sending a second request
        // with repeated taps.
        binding.button.visibility = View.GONE

        lifecycleScope.launch(Dispatchers.IO) {
            // The view model call runs on the IO dispatcher inside lifecycleScope, so it is
            // cancelled if the fragment is destroyed.
            val response = viewModel.turnOnPack(ItemBody(pack.packId), "AboutAccessiblePackFragment")

            // UI changes must happen on the main thread, so the result is handled there.
            withContext(Dispatchers.Main) {
                // Success is decided only by whether data is non-null. Any other response shows
                // errorMessage, which may itself be null.
                if (response.data != null) {
                    this@AboutAccessiblePackFragment.showSuccessfulResultBottomSheet(response.data!!.message)
                } else {
                    this@AboutAccessiblePackFragment.showFailedResultBottomSheet(response.errorMessage)
                }

                // The progress bar and button are restored whichever sheet was shown.
                binding.progressBar.visibility = View.GONE
                binding.button.visibility = View.VISIBLE
            }
        }
    }
}
