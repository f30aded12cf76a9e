/*
 * Shows wallpapers in a three-column grid with a back button that pops the navigation back stack.
 * The binding exists only between onCreateView and onDestroyView, while the adapter lives as long
 * as the fragment and is attached again to each new view.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.messenger_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import ru.torronor.torronor.megafon.databinding.FragmentWallpaperSettingsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.messenger_settings.WallpaperSettingsListAdapter

class WallpaperSettingsFragment : Fragment() {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * stays alive.
     */
    private var _binding: FragmentWallpaperSettingsBinding? = null
    /**
     * Throws if used before onCreateView or after the binding is cleared in onDestroyView.
     */
    private val binding: FragmentWallpaperSettingsBinding
        get() = _binding ?: throw RuntimeException("FragmentWallpaperSettingsBinding not found")

    private val wallpaperListAdapter = WallpaperSettingsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWallpaperSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnClick()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it first unregisters the old RecyclerView
        // from it and keeps that view from staying reachable through it.
        binding.rvWallpaper.adapter = null
        super.onDestroyView()
        // Any binding access after this point throws.
        _binding = null
    }

    /**
     * Sets up the list as well as the back button.
     */
    private fun setupOnClick() {
        binding.rvWallpaper.adapter = wallpaperListAdapter
        // Tells RecyclerView that adapter changes will not alter its own size, so it can skip
        // relayout of itself.
        binding.rvWallpaper.setHasFixedSize(true)
        binding.rvWallpaper.layoutManager = GridLayoutManager(context, 3)
        binding.moreBackButton.setOnClickListener { launchWallpaperSettings() }
    }

    private fun launchWallpaperSettings() {
        findNavController().popBackStack()
    }
}
