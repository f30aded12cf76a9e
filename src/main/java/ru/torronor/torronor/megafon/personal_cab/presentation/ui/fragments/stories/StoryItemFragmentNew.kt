/*
 * Shows one story as a sequence of image items timed by a segmented progress bar, as a page inside
 * a parent StoriesFragment. The story-scoped view model holds the story, the current item position
 * and progress, and the touch state; the bar's onPage callback pushes position changes into it,
 * and its currentStoryItem LiveData restyles the action button and loads the item image with
 * Glide, keeping the bar paused until the load ends. Short taps on the left or right half step
 * back or forward, and stepping past either end asks the parent to switch stories. The optional
 * action button either navigates to another destination or posts a fragment result and pops back.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.stories

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentStoryItemBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story
import ru.torronor.torronor.megafon.personal_cab.data.models.story.StoryItem
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.stories.StoryItemViewModel
import ru.torronor.torronor.megafon.utills.segmentedProgressBar.SegmentedProgressBarListener

/**
 * Must be built through newInstance so the POSITION and STORY arguments exist; onCreate throws
 * without a story.
 */
class StoryItemFragmentNew : Fragment() {
    /**
     * Throws between onDestroyView and the next onCreateView, so callbacks that can arrive late go
     * through _binding instead.
     */
    private val binding
        get() = _binding!!
    private var _binding: FragmentStoryItemBinding? = null

    /**
     * Scoped to this fragment and built with the story, so it survives configuration changes
     * together with the position and touch state it holds.
     */
    private lateinit var storyItemViewModel: StoryItemViewModel
    /**
     * Activity-scoped, so values written here (the multi-account flag, the showtimes id) outlive
     * this fragment after it pops back.
     */
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Glide callbacks post their UI work through this handler; onPause and onDestroyView clear its
     * queue so a pending post cannot restart the bar after the page stops.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True while the current item's image is loading, so onResume leaves the bar paused.
     */
    private var isImageLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]

        // A missing or null story fails fast here, before any view model exists.
        val story = requireArguments().getParcelable<Story>(STORY)
            ?: throw RuntimeException("Story required")
        val factory = StoryItemViewModel.StoryItemViewModelFactory(story)
        storyItemViewModel = ViewModelProvider(this, factory)[StoryItemViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoryItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The bar gets its listener and a paused position before the observer starts, because the
     * first item delivered to the observer calls setImage, which pauses the bar again until the
     * image arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onStartSegmentedProgressBar()
        setupTouchListeners()
        observeLiveData()

        // The action is read once, at view creation, and the click handler closes over that value.
        val actionUrl = storyItemViewModel.getActionUrl()
        if (actionUrl != null) {
            binding.actionButton.visibility = View.VISIBLE
            // The observer later replaces this text with each item's own buttonName.
            binding.actionButton.text = storyItemViewModel.getButtonName()
            binding.actionButton.setOnClickListener {
                Log.e("TAG", "onViewCreated: $actionUrl")
                // Strings with no branch make the button do nothing on click.
                when (actionUrl) {
                    "multidevice" -> launchDevicesFragment()
                    "office" -> launchOfficesActivity()
                    "history" -> launchHistoryFragment()
                    "constructor" -> launchConstructorFragment()
                    "constructor2" -> launchConstructor2Fragment()
                    "orzu" -> launchOrzuFragment()
                    "mega_family" -> launchMegaFamilyFragment()
                    "airticket" -> launchAirticketFragment()
                    "detailing" -> launchDetailingFragment()
                    "echipta" -> launchEchiptaFragment()
                    "salomat" -> launchSalomatFragment()
                    "paykar" -> launchPaykarFragment()
                    "new_year" -> launchSantaFragment()
                    "bima" -> launchBimaFragment()
                    "lify" -> launchGame()
                    "transfer_by_phone" -> launchTransferByPhoneFragment()
                    "transfers" -> launchTransfersFragment()
                    "redirect" -> launchWebviewFragment()
                    "event" -> launchPaymentFragment()
                    "qr" -> launchMyQrFragment()
                    "multiaccount" -> launchCurrentDeviceAccountsFragment()
                }
            }
        }
    }

    /**
     * Wires the bar to the view model, sizes it to the item count, places it at the stored
     * position and progress, and leaves it paused; onResume is what starts it.
     */
    private fun onStartSegmentedProgressBar() {
        binding.spb.setListener(object : SegmentedProgressBarListener {
            override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
                // Skips the push when the view model already points at newPageIndex, so placing
                // the bar on the current item does not send the same item again.
                if (storyItemViewModel.currentPosition != newPageIndex) {
                    storyItemViewModel.updateStoryItemByPosition(newPageIndex)
                }
            }

            // Fires after the last segment runs out, so an untouched story rolls on to the next
            // one.
            override fun onFinished() {
                moveToNextStory()
            }
        })

        binding.spb.setSegmentCount(storyItemViewModel.story.items.size)
        binding.spb.setPosition(storyItemViewModel.currentPosition, storyItemViewModel.currentProgress)
        binding.spb.pause()
    }

    /**
     * Position and progress go into the saved state because they describe where the user was
     * inside the story.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURRENT_POSITION, storyItemViewModel.currentPosition)
        outState.putInt(CURRENT_PROGRESS, storyItemViewModel.currentProgress)
    }

    /**
     * Runs after onViewCreated and before onResume, so the restored values reach the bar through
     * onResume's setPosition. Missing keys fall back to 0, the first item at no progress.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let { savedState ->
            storyItemViewModel.currentPosition = savedState.getInt(CURRENT_POSITION, 0)
            storyItemViewModel.currentProgress = savedState.getInt(CURRENT_PROGRESS, 0)
        }
    }

    /**
     * Count and position are reapplied on every resume, so coming back to this page continues from
     * the view model's stored values. The bar stays paused while an image is still loading; that
     * load's listener starts it.
     */
    override fun onResume() {
        super.onResume()
        binding.spb.setSegmentCount(storyItemViewModel.story.items.size)
        binding.spb.setPosition(storyItemViewModel.currentPosition, storyItemViewModel.currentProgress)
        if (!isImageLoading) binding.spb.start()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the handler also drops a pending post that would have hidden the spinner and
        // restarted the bar; once a load has finished, isImageLoading is already false, so the
        // next onResume starts the bar.
        _binding?.spb?.pause()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops the bar and detaches its listener so it cannot call back into a fragment without a
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.spb.reset()
        handler.removeCallbacksAndMessages(null)
        binding.spb.pause()
        binding.spb.setListener(null)
        binding.spb.reset()

        // Puts the view model back on item 0, so a view recreated without saved state starts at
        // the first item; with saved state, onViewStateRestored then overwrites position and
        // progress.
        storyItemViewModel.updateStoryItemByPosition(0)

        _binding = null
    }

    /**
     * Both halves share isTouchScreenBlocked in the view model, so while one half is pressed a
     * press on the other is refused. Returning true from a handled ACTION_DOWN claims the gesture
     * so its ACTION_UP arrives here; returning false gives it up.
     */
    private fun setupTouchListeners() {
        binding.leftSide.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                // A second finger or the other half is ignored while a press is active.
                MotionEvent.ACTION_DOWN -> {
                    if (storyItemViewModel.isTouchScreenBlocked) return@setOnTouchListener false

                    storyItemViewModel.isTouchScreenBlocked = true
                    storyItemViewModel.pressTime = System.currentTimeMillis()
                    _binding?.spb?.pause()
                }

                // An ACTION_UP without a matching accepted press is ignored. Example: down at 1000
                // ms and up at 1320 ms gives 320 < 500, so the bar steps back; up at 1700 ms gives
                // 700, so it only resumes.
                MotionEvent.ACTION_UP -> {
                    if (!storyItemViewModel.isTouchScreenBlocked) return@setOnTouchListener false

                    storyItemViewModel.isTouchScreenBlocked = false
                    val now = System.currentTimeMillis()

                    // A short press counts as a tap; a long press only pauses
                    if (now - storyItemViewModel.pressTime < 500) {
                        moveToPreviousStoryItem()
                    }

                    _binding?.spb?.start()
                }

                // A cancelled gesture clears the flag and resumes the bar without stepping.
                MotionEvent.ACTION_CANCEL -> {
                    storyItemViewModel.isTouchScreenBlocked = false
                    _binding?.spb?.start()
                }

                else -> {
                    return@setOnTouchListener false
                }
            }
            true
        }

        // Mirrors the left half, except that a short tap moves forward.
        binding.rightSide.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (storyItemViewModel.isTouchScreenBlocked) return@setOnTouchListener false

                    storyItemViewModel.isTouchScreenBlocked = true
                    storyItemViewModel.pressTime = System.currentTimeMillis()
                    _binding?.spb?.pause()
                }

                MotionEvent.ACTION_UP -> {
                    if (!storyItemViewModel.isTouchScreenBlocked) return@setOnTouchListener false

                    storyItemViewModel.isTouchScreenBlocked = false
                    val now = System.currentTimeMillis()

                    // Example: down at 2000 ms, up at 2499 ms gives 499 < 500, so it steps
                    // forward; up at 2500 ms gives exactly 500 and only resumes.
                    if (now - storyItemViewModel.pressTime < 500) {
                        moveToNextStoryItem()
                    }

                    _binding?.spb?.start()
                }

                MotionEvent.ACTION_CANCEL -> {
                    storyItemViewModel.isTouchScreenBlocked = false
                    _binding?.spb?.start()
                }

                else -> {
                    return@setOnTouchListener false
                }
            }
            true
        }
    }

    /**
     * Null items are ignored. The spinner shows, the bar pauses and isImageLoading is set so
     * onResume will not start the bar mid-load; the address is a fixed base with the item's
     * mediaUrl appended.
     */
    private fun setImage(storyItem: StoryItem?) {
        if (storyItem == null) return

        _binding?.loadImageProgressBar?.visibility = View.VISIBLE
        _binding?.spb?.pause()
        isImageLoading = true

        Glide
            .with(binding.image)
            .load("https://stories-api.example/" + storyItem.mediaUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load ends the wait like a successful one, so the bar still runs and
                    // the story can move on without its image.
                    isImageLoading = false
                    // Posting through the handler lets onPause or onDestroyView drop this step;
                    // the isResumed check keeps a page that is no longer in front from starting
                    // its bar.
                    handler.post {
                        _binding?.loadImageProgressBar?.visibility = View.GONE
                        if (isResumed) _binding?.spb?.start()
                    }
                    // Returning false lets Glide carry on with its usual handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Same ending as the failure path: clear the flag, then hide the spinner and
                    // restart the bar on the main looper if still resumed.
                    isImageLoading = false
                    handler.post {
                        _binding?.loadImageProgressBar?.visibility = View.GONE
                        if (isResumed) _binding?.spb?.start()
                    }
                    return false
                }
            })
            .into(binding.image)
    }

    /**
     * The next story's index is this page's own POSITION argument plus one, e.g. page 3 asks for
     * 4. The bar and view model reset to item 0 first, so coming back to this page starts the
     * story over.
     */
    private fun moveToNextStory() {
        val nextStoryPosition = requireArguments().getInt(POSITION) + 1
        val parentFragment = requireParentFragment()

        if (parentFragment is StoriesFragment) {
            binding.spb.pause()
            binding.spb.reset()
            storyItemViewModel.updateStoryItemByPosition(0)
            parentFragment.moveToStory(nextStoryPosition)
        } else {
            // With any other parent nothing moves and the bar stays where it stopped.
            Log.e("StoryItemFragment", "Parent fragment is not StoriesFragment")
        }
    }

    /**
     * Past the last item it hands off to moveToNextStory; otherwise it advances the bar and pushes
     * the new item into the view model itself.
     */
    private fun moveToNextStoryItem() {
        val nextPosition = storyItemViewModel.currentPosition + 1
        if (storyItemViewModel.isPositionMoreThanItemsSize(nextPosition)) {
            moveToNextStory()
        } else {
            _binding?.spb?.next()
            storyItemViewModel.updateStoryItemByPosition(nextPosition)
        }
    }

    /**
     * Asks the parent for POSITION minus one; unlike moveToNextStory it does nothing and logs
     * nothing when the parent is not a StoriesFragment.
     */
    private fun moveToPreviousStory() {
        val previousPosition = requireArguments().getInt(POSITION) - 1
        val parentFragment = requireParentFragment()

        if (parentFragment is StoriesFragment) {
            parentFragment.moveToStory(previousPosition)
        }
    }

    private fun moveToPreviousStoryItem() {
        // Example: at item 0, 0 - 1 = -1 < 0, so the previous story is requested. The other branch
        // only moves the bar; the view model learns of the new item through the onPage listener.
        if (storyItemViewModel.currentPosition - 1 < 0) {
            moveToPreviousStory()
        } else {
            _binding?.spb?.previous()
        }
    }

    /**
     * Every navigation action below checks isDetached, then acts only while storiesFragment is the
     * current destination, so a second tap after navigation has already left it does nothing.
     */
    private fun launchCurrentDeviceAccountsFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            // Set on the activity-scoped view model before popping back to homeFragment, which
            // stays on the stack because inclusive is false.
            homeViewModel.isMultiAccountBottomSheetShow = true
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    private fun launchDevicesFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            findNavController().navigate(StoriesFragmentDirections.actionStoriesFragmentToDevicesFragment())
        }
    }

    /**
     * Unlike the other actions, this one has no detach or destination check and leaves this screen
     * on the back stack.
     */
    private fun launchOfficesActivity() {
        startActivity(RegionAndOfficesActivity.newIntent(requireContext()))
    }

    private fun launchHistoryFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            findNavController().navigate(StoriesFragmentDirections.actionStoriesItemFragmentToHistoryNavGraph())
        }
    }

    private fun launchMyQrFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            findNavController().navigate(StoriesFragmentDirections.actionStoriesFragmentToMyQrFragment())
        }
    }

    /**
     * Result-and-pop pattern shared by most actions below: a result with a fixed key and an empty
     * bundle is set through the parent fragment's manager, then this screen pops. Only the key
     * changes between them, except for the web view and payment actions, which carry an extra
     * value.
     */
    private fun launchConstructorFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_constructor",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchConstructor2Fragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_constructor2",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchOrzuFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_orzu",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchMegaFamilyFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_mega_family",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchAirticketFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_airticket",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchEchiptaFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            // Reads actionId from the story's first item, not the current one, and keeps the text
            // before the first underscore, e.g. "42_7" gives "42"; with no underscore the whole id
            // is kept, and a null id stores null.
            val showtimesId = storyItemViewModel.story.items[0].actionId?.substringBefore("_")
            // Stored on the activity-scoped view model because the result bundle sent next is
            // empty.
            homeViewModel.showtimesEventId = showtimesId
            requireParentFragment().setFragmentResult(
                "fragment_result_echipta",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchSalomatFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_salomat",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchPaykarFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_paykar",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchBimaFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_bima",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchTransferByPhoneFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_transfer_by_phone",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchGame() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_game",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchWebviewFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            // Also uses the first item's actionId; when it is null the method returns before
            // setting a result or popping, so the user stays in stories.
            val actionUrl = storyItemViewModel.story.items[0].actionId ?: return

            requireParentFragment().setFragmentResult(
                "fragment_result_web_view",
                bundleOf(
                    "action_url_key" to actionUrl
                )
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Navigates forward, leaving stories on the back stack, rather than setting a result and
     * popping.
     */
    private fun launchDetailingFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            findNavController().navigate(StoriesFragmentDirections.actionStoriesFragmentToDetailingFragment())
        }
    }

    private fun launchPaymentFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            // A null first-item actionId leaves the screen in place, as in the web view action.
            val actionId = storyItemViewModel.story.items[0].actionId ?: return

            // Sent under the "fragment_result_stories" key with the id as "vendor_id_key".
            requireParentFragment().setFragmentResult(
                "fragment_result_stories",
                bundleOf(
                    "vendor_id_key" to actionId
                )
            )
            findNavController().popBackStack()
        }
    }

    private fun launchTransfersFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            requireParentFragment().setFragmentResult(
                "fragment_result_transfers",
                bundleOf()
            )
            findNavController().popBackStack()
        }
    }

    private fun launchSantaFragment() {
        if (isDetached) return

        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.storiesFragment) {
            findNavController().navigate(StoriesFragmentDirections.actionStoriesFragmentToSantaFragment())
        }
    }

    /**
     * Each new item restyles the button and loads its image, bound to the view lifecycle so
     * nothing arrives after onDestroyView.
     */
    private fun observeLiveData() {
        storyItemViewModel.currentStoryItem.observe(viewLifecycleOwner) { storyItem ->
            binding.actionButton.text = storyItem.buttonName
            // A null color falls back to the given hex value; a malformed color string makes
            // Color.parseColor throw IllegalArgumentException.
            binding.actionButton.setTextColor(Color.parseColor(storyItem.buttonTextColor ?: "#FFFFFF"))
            binding.actionButton.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(storyItem.buttonColor ?: "#00B956")
            )
            setImage(storyItem)
        }
    }

    companion object {

        /**
         * Keys for the saved instance state; the two below are argument keys set by newInstance.
         */
        private const val CURRENT_POSITION = "current_position"
        private const val CURRENT_PROGRESS = "current_progress"

        private const val POSITION = "position"
        private const val STORY = "story"

        /**
         * POSITION is this page's index among the parent's stories and is used to compute the
         * neighbouring story to move to.
         */
        fun newInstance(position: Int, story: Story) =
            StoryItemFragmentNew().apply {
                val args = Bundle()
                args.putInt(POSITION, position)
                args.putParcelable(STORY, story)
                arguments = args
            }
    }
}
