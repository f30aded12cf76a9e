/*
 * Keeps the state of the screen that creates or edits one favorite payment. init builds a
 * FavoritePaymentEditInteractor from either an existing favorite or a payment found in the bundle,
 * then posts its state. Each text change goes to the interactor, and the new state is posted
 * again. savePayment posts Loading, then either updates or creates the favorite, and ends in
 * SaveCompleted or Error. init must run before any other method, because interactor stays null
 * until it does.
 */
package ru.mivitra.finances.ui.favorites;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.interactors.favorites.FavoritePaymentEditInteractor;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.ui.ResponseViewState;

public class FavoritePaymentEditViewModel extends ViewModel {

    private final CompositeDisposable compositeDisposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any save still in flight, so its callbacks stop posting after the view model is
        // gone.
        compositeDisposables.clear();
    }

    private FavoritePaymentEditInteractor interactor = null;

    public void init(Bundle params){
        // When the bundle holds both keys, "Favorite" wins. With neither key, getSerializable
        // returns null and a null PaymentModel reaches the interactor.
        if (params.containsKey("Favorite")) {
            FavoritePaymentModel favoritePaymentModel = (FavoritePaymentModel) params.getSerializable("Favorite");
            interactor = new FavoritePaymentEditInteractor(favoritePaymentModel);
        } else {
            PaymentModel paymentModel = (PaymentModel) params.getSerializable("Payment");
            interactor = new FavoritePaymentEditInteractor(paymentModel);
        }
        // postValue can be called from any thread; the value is handed to observers later on the
        // main thread.
        viewState.postValue(new ResponseViewState.Data<>(interactor.getState()));
    }

    public LiveData<ResponseViewState<FavoritePaymentEditViewState>> getViewState() {
        return viewState;
    }

    private MutableLiveData<ResponseViewState<FavoritePaymentEditViewState>> viewState = new MutableLiveData<>();



    public void titleChanged(CharSequence sequence){
        interactor.titleChanged(sequence);
        viewState.postValue(new ResponseViewState.Data<>(interactor.getState()));
    }

    public void userFieldChanged(CharSequence sequence){
        interactor.userFieldChanged(sequence);
        viewState.postValue(new ResponseViewState.Data<>(interactor.getState()));
    }

    public boolean isEditing() {
        // A non-null id marks a favorite that already exists. The same test chooses update or
        // create in savePayment, and the fragment uses it to pick the button label.
        return interactor.getFavoritePaymentModel().getId() != null;
    }

    public void savePayment() {
        viewState.postValue(new ResponseViewState.Loading());

        // Existing favorites are updated, new ones are created
        Disposable disposable = (interactor.getFavoritePaymentModel().getId() != null
                ? interactor.saveFavoritePayment()
                : interactor.createFavoritePayment())
                .subscribe(
            id -> viewState.postValue(new ResponseViewState.Data<>(new FavoritePaymentEditViewState.SaveCompleted())),
            error -> viewState.postValue(new ResponseViewState.Error(error)));

        // Tracked here so that onCleared can dispose it.
        compositeDisposables.add(disposable);
    }

    public FavoritePaymentModel getFavoritePaymentModel() {
        return interactor.getFavoritePaymentModel();
    }
}
