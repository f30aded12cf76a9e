package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChallengeBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.mega_challenge.MegaChallengeNavigationHandler
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.ChallengeViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Shows one challenge level taken from the navigation arguments, reloads its progress through
 * ChallengeViewModel, and lets the user activate the level and then open the screen named by the
 * level's navigation key.
 */
class ChallengeFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentChallengeBinding? = null
    private val binding get() = _binding!!

    /**
     * Starts as the argument level and is replaced by every level response, so button and click
     * decisions follow the latest data received.
     */
    private lateinit var currentLevel: LevelList
    private lateinit var challengeViewModel: ChallengeViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel

    private lateinit var navigationHandler: MegaChallengeNavigationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ChallengeViewModel is scoped to this fragment, while the Home and Wallet view models
        // come from the activity, so the navigation handler shares their state with other screens.
        challengeViewModel = ViewModelProvider(this)[ChallengeViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]

        // requireArguments throws if the fragment was created without arguments, so the level
        // argument must always be supplied.
        val args = ChallengeFragmentArgs.fromBundle(requireArguments())
        currentLevel = args.level
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChallengeBinding.inflate(inflater, container, false)

        // Built here rather than in onCreate because it needs the NavController;
        // setButtonVisibility below calls findKey and so relies on the handler already being set.
        navigationHandler = MegaChallengeNavigationHandler(
            findNavController(),
            walletViewModel,
            homeViewModel,
            requireContext(),
            this
        )

        // Clears the shared challenge id on the activity-scoped HomeViewModel each time this view
        // is created.
        homeViewModel.megaChallengeId = (null)

        // Renders the argument level at once, before any network result arrives.
        setupUI()
        setButtonVisibility()

        // Observers are registered before the request below, so its first result reaches them.
        observeLiveData()

        // The result arrives through levelResponse, whose observer also installs the click and
        // refresh listeners.
        challengeViewModel.getLevelProgressByLevelId(currentLevel.levelDescription.id)

        return binding.root
    }

    /**
     * Colours are set on resume and changed back on pause, so they apply only while this screen is
     * in front.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.apply {
            statusBarColor = ContextCompat.getColor(binding.root.context, R.color.toolbarBackgroundColor)
            navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.screenBackgroundColor)
        }
    }


    override fun onPause() {
        super.onPause()
        activity?.window?.apply {
            // 0 is a fully transparent ARGB colour, used directly instead of a colour resource.
            statusBarColor = 0
            navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the progress section before the binding is released; nothing may touch binding
        // after the next line.
        _binding?.challengeProgressBar?.visibility = View.GONE
        _binding = null
    }

    /**
     * Click lambdas read currentLevel when they run, not when they are attached, so a tap always
     * uses whichever level response came last.
     */
    private fun setupListeners() {
        with(binding) {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // A refresh repeats the initial requests: the level every time, the progress bar only
            // when the level has one.
            swipeToRefreshLayout.setOnRefreshListener {
                val levelId = currentLevel.levelDescription.id
                challengeViewModel.getLevelProgressByLevelId(levelId)

                if (currentLevel.levelDescription.hasProgressPar) {
                    challengeViewModel.getProgressBar(levelId)
                }
            }

            // Re-evaluated here because currentLevel may have just been replaced by a response.
            setButtonVisibility()

            getStartedButton.setOnClickListener {
                // When the handler does not know the level's navigation key, the user gets the
                // update dialog instead of any navigation.
                if (navigationHandler.findKey(currentLevel.levelDescription.navigation)) {
                    // Example: for an inactive level the first tap calls activeLevel and swaps the
                    // button for a spinner; the activeLevelResponse observer then marks the level
                    // active and navigates, so a later tap goes straight to navigate.
                    if (currentLevel.userProgress.active) {
                        navigationHandler.navigate(currentLevel.levelDescription.navigation)
                    } else {
                        challengeViewModel.activeLevel(currentLevel.levelDescription.id)
                        getStartedButton.visibility = View.GONE
                        getStartedProgressBar.visibility = View.VISIBLE
                    }
                } else {
                    showUpdateAlertDialog(requireContext())
                }
            }

            progressLoading.visibility = View.GONE
            challengeContent.visibility = View.VISIBLE
        }
    }

    /**
     * A completed level hides the button; for any level not completed, one of the checks below
     * returns with the button visible.
     */
    private fun setButtonVisibility() {
        if (currentLevel.userProgress.completed) {
            binding.getStartedButton.visibility = View.GONE
            return
        }

        if (!navigationHandler.findKey(currentLevel.levelDescription.navigation)) {
            binding.getStartedButton.visibility = View.VISIBLE
            return
        }

        if (!currentLevel.userProgress.active) {
            binding.getStartedButton.visibility = View.VISIBLE
            return
        }

        if (currentLevel.userProgress.active) {
            binding.getStartedButton.visibility = View.VISIBLE
            return
        }

        binding.getStartedButton.visibility = View.GONE
    }


    private fun setupUI() {
        with(binding) {
            // The progress section is requested only for levels that have one; otherwise it stays
            // hidden from the start.
            if (currentLevel.levelDescription.hasProgressPar) {
                challengeViewModel.getProgressBar(currentLevel.levelDescription.id)
            } else {
                challengeProgressBar.visibility = View.GONE
            }

            // The icon path is appended to a fixed base address; if loading fails, the default
            // challenge drawable is shown.
            Glide.with(requireContext())
                .load("https://api.example/" + currentLevel.levelDescription.icon)
                .centerCrop()
                .error(R.drawable.icon_challenge_item)
                .into(levelIcon)

            title.text = getString(R.string.mega_challange_kayword)
            // The start hint is filled with the button label and is shown only while the level is
            // neither active nor completed.
            infoContainerTitle.text = getString(R.string.challenge_start_description, currentLevel.levelDescription.buttonName)
            challengeInfoContainer.visibility = if (currentLevel.userProgress.active || currentLevel.userProgress.completed) View.GONE else View.VISIBLE
            rewardClaimed.visibility = if (currentLevel.userProgress.rewardClaimed) View.VISIBLE else View.GONE
            getStartedButton.text = currentLevel.levelDescription.buttonName
            reward.text = currentLevel.levelDescription.reward
            levelTitle.text = currentLevel.levelDescription.title
            condition.text = currentLevel.levelDescription.condition
        }
    }

    /**
     * One-button dialog used for every error message from the view model.
     */
    private fun showAlert(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton(builder.context.getString(R.string.ok_keyword)) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed;
     * the level status observer shows the refresh spinner for any status other than FINISHED,
     * including null.
     */
    private fun observeLiveData() {
        with(challengeViewModel) {
            // LevelResponse
            levelResponse.observe(viewLifecycleOwner) { levelList ->
                levelList?.let { level ->
                    binding.apply {
                        // Only the title, condition and icon are refreshed here; reward, button
                        // text and the info block keep the values that setupUI took from the
                        // argument level.
                        levelTitle.text = level.levelDescription.title
                        condition.text = level.levelDescription.condition

                        Glide.with(requireContext())
                            .load("https://api.example/" + level.levelDescription.icon)
                            .centerCrop()
                            .error(R.drawable.icon_challenge_item)
                            .into(levelIcon)

                        challengeContent.visibility = View.VISIBLE
                    }
                    currentLevel = levelList
                    // The back, refresh and start listeners are only attached once the first level
                    // response or level error arrives. Calling this again on each response replaces
                    // the previous listeners rather than stacking them.
                    setupListeners()
                }
            }

            // ProgressBarResponse
            progressBarResponse.observe(viewLifecycleOwner) { progressBar ->
                progressBar?.let { data ->
                    binding.apply {
                        // The percentage arrives as a fraction and is scaled to 0–100; for
                        // example, 0.37 gives 37, and toInt truncates, so 0.999 gives 99.
                        percentage.progress = (data.percentage * 100).toInt()
                        current.text = data.current
                        currentText.text = data.currentText
                        remaining.text = data.remaining
                        remainingText.text = data.rainingText

                        challengeProgressBar.visibility = View.VISIBLE
                    }
                }
            }

            // ActiveLevelResponse
            activeLevelResponse.observe(viewLifecycleOwner) { success ->
                if (success != null) {
                    // Marked active locally, so later taps and setButtonVisibility see the
                    // activation without another request.
                    currentLevel.userProgress.active = true
                    binding.getStartedProgressBar.visibility = View.GONE
                    binding.getStartedButton.visibility = View.VISIBLE

                    if (currentLevel.userProgress.active) {
                        // Cleared before navigating, so the stored value is not delivered again
                        // when this screen's observers re-attach after returning.
                        activeLevelResponse.value = null
                        navigationHandler.navigate(currentLevel.levelDescription.navigation)
                    }
                }
            }

            // LevelReqStatus
            levelReqStatus.observe(viewLifecycleOwner) { status ->
                binding.swipeToRefreshLayout.isRefreshing = status != ReqStatus.FINISHED
            }


            // ProgressBarReqStatus
            progressBarReqStatus.observe(viewLifecycleOwner) { status ->
                status?.let {
                    // The check uses the LiveData's current value rather than the lambda argument.
                    // While the request runs, the loader replaces the progress section; any other
                    // status shows the section again.
                    if (progressBarReqStatus.value == ReqStatus.IN_PROCESS) {
                        binding.progressLoading.visibility = View.VISIBLE
                        binding.challengeProgressBar.visibility = View.GONE
                    } else {
                        binding.progressLoading.visibility = View.GONE
                        binding.challengeProgressBar.visibility = View.VISIBLE
                    }

                }
            }

            // ErrorMessages
            levelErrorMessage.observe(viewLifecycleOwner) { message ->
                message?.let {
                    // Each error LiveData is cleared before its alert, so a message is shown once
                    // and not again when observers re-attach.
                    levelErrorMessage.value = null
                    showAlert(it)
                    // Listeners are also installed after a failed level load, so back and refresh
                    // still work without a successful response.
                    setupListeners()
                }
            }

            progressBarErrorMessage.observe(viewLifecycleOwner) { message ->
                message?.let {
                    progressBarErrorMessage.value = null
                    showAlert(it)
                }
            }

            activeLevelErrorMessage.observe(viewLifecycleOwner) { message ->
                message?.let {
                    activeLevelErrorMessage.value = null
                    showAlert(it)
                }
            }
        }
    }

    /**
     * Reached only when findKey rejects the level's navigation key; the positive button sends the
     * user through the handler to the "more_main" key.
     */
    private fun showUpdateAlertDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.an_update_is_needed))
            .setMessage(getString(R.string.your_application_is_outdated))
            .setPositiveButton(getString(R.string.update_keyword)) { dialog, _ ->
                navigationHandler.navigate("more_main")
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel_keyword)) { dialog, _ ->
                dialog.dismiss()
            }

        val alertDialog = builder.create()
        alertDialog.show()
    }
}
