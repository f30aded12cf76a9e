/*
 * Holds the merchants screen state as LiveData and fills it from the merchants interactor. Each
 * load or filter first posts Loading, then Data or Error when the interactor's reactive result
 * arrives. The last loaded list is kept so filtering runs over it without reloading. Subscriptions
 * are collected and disposed when the view model is cleared.
 */
package ru.mivitra.finances.ui.merchants;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.interactors.merchants.MerchantModel;
import ru.mivitra.finances.interactors.merchants.MerchantsInteractor;
import ru.mivitra.finances.ui.ResponseViewState;

public class MerchantsViewModel extends ViewModel {
  private final CompositeDisposable compositeDisposables = new CompositeDisposable();

  private MerchantsInteractor interactor;
  private MutableLiveData<ResponseViewState<List<MerchantModel>>> viewState;
  /**
   * Starts empty, so a filter applied before the first successful load is given an empty list.
   */
  private List<MerchantModel> merchantsList;

  public MerchantsViewModel() {
    interactor = MerchantsInteractor.getInstance();
    viewState = new MutableLiveData<>();
    merchantsList = new ArrayList<>();
  }

  public MutableLiveData<ResponseViewState<List<MerchantModel>>> getViewState() {
    return viewState;
  }

  public void filterData(String filter) {
    // postValue rather than setValue lets the subscribe callbacks run on any thread, and the value
    // is delivered on the main thread.
    viewState.postValue(new ResponseViewState.Loading());
    Disposable disposable = interactor.filterData(merchantsList, filter)
        .subscribe(
            merchantsModelList -> viewState.postValue(new ResponseViewState.Data<>(merchantsModelList)),
            throwable -> viewState.postValue(new ResponseViewState.Error(throwable)));
    compositeDisposables.add(disposable);
  }

  public void loadData() {
    viewState.postValue(new ResponseViewState.Loading());
    Disposable disposable = interactor.loadData()
        .subscribe(
            merchantsModelList -> {
              merchantsList = merchantsModelList;
              viewState.postValue(new ResponseViewState.Data<>(merchantsModelList));
            },
            throwable -> viewState.postValue(new ResponseViewState.Error(throwable))
        );
    compositeDisposables.add(disposable);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    compositeDisposables.clear();
  }
}
