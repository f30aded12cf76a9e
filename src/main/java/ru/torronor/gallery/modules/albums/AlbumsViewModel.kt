/*
 * Drives the album screen. It checks the storage read permission, picks one of three interactor
 * loads by the GalleryTypeMode given at construction, and turns the interactor's success and error
 * callbacks into AlbumsViewState values on the one states LiveData. A screen calls onLoadAlbums to
 * start, observes states for loading, data, error or permission results, and reports taps through
 * onAlbumClick. Clearing the ViewModel calls the interactor's unsubscribe.
 */
package ru.torronor.gallery.modules.albums

import android.Manifest
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import ru.mivitra.torronor.lib.android.utils.permissions.checkPermission
import ru.torronor.gallery.R
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.interactors.AlbumsInteractor
import ru.torronor.gallery.models.local.AlbumModel
import ru.torronor.gallery.modules.albums.AlbumsViewState.DataState
import ru.torronor.gallery.modules.albums.AlbumsViewState.ErrorState
import ru.torronor.gallery.modules.albums.AlbumsViewState.ItemSelectedState
import ru.torronor.gallery.modules.albums.AlbumsViewState.LoadingState
import ru.torronor.gallery.modules.albums.AlbumsViewState.PermissionState

import timber.log.Timber

class AlbumsViewModel(
    application: Application,
    private val typeMode: GalleryTypeMode,
    private val albumsInteractor: AlbumsInteractor
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "PP/GALLERY/AlbumsVm"
    }

    /**
     * Interactor callbacks write it only through postValue, so they may arrive on any thread.
     */
    val states by lazy { MutableLiveData<AlbumsViewState>() }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(TAG).v("onCleared()")
        albumsInteractor.unsubscribe()
    }

    /**
     * Сигнал о необходимости загрузки альбомов
     */
    fun onLoadAlbums() {
        Timber.tag(TAG).d("onLoadAlbums()")

        // Without the permission no load is attempted; PermissionState names the permission so the
        // observer can request it, and a later onLoadAlbums call repeats the check.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.checkPermission(getApplication<Application>())) {
            states.apply {
                // LoadingState is posted before the load starts; postValue keeps only the latest
                // pending value, so a result posted before the main thread runs can replace it
                // unseen.
                postValue(LoadingState())
                loadAlbums()
            }
        } else {
            states.apply {
                postValue(PermissionState(Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }
    }

    /**
     * Сигнал о клике на альбом
     * @param albumModel: альбом, на который был нажат клик
     */
    fun onAlbumClick(albumModel: AlbumModel) {
        Timber.tag(TAG).d("onAlbumClick($albumModel)")
        // The selection is delivered at once and the prior state is set back, so a newly attached
        // observer receives the album list rather than the selection again.
        val previous = states.value
        // setValue, unlike postValue, must run on the main thread; if no state was ever set, the
        // selection stays as the current state.
        states.value = ItemSelectedState(albumModel)
        previous?.let { states.value = it }
    }

    private fun loadAlbums() {
        // The mode is fixed for the ViewModel's life, so every load takes the same branch, and all
        // three branches handle results the same way.
        when (typeMode) {
            GalleryTypeMode.IMAGE -> loadImageAlbums()
            GalleryTypeMode.VIDEO -> loadVideoAlbums()
            GalleryTypeMode.MEDIA -> loadMediaAlbums()
        }
    }

    private fun loadMediaAlbums() {
        Timber.tag(TAG).d("loadMediaAlbums()")

        // Success replaces the state with the full album list; any error is logged and shown only
        // as the generic error string, whatever its cause.
        albumsInteractor.loadMediaAlbums(onSuccessAction = { albums ->
            Timber.tag(TAG).d("loadMediaAlbums() -> onSuccess: $albums")
            states.postValue(DataState(albums))
        }, onErrorAction = {
            Timber.tag(TAG).d("loadMediaAlbums() -> onError: ${it.localizedMessage}")
            states.postValue(ErrorState(R.string.error))
        })
    }

    private fun loadImageAlbums() {
        Timber.tag(TAG).d("loadImageAlbums()")

        // Same result handling as loadMediaAlbums, for image albums.
        albumsInteractor.loadImageAlbums(onSuccessAction = { albums ->
            Timber.tag(TAG).d("loadImageAlbums() -> onSuccess: $albums")
            states.postValue(DataState(albums))
        }, onErrorAction = {
            Timber.tag(TAG).d("loadImageAlbums() -> onError: ${it.localizedMessage}")
            states.postValue(ErrorState(R.string.error))
        })
    }

    private fun loadVideoAlbums() {
        Timber.tag(TAG).d("loadVideoAlbums()")

        // Same result handling as loadMediaAlbums, for video albums.
        albumsInteractor.loadVideoAlbums(onSuccessAction = { albums ->
            Timber.tag(TAG).d("loadVideoAlbums() -> onSuccess: $albums")
            states.postValue(DataState(albums))
        }, onErrorAction = {
            Timber.tag(TAG).d("loadVideoAlbums() -> onError: ${it.localizedMessage}")
            states.postValue(ErrorState(R.string.error))
        })
    }

}
