/*
 * Shows the four media-loading switches and sends each toggle to LoadingViewModel, which stores
 * it. States arrive through the view model's live data and are rendered here. Switches are set
 * from stored modes without firing their listeners, so showing a mode never stores it again. Modes
 * are reloaded each time the screen starts.
 */
package ru.mivitra.settings.modules.loading.ui

import android.os.Bundle
import android.widget.CompoundButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.settings.modules.base.ui.BaseFragment
import ru.mivitra.settings.modules.base.utils.MessageUtils
import ru.mivitra.settings.modules.loading.R
import ru.mivitra.settings.modules.loading.databinding.FragmentLoadingBinding
import ru.mivitra.shared.android.utils.observe
import timber.log.Timber

/**
 * Media loading: on which connections (mobile, Wi-Fi, roaming, all) media load by themselves.
 */
class LoadingFragment : BaseFragment<FragmentLoadingBinding>(FragmentLoadingBinding::inflate) {

    private val viewModel: LoadingViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        initToolbar(R.string.fragment_loading_toolbar_title)
        initListeners()
        viewModel.states.apply {
            // Only one observer is ever added; when one is already there, the toolbar and
            // listeners are still set but observing is not repeated.
            if (hasObservers()) return
            val replayed = value
            // An error state already held when observing begins is not shown again; any other
            // state, and any later error, renders the live data's current value.
            observe(viewLifecycleOwner) { value.let { if (it !is LoadingViewState.ErrorMessageState || it !== replayed) render(it) } }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloaded on every start, so the switches match what is stored after returning to the
        // screen.
        viewModel.onLoadStatesLoadingModes()
    }

    private fun initListeners() {
        binding.mobileButton.setOnCheckedChangeListener { _, isChecked -> viewModel.onChangeMobileLoadingMode(isChecked) }
        binding.wifiButton.setOnCheckedChangeListener { _, isChecked -> viewModel.onChangeWifiLoadingMode(isChecked) }
        binding.roamingButton.setOnCheckedChangeListener { _, isChecked -> viewModel.onChangeRoamingLoadingMode(isChecked) }
        binding.allButton.setOnCheckedChangeListener { _, isChecked -> viewModel.onChangeAllLoadingMode(isChecked) }
    }

    /**
     * LoadingState and LoadingModeChangedState change nothing on screen; an error with no text
     * falls back to the generic error string.
     */
    private fun render(state: LoadingViewState?) {
        when (state) {
            is LoadingViewState.LoadingModesState -> {
                binding.mobileButton.setCheckedSilently(state.isMobileEnabled)
                binding.wifiButton.setCheckedSilently(state.isWifiEnabled)
                binding.roamingButton.setCheckedSilently(state.isRoamingEnabled)
                binding.allButton.setCheckedSilently(state.isAllEnabled)
            }
            is LoadingViewState.ErrorMessageState ->
                if (state.text.isNullOrEmpty()) MessageUtils.showSnackbarMessage(binding.root, R.string.error)
                else MessageUtils.showSnackbarMessage(binding.root, state.text)
            else -> Unit
        }
    }

    /** Shows the stored mode without storing it again (the listeners are off meanwhile). */
    private fun CompoundButton.setCheckedSilently(checked: Boolean) {
        if (isChecked == checked) return
        // All four listeners are removed, not only this button's, and initListeners then puts all
        // four back.
        binding.run { listOf(mobileButton, wifiButton, roamingButton, allButton) }.forEach { it.setOnCheckedChangeListener(null) }
        isChecked = checked
        initListeners()
    }
}
