/*
 * Shows one category of bonus packs as an expandable list and opens a bottom sheet for a tapped
 * pack. The category comes from the fragment arguments written by newInstance. The data comes from
 * a BonusMainViewModel obtained from the parent fragment's store, so other fragments using that
 * store see the same bonusValue. Each emission is narrowed to the chosen category, stripped of
 * empty groups and handed to the adapter. A tap reaches showBottomSheet through the adapter's
 * onItemClick callback, which builds a theme-dependent icon URL and navigates.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentExchangeBonusesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.CategoryBonus
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.ItemBonus
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.ExchangeBonusEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.ExpandableBonusAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.BonusMainViewModel

class BonusExchangeFragment : Fragment() {
    private var _binding: FragmentExchangeBonusesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached again to
     * the new RecyclerView on each list update.
     */
    private val expandableBonusAdapter = ExpandableBonusAdapter()
    private lateinit var bonusMainViewModel: BonusMainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment rather than this one, so sibling fragments under the same
        // parent get the same ViewModel instance.
        bonusMainViewModel = ViewModelProvider(requireParentFragment())[BonusMainViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExchangeBonusesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        // Registered before the observer starts, so the callback is already set when the adapter
        // first receives data.
        expandableBonusAdapter.onItemClick = {
            showBottomSheet(it)
        }
    }

    private fun setupExpandableList(categoryBonusBonusesList: List<CategoryBonus>) {
        // The adapter is re-attached to the RecyclerView on every emission, after its category
        // list has been replaced.
        expandableBonusAdapter.categoryList = (categoryBonusBonusesList)
        binding.recyclerView.adapter = expandableBonusAdapter
    }

    private fun showBottomSheet(itemBonus: ItemBonus) {
        // Light icon only for an explicit day theme; otherwise the dark one
        val isLightTheme = (requireContext().resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_NO
        val iconUrl = if (isLightTheme) {
            "https://api.bonus-service.example/${itemBonus.icons?.lightMode}"
        } else {
            "https://api.bonus-service.example/${itemBonus.icons?.darkMode}"
        }
        with(findNavController()) {
            val currentDestination = currentBackStackEntry?.destination
            // Returns early when the bonus sheet is already the current destination, so a repeated
            // tap does not open it a second time.
            if (currentDestination != null &&
                currentDestination.id == R.id.turnOnBonusBottomSheetDialog
            ) {
                return
            } else {
                val action = ChangeBonusFragmentDirections
                    .actionChangeBonusFragmentToTurnOnBonusBottomSheetDialog(
                        iconUrl,
                        itemBonus.name.toString(),
                        itemBonus.durationText.toString(),
                        itemBonus.description.toString(),
                        itemBonus.packId ?: 0,
                        itemBonus.isGift
                    )
                navigate(action)
            }
        }
    }

    private fun observeLiveData() {
        with(bonusMainViewModel) {
            // Bound to viewLifecycleOwner, so updates stop at onDestroyView and never reach the
            // nulled binding.
            bonusValue.observe(viewLifecycleOwner) { data ->
                data?.let {
                    // The stored argument is compared with literal names. For example, newInstance
                    // with an enum named "SMS_ENUM" selects the sms packs. A missing argument, or
                    // a name that matches no branch, leaves the list untouched.
                    arguments?.getString(EXCHANGE_TYPE)?.let {
                        when (it) {
                            "INTERNET_ENUM" -> data.accessiblePlPacks?.internet?.let {
                                setupExpandableList(
                                    it.filter { item ->
                                        item.items?.isNotEmpty() ?: false
                                    }
                                )
                            }

                            "SMS_ENUM" -> data.accessiblePlPacks?.sms?.let {
                                setupExpandableList(
                                    it.filter { item -> item.items?.isNotEmpty() ?: false }
                                )
                            }

                            "MINUTES_ENUM" -> data.accessiblePlPacks?.minutes?.let {
                                setupExpandableList(
                                    it.filter { item -> item.items?.isNotEmpty() ?: false }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXCHANGE_TYPE = "exchange_type"

        /**
         * A fragment created without this factory has no EXCHANGE_TYPE argument and never fills
         * its list.
         */
        fun newInstance(anEnum: ExchangeBonusEnum): BonusExchangeFragment {
            val args = Bundle().apply {
                putString(EXCHANGE_TYPE, anEnum.name)
            }
            return BonusExchangeFragment().apply {
                arguments = args
            }
        }
    }
}
