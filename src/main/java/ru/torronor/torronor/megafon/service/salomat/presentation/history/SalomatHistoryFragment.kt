/*
 * Hosts the history screen: a toolbar with back navigation and a two-tab pager of orders and
 * recipes. The view binding exists only between onCreateView and onDestroyView, while currentPage
 * and isFragmentCreated are fields of the fragment and so outlive a destroyed view. onCreateView
 * picks the starting page from the navigation argument. onViewCreated then attaches the adapter
 * and tab titles, jumps to that page and keeps currentPage updated on each swipe.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.databinding.FragmentSalomatHistoryBinding
import ru.torronor.torronor.megafon.service.salomat.presentation.history.adapter.SalomatHistoryViewPagerAdapter

class SalomatHistoryFragment : Fragment() {
    private var _binding: FragmentSalomatHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    /**
     * Read from the navigation arguments on first use only; requireArguments throws if the
     * fragment has no arguments.
     */
    private val showOrdersPage by lazy {
        SalomatHistoryFragmentArgs.fromBundle(requireArguments()).showOrdersPage
    }

    private var isFragmentCreated: Boolean = false
    /**
     * Null means no page has been chosen yet, which setupTabsAndViewPager treats as the orders
     * page at position 0.
     */
    private var currentPage: Int? = null

    private lateinit var viewPagerAdapter: SalomatHistoryViewPagerAdapter

    companion object {
        const val SHOW_ORDERS_PAGE = "showOrdersPage"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatHistoryBinding.inflate(inflater, container, false)
        // A new adapter is created for each view, with this fragment as its host, so the page
        // fragments are children of this fragment.
        viewPagerAdapter = SalomatHistoryViewPagerAdapter(this)
        binding.includedToolbar.apply {
            title.text = getString(ru.torronor.torronor.megafon.R.string.history_keyword)

            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        Log.e("TAG", "onCreateView: showOrdersPage = $showOrdersPage")
        // On first creation open the recipes tab unless the orders page was requested
        if (!showOrdersPage && !isFragmentCreated) {
            currentPage = 1
            isFragmentCreated = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabsAndViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupTabsAndViewPager() {
        binding.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                SalomatHistoryViewPagerAdapter.FRAGMENT_ORDERS_POSITION -> {
                    tab.text = getString(ru.torronor.torronor.megafon.R.string.orders_keyword)
                }

                SalomatHistoryViewPagerAdapter.FRAGMENT_RECIPES_POSITION -> {
                    tab.text = getString(ru.torronor.torronor.megafon.R.string.recipes_keyword)
                }
            }
        }.attach()

        // Jumps without animation. Example: on the first view with showOrdersPage false,
        // currentPage is 1, the recipes tab; with true it stays null, so 0, the orders tab; on a
        // recreated view the last selected page is reopened.
        binding.viewPager.setCurrentItem(currentPage ?: 0, false)

        // Storing every selected position is what lets the next onCreateView and onViewCreated
        // cycle reopen the same tab.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                Log.e("TAG", "onPageSelected: $position", )
            }
        })
    }
}
