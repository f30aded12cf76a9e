/*
 * Shows a result screen whose title and description come from navigation arguments; its button
 * returns to the bonuses screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentResultExchangeBonusesBinding

class ResultExchangeBonusesFragment : Fragment() {
    private var _binding: FragmentResultExchangeBonusesBinding? = null
    private val binding
        get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultExchangeBonusesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references held by the binding once the view is gone; any later binding
        // access throws.
        _binding = null
    }

    private fun setupUI() {
        // requireArguments throws IllegalStateException when the fragment was opened without an
        // arguments bundle.
        val args = ResultExchangeBonusesFragmentArgs.fromBundle(requireArguments())
        binding.textTitle.text = args.title
        binding.textDescription.text = args.description
    }

    private fun setupListeners() {
        binding.button.setOnClickListener {
            // Pops every destination above bonusesFragment and keeps that one; if it is not in the
            // back stack, the call returns false and nothing is popped.
            findNavController().popBackStack(R.id.bonusesFragment, false)
        }
    }
}
