/*
 * Shows the general settings screen and keeps its rows in step with two view models.
 * onActivityCreated hides the rows the injected config leaves out, wires the click handlers and
 * starts observing both state streams. Each onStart asks for fresh data: SettingsViewModel states
 * drive the version text and the GSM routing, chat bot and save-to-gallery switches with their
 * progress bars. DarkThemeViewModel states fill themeSettingState, which the theme row hands to
 * the dialogs helper. A theme picked there returns through processAction, which updates the dark
 * theme view model and tells the host activity to apply the theme.
 */
package ru.mivitra.settings.general.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.components.coredata.entity.ThemeSetting
import ru.mivitra.feature.logging.ui.EngineeringFragment
import ru.mivitra.settings.general.R
import ru.mivitra.settings.general.databinding.FragmentSettingsBinding
import ru.mivitra.settings.general.di.SettingsFeature
import ru.mivitra.settings.general.dialog.DialogListener
import ru.mivitra.settings.general.dialog.SettingActionProcessor
import ru.mivitra.settings.general.dialog.SettingsDialogs
import ru.mivitra.settings.general.ui.SettingsViewState.*
import ru.mivitra.settings.modules.agreement.ui.AgreementFragment
import ru.mivitra.settings.modules.base.entity.SettingId
import ru.mivitra.settings.modules.base.ui.BaseFragment
import ru.mivitra.settings.modules.base.utils.MessageUtils
import ru.mivitra.settings.modules.blocking.ui.BlockingFragment
import ru.mivitra.settings.modules.darktheme.theme.ChangeThemeInterface
import ru.mivitra.settings.modules.darktheme.theme.SettingAction
import ru.mivitra.settings.modules.darktheme.ui.DarkThemeViewModel
import ru.mivitra.settings.modules.darktheme.ui.DarkThemeViewState
import ru.mivitra.settings.modules.language.ui.LanguageFragment
import ru.mivitra.settings.modules.loading.ui.LoadingFragment
import ru.mivitra.settings.modules.sorting.ui.SortingFragment
import ru.mivitra.shared.android.utils.observe
import ru.mivitra.shared.android.utils.setOnClick
import androidx.appcompat.app.AppCompatDialogFragment

class SettingsFragment :
    BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate),
    DialogListener,
    SettingActionProcessor {

    /**
     * Set only by darkThemeRenderSetDarkThemeModesState, so the theme row must not be tapped
     * before the first SetDarkThemeModesState arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var themeSettingState: ThemeSetting
    private val viewModel: SettingsViewModel by viewModel()
    private val config: SettingsFeature.Config by inject()
    private val darkThemeViewModel: DarkThemeViewModel by viewModel()
    /**
     * Lazy, so the config is read the first time initViews needs it.
     */
    private val supportedSettingsList by lazy { config.settingsItems }

    /**
     * Built with this fragment, which is both the DialogListener and the SettingActionProcessor,
     * so dialog clicks and chosen actions can come back here.
     */
    private val dialogs = SettingsDialogs(this)

    /**
     * Order matters: initViews and initListeners touch the binding, and initReducer needs
     * viewLifecycleOwner, so all three run after the view exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar(R.string.fragment_settings_toolbar_title)
        initViews()
        initListeners()
        initReducer()
    }

    override fun onStart() {
        super.onStart()
        // Both loads run on every start, so returning to the screen refreshes the switches and the
        // theme label.
        viewModel.onStart()
        darkThemeViewModel.onLoadStatesDarkThemeModes()
    }

    private fun initReducer() {
        val mediatorStates = viewModel.mediatorStates
        val states = darkThemeViewModel.states

        // The guards stop a second observer being added when the view is created again. Each
        // callback re-reads the LiveData's current value instead of taking the lambda argument.
        if (!mediatorStates.hasObservers()) {
            mediatorStates.observe(viewLifecycleOwner) { render(mediatorStates.value) }
        }

        if (!states.hasActiveObservers()) {
            states.observe(viewLifecycleOwner) { darkThemeRender(states.value) }
        }
    }

    private fun initViews() {
        // Every known SettingId is checked against the config. Rows in the list are VISIBLE, and
        // all others are GONE, so they take no space in the layout.
        SettingId.getAll().forEach { id ->
            if (supportedSettingsList.contains(id)) {
                setVisibilitySettingItem(id, VISIBLE)
            } else {
                setVisibilitySettingItem(id, GONE)
            }
        }
    }

    private fun setVisibilitySettingItem(settingId: SettingId, viewVisibility: Int) {
        when (settingId) {
            SettingId.Language -> binding.languageButton.visibility = viewVisibility
            SettingId.Agreement -> binding.agreementButton.visibility = viewVisibility
            SettingId.Blocking -> binding.blockingButton.visibility = viewVisibility
            SettingId.Sorting -> binding.sortingButton.visibility = viewVisibility
            SettingId.Loading -> binding.loadingButton.visibility = viewVisibility
            SettingId.SupportCall -> binding.supportCallButton.visibility = viewVisibility
            SettingId.RoutingGsm -> binding.routingButton.visibility = viewVisibility
            SettingId.AttachmentChatBot -> binding.botButton.visibility = viewVisibility
            SettingId.DarkTheme -> binding.rlThemeSettings.visibility = viewVisibility
            SettingId.SaveToGallery -> binding.saveToGalleryButton.visibility = viewVisibility
            // No row on this screen maps to SettingsChat, so its visibility is left unchanged.
            SettingId.SettingsChat -> {}
        }
    }

    private fun initListeners() {
        binding.languageButton.setOnClick { router.showFragment(LanguageFragment()) }
        binding.agreementButton.setOnClick { router.showFragment(AgreementFragment()) }
        binding.blockingButton.setOnClick { router.showFragment(BlockingFragment()) }
        binding.sortingButton.setOnClick { router.showFragment(SortingFragment()) }
        binding.loadingButton.setOnClick { router.showFragment(LoadingFragment()) }
        // Passes the theme last rendered, so the dialog can start from the current choice.
        binding.themeButton.setOnClick { dialogs.processAction(SettingAction.SetThemeSetting(themeSettingState)) }
        binding.supportCallButton.setOnClick {
            navigator.settingsStartSupportCallScreen()
        }
        binding.routingButton.setOnClick {
            // Requests the opposite of the switch's current state. The switch is not flipped here:
            // SetGsmRoutingState sets it, or ErrorChangeGsmRoutingState restores previousState.
            viewModel.onGsmRoutingModeChange(!binding.routingSwitch.isChecked)
        }
        binding.botButton.setOnClick {
            viewModel.onChatBotAttachmentModeChange(!binding.botSwitch.isChecked)
        }
        // The version text only opens the engineering screen when the config enables the engineer
        // logger.
        if (config.engineerLogger) {
            binding.versionTextView.setOnClick {
                router.showFragment(EngineeringFragment())
            }
        }
        // At ACTION_UP the switch has not toggled itself yet, so negating isChecked gives the new
        // value: an unchecked switch sends true. Returning false lets the switch still handle the
        // touch.
        binding.saveToGallerySwitch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) viewModel.onSaveToGalleryModeChange(!binding.saveToGallerySwitch.isChecked)
            false
        }
    }

    /**
     * Only theme actions are handled; any other SettingAction throws NotImplementedError.
     */
    override fun processAction(action: SettingAction) {
        when (action) {
            is SettingAction.SetThemeSetting -> themeSettingChange(action.themeSetting)
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    private fun themeSettingChange(
        themeSetting: ThemeSetting,
        changeThemeInterfaceImpl: ChangeThemeInterface = requireActivity() as ChangeThemeInterface
    ) {
        // Each branch sets both flags so they agree with what
        // darkThemeRenderSetDarkThemeModesState reads: AUTO is auto on and dark off, DARK is dark
        // on and auto off, LIGHT is both off. The activity is then told to apply the theme.
        when (themeSetting) {
            ThemeSetting.AUTO -> {
                darkThemeViewModel.onDarkThemeAutoModeChange(true)
                darkThemeViewModel.onDarkThemeOnOffModeChange(false)
                changeThemeInterfaceImpl.onThemeChanged()
            }

            ThemeSetting.DARK -> {
                darkThemeViewModel.onDarkThemeOnOffModeChange(true)
                darkThemeViewModel.onDarkThemeAutoModeChange(false)
                changeThemeInterfaceImpl.onThemeChanged()
            }

            ThemeSetting.LIGHT -> {
                darkThemeViewModel.onDarkThemeOnOffModeChange(false)
                darkThemeViewModel.onDarkThemeAutoModeChange(false)
                changeThemeInterfaceImpl.onThemeChanged()
            }
        }
    }

    /**
     * A null value, such as LiveData with nothing posted yet, renders nothing.
     */
    private fun render(state: SettingsViewState?) {
        when (state) {
            is ErrorState -> renderErrorState(state)
            is ErrorMessageState -> renderErrorMessageState(state)
            is ErrorChangeGsmRoutingState -> renderErrorChangeGsmRoutingState(state)
            is VersionState -> renderVersionState(state)
            is ChangingGsmRoutingState -> renderChangingGsmRoutingState()
            is SetGsmRoutingState -> renderSetGsmRoutingState(state)
            is ChangingChatBotAttachmentState -> renderChangingChatBotAttachmentState()
            is SetChatBotAttachmentState -> renderSetChatBotAttachmentState(state)
            is ErrorChatBotAttachmentState -> renderErrorChatBotAttachmentState(state)
            is ChangingSaveToGalleryState -> renderChangingSaveToGalleryState()
            is SetSaveToGalleryState -> renderSetSaveToGalleryState(state)
            is ErrorSaveToGalleryState -> renderErrorSaveToGalleryState(state)
            null -> Unit
        }
    }

    private fun darkThemeRender(state: DarkThemeViewState?) {
        when (state) {
            is DarkThemeViewState.ErrorState -> darkThemeRenderErrorState(state)
            is DarkThemeViewState.ErrorMessageState -> darkThemeRenderErrorMessageState(state)
            is DarkThemeViewState.DarkThemeModeChangedState -> darkThemeRenderDarkThemeModeChangedStateState(state)
            is DarkThemeViewState.SetDarkThemeModesState -> darkThemeRenderSetDarkThemeModesState(state)
            null -> Unit
        }
    }

    /**
     * A null or empty text falls back to the generic error string. Only the routing progress bar
     * is hidden here.
     */
    private fun renderErrorMessageState(state: ErrorMessageState) {
        binding.routingProgressBar.visibility = INVISIBLE
        if (state.text.isNullOrEmpty()) {
            MessageUtils.showSnackbarMessage(binding.root, R.string.error)
        } else {
            MessageUtils.showSnackbarMessage(binding.root, state.text)
        }
    }

    private fun renderErrorState(state: ErrorState) {
        MessageUtils.showSnackbarMessage(binding.root, state.resIdText)
    }

    /**
     * Restores the switch to the value it had before the failed change and then shows the reason.
     */
    private fun renderErrorChangeGsmRoutingState(state: ErrorChangeGsmRoutingState) {
        binding.routingProgressBar.visibility = INVISIBLE
        binding.routingSwitch.isChecked = state.previousState
        MessageUtils.showSnackbarMessage(binding.root, state.resIdText)
    }

    private fun renderVersionState(state: VersionState) {
        binding.versionTextView.text =
            getString(R.string.app_current_version, state.version)
    }

    /**
     * The bar stays visible until a SetGsmRoutingState, ErrorChangeGsmRoutingState or
     * ErrorMessageState hides it.
     */
    private fun renderChangingGsmRoutingState() {
        binding.routingProgressBar.visibility = VISIBLE
    }

    private fun renderSetGsmRoutingState(state: SetGsmRoutingState) {
        binding.routingProgressBar.visibility = INVISIBLE
        binding.routingSwitch.isChecked = state.isEnable
    }

    private fun renderChangingChatBotAttachmentState() {
        binding.botProgressBar.visibility = VISIBLE
    }

    private fun renderSetChatBotAttachmentState(state: SetChatBotAttachmentState) {
        binding.botProgressBar.visibility = INVISIBLE
        binding.botSwitch.isChecked = state.isEnable
    }

    /**
     * Unlike the routing error, this only resets the switch and shows no message.
     */
    private fun renderErrorChatBotAttachmentState(state: ErrorChatBotAttachmentState) {
        binding.botProgressBar.visibility = INVISIBLE
        binding.botSwitch.isChecked = state.previousState
    }

    private fun renderChangingSaveToGalleryState() {
        binding.saveToGalleryProgressBar.visibility = VISIBLE
    }

    /**
     * The touch listener never sets the switch's value, so this is where the saved value is
     * applied.
     */
    private fun renderSetSaveToGalleryState(state: SetSaveToGalleryState) {
        binding.saveToGalleryProgressBar.visibility = INVISIBLE
        binding.saveToGallerySwitch.isChecked = state.isEnable
    }

    /**
     * Puts back the value held before the request; like the chat bot error, it shows no message.
     */
    private fun renderErrorSaveToGalleryState(state: ErrorSaveToGalleryState) {
        binding.saveToGalleryProgressBar.visibility = INVISIBLE
        binding.saveToGallerySwitch.isChecked = state.previousState
    }

    private fun darkThemeRenderErrorState(state: DarkThemeViewState.ErrorState) {
        MessageUtils.showSnackbarMessage(binding.root, state.resIdText)
    }

    /**
     * A null or empty text falls back to the generic error string, the same as
     * renderErrorMessageState.
     */
    private fun darkThemeRenderErrorMessageState(state: DarkThemeViewState.ErrorMessageState) {
        val text = state.text
        if (text.isNullOrEmpty()) {
            MessageUtils.showSnackbarMessage(binding.root, R.string.error)
        } else {
            MessageUtils.showSnackbarMessage(binding.root, text)
        }
    }

    private fun darkThemeRenderSetDarkThemeModesState(state: DarkThemeViewState.SetDarkThemeModesState) {
        // Auto takes precedence over the dark flag: if both flags are true, the result is AUTO.
        if (state.darkThemeAuto) {
            themeSettingState = ThemeSetting.AUTO
            binding.tvThemeSettingsState.setText(R.string.fragment_settings_auto_theme_radio_text)
        } else if (state.darkThemeOnOff) {
            themeSettingState = ThemeSetting.DARK
            binding.tvThemeSettingsState.setText(R.string.fragment_settings_dark_theme_radio_text)
        } else {
            themeSettingState = ThemeSetting.LIGHT
            binding.tvThemeSettingsState.setText(R.string.fragment_settings_light_theme_radio_text)
        }
    }

    /**
     * Assigns neither themeSettingState nor the label; only SetDarkThemeModesState updates them.
     */
    private fun darkThemeRenderDarkThemeModeChangedStateState(state: DarkThemeViewState.DarkThemeModeChangedState) {
        // Nothing to render for a theme mode change
    }

    /**
     * Forwards every dialog click, with its request code and item index, to the dialogs helper.
     */
    override fun onDialogItemClick(requestCode: Int, itemIndex: Int, dialog: AppCompatDialogFragment) {
        dialogs.onDialogItemClick(requestCode, itemIndex, dialog)
    }

}
