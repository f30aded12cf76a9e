/*
 * Hosts a tabbed pager of bonus exchange pages built from the categories held in a fragment-scoped
 * BonusMainViewModel. onCreate requests bonus data once. onViewCreated wires the back button and
 * pull-to-refresh, then observes three LiveData streams. Bonus data rebuilds the pages and tabs,
 * request status drives the refresh indicator, and error messages open a dialog. The selected tab
 * is kept in the ViewModel, so a rebuilt pager returns to it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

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
import ru.torronor.torronor.megafon.databinding.FragmentChangeBonusBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.Categories
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.ExchangeBonusEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.ViewPagerBonusesAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.BonusMainViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ChangeBonusFragment : Fragment() {
    private var _binding: FragmentChangeBonusBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code may use it.
     */
    private val binding
        get() = checkNotNull(_binding)
    private lateinit var bonusMainViewModel: BonusMainViewModel
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it and its loaded data survive
        // configuration changes; the null check then keeps a recreated fragment from requesting
        // again.
        bonusMainViewModel = ViewModelProvider(this)[BonusMainViewModel::class.java]
        if (bonusMainViewModel.bonusValue.value == null) {
            bonusMainViewModel.requestBonus("ChangeBonusFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeBonusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includedToolbar.title.text = getString(R.string.change_bonus)
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so the next view starts with no mediator or callback to detach.
        tabLayoutMediator = null
        pageChangeCallback = null
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // Pops only while this screen is still the current destination, so a repeated tap
            // after navigation has moved on does not pop another screen.
            if (findNavController().currentDestination?.id == R.id.changeBonusFragment) {
                findNavController().popBackStack()
            }
        }
        binding.refresh.setOnRefreshListener {
            bonusMainViewModel.requestBonus("BonusExchangeFragment")
        }
    }

    private fun setupViewPagerAndTabs(categories: List<Categories>) {
        // Pages follow the order of categories; a category with a typeId other than 1, 2 or 3 is
        // skipped.
        val shownCategories = categories.filter { it.typeId == 1 || it.typeId == 2 || it.typeId == 3 }
        val fragments = shownCategories.map { category ->
            when (category.typeId) {
                3 -> BonusExchangeFragment.newInstance(ExchangeBonusEnum.INTERNET_ENUM)
                1 -> BonusExchangeFragment.newInstance(ExchangeBonusEnum.MINUTES_ENUM)
                2 -> BonusExchangeFragment.newInstance(ExchangeBonusEnum.SMS_ENUM)
                else -> throw IllegalArgumentException("Unsupported category type ID: ${category.typeId}")
            }
        }

        // The observer can call this on every bonus emission, so the previous mediator and page
        // callback are released before the new adapter is set, keeping only one of each bound to
        // the pager.
        tabLayoutMediator?.detach()
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.adapter = ViewPagerBonusesAdapter(fragments, this)

        // Built from the same filtered list as the fragments, so index i names page i. For typeIds
        // [3, 5, 1] the pages are internet then minutes, and the tabs take those two categories'
        // names.
        val tabNames = shownCategories.map { category -> category.name }
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.also { it.attach() }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writes only on a change, so reaching a page by restoring the saved position does
                // not re-emit the same value.
                if (bonusMainViewModel.selectedTabPosition.value != position) {
                    bonusMainViewModel.selectedTabPosition.value = position
                }
            }
        }.also { pageChangeCallback = it })

        // Restores the remembered page without animation after every rebuild.
        bonusMainViewModel.selectedTabPosition.value?.let { savedPosition ->
            binding.viewPager.setCurrentItem(savedPosition, false)
        }
    }

    private fun observeViewModel() {
        bonusMainViewModel.bonusValue.observe(viewLifecycleOwner) { bonusAnswerMain ->
            bonusAnswerMain?.accessiblePlPacks?.categories?.let { categories ->
                if (categories.isNotEmpty()) {
                    setupViewPagerAndTabs(categories)
                }
            }
        }
        bonusMainViewModel.bonusReqStatus.observe(viewLifecycleOwner) {
            // Statuses other than IN_PROCESS and FINISHED leave the refresh indicator unchanged.
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }

                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }

                else -> Unit
            }
        }
        bonusMainViewModel.bonusErrorMessage.observe(viewLifecycleOwner) {
            it?.let { message ->
                showMessageDialog(message, childFragmentManager)
                // Resetting to null stops LiveData from redelivering the same message, and
                // reopening the dialog, when a new view starts observing.
                bonusMainViewModel.bonusErrorMessage.value = null
            }
        }
    }
}
