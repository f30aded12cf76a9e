/*
 * Presents a bottom sheet confirming success, with a title given by the caller and a button that
 * dismisses it. newInstance stores the title in the arguments, and onViewCreated reads it back
 * into a binding that is released when the view is destroyed.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.torronor.torronor.megafon.databinding.SheetTurnOnBonusSuccessBinding

class TurnOnBonusSuccessBSDialog : BottomSheetDialogFragment() {

    private var _binding: SheetTurnOnBonusSuccessBinding? = null
    /**
     * Throwing accessor over the nullable binding. It is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        private const val TEXT = "text"

        /**
         * The arguments bundle outlives the instance, so the title survives the fragment being
         * recreated from saved state.
         */
        fun newInstance(text: String) =
            TurnOnBonusSuccessBSDialog()
                .apply {
                    arguments = Bundle().apply {
                        putString(TEXT, text)
                    }
                }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetTurnOnBonusSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs arguments to be set, which newInstance guarantees. A null value from
        // getString simply clears the title.
        val text = requireArguments().getString(TEXT)
        binding.title.text = text
        binding.button.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding, since the fragment can outlive its view.
        _binding = null
    }
}
