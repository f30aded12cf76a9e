/*
 * Lists feedback topics and sends each tap to a map-based or speed-test web-view screen, picking
 * the Huawei variant whenever HmsGmsUtil reports HMS as available. FeedbackViewModel is taken from
 * the activity scope, so the appealType written here can be read by other fragments that get the
 * view model from the same activity. The view binding follows the usual pattern: it is set in
 * onCreateView and cleared in onDestroyView. The status bar colour is set on resume and made
 * transparent on pause.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentFeedbackBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.feedback.FeedbackViewModel
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil

class FeedbackFragment : Fragment() {

    private var _binding: FragmentFeedbackBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var feedbackViewModel: FeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity() rather than to this fragment, so the instance and its
        // appealType survive navigation between fragments of the same activity.
        feedbackViewModel =
            ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            includedToolbar.title.text = getString(R.string.title_for_feedback_fragment)
        }
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(),R.color.toolbarBackgroundColor )
    }
    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    private fun setupListeners() {
        with(binding) {
            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            linearSet.setOnClickListener {
                // Set before navigating so the map screen can read it from the shared view model:
                // 1 for this row and 0 for the internet row.
                feedbackViewModel.appealType = (1)
                if(HmsGmsUtil.isHmsAvailable(requireContext()))
                    launchMapFeedbackHuaweiFragment()
                else
                    launchMapFeedbackFragment()
            }
            linearInternet.setOnClickListener {
                feedbackViewModel.appealType = (0)
                if(HmsGmsUtil.isHmsAvailable(requireContext()))
                    launchMapFeedbackHuaweiFragment()
                else
                    launchMapFeedbackFragment()
            }
            // Unlike the two rows above, this row leaves appealType unchanged.
            linearSeedInternet.setOnClickListener {
                if(HmsGmsUtil.isHmsAvailable(requireContext()))
                    launchSpeedInternetFeedbackHuaweiFragment()
                else
                    launchSpeedInternetFeedbackFragment()
            }
        }
    }

    private fun launchMapFeedbackFragment() {
        // Navigates only while the controller still sits on feedbackFragment. A second quick tap
        // after the first navigation has moved on is therefore ignored, instead of firing an
        // action that the new destination does not define.
        if (!isDetached && findNavController().currentDestination?.id == R.id.feedbackFragment) {
            findNavController().navigate(
                FeedbackFragmentDirections.actionFeedbackFragmentToMapFeedbackFragment()
            )
        }
    }

    private fun launchSpeedInternetFeedbackFragment() {
        if (!isDetached && findNavController().currentDestination?.id == R.id.feedbackFragment) {
            findNavController().navigate(
                FeedbackFragmentDirections.actionFeedbackFragmentToWebViewFeedbackFragment()
            )
        }
    }

    /**
     * Uses the same destination guard as the non-Huawei launchers; only the target action differs.
     */
    private fun launchMapFeedbackHuaweiFragment() {
        if (!isDetached && findNavController().currentDestination?.id == R.id.feedbackFragment) {
            findNavController().navigate(
                FeedbackFragmentDirections.actionFeedbackFragmentToMapFeedbackHuaweiFragment()
            )
        }
    }

    private fun launchSpeedInternetFeedbackHuaweiFragment() {
        if (!isDetached && findNavController().currentDestination?.id == R.id.feedbackFragment) {
            findNavController().navigate(
                FeedbackFragmentDirections.actionFeedbackFragmentToWebViewFeedbackHuaweiFragment()
            )
        }
    }
}
