/*
 * Hosts the policies screen. It holds a ViewPager2 over BimaTabAdapter's pages, with tabs titled
 * through TabLayoutMediator, and a back button that pops the navigation stack. The page-change
 * callback writes the selected page's type into the graph-scoped BimaViewModel, where the other
 * screens of bima_nav_graph can read it.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBimaOrderParentBinding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaTabAdapter
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel

/**
 * My policies: two tabs of BimaOrdersFragment, open policies first and closed ones second (each
 * tab splits the loaded orders by its own position). The selected tab is written to orderType.
 */
class BimaOrderParentFragment : Fragment() {

    private var _binding: FragmentBimaOrderParentBinding? = null
    private val binding get() = _binding!!

    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBimaOrderParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.my_policies_keyword)
        binding.backButton.setOnClickListener {
            // Pops only while this fragment is the current destination. A second quick tap after
            // navigation has already moved on does nothing instead of popping another screen.
            if (findNavController().currentDestination?.id == R.id.bimaOrderParentFragment) {
                findNavController().popBackStack()
            }
        }
        binding.viewPager.adapter = BimaTabAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position FRAGMENT_1 maps to TYPE1 and any other position maps to TYPE2.
                bimaViewModel.orderType.value =
                    if (position == BimaTabAdapter.FRAGMENT_1) BimaViewModel.TYPE1 else BimaViewModel.TYPE2
            }
        })
        // attach needs the pager's adapter to be set first, which the earlier line does. The same
        // FRAGMENT_1 test as the callback picks each tab's title, so a tab's label and the
        // orderType written for it stay paired.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(
                if (position == BimaTabAdapter.FRAGMENT_1) R.string.active_policies_keyword
                else R.string.closed_policies_keyword
            )
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
