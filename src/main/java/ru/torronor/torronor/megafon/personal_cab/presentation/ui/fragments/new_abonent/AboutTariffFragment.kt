/*
 * Shows the tariff already chosen in the activity-scoped NewAbonentViewModel (picture, name, price
 * and description) and lets the user close it or go on to photo settings. While the screen is
 * resumed it paints the status bar green and makes the navigation bar transparent. On pause it
 * sets the status bar back to transparent, restores the themed navigation bar colour and sets the
 * icon colour from the dark-theme check.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAboutTariffShopBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.utills.isDarkTheme
import ru.torronor.torronor.megafon.utills.setStatusBarIconColor

class AboutTariffFragment : Fragment() {
    /**
     * Fetched from the activity's ViewModelProvider, so this is the same instance that other
     * fragments of this activity get the same way; that is how the tariff picked earlier reaches
     * this screen.
     */
    private lateinit var newAbonentViewModel: NewAbonentViewModel
    private var _binding: FragmentAboutTariffShopBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newAbonentViewModel =
            ViewModelProvider(requireActivity())[NewAbonentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutTariffShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUi()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view tree be freed while the fragment itself stays
        // alive, for example on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The colours are set here and undone in onPause, so the green bar applies only while this
        // screen is in front.
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.n_basic_green
        )
        activity?.window?.navigationBarColor = Color.TRANSPARENT
        setStatusBarIconColor(true, requireActivity())
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = ContextCompat.getColor(
            binding.root.context,
            R.color.navBarBackgroundColor
        )
        // onPause restores icon colour from the current theme, while onResume passes a fixed true.
        val darkTheme = isDarkTheme(resources)
        setStatusBarIconColor(darkTheme, requireActivity())
    }

    private fun setUi() {
        binding.apply {
            includedButton.button.text = getString(R.string.choose_tariff)
            // With no selected tariff the block is skipped, and the views keep their layout
            // defaults; only the button text is set.
            newAbonentViewModel.selectedTariff?.let { tariff ->
                Glide.with(root)
                    .load("https://api.example//" + tariff.image)
                    .centerCrop()
                    .into(image)
                name.text = tariff.name
                // The price gets a currency suffix, so a price of 50 shows as "50 TJS".
                price.text = "${tariff.price} TJS"
                description.text = tariff.description
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            closeButton.setOnClickListener {
                findNavController().popBackStack()
            }
            includedButton.button.setOnClickListener {
                findNavController().navigate(AboutTariffFragmentDirections.actionAboutTariffFragmentToPhotoSettingsFragment())
            }
        }
    }
}
