/*
 * Lists the states of the sorting screen: loading, selected, loaded, loaded-none, and errors that
 * carry either a string resource id or nullable message text.
 */
package ru.mivitra.settings.modules.sorting.ui

import ru.mivitra.components.coredata.provider.SettingItem

internal sealed interface SortingViewState {

    class LoadingState : SortingViewState

    class ErrorState(val resIdText: Int) : SortingViewState

    class ErrorMessageState(val text: String?) : SortingViewState

    class SortingSelectedState : SortingViewState

    class CurrentSortingLoadedState(val settingItem: SettingItem) : SortingViewState

    class CurrentSortingLoadedNoneState : SortingViewState

    class CurrentSortingLoadedErrorState(val text: String?) : SortingViewState
}
