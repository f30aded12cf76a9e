/*
 * Sends the pin-restore request to the finances API and exposes its progress as a
 * ResponseViewState of Boolean. The request runs on the IO scheduler, and its result, either the
 * response's success flag or the failure, is posted on the main thread.
 */
package ru.mivitra.finances.ui.pincode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.ui.ResponseViewState;

public class PincodeRestoreViewModel extends ViewModel {

	public enum RESTORE_TYPE {EMAIL, PHONE}

	private CompositeDisposable disposables = new CompositeDisposable();

	private MutableLiveData<ResponseViewState<Boolean>> viewState = new MutableLiveData<>();

	public LiveData<ResponseViewState<Boolean>> getViewState() {
		return viewState;
	}

	public void restore(RESTORE_TYPE type) {

		viewState.postValue(new ResponseViewState.Loading());

		Disposable disposable = FinancesApiService.getInstance()
				  .getApi()
				  .restorePin(getRestoreType(type))
				  .subscribeOn(Schedulers.io())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(response -> {
					  viewState.postValue(new ResponseViewState.Data<>(response.isSuccess()));
				  }, throwable -> {
					  viewState.postValue(new ResponseViewState.Error(throwable));
				  });

		disposables.add(disposable);
	}

	/**
	 * Maps the enum to the text value the API receives: EMAIL gives Mail, and any other value,
	 * here PHONE, gives Tel.
	 */
	private String getRestoreType(RESTORE_TYPE type) {
		if (type == RESTORE_TYPE.EMAIL) {
			return "Mail";
		} else {
			return "Tel";
		}
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Clearing the disposables drops a pending request when the screen's view model is
		// discarded.
		disposables.clear();
	}
}
