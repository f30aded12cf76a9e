/*
 * Shows a detailing screen made of tabs over a view pager. onCreateView inflates the binding and
 * builds a fresh pager adapter tied to this fragment. onViewCreated then sets the toolbar title,
 * connects the adapter to the pager and tabs, and wires the back button. The binding exists only
 * between onCreateView and onDestroyView, so every helper here must run inside that window.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.detailing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentDetailingBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.detailing.ViewPagerDetailingAdapter

class DetailingFragment : Fragment() {

    private var _binding: FragmentDetailingBinding? = null
    /**
     * Throws instead of returning null, so any access before onCreateView or after onDestroyView
     * fails loudly.
     */
    private val binding: FragmentDetailingBinding
        get() = _binding ?: throw RuntimeException("FragmentDetailingBinding is null")

    private lateinit var viewPagerAdapter: ViewPagerDetailingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDetailingBinding.inflate(inflater, container, false)

        // Rebuilt on each view creation, so a return from the back stack gets an adapter for the
        // new view; it must exist before setupTabsAndViewPager runs.
        viewPagerAdapter = ViewPagerDetailingAdapter(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includedToolbar.title.setText(getString(R.string.detailing_keyword))

        setupTabsAndViewPager()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held while the fragment
        // itself stays alive on the back stack.
        _binding = null
    }

    private fun setupTabsAndViewPager()
    {
        binding.viewPager.adapter = viewPagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager)
        {
            // Tab titles come from the pager position: only positions 0 and 1 get text, so any
            // other position the adapter reports would show a tab with no title.
            tab, position->
            when (position)
            {
                0->{ tab.text = getString(R.string.for_three_days_keyword) }
                1-> {tab.text = getString(R.string.for_period_keyword)}
            }
        }.attach()
    }

    private fun setupListeners()
    {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
