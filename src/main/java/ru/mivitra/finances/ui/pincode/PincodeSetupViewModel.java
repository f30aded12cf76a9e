/*
 * Keeps pincode entry state in the interactor singleton and posts the resulting statuses to the
 * fragment. The work mode, read from the arguments, decides what a completed entry does. In
 * FIRST_SETUP it emits a PINCODE_COMPLETE event. In any other mode it sends the pin through
 * interactor.setPin and emits PINCODE_CHANGED or an error.
 */
package ru.mivitra.finances.ui.pincode;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor;
import ru.mivitra.finances.ui.ResponseViewState;

public class PincodeSetupViewModel extends ViewModel {

	private MutableLiveData<ResponseViewState<PincodeSetupInteractor.PincodeSetupStatus>> liveData = new MutableLiveData<>();
	private CompositeDisposable disposables = new CompositeDisposable();
	private final PincodeSetupInteractor interactor;

	private WorkMode workType;

	/**
	 * The interactor is a shared singleton, so it is cleared here to keep an earlier screen's
	 * entry from leaking in. Its fresh status is then posted as the first Data state.
	 */
	public PincodeSetupViewModel() {
		interactor = PincodeSetupInteractor.getInstance();
		interactor.clear();
		liveData.postValue(new ResponseViewState.Data<>(interactor.getStatus()));
	}

	LiveData<ResponseViewState<PincodeSetupInteractor.PincodeSetupStatus>> getStatus() {
		return liveData;
	}

	/**
	 * The interactor returns a status plus a flag. When the flag is false, nothing is posted.
	 * Statuses other than PINCODE_COMPLETE go out as Data, and completion goes out as an Event or
	 * a send, depending on workType.
	 */
	public void enterPincode(String pincode, boolean complete) {
		final Pair<PincodeSetupInteractor.PincodeSetupStatus, Boolean> result = interactor.enterPincode(pincode, complete);
		if (result.second) {
			if (result.first == PincodeSetupInteractor.PincodeSetupStatus.PINCODE_COMPLETE) {
				if (workType == WorkMode.FIRST_SETUP) {
					liveData.postValue(new ResponseViewState.Event<>(result.first));
				} else {
					sendPin();
				}
			} else {
				liveData.postValue(new ResponseViewState.Data<>(result.first));
			}
		}
	}

	/**
	 * Posts Loading, then maps the response. Success becomes a PINCODE_CHANGED event, a failure
	 * becomes an Error with the code and message, and a thrown error becomes an Error. postValue
	 * is used because no scheduler is set here, so callbacks may run off the main thread.
	 */
	private void sendPin() {
		liveData.postValue(new ResponseViewState.Loading());


		Disposable subscribe = interactor.setPin().subscribe(commonResponse -> {
			if (commonResponse.isSuccess()) {
				liveData.postValue(new ResponseViewState.Event<>(PincodeSetupInteractor.PincodeSetupStatus.PINCODE_CHANGED));
			} else {
				liveData.postValue(new ResponseViewState.Error("Ошибка " + commonResponse.getCode() + " " + commonResponse.getMessage()));
			}

		}, throwable -> {
			liveData.postValue(new ResponseViewState.Error(throwable));
		});
		// Kept so onCleared can dispose a request still in flight.
		disposables.add(subscribe);

	}

	@Override
	protected void onCleared() {
		super.onCleared();
		disposables.clear();
	}

	public String getPincode() {
		return interactor.getPinCode();
	}

	public void init(Bundle arguments) {
		workType = getWorkType(arguments);
		interactor.clear();
	}

	/**
	 * A null bundle gives FIRST_SETUP, which is how the fragment's init(null) resets the mode. A
	 * bundle without "setup_mode" gives UPDATE. Otherwise the stored value is used.
	 */
	private WorkMode getWorkType(Bundle bundle) {
		if (bundle == null) {
			return WorkMode.FIRST_SETUP;
		}
		if (!bundle.containsKey("setup_mode")) {
			return WorkMode.UPDATE;
		}
		return (WorkMode) bundle.getSerializable("setup_mode");
	}

	public enum WorkMode {
		FIRST_SETUP, TEMPORARY_SETUP, UPDATE
	}

	public WorkMode getWorkType() {
		return workType;
	}
}
