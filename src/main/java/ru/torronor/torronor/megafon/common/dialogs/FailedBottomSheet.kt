/*
 * Bottom sheet that shows one failure text passed through its arguments and closes when its button
 * is pressed. The binding exists only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.databinding.SheetResultFailedBinding

class FailedBottomSheet : BottomSheetDialogFragment() {
    private var _binding: SheetResultFailedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SheetResultFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the sheet was built without arguments, as happens without
        // newInstance. A missing text yields null, which leaves the title empty.
        val text = requireArguments().getString(TEXT)
        binding.title.text = text
        binding.button.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view.
        _binding = null
    }

    companion object {
        private const val TEXT = "text"
        fun newInstance(text: String): FailedBottomSheet {
            return FailedBottomSheet().also {
                it.arguments = Bundle().apply {
                    putString(TEXT, text)
                }
            }
        }
    }
}
