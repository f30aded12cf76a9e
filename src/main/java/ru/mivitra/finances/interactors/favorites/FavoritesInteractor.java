/*
 * Fetches the user's favorite payment templates from the API and converts each one to
 * FavoritePaymentModel. It can also delete one template by id and then reload the list. Both
 * chains issue the request on the io scheduler and deliver on the main thread. API-level failures
 * arrive as errors through transformFinApiResponse.
 */
package ru.mivitra.finances.interactors.favorites;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.mivitra.finances.interactors.transformations.Converter;
import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiService;

public class FavoritesInteractor {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static FavoritesInteractor instance;

    public static FavoritesInteractor getInstance() {
        if (instance == null) {
            instance = new FavoritesInteractor();
        }
        return instance;
    }

    public Single<List<FavoritePaymentModel>> loadData(){
        return FinancesApiService
                .getInstance()
                .getApi()
                .getFavoritesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map(response -> response.getResult().getTemplates())
                .map(list -> Converter.convertList(list, FavoritePaymentModel::from));
    }

    /**
     * Emits the refreshed list after a successful delete; if the delete fails, loadData never runs
     * and the error is passed on. The true from the map is discarded by the following flatMap.
     */
    public Single<List<FavoritePaymentModel>> deleteFavoritePayment(String id) {
        return FinancesApiService
                .getInstance()
                .getApi()
                .deleteFavoritePayment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map(apiEmpty -> true)
                .flatMap(b -> loadData());
    }

}
