/*
 * Loads album lists of three kinds from the album repository on RxJava's IO scheduler and passes
 * each result or error to the caller's callbacks. All subscriptions share one CompositeDisposable,
 * so unsubscribe cancels any load still running while the interactor stays usable for new loads.
 */
package ru.torronor.gallery.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.torronor.gallery.data.media.album.AlbumRepository
import ru.torronor.gallery.models.local.AlbumModel
import timber.log.Timber

class AlbumsInteractor (private val repository: AlbumRepository) {
    companion object {
        const val TAG = "PP/GALLERY/AlbumsInt"
    }
    /**
     * Collects every load subscription; finished ones remain here until unsubscribe clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Both subscribeOn and observeOn use the IO scheduler, so the callbacks run on a background
     * thread, and UI code must switch threads itself; at most one callback fires per call.
     */
    fun loadMediaAlbums(onSuccessAction: (List<AlbumModel>) -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.tag(TAG).d("loadMediaAlbums()")
        repository
            .getMediaAlbums()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onSuccess = { onSuccessAction(it) }
            ).addTo(disposables)
    }

    fun loadImageAlbums(onSuccessAction: (List<AlbumModel>) -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.tag(TAG).d("loadImageAlbums()")
        repository
            .getImageAlbums()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onSuccess = { onSuccessAction(it) }
            ).addTo(disposables)
    }

    fun loadVideoAlbums(onSuccessAction: (List<AlbumModel>) -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.tag(TAG).d("loadVideoAlbums()")
        repository
            .getVideoAlbums()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onSuccess = { onSuccessAction(it) }
            ).addTo(disposables)
    }

    /**
     * Pending loads are disposed, so their callbacks never fire; clear, unlike dispose, keeps the
     * container open for later loads.
     */
    fun unsubscribe() {
        Timber.tag(TAG).d("unsubscribe()")
        disposables.clear()
    }
}
