/*
 * Keeps the screen state for a list of link content, which links are selected and whether
 * selection mode is on, all in one LiveData. On construction it sets a default state and then
 * subscribes to three interactor streams: links, selected content and selection mode. Each stream
 * works on the io scheduler and delivers on the main thread. Each inner observer stores its
 * Disposable when subscribed and writes its results through updateState, which copies the current
 * state, so one stream never erases the fields set by another. When the model is cleared, it
 * unselects all links and disposes the three subscriptions.
 */
package ru.mivitra.feature.sharedcontent.linkscontent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContent
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContentState
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SelectedContent
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInteractor

class LinksContentViewModel(
    private val sharedContentInteractor: SharedContentInteractor
) : ViewModel() {

    /**
     * Only this class writes the state; views read it through state.
     */
    private val _state = MutableLiveData<LinksContentState>()
    val state: LiveData<LinksContentState> = _state

    /**
     * Each field holds one active stream subscription, so a later subscribe or onCleared can
     * dispose it; null means none is held.
     */
    private var getLinksContentDisposable: Disposable? = null
    private var getSelectedLinksContentIdsDisposable: Disposable? = null
    private var getIsSelectionContentModeOnDisposable: Disposable? = null

    /**
     * initState runs before the subscriptions so the view has a value even before any stream
     * emits.
     */
    init {
        initState()
        getLinksContent()
        getSelectedLinksContentIds()
        getIsSelectionContentModeOn()
    }

    override fun onCleared() {
        // The unselect call is fired and not stored, so disposing the streams below does not
        // cancel it; its errors are dropped.
        unselectAllLinksContent()
        disposeGetLinksContent()
        disposeGetSelectedLinksContentIds()
        disposeGetIsSelectionContentModeOn()
    }

    /**
     * Fire-and-forget: errors are discarded, and the state's selected ids change only when the
     * selected-content stream emits.
     */
    fun selectLinkContent(id: Long) {
        sharedContentInteractor
            .selectLinkContent(id = id)
            .onErrorComplete()
            .subscribe()
    }

    fun unselectLinkContent(id: Long) {
        sharedContentInteractor
            .unselectLinkContent(id = id)
            .onErrorComplete()
            .subscribe()
    }

    private fun initState() {
        _state.value = LinksContentState()
    }

    private fun getLinksContent() {
        val observer = GetLinksContentObserver()

        sharedContentInteractor
            .getLinksContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun getSelectedLinksContentIds() {
        val observer = GetSelectedLinksContentIdsObserver()

        sharedContentInteractor
            .getSelectedContent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun getIsSelectionContentModeOn() {
        val observer = GetIsSelectionContentModeOnObserver()

        sharedContentInteractor
            .isSelectionContentModeOn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun unselectAllLinksContent() {
        sharedContentInteractor.unselectAllLinksContent()
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Returns the held disposable, or null if none, and always clears the field afterwards;
     * dispose is skipped if the subscription already ended.
     */
    private fun disposeGetLinksContent() = getLinksContentDisposable?.also {
        if (!it.isDisposed) {
            it.dispose()
        }
        getLinksContentDisposable = null
    }

    private fun disposeGetSelectedLinksContentIds() = getSelectedLinksContentIdsDisposable?.also {
        if (!it.isDisposed) {
            it.dispose()
        }
        getSelectedLinksContentIdsDisposable = null
    }

    private fun disposeGetIsSelectionContentModeOn() = getIsSelectionContentModeOnDisposable?.also {
        if (!it.isDisposed) {
            it.dispose()
        }
        getIsSelectionContentModeOnDisposable = null
    }

    private fun setGetLinksContentStatusInFlight() {
        updateState { currentState ->
            currentState.copy(getLinksContentStatus = SingleEvent(LceStatus.InFlight()))
        }
    }

    /**
     * Each emission replaces the whole list and marks the status Success again.
     */
    private fun setGetLinksContentStatusSuccess(linksContent: List<LinksContent>) {
        updateState { currentState ->
            currentState.copy(
                linksContent = linksContent,
                getLinksContentStatus = SingleEvent(LceStatus.Success())
            )
        }
    }

    private fun setGetLinksContentStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(getLinksContentStatus = SingleEvent(LceStatus.Failure(throwable)))
        }
    }

    private fun setGetSelectedLinksContentIdsStatusSuccess(selectedLinksContentIds: Set<Long>) {
        updateState { currentState ->
            currentState.copy(selectedLinksContentIds = selectedLinksContentIds)
        }
    }

    /**
     * On failure the selection falls back to an empty set and the throwable is ignored; after the
     * error the stream ends, so the state gets no more selection updates.
     */
    private fun setGetSelectedLinksContentIdsStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(selectedLinksContentIds = setOf())
        }
    }

    private fun setGetIsSelectionContentModeOnStatusSuccess(isModeOn: Boolean) {
        updateState { currentState ->
            currentState.copy(isSelectionContentModeOn = isModeOn)
        }
    }

    /**
     * On failure selection mode is shown as off, and no later updates arrive.
     */
    private fun setGetIsSelectionContentModeOnStatusFailure(throwable: Throwable) {
        updateState { currentState ->
            currentState.copy(isSelectionContentModeOn = false)
        }
    }

    /**
     * Falls back to a default state if no value is set yet; LiveData requires setting the value on
     * the main thread, which observeOn in the subscriptions ensures.
     */
    private fun updateState(getUpdatedState: (currentState: LinksContentState) -> LinksContentState) {
        val currentState = _state.value ?: LinksContentState()
        _state.value = getUpdatedState(currentState)
    }

    private inner class GetLinksContentObserver : Observer<List<LinksContent>> {

        /**
         * Drops any earlier subscription before storing the new one, then marks the status
         * InFlight, so the status goes InFlight, then Success for each list, or Failure.
         */
        override fun onSubscribe(disposable: Disposable) {
            disposeGetLinksContent()
            getLinksContentDisposable = disposable
            setGetLinksContentStatusInFlight()
        }

        override fun onNext(linksContent: List<LinksContent>) {
            setGetLinksContentStatusSuccess(linksContent)
        }

        override fun onError(throwable: Throwable) {
            setGetLinksContentStatusFailure(throwable)
        }

        /**
         * Completion leaves the last status as it is.
         */
        override fun onComplete() {
        }

    }

    private inner class GetSelectedLinksContentIdsObserver : Observer<SelectedContent> {

        override fun onSubscribe(disposable: Disposable) {
            disposeGetSelectedLinksContentIds()
            getSelectedLinksContentIdsDisposable = disposable
        }

        /**
         * Only the link ids are taken from the selected content; any other fields it holds are
         * ignored here.
         */
        override fun onNext(selectedContent: SelectedContent) {
            setGetSelectedLinksContentIdsStatusSuccess(selectedContent.linkIds)
        }

        override fun onError(throwable: Throwable) {
            setGetSelectedLinksContentIdsStatusFailure(throwable)
        }

        override fun onComplete() {
        }

    }

    private inner class GetIsSelectionContentModeOnObserver : Observer<Boolean> {

        /**
         * Replaces any earlier mode subscription in the same way as the other observers.
         */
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
        }

    }

}
