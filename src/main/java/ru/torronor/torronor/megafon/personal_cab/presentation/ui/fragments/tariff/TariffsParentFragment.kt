/*
 * Hosts a two-tab tariff screen: a TabLayout linked to a ViewPager2, with a toolbar whose back
 * button and title follow the selected page. Tariffs are requested once in onCreate on a
 * fragment-scoped view model. The tab position is kept in the activity-scoped HomeViewModel, which
 * survives this fragment. setupTabsAndViewPager reads the saved pagerPosition before the page
 * callback and the tab mediator start overwriting it. It then restores pagerPosition after a delay
 * and applies a one-time positionIsUser override on the next frame.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTariffsParentBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.ViewPagerTariffAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffsNewViewModel

class TariffsParentFragment  : Fragment() {

    private var _binding: FragmentTariffsParentBinding? = null
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var viewPagerTariffAdapter: ViewPagerTariffAdapter
    private lateinit var tariffViewModel: TariffsNewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so pagerPosition and positionIsUser are shared with other
        // screens and outlive this fragment.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        tariffViewModel = ViewModelProvider(this)[TariffsNewViewModel::class.java]
        // Called from onCreate, so it runs once per fragment instance, not again when only the
        // view is recreated.
        tariffViewModel.requireTariffs()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTariffsParentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial title, replaced by onPageSelected once a page is selected.
        binding.includedToolbar.title.text = getString(R.string.tariff_keyword)
        setupListeners()
        setupTabsAndViewPager()
    }

    /**
     * Метод для установки слушателей.
     */
    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // Pops only while this fragment is the current destination, so a double tap cannot pop
            // an extra screen.
            if (findNavController().currentDestination?.id == R.id.tariffsParentFragment) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Метод для настройки адаптера и обработчика ViewPage.
     */
    private fun setupTabsAndViewPager() {
        //set adapter
        viewPagerTariffAdapter = ViewPagerTariffAdapter(this)
        binding.viewPager.adapter = viewPagerTariffAdapter

        //restore saved pager position
        val safeBinding = binding
        // Read here because onPageSelected and the tab configuration below both overwrite
        // pagerPosition.
        val pagerPosition = homeViewModel.pagerPosition
        safeBinding.viewPager.postDelayed({
            safeBinding.viewPager.setCurrentItem(pagerPosition, false)
            // Reset after restoring, so the next entry starts on the first tab unless something
            // stores a new position.
            homeViewModel.pagerPosition = (0)
        }, 100)

        //save selected page and update toolbar title
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                homeViewModel.pagerPosition = (position)
                // Only positions 0 and 1 change the title; any other index leaves it as it was.
                when (position) {
                    0 -> {
                        binding.includedToolbar.title.text =
                            this@TariffsParentFragment.resources.getString(R.string.tariffs)
                    }
                    1 -> {
                        binding.includedToolbar.title.text =
                            this@TariffsParentFragment.resources.getString(R.string.change_tariff)
                    }
                }
            }
        })

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            homeViewModel.pagerPosition = (position)
            when (position) {
                0 -> tab.text = getString(R.string.my_keyword)
                1 -> tab.text = getString(R.string.accessible_keyword)
            }
        }.attach()

        // Устанавливаем позицию ViewPager после его настройки
        binding.viewPager.post {
            // When another screen set positionIsUser, that page is selected. The value is then
            // cleared so the override applies once.
            homeViewModel.positionIsUser?.let {
                binding.viewPager.setCurrentItem(it,false)
            }
            homeViewModel.positionIsUser = (null)
        }
    }
}
