/*
 * Builds one DocsContentState LiveData for a docs screen from three interactor streams: the docs
 * list, the selected doc ids and whether selection mode is on. Each stream is subscribed once in
 * init, with work done on the io scheduler and results delivered on the Android main thread. Each
 * stream has its own inner observer, which keeps the stream's Disposable in a matching field and
 * merges results into the state through updateState. Download, pause, select and unselect calls
 * are fire-and-forget, and their errors are dropped. onCleared unselects all docs and then
 * disposes the three stored subscriptions.
 */
package ru.mivitra.feature.sharedcontent.docscontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContent
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContentState
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SelectedContent
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInteractor

class DocsContentViewModel(private val sharedContentInteractor: SharedContentInteractor) : ViewModel() {
    val state: LiveData<DocsContentState>
        get() = _state
    /**
     * initState fills this before any subscription starts, so observers always copy from an
     * existing state; updateState still falls back to a fresh state if the value is null.
     */
    private val _state = MutableLiveData<DocsContentState>()
    /**
     * Set in GetDocsContentObserver.onSubscribe and reset to null by disposeGetDocsContent; the
     * two fields below follow the same pattern for their own streams.
     */
    private var getDocsContentDisposable: Disposable? = null
    private var getSelectedDocsContentIdsDisposable: Disposable? = null
    private var getIsSelectionContentModeOnDisposable: Disposable? = null

    /**
     * initState must run first so that the InFlight status set during the first subscription is
     * copied onto a real initial state rather than the null fallback.
     */
    init {
        initState()
        getDocsContent()
        getSelectedDocsContentIds()
        getIsSelectionContentModeOn()
    }

    /**
     * The unselect-all request is started before disposal, but its own subscription is not stored,
     * so disposing the three streams does not cancel it.
     */
    override fun onCleared() {
        unselectAllDocsContent()
        disposeGetDocsContent()
        disposeGetSelectedDocsContentIds()
        disposeGetIsSelectionContentModeOn()
    }

    /**
     * The returned Disposable is not kept and onErrorComplete turns any error into completion, so
     * a failed request leaves no trace in the state; the next three methods behave the same way.
     */
    fun startOrResumeDownloadDocContent(id: Long) {
        sharedContentInteractor.startOrResumeDownloadDocContent(id)
            .onErrorComplete()
            .subscribe()
    }

    fun pauseDownloadDocContent(id: Long) {
        sharedContentInteractor.pauseDownloadDocContent(id)
            .onErrorComplete()
            .subscribe()
    }

    fun selectDocContent(id: Long) {
        sharedContentInteractor.selectDocContent(id)
            .onErrorComplete()
            .subscribe()
    }

    fun unselectDocContent(id: Long) {
        sharedContentInteractor.unselectDocContent(id)
            .onErrorComplete()
            .subscribe()
    }

    private fun initState() {
        _state.value = DocsContentState()
    }

    private fun getDocsContent() {
        val observer: Observer<List<DocsContent>> = GetDocsContentObserver()
        sharedContentInteractor.getDocsContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun getSelectedDocsContentIds() {
        val observer: Observer<SelectedContent> = GetSelectedDocsContentIdsObserver()
        sharedContentInteractor.getSelectedContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun getIsSelectionContentModeOn() {
        val observer: Observer<Boolean> = GetIsSelectionContentModeOnObserver()
        sharedContentInteractor.isSelectionContentModeOn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Called only from onCleared, with the same fire-and-forget and error-dropping handling as the
     * public actions.
     */
    private fun unselectAllDocsContent() {
        sharedContentInteractor.unselectAllDocsContent()
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Disposes only if the subscription is still live, then clears the field, so a second call
     * finds null and does nothing; the two methods below follow the same steps.
     */
    private fun disposeGetDocsContent() {
        if (getDocsContentDisposable != null) {
            if (!getDocsContentDisposable!!.isDisposed) getDocsContentDisposable!!.dispose()
            getDocsContentDisposable = null
        }
    }

    private fun disposeGetSelectedDocsContentIds() {
        if (getSelectedDocsContentIdsDisposable != null) {
            if (!getSelectedDocsContentIdsDisposable!!.isDisposed) getSelectedDocsContentIdsDisposable!!.dispose()
            getSelectedDocsContentIdsDisposable = null
        }
    }

    private fun disposeGetIsSelectionContentModeOn() {
        if (getIsSelectionContentModeOnDisposable != null) {
            if (!getIsSelectionContentModeOnDisposable!!.isDisposed) getIsSelectionContentModeOnDisposable!!.dispose()
            getIsSelectionContentModeOnDisposable = null
        }
    }

    private fun setGetDocsContentStatusInFlight() {
        updateState { currentState: DocsContentState ->
            currentState.copy(
                getDocsContentStatus = SingleEvent(LceStatus.InFlight())
            )
        }
    }

    /**
     * The list and the Success status are written in one copy, so observers get a single state
     * emission instead of two.
     */
    private fun setGetDocsContentStatusSuccess(docsContent: List<DocsContent>) {
        updateState { currentState: DocsContentState ->
            currentState.copy(
                docsContent = docsContent,
                getDocsContentStatus = SingleEvent(LceStatus.Success())
            )
        }
    }

    /**
     * Only the status changes, so the last loaded docsContent stays visible next to the Failure.
     */
    private fun setGetDocsContentStatusFailure(throwable: Throwable) {
        updateState { currentState: DocsContentState ->
            currentState.copy(
                getDocsContentStatus = SingleEvent(LceStatus.Failure(throwable))
            )
        }
    }

    private fun setGetSelectedDocsContentIdsStatusSuccess(selectedDocsContentIds: Set<Long>) {
        updateState { currentState: DocsContentState ->
            currentState.copy(
                selectedDocsContentIds = selectedDocsContentIds
            )
        }
    }

    /**
     * The throwable is ignored and the selection falls back to an empty set, so no doc appears
     * selected after an error.
     */
    private fun setGetSelectedDocsContentIdsStatusFailure(throwable: Throwable) {
        updateState { currentState: DocsContentState ->
            currentState.copy(
                selectedDocsContentIds = emptySet()
            )
        }
    }

    private fun setGetIsSelectionContentModeOnStatusSuccess(isModeOn: Boolean) {
        updateState { currentState: DocsContentState ->
            currentState.copy(
                isSelectionContentModeOn = isModeOn
            )
        }
    }

    /**
     * On error the mode is forced off instead of keeping its last value.
     */
    private fun setGetIsSelectionContentModeOnStatusFailure(throwable: Throwable) {
        updateState { currentState: DocsContentState ->
            currentState.copy(
                isSelectionContentModeOn = false
            )
        }
    }

    /**
     * Read, transform, write. For example, if the value is null, the transform receives
     * DocsContentState(), and the copy it returns becomes the new value.
     */
    private fun updateState(getUpdatedState: (DocsContentState) -> DocsContentState) {
        val currentState: DocsContentState = _state.value ?: DocsContentState()
        val updatedState: DocsContentState = getUpdatedState(currentState)
        _state.value = updatedState
    }

    /**
     * onSubscribe disposes any earlier subscription before storing the new one, so at most one
     * docs subscription is tracked at a time, and it marks the status InFlight before any data
     * arrives.
     */
    private inner class GetDocsContentObserver : Observer<List<DocsContent>> {
        override fun onSubscribe(disposable: Disposable) {
            disposeGetDocsContent()
            getDocsContentDisposable = disposable
            setGetDocsContentStatusInFlight()
        }

        /**
         * Every emission, including later ones, replaces the list and sets the status to Success
         * again.
         */
        override fun onNext(docsContent: List<DocsContent>) {
            setGetDocsContentStatusSuccess(docsContent)
        }

        override fun onError(throwable: Throwable) {
            setGetDocsContentStatusFailure(throwable)
        }

        /**
         * Completion leaves the state unchanged, so the status stays at whatever was last set.
         */
        override fun onComplete() {}
    }

    /**
     * Has no status tracking; only the docIds of each SelectedContent emission are copied into the
     * state.
     */
    private inner class GetSelectedDocsContentIdsObserver : Observer<SelectedContent> {
        override fun onSubscribe(disposable: Disposable) {
            disposeGetSelectedDocsContentIds()
            getSelectedDocsContentIdsDisposable = disposable
        }

        override fun onNext(selectedContent: SelectedContent) {
            setGetSelectedDocsContentIdsStatusSuccess(selectedContent.docIds)
        }

        override fun onError(throwable: Throwable) {
            setGetSelectedDocsContentIdsStatusFailure(throwable)
        }

        override fun onComplete() {}
    }

    /**
     * Each emitted Boolean overwrites isSelectionContentModeOn directly.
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

        override fun onComplete() {}
    }
}
