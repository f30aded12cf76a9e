/*
 * Hosts a two-tab pager for adding an account. Tab 0 is labelled mobile connection and tab 1 home
 * internet, and AddAccountTabAdapter supplies the pages from the navigation arguments type and
 * receiver. When both arguments are present, type picks the tab to open first. While the fragment
 * is started, each page selection writes the matching registration type into a view model scoped
 * to this fragment.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts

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
import ru.torronor.torronor.megafon.databinding.FragmentParentAddAccountBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts.AddAccountTabAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.AddAccountViewModel

class AddAccountParentFragment: Fragment() {

    private var _binding: FragmentParentAddAccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var addAccountViewModel: AddAccountViewModel
    private lateinit var addAccountTabAdapter: AddAccountTabAdapter

    /**
     * Lazy, so the arguments are first read in onViewCreated; requireArguments throws if the
     * fragment was created without a bundle.
     */
    private val args: AddAccountParentFragmentArgs by lazy {
        AddAccountParentFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the instance outlives configuration changes but is not the
        // activity's instance.
        addAccountViewModel = ViewModelProvider(this)[AddAccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentParentAddAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupViewPager, which reads this lateinit adapter.
        addAccountTabAdapter = AddAccountTabAdapter(this, args.type, args.receiver)

        binding.includedToolbar.title.text = getString(R.string.add_account_keyword)
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // The pager needs its adapter before TabLayoutMediator attaches, because the mediator
        // builds one tab per adapter item and throws when no adapter is set.
        setupViewPager()
        setupTabLayout()

        // Open the tab matching the requested account type
        if (args.receiver != null && args.type != null) {
            // For example, type additional_number opens tab 0 and home_internet opens tab 1; any
            // other value leaves the pager on its first page.
            when (args.type) {
                "additional_number" -> setCurrentPagerPosition(0)
                "home_internet" -> setCurrentPagerPosition(1)
                else -> null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so registrationType changes only while the
        // fragment is started.
        binding.viewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupTabLayout() {
        // Only positions 0 and 1 get labels; any further page would show a tab without text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.mobile_connection_keyword)
                1 -> tab.text = getString(R.string.home_internet_keyword)
                else -> null
            }
        }.attach()
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = addAccountTabAdapter
        }
    }

    private fun setCurrentPagerPosition(position: Int) {
        // The runnable reads _binding again when it runs, so if the view is destroyed during the
        // 50 ms delay the switch is skipped.
        binding.viewPager.postDelayed({
                   _binding?.viewPager?.setCurrentItem(position)
                },
                50
        )
    }

    private val changePageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Page 1 maps to internet, and every other position, including 0, maps to mobile.
            if (position == 1) {
                addAccountViewModel.registrationType.value = "internet"
            } else {
                addAccountViewModel.registrationType.value = "mobile"
            }
        }
    }

}
