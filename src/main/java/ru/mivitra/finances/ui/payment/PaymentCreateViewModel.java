/*
 * Keeps the state of the payment creation screen behind a PaymentCreateInteractor. init builds
 * that interactor from the arguments Bundle, and each input handler hands the change to it and
 * then posts its fresh UserInput snapshot to viewState as Data. createPayment posts Loading, then
 * either an Event holding CreateCompleted or an Error, and keeps the request's subscription until
 * onCleared. init must run before any other method, because interactor starts as null and every
 * other method dereferences it.
 */
package ru.mivitra.finances.ui.payment;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.domain.paymentmethod.PaymentMethod;
import ru.mivitra.finances.interactors.categories.CategoryModel;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.payment.PaymentCreateInteractor;
import ru.mivitra.finances.interactors.shops.ShopModel;
import ru.mivitra.finances.ui.ResponseViewState;

public class PaymentCreateViewModel extends ViewModel {
    /**
     * Holds the subscriptions of payment creation requests; clearing it in onCleared disposes
     * them, so no result is posted after the view model is gone.
     */
    private final CompositeDisposable compositeDisposables = new CompositeDisposable();
    private PaymentCreateInteractor interactor = null;

    /**
     * Written with postValue, so updates may come from any thread; if several are posted before
     * the main thread runs, observers receive only the last one.
     */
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
        // A "Favorite" entry takes precedence; otherwise "Category" and "Shop" are read, and
        // getSerializable gives null for a missing key, which is passed on to the interactor
        // unchanged.
        if (arguments.containsKey("Favorite")) {
            FavoritePaymentModel favoritePaymentModel = (FavoritePaymentModel) arguments.getSerializable("Favorite");
            this.interactor = new PaymentCreateInteractor(favoritePaymentModel);
        } else {

            CategoryModel category = (CategoryModel) arguments.getSerializable("Category");
            ShopModel shop = (ShopModel) arguments.getSerializable("Shop");
            interactor = new PaymentCreateInteractor(shop, category);
        }
    }

    public void amountChanged(CharSequence value) {
        Log.d("PAYMENT", value.toString());
        interactor.amountChanged(value);
        // The snapshot is read after the interactor has applied the change, so the view always
        // sees validity computed from the new value.
        viewState.postValue(new ResponseViewState.Data<>(interactor.getUserInputState()));
    }

    public void anotherFieldChanged(CharSequence value) {
        Log.d("PAYMENT", value.toString());
        interactor.anotherFieldChanged(value);
        viewState.postValue(new ResponseViewState.Data<>(interactor.getUserInputState()));
    }
    public void anotherFieldFocusChanged(boolean focus) {
        interactor.anotherFieldFocusChanged(focus);
        viewState.postValue(new ResponseViewState.Data<>(interactor.getUserInputState()));
    }

    public void paymentMethodChanged(PaymentMethod paymentMethod) {
        interactor.paymentMethodChanged(paymentMethod);
        viewState.postValue(new ResponseViewState.Data<>(interactor.getUserInputState()));
    }

    public void createPayment() {
        Log.d("PAYMENT", "CREATE PAYMENT");
        // Loading is posted before the request starts, so the screen shows progress until either
        // the Event or the Error replaces it.
        viewState.postValue(new ResponseViewState.Loading());
        // Each call starts its own request and adds its own disposable; results are posted from
        // whatever thread the interactor's stream emits on.
        Disposable disposable = interactor.createPayment()
                .subscribe(paymentModel -> viewState.postValue(new ResponseViewState.Event<>(new PaymentCreateViewState.CreateCompleted(paymentModel))),
                        error -> viewState.postValue(new ResponseViewState.Error(error)));
        compositeDisposables.add(disposable);
    }

    /**
     * The getters below read one-off values straight from the interactor to fill the form; they do
     * not go through viewState.
     */
    public String getShopClientLabel(){
        return interactor.getShopClientLabel();
    }

    public String getShopTitle(){
        return interactor.getShopTitle();
    }

    public String getDescription() {
        return interactor.getDescription();
    }

    public Integer getKeyboardTypeId() {
        return interactor.getKeyboardTypeId();
    }

    public String getShopLogo() {
        return interactor.getShopLogo();
    }

    public String getCategoryTitle() {
        return interactor.getCategoryTitle();
    }

    public String getAmount() {
        return interactor.getAmount();
    }

    public String getClientFieldValue() {
        return interactor.getClientFieldValue();
    }

    public PaymentCreateViewState.UserInput getUserInputState() {
        return interactor.getUserInputState();
    }
}
