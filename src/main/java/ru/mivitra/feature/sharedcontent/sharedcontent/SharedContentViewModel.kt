/*
 * Exposes a SharedContentState as LiveData built from two interactor streams: shared-content info
 * and the current selection. Construction seeds an empty state, then subscribes to both streams on
 * the io scheduler and delivers results on the Android main thread, where LiveData.setValue must
 * run. Each stream has an inner observer that stores its Disposable in a field and turns events
 * into copy-based state updates through updateState. onCleared asks the interactor to unselect all
 * content, then disposes both stored subscriptions.
 */
package ru.mivitra.feature.sharedcontent.sharedcontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SelectedContent
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInfo
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInteractor
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentState

class SharedContentViewModel(
    private val sharedContentInteractor: SharedContentInteractor
) : ViewModel() {

    /**
     * Read-only view for observers; only this class writes through _state.
     */
    val state: LiveData<SharedContentState>
        get() = _state
    private val _state = MutableLiveData<SharedContentState>()

    /**
     * Holds the active subscription of each stream so onCleared and a repeated onSubscribe can
     * dispose it; null when none is stored.
     */
    private var getSharedContentInfoDisposable: Disposable? = null
    private var getSelectedContentDisposable: Disposable? = null

    /**
     * initState runs first so the first updateState, from onSubscribe, copies the seeded state;
     * each stream is subscribed once per ViewModel.
     */
    init {
        initState()
        getSharedContentInfo()
        getSelectedContent()
    }

    override fun onCleared() {
        unselectAllContent()
        disposeGetSharedContentInfo()
        disposeGetSelectedContent()
    }

    /**
     * Errors are swallowed by onErrorComplete, and the returned Disposable is not stored, so this
     * call is not among the subscriptions disposed in onCleared.
     */
    fun unselectAllContent() {
        sharedContentInteractor.unselectAllContent()
            .onErrorComplete()
            .subscribe()
    }

    private fun initState() {
        _state.value = SharedContentState()
    }

    private fun getSharedContentInfo() {
        val observer = GetSharedContentInfoObserver()
        sharedContentInteractor.getSharedContentInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun getSelectedContent() {
        val observer = GetSelectedContentObserver()
        sharedContentInteractor.getSelectedContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Disposes only if not already disposed, clears the field, and returns the previous Disposable
     * or null; callers ignore the result.
     */
    private fun disposeGetSharedContentInfo(): Disposable? {
        return getSharedContentInfoDisposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
            getSharedContentInfoDisposable = null
        }
    }

    private fun disposeGetSelectedContent(): Disposable? {
        return getSelectedContentDisposable?.also {
            if (!it.isDisposed) {
                it.dispose()
            }
            getSelectedContentDisposable = null
        }
    }

    /**
     * Only the info stream reports InFlight; the selection stream has no status field.
     */
    private fun setGetSharedContentInfoStatusInFlight() = updateState {
        it.copy(getSharedContentInfoStatus = SingleEvent(LceStatus.InFlight()))
    }

    private fun setGetSharedContentInfoStatusSuccess(sharedContentInfo: SharedContentInfo) = updateState {
        it.copy(sharedContentInfo = sharedContentInfo, getSharedContentInfoStatus = SingleEvent(LceStatus.Success()))
    }

    private fun setGetSharedContentInfoStatusFailure(throwable: Throwable) = updateState {
        it.copy(getSharedContentInfoStatus = SingleEvent(LceStatus.Failure(throwable)))
    }

    private fun setGetSelectedContentStatusSuccess(selectedContent: SelectedContent) = updateState {
        it.copy(selectedContent = selectedContent)
    }

    /**
     * A selection failure clears selectedContent to null; the throwable is not kept in state.
     */
    private fun setGetSelectedContentStatusFailure(throwable: Throwable) = updateState {
        it.copy(selectedContent = null)
    }

    /**
     * Reads and writes _state.value synchronously, so callers must be on the main thread; the
     * fallback to a fresh SharedContentState only applies if the value is null.
     */
    private fun updateState(getUpdatedState: (SharedContentState) -> SharedContentState) {
        val currentState = _state.value ?: SharedContentState()
        _state.value = getUpdatedState(currentState)
    }

    /**
     * onSubscribe disposes any earlier subscription before storing the new one, so at most one
     * info subscription is tracked.
     */
    private inner class GetSharedContentInfoObserver : Observer<SharedContentInfo> {
        override fun onSubscribe(disposable: Disposable) {
            disposeGetSharedContentInfo()
            getSharedContentInfoDisposable = disposable
            setGetSharedContentInfoStatusInFlight()
        }

        /**
         * Each emission overwrites sharedContentInfo and posts a fresh Success event; onComplete
         * changes nothing, so the status stays at the last Success.
         */
        override fun onNext(sharedContentInfo: SharedContentInfo) {
            setGetSharedContentInfoStatusSuccess(sharedContentInfo)
        }

        override fun onError(throwable: Throwable) {
            setGetSharedContentInfoStatusFailure(throwable)
        }

        override fun onComplete() = Unit
    }

    /**
     * Mirrors the info observer, but sets no in-flight state on subscribe.
     */
    private inner class GetSelectedContentObserver : Observer<SelectedContent> {
        override fun onSubscribe(disposable: Disposable) {
            disposeGetSelectedContent()
            getSelectedContentDisposable = disposable
        }

        override fun onNext(content: SelectedContent) {
            setGetSelectedContentStatusSuccess(content)
        }

        override fun onError(throwable: Throwable) {
            setGetSelectedContentStatusFailure(throwable)
        }

        override fun onComplete() = Unit
    }
}
