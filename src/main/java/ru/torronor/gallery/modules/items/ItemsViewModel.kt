/*
 * Drives the item grid of one album: it checks the read-storage permission, loads images, videos
 * or both through the interactor according to the type mode, and reports each outcome as an
 * ItemsViewState on the states LiveData. Selection counts become localized info text, and
 * confirmation maps the chosen ItemModels to media objects. Loads finish through success and error
 * callbacks handed to the interactor. onCleared releases the interactor's subscription when the
 * view model is discarded, and postValue lets those callbacks publish from any thread.
 */
package ru.torronor.gallery.modules.items

import android.Manifest
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.mivitra.torronor.lib.android.utils.permissions.checkPermission
import ru.torronor.gallery.R
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.interactors.ItemsInteractor
import ru.torronor.gallery.mapper.ModelMapper
import ru.torronor.gallery.models.local.ItemModel
import timber.log.Timber

internal class ItemsViewModel(
        application: Application,
        private val albumId: String,
        private val typeMode: GalleryTypeMode,
        private val itemsInteractor: ItemsInteractor
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "PP/GALLERY/ItemsVm"
    }

    /**
     * Created on first access. Because every state goes through postValue, only the last of
     * several states posted before the main thread runs reaches observers.
     */
    val states: MutableLiveData<ItemsViewState> by lazy { MutableLiveData<ItemsViewState>() }

    override fun onCleared() {
        super.onCleared()
        Timber.tag(TAG).v("onCleared()")
        itemsInteractor.unsubscribe()
    }

    fun onLoadItems() {
        Timber.tag(TAG).v("onLoadItems()")
        // Without the permission nothing is loaded and only a PermissionState naming the
        // permission is posted. Otherwise LoadingState is posted before the load starts, so it
        // precedes the result.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.checkPermission(getApplication<Application>())) {
            states.postValue(ItemsViewState.LoadingState())
            loadItems()
        } else {
            states.postValue(
                    ItemsViewState.PermissionState(Manifest.permission.READ_EXTERNAL_STORAGE))
        }
    }

    fun onItemClick(count: Int) {
        Timber.tag(TAG).d("onItemClick($count)")
        val application = getApplication<Application>()
        // A count of 1 uses a fixed singular string. A count of 0 formats the prompt string with
        // 0. Any other count, such as 3, is passed as the format argument of the multiple-files
        // string.
        val text = when (count) {
            1 -> {
                application.resources.getString(R.string.selected_one_file)
            }
            0 -> {
                String.format(
                        application.resources.getString(R.string.select_file),
                        count)
            }
            else -> {
                application.resources.getString(R.string.selected_multiple_files, count)
            }
        }
        states.postValue(ItemsViewState.InfoState(text))
    }

    fun onConfirmButtonClick(selectedItems: List<ItemModel>) {
        Timber.tag(TAG).d("onConfirmButtonClick($selectedItems)")
        // Only the mapped media objects leave the view model. The ItemModels themselves are not
        // part of ConfirmState.
        val mediaObjects = ModelMapper.toMediaObjects(selectedItems)
        states.postValue(ItemsViewState.ConfirmState(mediaObjects))
    }

    private fun loadItems() {
        // Each branch posts DataState with the loaded items on success, or ErrorState on failure.
        when (typeMode) {
            GalleryTypeMode.IMAGE -> loadImages()
            GalleryTypeMode.VIDEO -> loadVideos()
            GalleryTypeMode.MEDIA -> loadMedias()
        }
    }

    private fun loadImages() {
        Timber.tag(TAG).d("loadImages()")
        itemsInteractor.loadImages(albumId, { items ->
            Timber.tag(TAG).v("loadImages() -> Success: $items")
            states.postValue(ItemsViewState.DataState(items))
        }, {
            Timber.tag(TAG).v("loadImages() -> onError: ${it.localizedMessage}")
            // The error text is only logged. The view always receives the same generic error
            // string resource.
            states.postValue(ItemsViewState.ErrorState(R.string.error))
        })
    }

    private fun loadVideos() {
        Timber.tag(TAG).d("loadVideos()")
        itemsInteractor.loadVideos(albumId, { items ->
            Timber.tag(TAG).v("loadVideos() -> Success: $items")
            states.postValue(ItemsViewState.DataState(items))
        }, {
            Timber.tag(TAG).v("loadVideos() -> onError: ${it.localizedMessage}")
            states.postValue(ItemsViewState.ErrorState(R.string.error))
        })
    }

    private fun loadMedias() {
        Timber.tag(TAG).d("loadMedias()")
        itemsInteractor.loadMedias(albumId, { items ->
            Timber.tag(TAG).d("loadMedias() -> Success: $items")
            states.postValue(ItemsViewState.DataState(items))
        }, {
            Timber.tag(TAG).e("loadMedias() -> onError: ${it.localizedMessage}")
            states.postValue(ItemsViewState.ErrorState(R.string.error))
        })
    }
}
