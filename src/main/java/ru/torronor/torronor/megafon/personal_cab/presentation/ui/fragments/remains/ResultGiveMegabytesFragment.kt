/*
 * Confirms the result of giving away megabytes by showing a title and description passed in the
 * navigation arguments. It uses the activity-scoped home view model, so the refresh it asks for
 * goes to the model the home screen shares. Both its button and the system back action return
 * straight to the home destination. The window's status and navigation bars take the screen
 * background color while this screen is resumed and go back to transparent when it pauses.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentResultGiveMegabytesBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class ResultGiveMegabytesFragment : Fragment() {
    private var _binding: FragmentResultGiveMegabytesBinding? = null
    private val binding: FragmentResultGiveMegabytesBinding
        get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = requireActivity()
        // Taking the model from the activity gives the same instance other fragments of this
        // activity get.
        homeViewModel = ViewModelProvider(rootView)[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultGiveMegabytesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()

        // Enabled from the start, so system back always runs this instead of the default pop;
        // popping to homeFragment with false keeps home and removes every screen above it.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }

        // Tied to the view lifecycle, so the callback is removed once this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() {
        val args = ResultGiveMegabytesFragmentArgs.fromBundle(requireArguments())
        binding.textTitle.text = args.title
        binding.textDescription.text = args.description
    }
    private fun setupListeners() {
        binding.button.setOnClickListener {
            // Main data is requested before leaving, so the home screen gets new data after the
            // transfer.
            homeViewModel.requestMainData("ResultFragment")
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }
}
