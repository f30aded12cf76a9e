/*
 * Shows one FAQ entry. The title and description come from navigation arguments, and the back
 * button pops the navigation back stack. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.faq_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyFaqDetailsBinding

class MegaFamilyFAQDetailsFragment : Fragment() {
    private var _binding: FragmentMegaFamilyFaqDetailsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the arguments Bundle is first read in onViewCreated, when the fragment already has
     * its arguments.
     */
    val args by lazy {
        MegaFamilyFAQDetailsFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMegaFamilyFaqDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            title.text = args.title
            description.text = args.description

            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so a fragment kept on the back stack does not hold its
        // destroyed views.
        _binding = null
    }
}
