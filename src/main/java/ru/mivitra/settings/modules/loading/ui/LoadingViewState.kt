package ru.mivitra.settings.modules.loading.ui

/**
 * Plain classes, as the other settings screens' states: each posted state is rendered once.
 */
sealed interface LoadingViewState {

    class LoadingState : LoadingViewState

    class ErrorMessageState(val text: String?) : LoadingViewState

    /** Which connections load media by themselves (a mode never stored counts as off). */
    class LoadingModesState(
        val isMobileEnabled: Boolean,
        val isWifiEnabled: Boolean,
        val isRoamingEnabled: Boolean,
        val isAllEnabled: Boolean
    ) : LoadingViewState

    class LoadingModeChangedState : LoadingViewState
}
