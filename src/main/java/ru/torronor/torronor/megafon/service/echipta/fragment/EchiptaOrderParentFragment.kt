/*
 * Builds a screen with a title, a back button and a ViewPager whose tabs TabLayoutMediator labels
 * by position. The binding exists only from onCreateView to onDestroyView. Views are touched in
 * onViewCreated and in the listeners it sets.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaOrderParentBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaTabAdapter

/** My tickets: two tabs of EchiptaOrdersFragment, upcoming events first and past ones second. */
class EchiptaOrderParentFragment : Fragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold on to a destroyed view hierarchy.
     */
    private var _binding: FragmentEchiptaOrderParentBinding? = null
    /**
     * Throws if used outside the view lifecycle, because _binding is then null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEchiptaOrderParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.my_tickets_keyword)
        binding.backButton.setOnClickListener {
            // Pops only while this screen is the current destination. A second tap after
            // navigation has already moved on does nothing, instead of popping another screen.
            if (findNavController().currentDestination?.id == R.id.echiptaOrderParentFragment) {
                findNavController().popBackStack()
            }
        }
        binding.viewPager.adapter = EchiptaTabAdapter(this)
        // The tab at position EchiptaTabAdapter.FRAGMENT_1 gets the upcoming label, and every
        // other position gets the past label. attach() needs the adapter already set on the
        // ViewPager, which is why the line above runs first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(
                if (position == EchiptaTabAdapter.FRAGMENT_1) R.string.upcoming_keyword else R.string.past_keyword
            )
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
