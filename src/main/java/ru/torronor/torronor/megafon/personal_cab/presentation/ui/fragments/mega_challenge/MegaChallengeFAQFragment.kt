/*
 * Screen that lists the challenge FAQ entries and opens a bottom sheet for the entry that is
 * tapped. It reads and fills caches on an activity-scoped MegaChallengeViewModel. If faqList is
 * already cached, the list is built at once. Otherwise getMainMegaChallenge is called, and the
 * response observer builds the list and stores the response's FAQ, completed levels and available
 * levels back into the view model. A request-status observer shows the progress bar only while the
 * request is in process.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMegaChallengeFaqBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Faq
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.mega_challenge.MegaChallengeFaqAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.MegaChallengeViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class MegaChallengeFAQFragment : Fragment() {

    private var _binding: FragmentMegaChallengeFaqBinding? = null
    private val binding get() = _binding!!
    private lateinit var megaChallengeViewModel: MegaChallengeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity scope means the cached lists outlive this fragment's view and are shared
        // with other fragments of the same activity.
        megaChallengeViewModel =
            ViewModelProvider(requireActivity())[MegaChallengeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMegaChallengeFaqBinding.inflate(inflater, container, false)
        // When the cache is null, a fetch is started, and its result is handled by the response
        // observer registered in observe.
        if(megaChallengeViewModel.faqList == null){
            megaChallengeViewModel.getMainMegaChallenge()
        }else{
            setupAdapter(megaChallengeViewModel.faqList!!)
        }
        setupUI()
        observe()
        setupListeners()
        return binding.root
    }

    private fun setupUI() {
        binding.title.text = getString(R.string.conditions_keyword)
        megaChallengeViewModel.faqList?.let { setupAdapter(it) }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            // The screen pops only when the current back stack entry is this one, so a tap that
            // arrives after navigation has already left does nothing.
            val currentDestination = findNavController().currentBackStackEntry?.destination
            if (currentDestination?.id == R.id.megaChallengeFAQFragment) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setupAdapter(faqList: List<Faq>) {
        // The click callback receives the row position and opens FaqBottomSheetFragment with the
        // matching item from this same list, using the activity's fragment manager.
        val adapter = MegaChallengeFaqAdapter(faqList) { position ->
            val bottomSheet = FaqBottomSheetFragment(faqList[position])
            bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
        }
        binding.faqRecyclerView.adapter = adapter
    }
    private fun observe() {
        megaChallengeViewModel.mainMegaChallengeResponse.observe(viewLifecycleOwner) { mainMegaChallengeResponse ->
            mainMegaChallengeResponse?.let {
                // Each non-null response rebuilds the adapter and overwrites all three cached
                // lists, so a later visit with a filled cache skips the fetch.
                setupAdapter(it.faq)
                megaChallengeViewModel.faqList = it.faq
                megaChallengeViewModel.completedLevelList = it.completedLevels
                megaChallengeViewModel.availableLevelList = it.availableLevels

            }
        }
        // Any status other than IN_PROCESS, including null, hides the progress bar.
        megaChallengeViewModel.mainMegaChallengeReqStatus.observe(viewLifecycleOwner) { status ->
            binding.progressBar.visibility = if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        }
    }

}
