/*
 * Keeps the screen state for a media grid in one LiveData and updates it from three interactor
 * streams: the media list, the selected content and the selection-mode flag. The init block sets a
 * default state and then subscribes to all three. Each stream runs on the io scheduler and
 * delivers on the main thread to its own inner observer. In onSubscribe, each observer disposes
 * any earlier handle before storing the new one. Every change goes through updateState, which
 * copies the previous state with new fields. Select and unselect calls are fire-and-forget.
 * onCleared asks the interactor to unselect everything and then disposes the three stored handles.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContentState
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SelectedContent
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInteractor

internal class MediaContentViewModel(
    private val sharedContentInteractor: SharedContentInteractor
) : ViewModel() {

    /**
     * Written only by initState and updateState; the stream observers deliver on the main thread,
     * where setting a LiveData value is allowed.
     */
    private val _state = MutableLiveData<MediaContentState>()
    val state: LiveData<MediaContentState> = _state

    /**
     * Set in the matching observer's onSubscribe and reset to null by its dispose helper, so each
     * of these three fields holds at most one live subscription.
     */
    private var getMediaContentDisposable: Disposable? = null
    private var getSelectedMediaContentIdsDisposable: Disposable? = null
    private var getIsSelectionContentModeOnDisposable: Disposable? = null

    init {
        // Runs before the subscriptions, so the first update from an observer copies a default
        // state rather than relying on updateState's fallback.
        initState()
        getMediaContent()
        getSelectedMediaContentIds()
        getIsSelectionContentModeOn()
    }

    override fun onCleared() {
        // Unselects all before the handles are disposed; this Completable's own subscription is
        // not stored, so it is not disposed here, and any error it raises is dropped.
        unselectAllMediaContent()
        disposeGetMediaContent()
        disposeGetSelectedMediaContentIds()
        disposeGetIsSelectionContentModeOn()
    }

    /**
     * Does not touch the state; selectedMediaContentIds changes only when the selected-content
     * stream emits. Errors are turned into completion and ignored.
     */
    fun selectMediaContent(id: Long) {
        sharedContentInteractor.selectMediaContent(id)
            .onErrorComplete()
            .subscribe()
    }

    fun unselectMediaContent(id: Long) {
        sharedContentInteractor.unselectMediaContent(id)
            .onErrorComplete()
            .subscribe()
    }

    private fun initState() {
        _state.value = MediaContentState()
    }

    private fun getMediaContent() {
        sharedContentInteractor.getMediaContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetMediaContentObserver())
    }

    private fun getSelectedMediaContentIds() {
        sharedContentInteractor.getSelectedContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetSelectedMediaContentIdsObserver())
    }

    private fun getIsSelectionContentModeOn() {
        sharedContentInteractor.isSelectionContentModeOn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetIsSelectionContentModeOnObserver())
    }

    private fun unselectAllMediaContent() {
        sharedContentInteractor.unselectAllMediaContent()
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Returns the handle it found, or null. A second call finds null and does nothing, so calling
     * it before storing a new handle or in onCleared does no harm.
     */
    private fun disposeGetMediaContent(): Disposable? {
        val d = getMediaContentDisposable
        if (d != null) {
            if (!d.isDisposed) {
                d.dispose()
            }
            getMediaContentDisposable = null
        }
        return d
    }

    private fun disposeGetSelectedMediaContentIds(): Disposable? {
        val d = getSelectedMediaContentIdsDisposable
        if (d != null) {
            if (!d.isDisposed) {
                d.dispose()
            }
            getSelectedMediaContentIdsDisposable = null
        }
        return d
    }

    private fun disposeGetIsSelectionContentModeOn(): Disposable? {
        val d = getIsSelectionContentModeOnDisposable
        if (d != null) {
            if (!d.isDisposed) {
                d.dispose()
            }
            getIsSelectionContentModeOnDisposable = null
        }
        return d
    }

    /**
     * Changes only the status, so the last loaded list stays visible while a load is in flight.
     */
    private fun setGetMediaContentStatusInFlight() {
        updateState {
            copy(getMediaContentStatus = SingleEvent(LceStatus.InFlight()))
        }
    }

    private fun setGetMediaContentStatusSuccess(mediaContent: List<MediaContent>) {
        // List and status are set in one copy, so observers never see a new list paired with an
        // old status.
        updateState {
            copy(mediaContent = mediaContent, getMediaContentStatus = SingleEvent(LceStatus.Success()))
        }
    }

    private fun setGetMediaContentStatusFailure(throwable: Throwable) {
        // Keeps the previous list; only the status carries the throwable.
        updateState {
            copy(getMediaContentStatus = SingleEvent(LceStatus.Failure(throwable)))
        }
    }

    private fun setGetSelectedMediaContentIdsStatusSuccess(selectedMediaContentIds: Set<Long>) {
        updateState {
            copy(selectedMediaContentIds = selectedMediaContentIds)
        }
    }

    private fun setGetSelectedMediaContentIdsStatusFailure(throwable: Throwable) {
        // The throwable is dropped and selection falls back to an empty set.
        updateState {
            copy(selectedMediaContentIds = emptySet())
        }
    }

    private fun setGetIsSelectionContentModeOnStatusSuccess(isModeOn: Boolean) {
        updateState {
            copy(isSelectionContentModeOn = isModeOn)
        }
    }

    private fun setGetIsSelectionContentModeOnStatusFailure(throwable: Throwable) {
        // On failure, selection mode is treated as off.
        updateState {
            copy(isSelectionContentModeOn = false)
        }
    }

    private fun updateState(
        getUpdatedState: MediaContentState.() -> MediaContentState
    ) {
        // Falls back to a default state if no value is set yet. For example, with a null value,
        // setGetIsSelectionContentModeOnStatusSuccess(true) stores
        // MediaContentState().copy(isSelectionContentModeOn = true).
        val prevState = _state.value ?: MediaContentState()
        _state.value = getUpdatedState(prevState)
    }

    /**
     * Each onNext replaces the whole list and sets a fresh Success status. An error leaves the
     * list unchanged and sets Failure. Completion leaves the state as it is.
     */
    private inner class GetMediaContentObserver : Observer<List<MediaContent>> {

        override fun onSubscribe(disposable: Disposable) {
            disposeGetMediaContent()
            getMediaContentDisposable = disposable

            // Marks the load as in flight as soon as the subscription starts, before any item
            // arrives.
            setGetMediaContentStatusInFlight()
        }

        override fun onNext(mediaContent: List<MediaContent>) {
            setGetMediaContentStatusSuccess(mediaContent)
        }

        override fun onError(throwable: Throwable) {
            setGetMediaContentStatusFailure(throwable)
        }

        override fun onComplete() {
            // empty
        }
    }

    /**
     * Each emission copies only mediaIds from SelectedContent into the state.
     */
    private inner class GetSelectedMediaContentIdsObserver : Observer<SelectedContent> {

        override fun onSubscribe(disposable: Disposable) {
            disposeGetSelectedMediaContentIds()
            getSelectedMediaContentIdsDisposable = disposable
        }

        override fun onNext(selectedContent: SelectedContent) {
            setGetSelectedMediaContentIdsStatusSuccess(selectedContent.mediaIds)
        }

        override fun onError(throwable: Throwable) {
            setGetSelectedMediaContentIdsStatusFailure(throwable)
        }

        override fun onComplete() {
            // empty
        }
    }

    /**
     * Each emission overwrites the selection-mode flag in the state.
     */
    private inner class GetIsSelectionContentModeOnObserver : Observer<Boolean> {

        override fun onSubscribe(disposable: Disposable) {
            disposeGetIsSelectionContentModeOn()
            getIsSelectionContentModeOnDisposable = disposable
        }

        override fun onNext(isModeOn: Boolean) {
            setGetIsSelectionContentModeOnStatusSuccess(isModeOn)
        }

        override fun onError(throwable: Throwable) {
            setGetIsSelectionContentModeOnStatusFailure(throwable)
        }

        override fun onComplete() {
            // empty
        }
    }
}
