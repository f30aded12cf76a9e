/*
 * Shows a user's avatar full screen. The image path comes from the navigation arguments and is
 * loaded with Glide from a fixed base address, falling back to the placeholder drawable on
 * failure. A back button pops the navigation stack. Whenever the fragment stops, it writes pager
 * position 1 into the activity-scoped HomeViewModel.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentUserAvatarFullScreenBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class UserAvatarFullScreenFragment : Fragment() {
    private var _binding: FragmentUserAvatarFullScreenBinding? = null
    private val binding get(): FragmentUserAvatarFullScreenBinding = _binding!!
    private lateinit var homeViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope lets the pagerPosition written in onStop reach other fragments of the
        // same activity.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserAvatarFullScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no arguments; the avatar path is appended to the base address
        // unchanged.
        val user: String = UserAvatarFullScreenFragmentArgs.fromBundle(requireArguments()).avatar
        Glide.with(requireContext())
            .load("https://messenger.example/" + user)
            .error(R.drawable.contact_placeholder)
            .into(binding.image)
        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }

    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, both when leaving through back and when the app goes to the
        // background, so position 1 is set each time.
        homeViewModel.pagerPosition = 1
    }
}
