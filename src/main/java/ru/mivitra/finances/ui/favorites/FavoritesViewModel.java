/*
 * Keeps the favorites list for the list screen. loadData and deleteFavorite both get a full list
 * from the shared FavoritesInteractor, store it in data and post it; failures post Error. data
 * stays null until the first call succeeds. selectPayment records a position, which
 * getSelectedPAyment later reads.
 */
package ru.mivitra.finances.ui.favorites;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.favorites.FavoritesInteractor;
import ru.mivitra.finances.ui.ResponseViewState;

public class FavoritesViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposables = new CompositeDisposable();
    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposables.clear();
    }

    private FavoritesInteractor interactor;
    private MutableLiveData<ResponseViewState<List<FavoritePaymentModel>>> viewState = new MutableLiveData<>();
    private List<FavoritePaymentModel> data;
    private int selectedPosition;


    public FavoritePaymentModel getSelectedPAyment() {
        // Unlike getFavoritePayment, this throws when the position is out of range or data has not
        // loaded yet; it does not return null.
        return data.get(selectedPosition);
    }

    public FavoritesViewModel(){
        interactor = FavoritesInteractor.getInstance();
    }

    public MutableLiveData<ResponseViewState<List<FavoritePaymentModel>>> getViewState() {
        return viewState;
    }

    public void loadData() {
        Disposable disposable = interactor.loadData()
            .subscribe(
                data -> {
                    // The lambda parameter hides the field, so this. is needed to store the list.
                    this.data = data;
                    viewState.postValue(new ResponseViewState.Data<>(data));
                },
                e -> {
                    viewState.postValue(new ResponseViewState.Error(e));
                }
            );
        compositeDisposables.add(disposable);
    }

    public void selectPayment(int adapterPosition) {
        selectedPosition = adapterPosition;
    }

    public void deleteFavorite(int adapterPosition) {
        FavoritePaymentModel model = getFavoritePayment(adapterPosition);
        // An unresolved position, such as -1 from a row being removed or a list not yet loaded,
        // returns here before Loading is posted.
        if (model == null)
            return;
        viewState.postValue(new ResponseViewState.Loading());
        Disposable disposable = interactor.deleteFavoritePayment(model.getId())
                .subscribe(
                        data -> {
                            // The delete returns the new list, which replaces data entirely, so
                            // positions match the adapter once it redraws.
                            this.data = data;
                            viewState.postValue(new ResponseViewState.Data<>(data));
                        },
                        e -> {
                            viewState.postValue(new ResponseViewState.Error(e));
                        }
                );
        compositeDisposables.add(disposable);
    }

    public FavoritePaymentModel getFavoritePayment(int position) {
        // Every failure becomes null, whether data is still null or the index is out of bounds.
        // For example, position 3 in a 2-item list returns null.
        try {
            return data.get(position);
        } catch (Exception e) {
            return null;
        }
    }
}
