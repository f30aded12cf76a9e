/*
 * Shows one tab of bonuses, whose type is the ExchangeBonusEnum name passed through newInstance
 * and kept in the arguments. It reads the ExchangeBonusViewModel owned by the parent fragment, so
 * it sees the data and request status loaded there. Each new bonus result is split into enabled
 * and not-enabled items, each sorted by price, and given to two separate BonusListAdapter
 * instances. Pulling to refresh asks the ViewModel again, and the request status drives the
 * refresh spinner. Tapping an enabled bonus opens TurnOnBonusBottomSheetDialog with the tab's type
 * and the bonus's fields.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.databinding.FragmentExchangeBonusesBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.BottomSheetFragment
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.AccessibleBonusesRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusItem
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.ExchangeBonusEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.BonusListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TurnOnBonusBottomSheetDialog
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.ExchangeBonusViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ExchangeBonusesFragment: Fragment() {

    private var _binding: FragmentExchangeBonusesBinding? = null
    private val binding get() = _binding!!

    private lateinit var exchangeBonusViewModel: ExchangeBonusViewModel
    /**
     * Both adapters are fields, so they live across view recreation. This one gets a click
     * handler; the other one never does.
     */
    private val accessibleBonusListAdapter = BonusListAdapter()
    private val notAccessibleBonusListAdapter = BonusListAdapter()

    companion object {
        private const val EXCHANGE_TYPE = "exchange_type"
        // Stores the enum's name as a string. observeLiveData compares that string and
        // showBottomSheet passes it on, rather than using the enum.
        fun newInstance(anEnum: ExchangeBonusEnum) = ExchangeBonusesFragment().apply {
            arguments = Bundle().apply {
                putString(EXCHANGE_TYPE, anEnum.name)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment rather than to this one, so all pages share one instance.
        // Throws if this fragment has no parent fragment.
        exchangeBonusViewModel = ViewModelProvider(requireParentFragment())[ExchangeBonusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExchangeBonusesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupRecyclerView()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The adapter outlives the view, so the handler that calls back into this fragment is
        // removed here and set again in setupListeners.
        accessibleBonusListAdapter.onItemClick = (null)
    }

    private fun setupListeners() {
        binding.refresh.setOnRefreshListener {
            // Only starts the request. The spinner is turned off by the FINISHED status in
            // observeLiveData.
            exchangeBonusViewModel.requestAccessibleBonuses("ExchangeBonusesFragment")
        }

        accessibleBonusListAdapter.onItemClick = {
            showBottomSheet(it)
        }
    }

    private fun setupRecyclerView() {
        binding.accessibleBonusList.apply {
            adapter = accessibleBonusListAdapter
            this.setHasFixedSize(true)
        }

        binding.notAccessibleBonusList.apply {
            adapter = notAccessibleBonusListAdapter
            this.setHasFixedSize(true)
        }
    }

    private fun showBottomSheet(bonusItem: BonusItem) {
        // Without the type argument, no dialog is shown.
        requireArguments().getString(EXCHANGE_TYPE)?.let {

            TurnOnBonusBottomSheetDialog.newInstance(
                //тип бонуса
                it,
                //наименование бонуса
                bonusItem.name,
                //id бонуса
                bonusItem.packId,
                bonusItem.isGift
            ).show(childFragmentManager, BottomSheetFragment().tag)
        }
    }

    private fun observeLiveData() {

        exchangeBonusViewModel.accessibleBonusRequestStatus.observe(viewLifecycleOwner) { reqStatus: ReqStatus? ->
            when (reqStatus) {

                // Statuses other than IN_PROCESS and FINISHED, and null, leave the spinner as it
                // is.
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED -> binding.refresh.isRefreshing = false

                else -> {}
            }
        }

        exchangeBonusViewModel.accessibleBonus.observe(viewLifecycleOwner) { accessibleBonuses: AccessibleBonusesRoot ->
            when (arguments?.getString(EXCHANGE_TYPE)) {
                ExchangeBonusEnum.INTERNET_ENUM.name -> {
                    // A null internet list leaves both adapters with their previous contents.
                    // Example: items priced 300 enabled, 100 disabled and 200 enabled give the top
                    // list [200, 300] and the lower list [100]. sortedBy is stable, so equal
                    // prices keep their received order.
                    accessibleBonuses.internet?.let { internet ->
                        //доступные бонусы (первые)
                        internet.filter {
                            it.enabled
                        }.sortedBy {
                            it.price
                        }.toMutableList().let {
                            accessibleBonusListAdapter.bonuses = (it)
                        }

                        //недоступные бонусы (вторые)
                        internet.filter {
                            !it.enabled
                        }.sortedBy {
                            it.price
                        }.toMutableList().let {
                            notAccessibleBonusListAdapter.bonuses = (it)

                            // The heading between the two lists is hidden when there are no
                            // disabled bonuses.
                            binding.middleTitle.visibility =
                                if (it.isEmpty()) View.GONE
                                else View.VISIBLE
                        }

                    }
                }

                ExchangeBonusEnum.SMS_ENUM.name -> {
                    // Same split and ordering as for internet, taken from the sms list.
                    accessibleBonuses.sms?.let { sms ->
                        //доступные бонусы (первые)
                        sms.filter {
                            it.enabled
                        }.sortedBy {
                            it.price
                        }.toMutableList().let {
                            accessibleBonusListAdapter.bonuses = (it)
                        }

                        //недоступные бонусы (вторые)
                        sms.filter {
                            !it.enabled
                        }.sortedBy {
                            it.price
                        }.toMutableList().let {
                            notAccessibleBonusListAdapter.bonuses = (it)

                            binding.middleTitle.visibility =
                                if (it.isEmpty()) View.GONE
                                else View.VISIBLE
                        }
                    }
                }
            }
        }

    }
}
