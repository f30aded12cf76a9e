/*
 * Lists the mega challenge levels the user has completed and opens a level's detail screen on tap.
 * It shares MegaChallengeViewModel with the activity, which caches the completed, available and
 * FAQ lists from the last response. onCreateView shows the cached completed list if one exists and
 * otherwise asks for a load. Each non-null mainMegaChallengeResponse refreshes that cache and
 * rebuilds the adapter, while the request status drives the swipe spinner. Both navigation calls
 * first check that this fragment is still the current destination.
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
import ru.torronor.torronor.megafon.databinding.FragmentCompletedChallengesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.mega_challenge.MegaChallengeLevelListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.MegaChallengeViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class CompletedChallengesFragment : Fragment() {


    private var _binding: FragmentCompletedChallengesBinding? = null
    private val binding get() = _binding!!


    /**
     * Activity-scoped, so the cached lists outlive this fragment's view and instance.
     */
    private lateinit var megaChallengeViewModel: MegaChallengeViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        megaChallengeViewModel = ViewModelProvider(requireActivity())[MegaChallengeViewModel::class.java]

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCompletedChallengesBinding.inflate(inflater, container, false)

        // The cache is filled by the observer in observeLiveData. While it is null a request is
        // made, and the list appears once the response arrives. Otherwise the cached list is shown
        // at once.
        if (megaChallengeViewModel.completedLevelList == null) {
            megaChallengeViewModel.getMainMegaChallenge()
        } else {
            setUpAdapters(megaChallengeViewModel.completedLevelList!!)
        }

        setupUI()
        observeLiveData()
        setupListeners()

        return binding.root
    }


    private fun setupListeners() {
        binding.apply {

            backButton.setOnClickListener {
                // Ignores clicks that arrive after navigation has already left this screen, for
                // example a quick double tap, where a second pop would remove a different
                // destination.
                if (findNavController().currentBackStackEntry?.destination?.id == R.id.completedChallengesFragment) {
                    findNavController().popBackStack()
                }
            }

            swipeToRefreshLayout.setOnRefreshListener {
                // Reloads the whole challenge response; the completed list is replaced when the
                // observer receives it.
                megaChallengeViewModel.getMainMegaChallenge()
            }
        }
    }

    /**
     * Builds a new adapter on every call. The click listener indexes the same levelList by
     * position, so positions must stay within that list.
     */
    private fun setUpAdapters(levelList: ArrayList<LevelList>) {

        val challengeLevelAdapter = MegaChallengeLevelListAdapter(levelList).apply {
            setContext(this@CompletedChallengesFragment.context)
            listener = (object : MegaChallengeLevelListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    navigateToChallenge(levelList[position])
                }
            })
        }

        binding.apply {
            this.levelList.adapter = challengeLevelAdapter
        }
    }

    private fun navigateToChallenge(level: LevelList) {

        // Without this guard, a tap during a transition would call navigate from a destination
        // that does not own this action, and Navigation throws IllegalArgumentException.
        if (findNavController().currentBackStackEntry?.destination?.id == R.id.completedChallengesFragment)
            findNavController().navigate(
                CompletedChallengesFragmentDirections.actionCompletedChallengesFragmentToChallengeFragment(
                    level
                )
            )
    }

    private fun setupUI() {
        binding.apply {
            title.text = getString(R.string.mega_challange_kayword)
        }
    }

    private fun observeLiveData() {
        megaChallengeViewModel.mainMegaChallengeResponse.observe(viewLifecycleOwner) {

            if (it != null) {
                // The progress bar is hidden on the first non-null response, and this fragment
                // never shows it again.
                binding.progressBar.visibility = View.GONE

                val completedLevelList = it.completedLevels

                // Storing all three lists in the shared view model lets the next onCreateView skip
                // the request and show the cached completed list.
                megaChallengeViewModel.faqList = (it.faq)
                megaChallengeViewModel.completedLevelList = (it.completedLevels)
                megaChallengeViewModel.availableLevelList = (it.availableLevels)

                setUpAdapters(completedLevelList)

            }
        }


        megaChallengeViewModel.mainMegaChallengeReqStatus.observe(viewLifecycleOwner) {
            // The spinner shows only while a request is unfinished and an earlier response exists,
            // so the first load relies on the progress bar. For example, IN_PROCESS with no
            // response yet gives false, while IN_PROCESS after a response gives true.
            binding.swipeToRefreshLayout.isRefreshing =
                it != ReqStatus.FINISHED && megaChallengeViewModel.mainMegaChallengeResponse.value != null
        }
    }
}
