/*
 * Shows a result screen after a service request, filling an animation, a title and a description
 * from navigation arguments. Both the button and system back call navigateToMainSection. That
 * method writes a start target and a pager position into the activity-scoped HomeViewModel, then
 * pops back to homeFragment. While resumed, the screen paints the status and navigation bars with
 * its background color, and it sets them back to transparent on pause.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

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
import ru.torronor.torronor.megafon.databinding.FragmentServiceRequestResultBinding
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class ServiceRequestResultFragment : Fragment() {
    private var _binding: FragmentServiceRequestResultBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so ServicesFragment and other fragments that ask the activity
        // for HomeViewModel see the values written here.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentServiceRequestResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()

        // Tied to viewLifecycleOwner, so the callback is removed with the view; enabled from the
        // start, so back never does the default single pop here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToMainSection()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)

    }


    override fun onPause() {
        super.onPause()
        // Resetting here keeps the next screen from inheriting this screen's bar colors.
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun navigateToMainSection() {
        val navController = findNavController()
        val currentDestinationId = navController.currentBackStackEntry?.destination?.id

        // Once the pop below has run, the top entry is no longer this fragment, so a second tap or
        // back press does nothing.
        if (currentDestinationId == R.id.serviceRequestResultFragment) {
            // предотвращаем лишние вызовы
            homeViewModel.navigateToOnStart.value = NavigateToOnStart.ACCESSIBLE_SERVICES
            // ServicesFragment reads this when it sets up its pager, so it opens on tab 0,
            // labelled with user_keyword.
            homeViewModel.pagerPosition = 0
            // With inclusive false, homeFragment stays on the stack and every entry above it is
            // removed.
            navController.popBackStack(R.id.homeFragment, false)
        }
    }

    private fun setupUI() {
        // requireArguments throws if the fragment was opened without an argument bundle.
        val args = ServiceRequestResultFragmentArgs.fromBundle(requireArguments())

        // Установка анимации
        binding.animationView.setAnimation(args.animationResId)

        // Установка заголовка и описания
        binding.title.text = args.title
        binding.description.text = args.description
    }

    private fun setupListeners() {
        binding.button.setOnClickListener {
            navigateToMainSection()
        }
    }
}
