/*
 * Hosts a four-page welcome carousel and a button that leads on to registration. onViewCreated
 * first wires the button. It then fills the ViewPager2 with four WelcomeItemFragments, each given
 * its own title and index, and links the dots indicator to the pager. Child pages call
 * moveViewPager on this fragment to turn pages. While the fragment is resumed, the status and
 * navigation bars take the screen background colour, and on pause both are set back to
 * transparent.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.launch

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentWelcomeBinding
import ru.torronor.torronor.megafon.registration.presentation.ui.adapters.ViewPagerWelcomeAdapter

class WelcomeFragment : Fragment() {

    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewPagerAdapter: ViewPagerWelcomeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupViewPager()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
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
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    fun moveViewPager(position: Int) {
        // Indexes outside the four pages are ignored, so a request for -1 or 4 leaves the pager
        // where it is. Passing true animates the scroll.
        if (position in 0 until 4) {
            binding.viewPager.setCurrentItem(position, true)
        }
    }

    private fun setupListeners() {
        binding.button.setOnClickListener {
            val currentDestination: NavDestination? = findNavController().currentDestination


            // Navigates only while the controller is still on storiesFragment, the destination
            // this action starts from. A second tap after navigation has begun therefore does not
            // fire the action again from another destination.
            if (currentDestination != null &&
                currentDestination.id == R.id.storiesFragment) {
                findNavController().navigate(
                    WelcomeFragmentDirections.actionStoriesFragmentToRegistrationParentFragment()
                )
            }
        }
    }

    private fun setupViewPager() {
        // Each page's index must match its place in this list. The page uses that index both to
        // pick its image and to work out which page comes before or after it.
        val fragments =
            arrayOf(
            WelcomeItemFragment.newInstance(getString(R.string.welcome_title1), 0),
            WelcomeItemFragment.newInstance(getString(R.string.welcome_title2), 1),
            WelcomeItemFragment.newInstance(getString(R.string.welcome_title3), 2),
            WelcomeItemFragment.newInstance(getString(R.string.welcome_title4), 3)
        ).toList()
        viewPagerAdapter =
            ViewPagerWelcomeAdapter(
                fragments,
                this
            )
        binding.viewPager.adapter = viewPagerAdapter
        binding.wormDotsIndicator.setViewPager2(binding.viewPager)
    }
}
