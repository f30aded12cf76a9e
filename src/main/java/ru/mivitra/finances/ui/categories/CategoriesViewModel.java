/*
 * Holds the category list for the categories screen and publishes it as ResponseViewState values
 * through a LiveData. loadData marks the state as Loading and emits the current data through
 * getData. It then asks the interactor to load, and reads the data again if the interactor reports
 * false. getData keeps its last result, so a position chosen with selectCategory can be turned
 * back into a model.
 */
package ru.mivitra.finances.ui.categories;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.mivitra.finances.interactors.categories.CategoriesInteractor;
import ru.mivitra.finances.interactors.categories.CategoryModel;
import ru.mivitra.finances.ui.ResponseViewState;

public class CategoriesViewModel extends ViewModel {
    private CategoriesInteractor interactor;
    private final CompositeDisposable compositeDisposables = new CompositeDisposable();
    private MutableLiveData<ResponseViewState<List<CategoryModel>>> viewState = new MutableLiveData<>();
    private List<CategoryModel> data;
    /**
     * Index into data set by selectCategory; defaults to 0.
     */
    private int selectedPosition;

    public CategoriesViewModel(CategoriesInteractor interactor) {
        this.interactor = interactor;
    }

    public CategoryModel getSelectedCategory() {
        return data.get(selectedPosition);
    }

    public MutableLiveData<ResponseViewState<List<CategoryModel>>> getViewState() {
        return viewState;
    }

    public void loadData() {
        // setValue delivers synchronously, so loadData must be called on the main thread, as the
        // fragment does.
        viewState.setValue(new ResponseViewState.Loading());
        getData();
        Disposable d = interactor.loadData().subscribe(loaded -> {
            if (!loaded) {
                getData();
            }
        }, error -> {
        });
        compositeDisposables.add(d);
    }

    public void getData() {
        // The query runs on an io thread, so postValue is used to hand the result over to the main
        // thread.
        Disposable d = interactor.getData().subscribeOn(Schedulers.io()).subscribe(data -> {
            this.data = data;
            viewState.postValue(new ResponseViewState.Data<>(data));
        }, error -> {
        });
        compositeDisposables.add(d);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every subscription when the view model is discarded, so their callbacks no
        // longer update its state.
        compositeDisposables.clear();
    }

    public void selectCategory(int position) {
        this.selectedPosition = position;
    }
}
