/*
 * States the albums ViewModel emits, each carrying only what the view needs: an album list, a
 * tapped album, a string resource or a permission.
 */
package ru.torronor.gallery.modules.albums

import ru.torronor.gallery.models.local.AlbumModel

interface AlbumsViewState {

    class LoadingState : AlbumsViewState
    class ItemSelectedState(val album: AlbumModel) : AlbumsViewState
    class DataState(val albums: List<AlbumModel>) : AlbumsViewState
    class ErrorState(val resIdText: Int) : AlbumsViewState
    class PermissionState(val permission: String) : AlbumsViewState

}
