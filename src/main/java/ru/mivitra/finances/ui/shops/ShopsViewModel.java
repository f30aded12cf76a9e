/*
 * Supplies one category's shops to the list screen. loadData posts Loading, reads stored shops at
 * once through getData, and starts interactor.loadData. When that emits false, it reads the stored
 * shops again. Each delivered list is kept in data for position lookups and posted as a Data
 * state. Errors from either source are dropped.
 */
package ru.mivitra.finances.ui.shops;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.mivitra.finances.interactors.categories.CategoryModel;
import ru.mivitra.finances.interactors.shops.ShopModel;
import ru.mivitra.finances.interactors.shops.ShopsInteractor;
import ru.mivitra.finances.ui.ResponseViewState;

public class ShopsViewModel extends ViewModel {

    private List<ShopModel> data;
    private final CompositeDisposable compositeDisposables = new CompositeDisposable();
    private MutableLiveData<ResponseViewState<List<ShopModel>>> viewState = new MutableLiveData<>();
    private ShopsInteractor interactor;
    private CategoryModel category;

    public ShopsViewModel(ShopsInteractor interactor) {
        this.interactor = interactor;
    }

    public CategoryModel getCategory() {
        return category;
    }

    /**
     * Indexes the list last delivered by getData, which the adapter also shows. Before the first
     * delivery, data is still null.
     */
    public ShopModel getItemByPosition(int position) {
        return data.get(position);
    }

    public MutableLiveData<ResponseViewState<List<ShopModel>>> getViewState() {
        return viewState;
    }

    public void init(CategoryModel category) {
        this.category = category;
    }

    /**
     * Needs init with a non-null category first. setValue requires the main thread, which holds
     * for the fragment's calls.
     */
    public void loadData() {
        viewState.setValue(new ResponseViewState.Loading());
        getData();
        // No scheduler is set, so this runs wherever the interactor's stream emits.
        Disposable subscribe = interactor.loadData(category.getId()).subscribe(loaded -> {
            if (!loaded) {
                getData();
            }
        }, throwable -> {
            //Ignore
        });
        compositeDisposables.add(subscribe);
    }

    public void getData() {

        // The read runs on the io scheduler, so the result is posted with postValue rather than
        // set directly. Each call adds another subscription, and all of them are disposed in
        // onCleared.
        Disposable subscribe = interactor.getData(category.getId())
                .subscribeOn(Schedulers.io())
                .subscribe(shops -> {
                    data = shops;
                    viewState.postValue(new ResponseViewState.Data<>(shops));
                }, throwable -> {
                });
        compositeDisposables.add(subscribe);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposables.clear();
    }
}
