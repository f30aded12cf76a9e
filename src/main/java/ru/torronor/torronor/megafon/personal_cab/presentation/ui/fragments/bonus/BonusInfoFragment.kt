/*
 * Displays bonus help content passed in through navigation safe args. This covers an image chosen
 * by the day or night theme and loaded with Glide, the "how it works" texts, and a point-system
 * list. All of it is read once when the view is created. The back button pops the stack only while
 * this fragment is still the current destination.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBonusInfoBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.PointSystemAdapter

class BonusInfoFragment : Fragment() {
    private var _binding: FragmentBonusInfoBinding? = null
    private val binding get() = _binding!!
    /**
     * Outlives view recreation; it is attached to the new list view each time setupView runs.
     */
    private val pointSystemAdapter = PointSystemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBonusInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupClickListeners()
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupView() {
        // requireArguments throws if the fragment was opened without an arguments bundle.
        val safeArgs = BonusInfoFragmentArgs.fromBundle(requireArguments())
        val args = safeArgs.faqBonus
        // Light image only for an explicit day theme; otherwise the dark one
        val isLightTheme = (requireContext().resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_NO
        // Both variants share one host; only the path segment differs by theme.
        val iconUrl = if (isLightTheme) {
            "https://api.bonus-service.example/${args.image?.lightMode}"
        } else {
            "https://api.bonus-service.example/${args.image?.darkMode}"
        }
        Glide.with(requireContext())
            .load(iconUrl)
            .into(binding.faqImage)
        // Missing sections leave these texts null, so the views show nothing for them.
        binding.textHowItWork.text = args.howItWork?.title
        binding.textHowItWorkDescription.text = args.howItWork?.description
        binding.textPointSystem.text = args.loyaltyPointsSystem?.title
        binding.listPointSystem.apply {
            adapter = pointSystemAdapter
            hasFixedSize()
        }
        pointSystemAdapter.submitList(args.loyaltyPointsSystem?.items)
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            with(findNavController()) {
                // The local name shadows the NavController property it reads. The check stops a
                // quick second tap from popping another entry once this fragment has already left
                // the top.
                val currentDestination = currentDestination
                if (currentDestination != null &&
                    currentDestination.id == R.id.bonusInfoFragment
                ) {
                    popBackStack()
                }
            }
        }
    }
}
