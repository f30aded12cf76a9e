/*
 * Shows minute bonuses from an ExchangeBonusViewModel shared with the parent fragment, with groups
 * that have items in one list and disabled items in a second. The ViewModel is fetched in onCreate
 * and the binding in onCreateView, and onViewCreated builds on both to wire the refresh, the lists
 * and the observers. Pull-to-refresh requests accessible bonuses, the request status drives the
 * spinner, and each new bonus value refills both adapters. Tapping a bonus opens a bottom sheet to
 * turn it on.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.databinding.FragmentMinutesBonusExchangeBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.BottomSheetFragment
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusItem
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.ExchangeBonusEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.BonusListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.ExpansionMinutesBonusAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TurnOnBonusBottomSheetDialog
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.ExchangeBonusViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class MinutesBonusExchangeFragment : Fragment() {

    private var _binding: FragmentMinutesBonusExchangeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding
        get() = _binding!!

    private lateinit var exchangeBonusViewModel: ExchangeBonusViewModel

    /**
     * The adapters are fields, so they outlive each view and keep their data when the view is
     * recreated.
     */
    private val expansionAdapter = ExpansionMinutesBonusAdapter()
    private val notAccessibleBonusListAdapter = BonusListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the parent fragment lets sibling fragments under that parent share this
        // instance and its bonus data.
        exchangeBonusViewModel = ViewModelProvider(requireParentFragment())[ExchangeBonusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMinutesBonusExchangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupList()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // setupListeners sets the handler again for each new view, and clearing it here stops taps
        // from reaching showBottomSheet while no view exists.
        expansionAdapter.onItemClick = (null)
    }

    private fun setupListeners() {
        binding.refresh.setOnRefreshListener {
            exchangeBonusViewModel.requestAccessibleBonuses("MinutesBonusExchangeFragment")
        }

        expansionAdapter.onItemClick = { bonusItem ->
            showBottomSheet(bonusItem)
        }
    }

    private fun setupList() {

        binding.list.apply {
            adapter = expansionAdapter
            hasFixedSize()
        }

        binding.notAccessibleBonusList.apply {
            adapter = notAccessibleBonusListAdapter
            hasFixedSize()
        }
    }

    private fun showBottomSheet(bonusItem: BonusItem) {
        // Attaching it to childFragmentManager makes the dialog belong to this fragment.
        TurnOnBonusBottomSheetDialog.newInstance(
            ExchangeBonusEnum.MINUTES_ENUM.name, bonusItem.name,
            bonusItem.packId, bonusItem.isGift
        ).show(childFragmentManager, BottomSheetFragment().tag)
    }


    private fun observeLiveData() {
        exchangeBonusViewModel.apply {
            accessibleBonusRequestStatus.observe(viewLifecycleOwner) {
                when (it) {
                    ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                    ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                    else -> {}
                }
            }

            accessibleBonus.observe(viewLifecycleOwner) {
                // A null minutes field leaves both lists and the title unchanged.
                it.minutes?.let { minutesBonuses ->
                    expansionAdapter.list = (minutesBonuses.filter { bonusMinutes ->
                        bonusMinutes.items.isNotEmpty()
                    })
                    val bonusList: MutableList<BonusItem> = mutableListOf()
                    minutesBonuses.onEach { bonusMinutes ->
                        bonusMinutes.items.onEach { item ->
                            if (item.enabled == false) {
                                bonusList.add(item)
                            }
                        }
                    }
                    notAccessibleBonusListAdapter.bonuses = (bonusList)
                    // The title is shown only when at least one disabled item exists.
                    if (bonusList.isNullOrEmpty()) {
                        binding.middleTitle.visibility = View.GONE
                    } else {
                        binding.middleTitle.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {

        fun newInstance() = MinutesBonusExchangeFragment()

    }
}
