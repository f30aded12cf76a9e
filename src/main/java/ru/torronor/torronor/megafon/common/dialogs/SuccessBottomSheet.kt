/*
 * Shows a bottom sheet with a text and a button label taken from the arguments, and the button
 * closes the sheet. The view binding is held only between onCreateView and onDestroyView. If no
 * label was passed, R.string.ready_keyword is shown.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetSuccessBinding

class SuccessBottomSheet : BottomSheetDialogFragment() {
    companion object {
        private const val TEXT = "text"
        private const val BUTTON_TEXT = "button_text"

        fun newInstance(text: String, buttonText: String? = null): SuccessBottomSheet {
            return SuccessBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(TEXT, text)
                    putString(BUTTON_TEXT, buttonText)
                }
            }
        }
    }

    private var _binding: SheetSuccessBinding? = null
    /**
     * The non-null getter throws when it is used before onCreateView or after onDestroyView, so it
     * must only be read while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SheetSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = requireArguments().getString(TEXT)
        val buttonText = requireArguments().getString(BUTTON_TEXT)
        binding.title.text = text
        // newInstance("Done") stores a null button text, so the button shows the ready_keyword
        // string instead.
        binding.button.text = buttonText ?: getString(R.string.ready_keyword)

        binding.button.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here to stop the destroyed
        // view hierarchy from staying referenced.
        _binding = null
    }
}
