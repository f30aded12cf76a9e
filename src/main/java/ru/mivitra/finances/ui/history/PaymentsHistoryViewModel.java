/*
 * Loads payment history for a date range in two steps: it asks the interactor to update the data,
 * then reads the list and publishes it as a view state. The fragment observes one LiveData, which
 * receives Loading first and then Data or Error. Every subscription goes into one
 * CompositeDisposable, so stopLoadData and onCleared cancel them together.
 */
package ru.mivitra.finances.ui.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentsHistoryInteractor;
import ru.mivitra.finances.ui.ResponseViewState;

public class PaymentsHistoryViewModel extends ViewModel {

    private final CompositeDisposable compositeDisposables = new CompositeDisposable();

    private PaymentsHistoryInteractor interactor;
    private MutableLiveData<ResponseViewState<List<PaymentHistoryModel>>> viewState = new MutableLiveData<>();

    public PaymentsHistoryViewModel(PaymentsHistoryInteractor interactor) {
        this.interactor = interactor;
    }

    public MutableLiveData<ResponseViewState<List<PaymentHistoryModel>>> getViewState() {
        return viewState;
    }

    public void loadData(Long firstDate, Long lastDate) {
        // postValue allows states to be set from whichever thread the Rx callbacks run on, and
        // observers get them on the main thread.
        viewState.postValue(new ResponseViewState.Loading());
        Disposable d;

        // The list is read from the interactor whether or not the update succeeded
        d = interactor.updateData(firstDate, lastDate)
                .subscribe(
                        r -> getData(firstDate, lastDate),
                        e -> getData(firstDate, lastDate)
                );

        compositeDisposables.add(d);
    }

    /**
     * Only the outcome of this read decides between Data and Error. A failed update still ends in
     * Data if the read succeeds.
     */
    public void getData(Long firstDate, Long lastDate) {
        Disposable disposable =
                interactor.loadData(firstDate, lastDate)
                        .subscribe(
                                s -> viewState.postValue(new ResponseViewState.Data<>(s)),
                                e -> viewState.postValue(new ResponseViewState.Error(e))
                        );

        compositeDisposables.add(disposable);
    }

    private Boolean noNeedRefreshList(List<PaymentHistoryModel> list) {
        if (list.isEmpty()) return true;
        List<PaymentHistoryModel> lastData = list.subList(0, Math.min(10, list.size()));
        for (PaymentHistoryModel item : lastData) {
            if (item.getState() == PaymentHistoryModel.PaymentState.PROCESSING) return false;
        }
        return true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposables.clear();
    }

    public void stopLoadData() {
        // clear() disposes every tracked subscription but, unlike dispose(), keeps the container
        // usable, so a later loadData can add new ones after a pause.
        compositeDisposables.clear();
    }
}
