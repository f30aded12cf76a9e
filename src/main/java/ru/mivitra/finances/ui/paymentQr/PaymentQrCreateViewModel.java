/*
 * Keeps the state of the QR payment screen behind a PaymentQrCreateInteractor. init builds that
 * interactor from a favorite payment or from a raw "qr" string. Amount and payment method changes
 * are handed to it, and its fresh UserInput snapshot is then posted. createPayment posts Loading,
 * then an Event holding CreateCompleted or an Error, and keeps the subscription until onCleared.
 * init must run before any other method, since interactor starts as null.
 */
package ru.mivitra.finances.ui.paymentQr;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.domain.paymentmethod.PaymentMethod;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.payment.PaymentQrCreateInteractor;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.finances.ui.payment.PaymentCreateViewState;

public class PaymentQrCreateViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposables = new CompositeDisposable();
    private PaymentQrCreateInteractor interactor = null;

    private MutableLiveData<ResponseViewState<PaymentCreateViewState>> viewState = new MutableLiveData<>();

    public LiveData<ResponseViewState<PaymentCreateViewState>> getViewState() {
        return viewState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposables.clear();
    }

    public void init(Bundle arguments) {
        // A "Favorite" entry takes precedence over "qr" when both are present.
        if (arguments.containsKey("Favorite")) {
            FavoritePaymentModel favoritePaymentModel = (FavoritePaymentModel) arguments.getSerializable("Favorite");
            this.interactor = new PaymentQrCreateInteractor(favoritePaymentModel);
        } else {

            // getString gives null when "qr" is missing, and that null goes to the interactor
            // unchanged.
            String qr = arguments.getString("qr");
            interactor = new PaymentQrCreateInteractor(qr);
        }
    }

    public void amountChanged(CharSequence value) {
        Log.d("PAYMENT", value.toString());
        interactor.amountChanged(value);
        // Posted after the interactor applies the change, so validity and button state reflect the
        // new amount; postValue lets this run from any thread.
        viewState.postValue(new ResponseViewState.Data<>(interactor.getUserInputState()));
    }

    public void paymentMethodChanged(PaymentMethod paymentMethod) {
        interactor.paymentMethodChanged(paymentMethod);
        viewState.postValue(new ResponseViewState.Data<>(interactor.getUserInputState()));
    }

    public void createPayment() {
        Log.d("PAYMENT", "CREATE PAYMENT");
        // Loading goes out first, so the fragment shows its progress bar until the Event or the
        // Error arrives.
        viewState.postValue(new ResponseViewState.Loading());
        Disposable disposable = interactor.createPayment()
                .subscribe(paymentModel -> viewState.postValue(new ResponseViewState.Event<>(new PaymentCreateViewState.CreateCompleted(paymentModel))),
                        error -> viewState.postValue(new ResponseViewState.Error(error)));
        // Kept so that clearing in onCleared disposes a pending request and nothing is posted
        // after the screen is gone.
        compositeDisposables.add(disposable);
    }

    /**
     * Lets the fragment restore the amount field from the interactor's value when its view is
     * rebuilt.
     */
    public String getAmount() {
        return interactor.getAmount();
    }

}
