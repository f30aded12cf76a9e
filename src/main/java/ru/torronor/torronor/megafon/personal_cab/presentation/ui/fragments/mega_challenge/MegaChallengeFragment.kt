/*
 * Shows the mega challenge screen, which lists the available levels and leads to completed
 * challenges, the FAQ and a single level. Both view models come from the activity, so the cached
 * level and FAQ lists outlive this fragment's view. onCreateView either reuses those lists or
 * requests fresh data. The response observer stores the new lists and rebuilds the adapter. Each
 * navigation first checks that this fragment is still the current destination.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import java.util.ArrayList
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMegaChallengeBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.mega_challenge.MegaChallengeLevelListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.MegaChallengeViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class MegaChallengeFragment : Fragment() {
    private var _binding: FragmentMegaChallengeBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var megaChallengeViewModel: MegaChallengeViewModel
    private lateinit var homeViewModel: HomeViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope keeps this view model and its cached lists across view recreation, and
        // shares it with any fragment that asks the activity's provider.
        megaChallengeViewModel = ViewModelProvider(requireActivity())[MegaChallengeViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMegaChallengeBinding.inflate(inflater, container, false)

        // Reuse cached lists when all of them are present, otherwise reload
        if (megaChallengeViewModel.availableLevelList == null
            || megaChallengeViewModel.completedLevelList == null
            || megaChallengeViewModel.faqList == null
        ) {
            // If any one of the three lists is missing, the whole screen reloads; the adapter is
            // then set by the response observer rather than here.
            megaChallengeViewModel.getMainMegaChallenge()
        } else {
            // Non-null is ensured by the check above, so no request is made and the cached levels
            // are shown at once.
            setUpAdapters(megaChallengeViewModel.availableLevelList!!)
        }

        setupUI()
        observeLiveData()
        setupListeners()

        return binding.root
    }


    /**
     * The cache is cleared on onDestroy rather than on view destruction. Returning from the back
     * stack keeps this instance and its cached lists, while a newly created fragment always loads
     * fresh data.
     */
    override fun onDestroy() {
        super.onDestroy()
        megaChallengeViewModel.completedLevelList = null
        megaChallengeViewModel.availableLevelList = null
        megaChallengeViewModel.faqList = null
    }

    private fun setupUI() {
        binding.apply {
            title.text = getString(R.string.mega_challange_kayword)
        }
    }

    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener {
                // This destination check stops a second tap from acting after navigation has
                // already moved away, since Navigation rejects an action that is not defined on
                // the current destination.
                if (findNavController().currentBackStackEntry?.destination?.id == R.id.megaChallengeFragment) {
                    findNavController().popBackStack()
                }
            }

            swipeToRefreshLayout.setOnRefreshListener {
                megaChallengeViewModel.getMainMegaChallenge()
            }

            completedChallenges.setOnClickListener {
                if (findNavController().currentBackStackEntry?.destination?.id == R.id.megaChallengeFragment) {
                    findNavController().navigate(
                        MegaChallengeFragmentDirections.actionMegaChallengeToCompletedChallengesFragment()
                    )
                }
            }

            buttonInfo.setOnClickListener {
                // The FAQ opens only after at least one response has arrived.
                if (megaChallengeViewModel.mainMegaChallengeResponse.value != null) {
                    if (findNavController().currentBackStackEntry?.destination?.id == R.id.megaChallengeFragment) {
                        findNavController().navigate(
                            MegaChallengeFragmentDirections.actionMegaChallengeFragmentToMegaChallengeFAQFragment()
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new adapter, and a clicked position indexes into the same list the
     * adapter was built from.
     */
    private fun setUpAdapters(levelList: ArrayList<LevelList>) {
        val adapter = MegaChallengeLevelListAdapter(levelList)
        adapter.setContext(context)

        adapter.listener =
            object : MegaChallengeLevelListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    navigateToChallenge(levelList[position])
                }
            }
        binding.levelList.adapter = adapter
    }

    private fun navigateToChallenge(level: LevelList) {
        if (findNavController().currentBackStackEntry?.destination?.id == R.id.megaChallengeFragment) {
            findNavController().navigate(
                MegaChallengeFragmentDirections.actionMegaChallengeToChallengeFragment(
                    level
                )
            )
        }
    }

    private fun observeLiveData() {
        megaChallengeViewModel.mainMegaChallengeResponse.observe(
            viewLifecycleOwner
        ) { response ->
            response?.let {
                binding.apply {
                    // Hides the initial loading indicator once any non-null response is delivered.
                    progressBar.visibility = View.GONE
                    val availableLevelList = it.availableLevels
                    megaChallengeViewModel.availableLevelList = it.availableLevels
                    megaChallengeViewModel.completedLevelList = it.completedLevels
                    megaChallengeViewModel.faqList = it.faq
                    setUpAdapters(availableLevelList)
                    // Open the completed challenge requested from the home screen, if any
                    if (homeViewModel.megaChallengeId != null) {
                        val challenge =
                            it.completedLevels.firstOrNull { op ->
                                op.levelDescription.id == homeViewModel.megaChallengeId!!.toInt()
                            }
                        // If no completed level matches, the screen simply stays on the list.
                        challenge?.let {
                            navigateToChallenge(it)
                        }
                    }
                }
            }
        }

        megaChallengeViewModel.mainMegaChallengeReqStatus.observe(
            viewLifecycleOwner
        ) { response ->
            binding.swipeToRefreshLayout.isRefreshing =
                response != ReqStatus.FINISHED && megaChallengeViewModel.mainMegaChallengeResponse.value != null
        }
    }
}
