/*
 * Shows a two-tab registration pager and writes the selected tab's registration type into a view
 * model shared across the activity. The adapter is built and set in onViewCreated before
 * TabLayoutMediator labels the tabs. The page-change callback is only attached from onStart to
 * onStop, so registrationType changes only while the fragment is started. While resumed, the
 * status and navigation bars take screen colors, and they are reset to 0 on pause.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentParentRegistrationBinding
import ru.torronor.torronor.megafon.registration.presentation.ui.adapters.RegistrationTabAdapter
import ru.torronor.torronor.megafon.registration.presentation.viewmodels.RegistrationViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class RegistrationParentFragment : Fragment() {
    private var _binding: FragmentParentRegistrationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var registrationViewModel: RegistrationViewModel
    private lateinit var registrationTabAdapter: RegistrationTabAdapter
    private lateinit var sharedPrefs: SharedPrefs

    /**
     * Maps the pager position to a type: position 1 gives "internet", and every other position,
     * including 0, gives "mobile".
     */
    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                1 -> registrationViewModel.registrationType.value = "internet"
                else -> registrationViewModel.registrationType.value = "mobile"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity see the same
        // registrationType value.
        registrationViewModel = ViewModelProvider(requireActivity())[RegistrationViewModel::class.java]
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParentRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each created view, because the old pager is gone after
        // onDestroyView.
        registrationTabAdapter = RegistrationTabAdapter(this)
        setupViewPager()
        setupTabLayout()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the callback is never added twice across
        // start/stop cycles.
        binding.viewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }


    private fun setupViewPager() = binding.viewPager.run {
        adapter = registrationTabAdapter
    }

    /**
     * Must run after setupViewPager, because TabLayoutMediator.attach fails if the pager has no
     * adapter yet. Any position other than 0 or 1 would leave the tab without text.
     */
    private fun setupTabLayout() = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
        when (position) {
            0 -> tab.text = getString(R.string.mobile_connection_keyword)
            1 -> tab.text = getString(R.string.home_internet_keyword)
        }
    }.attach()

    override fun onResume() {
        super.onResume()
        activity?.window?.apply {
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.apply {
            // A color of 0 is fully transparent, which undoes the colors set in onResume.
            statusBarColor = 0
            navigationBarColor = 0
        }
    }

}
