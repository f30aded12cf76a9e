/*
 * Shows a single FAQ question and its answer, both received as navigation arguments, and returns
 * to the previous screen when the back button is tapped. The view binding is created in
 * onCreateView, and onViewCreated fills it from the arguments.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.faq_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentCashbackFaqDetailBinding

class CashbackFAQDetailFragment : Fragment() {

    private var _binding: FragmentCashbackFaqDetailBinding? = null
    /**
     * The `!!` throws if this is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Parsed on first read, which happens in onViewCreated. requireArguments throws if the
     * fragment was created without an arguments bundle.
     */
    val args: CashbackFAQDetailFragmentArgs by lazy {
        CashbackFAQDetailFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCashbackFaqDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.question.text = args.question
        binding.answer.text = args.answer


        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

    }

}
