/*
 * Shows a swipe-refreshable screen with two tabs of tranches, active and closed, and requests both
 * lists again on pull-to-refresh. Both view models come from the activity scope, so the orzu id
 * and the request statuses are shared with other screens rather than owned here. onViewCreated
 * wires the listeners, then the tabs, then the observers. onStart and onStop keep a last-used
 * timestamp on the wallet view model and open the PIN check whenever the wallet is no longer
 * marked logged in.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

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
import ru.torronor.torronor.megafon.databinding.FragmentAllTranchesOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu.adapter.ViewPagerTranchesOrzuAdapter
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class AllTranchesOrzuFragment : Fragment() {

    private lateinit var orzuViewModel: OrzuViewModel
    private lateinit var walletViewModel: WalletViewModel
    private var _binding: FragmentAllTranchesOrzuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewPagerTranchesOrzuAdapter: ViewPagerTranchesOrzuAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        orzuViewModel = ViewModelProvider(requireActivity())[OrzuViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllTranchesOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includedToolbar.title.text = getString(R.string.tranches_keyword)

        setupListeners()
        setupTabsAndViewPager()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1 означает, что время последнего использования кошелька ещё не сохранено
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // If the stored time and now fail the interval check, the session counts as expired
            // and the flag is cleared, so the check below opens the PIN screen.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // This also fires when the flag was already false from an earlier visit, not only after an
        // expiry detected just above.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Saving the time on stop means the next onStart measures the interval from when the
        // screen left view.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it from holding
        // the destroyed view hierarchy.
        _binding = null
    }


    private fun setupListeners() {
        //для кнопки назад
        binding.includedToolbar.backButton.setOnClickListener {
            val navController = findNavController()
            // Popping only while this fragment is the current destination keeps a late second tap
            // from popping some other screen.
            if (navController.currentDestination?.id == R.id.allTranchesOrzuFragment)
                findNavController().popBackStack()
        }
        //для обновления данных
        binding.refresh.setOnRefreshListener {
            // Both requests rely on the shared orzuId already being set; a null value at refresh
            // time makes the !! throw.
            orzuViewModel.getOrzuActiveTranches((orzuViewModel.orzuId.value!!).toInt())
            orzuViewModel.getOrzuClosedTranches((orzuViewModel.orzuId.value!!).toInt())
        }
    }

    private fun setupTabsAndViewPager() {
        viewPagerTranchesOrzuAdapter = ViewPagerTranchesOrzuAdapter(this)
        binding.viewPager.adapter = viewPagerTranchesOrzuAdapter
        // Tabs are labelled by position, and any position other than 0 or 1 gets no text, so the
        // labels cover only the adapter's first two pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.active_keyword)
                1 -> tab.text = getString(R.string.closed_keyword)
            }
        }.attach()
        // Turning refresh off while pages move keeps a horizontal swipe from also being taken as a
        // pull-to-refresh.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                toggleRefreshing(state == ViewPager2.SCROLL_STATE_IDLE) //происходит обновление только когда страница не скроллится
            }
        })
    }

    //Включаем или выключаем обновление свайпом
    private fun toggleRefreshing(enable: Boolean) {
        binding.refresh.isEnabled = enable
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            AllTranchesOrzuFragmentDirections.actionAllTranchesOrzuFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun observeLiveData() {
        // Each observer reads the other status's current value, so the latest update decides the
        // spinner; for example, active finishing while closed is still IN_PROCESS keeps it
        // spinning.
        orzuViewModel.orzuActiveTranchesReqStatus.observe(viewLifecycleOwner) {
            // Both request statuses drive the same spinner, so it shows while either request
            // is still in process.
            binding.refresh.isRefreshing = it == ReqStatus.IN_PROCESS ||
                orzuViewModel.orzuClosedTranchesReqStatus.value == ReqStatus.IN_PROCESS
        }
        orzuViewModel.orzuClosedTranchesReqStatus.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = it == ReqStatus.IN_PROCESS ||
                orzuViewModel.orzuActiveTranchesReqStatus.value == ReqStatus.IN_PROCESS
        }
    }
}
