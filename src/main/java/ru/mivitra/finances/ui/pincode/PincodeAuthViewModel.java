/*
 * Runs pin authentication for the pin screen and publishes each step as a ResponseViewState in
 * authViewState: first Loading, then Data with the result or Error with the failure message. The
 * constructor can seed a blocked or low-attempts result, so the screen reflects it before any pin
 * is typed.
 */
package ru.mivitra.finances.ui.pincode;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.fingerprint.FinancesBiometricManager;
import ru.mivitra.finances.interactors.finance.pincode.PincodeAuthInteractor;
import ru.mivitra.finances.interactors.finance.pincode.PincodeAuthResult;
import ru.mivitra.finances.ui.ResponseViewState;

import timber.log.Timber;

public class PincodeAuthViewModel extends ViewModel {

	private final PincodeAuthInteractor interactor;
	private final CompositeDisposable compositeDisposables = new CompositeDisposable();
	private boolean fingerprintEnabled;

	/**
	 * Package-private and not final, because PincodeAuthFragment replaces it with a fresh instance
	 * before navigating on.
	 */
	MutableLiveData<ResponseViewState<PincodeAuthResult>> authViewState = new MutableLiveData<>();

	public LiveData<ResponseViewState<PincodeAuthResult>> getAuthViewState() {
		return authViewState;
	}

	public PincodeAuthViewModel(Boolean isBlocked, Integer leftAttemps, long ttu, boolean fingerprintEnabled) {
		this.fingerprintEnabled = fingerprintEnabled;
		interactor = PincodeAuthInteractor.getInstance();
		// The seed becomes the first value seen by observers. For example, not blocked with 2
		// attempts left yields error(2), while 3 or more leaves the LiveData empty.
		if (isBlocked) {
			PincodeAuthResult blockedAuthResult = PincodeAuthResult.block(ttu);
			ResponseViewState.Data<PincodeAuthResult> blockedResponse = new ResponseViewState.Data<>(blockedAuthResult);
			authViewState.setValue(blockedResponse);
		} else {
			if(leftAttemps < 3) {
				PincodeAuthResult authResult = PincodeAuthResult.error(leftAttemps);
				ResponseViewState.Data<PincodeAuthResult> response = new ResponseViewState.Data<>(authResult);
				authViewState.setValue(response);
			}
		}
	}

	public void processAuth(String pin, Context context){
		// Loading is posted before the request, so the screen blocks input while it runs.
		authViewState.postValue(new ResponseViewState.Loading());
		Disposable disposable = interactor.processAuth(pin)
				.subscribe(response -> onSuccess(response, pin, context), this::onError);
		compositeDisposables.add(disposable);
	}

	public void processAuthByFingerprint(String pin){
		authViewState.postValue(new ResponseViewState.Loading());
		// Fingerprint entry reuses the same request, but it never stores the pin and does not log
		// errors.
		Disposable disposable = interactor.processAuth(pin)
				.subscribe(this::onSuccessFingerprint,
						throwable -> authViewState.postValue(new ResponseViewState.Error(throwable.getMessage())));
		compositeDisposables.add(disposable);
	}

	private void onSuccess(PincodeAuthResult response, String pin, Context context){
		Timber.tag("FIN_NAV").d("interactor.processAuth onSuccess %s", response.getStatus().toString());

		if(response.getStatus() == PincodeAuthResult.PincodeAuthStatus.OK) {
			// Only an OK result stores the pin for later biometric login; other statuses pass
			// through unchanged.
			FinancesBiometricManager.savePincode(context, pin);
		}


		authViewState.postValue(new ResponseViewState.Data<>(response));
	}

	private void onSuccessFingerprint(PincodeAuthResult response){
		authViewState.postValue(new ResponseViewState.Data<>(response));
	}

	private void onError(Throwable throwable){
		Timber.tag("FIN_NAV").d("interactor.processAuth onError %s", throwable.getMessage());
		authViewState.postValue(new ResponseViewState.Error(throwable.getMessage()));
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Disposing pending requests when the view model is cleared stops results from arriving
		// after the screen is gone.
		compositeDisposables.clear();
	}


}
