/*
 * Lets the user choose between following the system theme, dark or light, and marks the current
 * choice. The fragment creates a ThemeViewModel in onCreate and calls getTheme on it. Once the
 * view exists, it wires click listeners and observes the LiveData returned by getTheme_2, whose
 * integer value decides which check mark shows and which button is highlighted. A click saves the
 * choice through setTheme, writes the same value into that LiveData and changes
 * AppCompatDelegate's default night mode. The binding is only usable between onCreateView and
 * onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.theme

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentThemeBinding
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.theme.ThemeViewModel

class ThemeFragment : Fragment() {
    private var _binding: FragmentThemeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view code must stay inside
     * that window.
     */
    private val binding: FragmentThemeBinding get() = _binding!!
    private lateinit var themeViewModel: ThemeViewModel

    /**
     * These values are passed to setTheme, written into getTheme_2 and matched in observeLiveData,
     * so all three places must agree on them.
     */
    companion object {
        const val THEME_SYSTEM: Int = 0
        const val THEME_DARK: Int = 1
        const val THEME_LIGHT: Int = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeViewModel = ViewModelProvider(this)[ThemeViewModel::class.java]
        themeViewModel.getTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        // Sets an initial check mark from the current configuration; any other uiMode value leaves
        // all three hidden. The observer registered just above runs only once the view lifecycle
        // is started, so a valid stored value then replaces this marker.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                binding.selectedDark.visibility = View.VISIBLE
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                binding.selectedLight.visibility = View.VISIBLE
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                binding.selectedSystem.visibility = View.VISIBLE
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold destroyed views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the colour is applied again each time the screen returns.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.theme)
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        // Each option gets about a third of the display width minus 32 pixels: a 1080 px wide
        // display gives (1080 * 0.33).toInt() = 356, minus 32 = 324.
        val minWidth = (width * 0.33).toInt() - 32
        binding.containerSystem.minimumWidth = minWidth
        binding.containerLight.minimumWidth = minWidth
        binding.containerDark.minimumWidth = minWidth
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        AppCompatDelegate.getDefaultNightMode()
        binding.containerSystem.setOnClickListener {
            // The guard skips saving and reapplying when this option is already the current value.
            // In this branch the night mode changes before the LiveData update; the dark and light
            // branches update the LiveData first.
            if (themeViewModel.getTheme_2().value != THEME_SYSTEM) {
                themeViewModel.setTheme(THEME_SYSTEM)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                themeViewModel.getTheme_2().value = THEME_SYSTEM
            }
        }

        binding.containerDark.setOnClickListener {
            if (themeViewModel.getTheme_2().value != THEME_DARK) {
                themeViewModel.setTheme(THEME_DARK)
                themeViewModel.getTheme_2().value = THEME_DARK
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        binding.containerLight.setOnClickListener {
            if (themeViewModel.getTheme_2().value != THEME_LIGHT) {
                themeViewModel.setTheme(THEME_LIGHT)
                themeViewModel.getTheme_2().value = THEME_LIGHT
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    private fun observeLiveData() {
        // Tied to viewLifecycleOwner, so the callback stops with the view and binding access
        // inside it stays valid.
        themeViewModel.getTheme_2().observe(viewLifecycleOwner) {
            val system = binding.system
            val dark = binding.dark
            val light = binding.light
            // A null value or any number other than the three constants matches no branch and
            // leaves the screen unchanged.
            when (it) {
                THEME_SYSTEM -> {
                    binding.selectedSystem.visibility = View.VISIBLE
                    binding.selectedDark.visibility = View.GONE
                    binding.selectedLight.visibility = View.GONE
                    updateButton(system, true)
                    updateButton(dark)
                    updateButton(light)
                }

                THEME_DARK -> {
                    binding.selectedSystem.visibility = View.GONE
                    binding.selectedDark.visibility = View.VISIBLE
                    binding.selectedLight.visibility = View.GONE
                    updateButton(system)
                    updateButton(dark, true)
                    updateButton(light)
                }

                THEME_LIGHT -> {
                    binding.selectedSystem.visibility = View.GONE
                    binding.selectedDark.visibility = View.GONE
                    binding.selectedLight.visibility = View.VISIBLE
                    updateButton(system)
                    updateButton(dark)
                    updateButton(light, true)
                }
            }
        }
    }

    /**
     * The selected button gets the green drawable background and reverse text colour. Every other
     * button gets a transparent background and the normal text colour, so each branch above must
     * call this for all three buttons.
     */
    private fun updateButton(
        button: TextView,
        isSelected: Boolean = false,
    ) = if (isSelected) {
        button.setBackgroundResource(R.drawable.shape_new_green_button_background)
        button.setTextColor(resources.getColor(R.color.text_color_reverse))
    } else {
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setTextColor(resources.getColor(R.color.text_color))
    }

    private fun restartActivity() {
        val mainIntent = Intent(context, MainActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainIntent)
    }
}
