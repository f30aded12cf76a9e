/*
 * Fetches image, video or mixed media items for one album id from the items repository on RxJava's
 * IO scheduler and passes the list or error to the caller's callbacks. Every subscription gathers
 * in one CompositeDisposable that unsubscribe clears, cancelling any load still in flight.
 */
package ru.torronor.gallery.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.torronor.gallery.data.media.image.ItemsRepository
import ru.torronor.gallery.models.local.ItemModel
import timber.log.Timber

class ItemsInteractor (private val repository: ItemsRepository) {
    companion object {
        const val TAG = "PP/GALLERY/ItemsInt"
    }
    /**
     * Collects every load subscription; completed ones stay here until unsubscribe clears them.
     */
    private val disposables = CompositeDisposable()
    
    /**
     * albumId goes unchanged to the repository; both callbacks run on an IO thread rather than the
     * main thread, and at most one of them fires per call.
     */
    fun loadImages(albumId: String, onSuccessAction: (List<ItemModel>) -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.tag(TAG).d("loadImages(albumId=${albumId})")
        repository
            .getImageItems(albumId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onSuccess = { onSuccessAction(it) }
            ).addTo(disposables)
    }

    fun loadVideos(albumId: String, onSuccessAction: (List<ItemModel>) -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.tag(TAG).d("loadVideos(albumId=${albumId})")
        repository
            .getVideoItems(albumId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onSuccess = { onSuccessAction(it) }
            ).addTo(disposables)
    }

    /**
     * Follows the same flow as loadImages with the repository's media query; repeated calls with
     * the same albumId start separate, independent subscriptions.
     */
    fun loadMedias(albumId: String, onSuccessAction: (List<ItemModel>) -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.tag(TAG).d("loadMedias(albumId=${albumId})")
        repository
            .getMediaItems(albumId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onSuccess = { onSuccessAction(it) }
            ).addTo(disposables)
    }

    /**
     * Clearing rather than disposing keeps the container reusable, so load calls made after this
     * still subscribe normally.
     */
    fun unsubscribe() {
        Timber.tag(TAG).v("unsubscribe()")
        disposables.clear()
    }
}
