/*
 * Shows the screen for choosing Latin or Cyrillic contact sorting: button taps go to the view
 * model, and each state it emits is rendered here. On every start it asks the view model to load
 * the current setting, which marks the matching option. A successful selection closes the screen
 * through the router, errors show a snackbar, and every state except loading hides the progress
 * bar.
 */
package ru.mivitra.settings.modules.sorting.ui

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.settings.modules.base.ui.BaseFragment
import ru.mivitra.settings.modules.base.utils.MessageUtils
import ru.mivitra.settings.modules.sorting.R
import ru.mivitra.settings.modules.sorting.databinding.FragmentSortingBinding
import ru.mivitra.settings.modules.sorting.entity.SettingSortingEntity
import ru.mivitra.shared.android.utils.observe
import ru.mivitra.shared.android.utils.setOnClick
import timber.log.Timber

class SortingFragment :
    BaseFragment<FragmentSortingBinding>(FragmentSortingBinding::inflate) {

    private val viewModel: SortingViewModel by viewModel()

    /**
     * Sets up the toolbar, click handlers and the state observer; loading the current sorting is
     * left to onStart so it repeats each time the screen becomes visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Timber.d("onActivityCreated()")

        initToolbar(R.string.fragment_sorting_toolbar_title)
        initListeners()
        initReducer()
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadCurrentSorting()
    }

    private fun initReducer() {
        val states = viewModel.states
        // Skips registering when the live data already has an observer, so one state is not
        // rendered by two observers.
        if (!states.hasObservers()) {
            // Renders the current value of the states; a missing value renders nothing
            states.observe(viewLifecycleOwner) { states.value?.let { render(it) } }
        }
    }

    private fun initListeners() = with(binding) {
        latinButton.setOnClick { viewModel.onLatinSelected() }
        cyrillicButton.setOnClick { viewModel.onCyrillicSelected() }
    }

    /**
     * Used as the function's value, this when must cover every state, so a new SortingViewState
     * subclass needs a branch here.
     */
    private fun render(state: SortingViewState) = when (state) {
        is SortingViewState.ErrorState -> renderErrorState(state)
        is SortingViewState.ErrorMessageState -> renderErrorMessageState(state)
        is SortingViewState.LoadingState -> renderLoadingState()
        is SortingViewState.SortingSelectedState -> renderSortingSelectedState()
        is SortingViewState.CurrentSortingLoadedState -> renderCurrentSortingLoadedState(state)
        is SortingViewState.CurrentSortingLoadedNoneState -> renderCurrentSortingLoadedNoneState()
        is SortingViewState.CurrentSortingLoadedErrorState -> renderCurrentSortingLoadedErrorState(state)
    }

    private fun renderLoadingState() {
        Timber.d("renderLoadingState()")
        setProgressBarVisibility(true)
    }

    private fun renderErrorState(state: SortingViewState.ErrorState) {
        Timber.d("renderErrorState()")
        setProgressBarVisibility(false)
        // ErrorState carries a string resource id, resolved here; the other two error states pass
        // their text straight to showError.
        showError(resources.getString(state.resIdText))
    }

    private fun renderErrorMessageState(state: SortingViewState.ErrorMessageState) {
        Timber.d("renderErrorMessageState()")
        setProgressBarVisibility(false)
        showError(state.text)
    }

    /**
     * A successful save closes the screen instead of redrawing the check marks.
     */
    private fun renderSortingSelectedState() {
        Timber.d("renderSortingSelectedState()")
        setProgressBarVisibility(false)
        router.goBack()
    }

    private fun renderCurrentSortingLoadedState(state: SortingViewState.CurrentSortingLoadedState) {
        Timber.d("renderCurrentSortingLoadedState(): ${state.settingItem}")

        setProgressBarVisibility(false)
        // Matches by equals() against the two entity items; an item equal to neither marks
        // nothing, and the progress bar is still hidden.
        when (state.settingItem) {
            SettingSortingEntity.SORT_CONTACT_BY_LATIN ->
                binding.latinButtonIvSelect.setSortingItemVisible()
            SettingSortingEntity.SORT_CONTACT_BY_CYRILLIC ->
                binding.cyrillicButtonIvSelect.setSortingItemVisible()
        }
    }

    private fun renderCurrentSortingLoadedNoneState() {
        Timber.d("renderCurrentSortingLoadedNoneState()")
        setProgressBarVisibility(false)
    }

    private fun renderCurrentSortingLoadedErrorState(state: SortingViewState.CurrentSortingLoadedErrorState) {
        Timber.d("renderCurrentSortingLoadedErrorState()")
        setProgressBarVisibility(false)
        showError(state.text)
    }

    private fun showError(text: String?) {
        // A null or empty text falls back to the generic error string resource, so the user always
        // sees some message.
        if (text.isNullOrEmpty()) {
            MessageUtils.showSnackbarMessage(binding.rootView, R.string.error)
        } else {
            MessageUtils.showSnackbarMessage(binding.rootView, text)
        }
    }

    private fun View.setSortingItemVisible() {
        this.visibility = View.VISIBLE
    }

    private fun setProgressBarVisibility(isVisible: Boolean) {
        with(binding.progressBar) {
            // Toggles the root of the included progress layout; GONE rather than INVISIBLE also
            // frees the space it takes.
            root.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
