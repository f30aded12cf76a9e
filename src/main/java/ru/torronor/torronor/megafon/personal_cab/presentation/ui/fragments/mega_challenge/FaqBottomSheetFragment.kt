/*
 * Bottom sheet that shows the question and answer of a single FAQ entry. The secondary constructor
 * turns the Faq into JSON and stores it in the arguments. The lazy faq property parses it back on
 * first use in onCreateView, and both texts are then set on the binding. The framework uses the
 * no-argument constructor when it restores the sheet.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import ru.torronor.torronor.megafon.databinding.FragmentFaqBottomSheetBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Faq

class FaqBottomSheetFragment() : BottomSheetDialogFragment() {
    // faq rides in the arguments, so the framework can rebuild the sheet when the activity is recreated.
    constructor(faq: Faq) : this() { arguments = bundleOf(FAQ to Gson().toJson(faq)) }
    /**
     * Parsed once per fragment instance. requireArguments throws if the sheet was built without
     * the Faq constructor.
     */
    private val faq by lazy { Gson().fromJson(requireArguments().getString(FAQ), Faq::class.java) }

    companion object {
        private const val FAQ = "faq"
    }

    private var _binding: FragmentFaqBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFaqBottomSheetBinding.inflate(inflater, container, false)

        binding.apply {

            detailQuestionTextView.text = faq.question
            detailAnswerTextView.text = faq.answer

        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed dialog views are not held by the fragment.
        _binding = null
    }

}
