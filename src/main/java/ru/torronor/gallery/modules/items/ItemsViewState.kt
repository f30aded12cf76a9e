/*
 * Lists the states ItemsViewModel posts to its view: loading, an error as a string resource id, a
 * missing permission, loaded items, selection text and confirmed media objects.
 */
package ru.torronor.gallery.modules.items

import androidx.annotation.StringRes
import ru.torronor.gallery.models.local.ItemModel
import ru.torronor.gallery.models.remote.MediaDTO

interface ItemsViewState {
    class LoadingState : ItemsViewState
    class ErrorState(@StringRes val resIdText: Int) : ItemsViewState
    class PermissionState(val permission: String) : ItemsViewState
    class DataState(val items: List<ItemModel>) : ItemsViewState
    class InfoState(val text: String) : ItemsViewState
    class ConfirmState(val files: List<MediaDTO>) : ItemsViewState
}
