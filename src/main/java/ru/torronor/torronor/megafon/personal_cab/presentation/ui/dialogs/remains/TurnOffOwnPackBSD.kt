/*
 * Lets the user either switch a package back on or switch it off, for the package whose id comes
 * in the arguments. Each button stores the chosen option in TurnOffOwnViewModel and opens a
 * ConfirmDialog. The dialog's answer returns as a fragment result under
 * TURN_OFF_OWN_PACK_FRAGMENT, and on "OK" the stored option picks which request to run. LiveData
 * from that view model toggles the progress indicator and shows errors. On success it shows a
 * message through the parent fragment, asks RemainsViewModel for a delayed refresh and dismisses
 * the sheet.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.remains

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet
import ru.torronor.torronor.megafon.common.dialogs_new.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.BsdTurnOffOwnPackBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.TurnOffOwnViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.vibrateDevice

class TurnOffOwnPackBSD() : BottomSheetDialogFragment() {
    private var _binding: BsdTurnOffOwnPackBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var turnOffViewModel: TurnOffOwnViewModel
    private var vibrator: Vibrator? = null

    /**
     * Taken from the grandparent fragment's ViewModelStore, so the refresh requested here reaches
     * the screen two levels up. This only works if the sheet's parent also has a parent fragment;
     * otherwise requireParentFragment throws IllegalStateException.
     */
    lateinit var remainsViewModel: RemainsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this sheet, so currentOption and the request LiveData live exactly as long as
        // the sheet.
        turnOffViewModel = ViewModelProvider(this)[TurnOffOwnViewModel::class.java]
        remainsViewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[RemainsViewModel::class.java]

        // From API 31 the default vibrator comes from VibratorManager; older versions read
        // VIBRATOR_SERVICE directly.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            manager.defaultVibrator!!
        } else {
            (requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BsdTurnOffOwnPackBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeLiveData()

        // Answer of the confirmation dialog
        childFragmentManager.setFragmentResultListener(
            TURN_OFF_OWN_PACK_FRAGMENT,
            viewLifecycleOwner
        ) { key, bundle ->
            if (key == TURN_OFF_OWN_PACK_FRAGMENT) {
                // A missing key or any answer other than "OK" or "CANCEL" matches no branch and
                // does nothing.
                when (bundle.getString("answer_key")) {
                    "OK" -> when(turnOffViewModel.currentOption) {
                        TurnOffOwnViewModel.Option.RETURN_ON -> {
                            turnOffViewModel.reTurnOnPack(
                                referrer = "TurnOffOwnPackBSD",
                                pack = ItemBody(
                                    packId = requireArguments().getInt(PACK_ID),
                                )
                            )
                        }
                        TurnOffOwnViewModel.Option.TURN_OFF -> {
                            turnOffViewModel.turnOffPack(
                                referrer = "TurnOffOwnPackBSD",
                                pack = ItemBody(
                                    packId = requireArguments().getInt(PACK_ID),
                                )
                            )
                        }
                        else -> {}
                    }
                    "CANCEL" -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listener and any stored result stops a result posted while the view was
        // gone from reaching the next view.
        childFragmentManager.clearFragmentResultListener(TURN_OFF_OWN_PACK_FRAGMENT)
        childFragmentManager.clearFragmentResult(TURN_OFF_OWN_PACK_FRAGMENT)
        _binding = null
    }

    private fun setupListeners() {
        with(binding) {
            returnOn.setOnClickListener {
                turnOffViewModel.currentOption = TurnOffOwnViewModel.Option.RETURN_ON
                showConfirmDialog(getString(R.string.is_re_turn_on_pack))
            }
            turnOff.setOnClickListener {
                turnOffViewModel.currentOption = TurnOffOwnViewModel.Option.TURN_OFF
                showConfirmDialog(getString(R.string.is_turn_off_pack))
            }
        }
    }

    /**
     * The dialog's targetKey matches the listener key registered in onViewCreated, which routes
     * its answer back to this sheet.
     */
    private fun showConfirmDialog(description: String) {
        ConfirmDialog.newInstance(
            targetKey = TURN_OFF_OWN_PACK_FRAGMENT,
            message = description
        ).show(childFragmentManager, "dialog")
    }

    /**
     * Shown in the parent's child manager so it stays on screen after dismiss() closes this sheet.
     */
    fun showSuccessReTurnOffBottomSheet() {
        SuccessBottomSheet.newInstance(
            text = getString(R.string.success_pack_return_off),
            buttonText = getString(R.string.understand_keyword)
        ).also {
            it.show(
                requireParentFragment().childFragmentManager,
                it.tag
            )
        }

        vibrateDevice(requireContext())
    }

    fun showSuccessTurnOffBottomSheet() {
        showMessageDialog(
            message = getString(R.string.pack_was_deleted),
            fragmentManager = requireParentFragment().childFragmentManager
        )
    }

    private fun observeLiveData() {

        turnOffViewModel.isTurnedOff.observe(viewLifecycleOwner){ isTurnedOff ->
            if (isTurnedOff != null){
                // Resetting to null before acting keeps a re-attached observer from repeating the
                // success handling. The null check then ignores the emission that the reset itself
                // causes.
                turnOffViewModel.isTurnedOff.value = null
                showSuccessTurnOffBottomSheet()
                remainsViewModel.requestRemainsRoot(
                    withDelay = true,
                    referrer = "TurnOffOwnPackBSD"
                )
                dismiss()
            }
        }

        // Both status observers write the same two views, so the latest emission from either
        // request wins. IN_PROCESS shows only the progress bar, FINISHED shows only the content,
        // and any other status hides both.
        turnOffViewModel.turnOffReqStatus.observe(viewLifecycleOwner) { status ->
            with(binding) {
                container.isVisible = status == ReqStatus.FINISHED
                progressBar.isVisible = status == ReqStatus.IN_PROCESS
            }
        }

        turnOffViewModel.turnOffError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                turnOffViewModel.turnOffError.value = null

                // Errors use this sheet's own child manager because the sheet stays open after a
                // failure.
                showMessageDialog(
                    message = error,
                    fragmentManager = childFragmentManager
                )
            }
        }

        // Works the same way as the isTurnedOff path, but for the switch-back-on request and its
        // own success sheet.
        turnOffViewModel.isReTurnOn.observe(viewLifecycleOwner){ isTurnedOff ->
            if (isTurnedOff != null){
                turnOffViewModel.isReTurnOn.value = null
                showSuccessReTurnOffBottomSheet()
                remainsViewModel.requestRemainsRoot(
                    withDelay = true,
                    referrer = "TurnOffOwnPackBSD"
                )
                dismiss()
            }
        }

        turnOffViewModel.reTurnReqStatus.observe(viewLifecycleOwner) { status ->
            with(binding) {
                container.isVisible = status == ReqStatus.FINISHED
                progressBar.isVisible = status == ReqStatus.IN_PROCESS
            }
        }

        turnOffViewModel.reTurnError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                turnOffViewModel.reTurnError.value = null
                showMessageDialog(
                    message = error,
                    fragmentManager = childFragmentManager
                )
            }
        }
    }

    companion object {
        /**
         * The same key serves as the ConfirmDialog targetKey and as the fragment result listener
         * key.
         */
        private const val TURN_OFF_OWN_PACK_FRAGMENT = "turn_off_own_pack_fragment"
        private const val TYPE_ID = "type_id"
        private const val PACK_ID = "pack_id"

        /**
         * The ids go into the arguments Bundle, so they survive when the system recreates the
         * fragment.
         */
        fun newInstance(packId: Int, typeId: Int): TurnOffOwnPackBSD {
            val args = Bundle()
            args.putInt(PACK_ID, packId)
            args.putInt(TYPE_ID, typeId)

            val fragment = TurnOffOwnPackBSD()
            fragment.arguments = args
            return fragment
        }
    }
}
