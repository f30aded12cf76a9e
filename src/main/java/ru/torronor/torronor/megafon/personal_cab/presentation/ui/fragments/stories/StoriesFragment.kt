/*
 * Shows a swipeable sequence of stories in a pager, opened at a chosen story. onCreate builds a
 * fragment-scoped view model from the navigation arguments. onViewCreated then fills the pager
 * from that view model and jumps to the requested start position. The public methods moveToStory
 * and closeFragment let other code advance or dismiss the viewer. Because the binding exists only
 * between onCreateView and onDestroyView, those methods reach the pager through the nullable
 * _binding, so a late call does nothing instead of crashing.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentStoriesBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.stories.StoriesAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.stories.StoriesViewModel

class StoriesFragment : Fragment() {
    private var _binding: FragmentStoriesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only lifecycle-bound setup
     * code uses it.
     */
    private val binding
        get() = _binding!!
    private lateinit var storiesViewModel: StoriesViewModel
    private lateinit var storiesAdapter: StoriesAdapter

    companion object {

        const val FRAGMENT_RESULT_STORIES_TRANSFERS = "fragment_result_transfers"
        const val FRAGMENT_RESULT_STORIES_TRANSFER_BY_PHONE = "fragment_result_transfer_by_phone"
        const val FRAGMENT_RESULT_STORIES_GAME = "fragment_result_game"
        const val FRAGMENT_RESULT_STORIES_ORZU = "fragment_result_orzu"
        const val FRAGMENT_RESULT_STORIES_AIRTICKET = "fragment_result_airticket"
        const val FRAGMENT_RESULT_STORIES_CONSTRUCTOR = "fragment_result_constructor"
        const val FRAGMENT_RESULT_STORIES_EVENT = "fragment_result_stories"
        const val FRAGMENT_RESULT_STORIES_CASHBACK = "fragment_result_cashback"
        const val FRAGMENT_RESULT_STORIES_PAYKAR = "fragment_result_paykar"
        const val FRAGMENT_RESULT_STORIES_CONSTRUCTOR2 = "fragment_result_constructor2"
        const val FRAGMENT_RESULT_STORIES_BIMA = "fragment_result_bima"
        const val FRAGMENT_RESULT_STORIES_WEB_VIEW = "fragment_result_web_view"
        const val FRAGMENT_RESULT_STORIES_MEGA_FAMILY = "fragment_result_mega_family"
        const val FRAGMENT_RESULT_STORIES_ECHIPTA = "fragment_result_echipta"
        const val FRAGMENT_RESULT_STORIES_SALOMAT = "fragment_result_salomat"
        const val ACTION_URL_KEY = "action_url_key"
        const val VENDOR_ID_KEY = "vendor_id_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The story argument reaches the view model through the factory, so the data is ready
        // before any view exists. requireArguments throws if the fragment was created without
        // arguments.
        storiesViewModel = ViewModelProvider(
            this,
            StoriesViewModel.StoriesViewModelFactory(
                StoriesFragmentArgs.fromBundle(requireArguments()).story
            )
        )[StoriesViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewPager()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Setup view pager method adapter
     *
     */
    private fun setupViewPager() {
        val stories = storiesViewModel.getStoriesFragments()
        // When the list is null or empty, no adapter is attached, the pager stays blank and
        // storiesAdapter stays uninitialised.
        if (!stories.isNullOrEmpty()) {
            storiesAdapter = StoriesAdapter(stories, this)
            binding.viewPager.adapter = storiesAdapter

            val storyPosition = StoriesFragmentArgs
                .fromBundle(requireArguments())
                .storyPosition

            // Runs only after the adapter is set, because ViewPager2 ignores a current item it has
            // no pages for.
            setCurrentStory(storyPosition)
        }
    }

    /**
     * Setup listeners method for close fragment
     *
     */
    private fun setupListeners() {
        binding.closeButton.setOnClickListener {
            closeFragment()
        }
    }

    /**
     * Set current story method for view pager
     *
     * @param position
     */
    private fun setCurrentStory(position: Int) {
        // Jumps without animation, so the opening story appears directly instead of scrolling past
        // earlier ones.
        _binding?.viewPager?.setCurrentItem(position, false)
    }

    /**
     * Move to story method; closes the fragment when moving past the last story
     *
     * @param storyPosition
     */
    fun moveToStory(storyPosition: Int) {
        // For a position the view model rejects, a positive value closes the viewer and zero or
        // negative is ignored. For example, moveToStory(3) on a three-story list (indices 0 to 2)
        // closes it, while moveToStory(-1) does nothing.
        if (!storiesViewModel.isPositionInCorrectRange(storyPosition)) {
            if (storyPosition > 0) {
                closeFragment()
            } else {
                return
            }
        } else {
            // Animated change, unlike the initial jump in setCurrentStory.
            _binding?.viewPager?.setCurrentItem(storyPosition, true)
        }
    }

    /**
     * Close fragment method
     *
     */
    fun closeFragment() {
        // A detached fragment has no host for findNavController to use. The destination check
        // keeps a repeated close from popping whatever screen is now on top.
        if (!isDetached) {
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.storiesFragment) {
                navController.popBackStack()
            }
        }
        // Hides the pager even when no pop happened, so the stories stop showing either way.
        _binding?.viewPager?.visibility = View.GONE
    }
}
