/*
 * Shows a static screen titled with the Orzu keyword string, whose only action is a back button
 * that pops the navigation back stack. It has no arguments or view model. The binding exists only
 * between onCreateView and onDestroyView, and setupUi runs from onViewCreated inside that window.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentNoOrzuBinding

class NoOrzuFragment : Fragment() {

    private var _binding: FragmentNoOrzuBinding? = null

    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val binding: FragmentNoOrzuBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNoOrzuBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    private fun setupUi() {
        binding.apply {
            includedToolbar.title.text = getString(R.string.orzu_keyword)
            // popBackStack returns to the previous destination on the navigation stack.
            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }
}
