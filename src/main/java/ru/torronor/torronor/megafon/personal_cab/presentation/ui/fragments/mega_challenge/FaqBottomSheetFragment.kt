package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.databinding.FragmentFaqBottomSheetBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Faq

/**
 * The FAQ item is taken through the constructor and written into the views once, when the view is
 * created.
 */
class FaqBottomSheetFragment(private val faq: Faq) : BottomSheetDialogFragment() {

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
        // Drops the view reference once the view is gone; touching binding afterwards throws
        // NullPointerException.
        _binding = null
    }

}
