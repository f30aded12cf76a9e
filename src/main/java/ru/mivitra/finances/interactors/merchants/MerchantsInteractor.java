/*
 * Loads the merchant list from the finances API as MerchantModel objects and filters an already
 * loaded list by a text query. One lazily created shared instance serves all callers and keeps no
 * list of its own, so the caller holds the loaded list and passes it back into filterData.
 */
package ru.mivitra.finances.interactors.merchants;

import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.interactors.transformations.Converter;
import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiService;

public class MerchantsInteractor {

    private static MerchantsInteractor instance;

    public static MerchantsInteractor getInstance() {
        if (instance == null) instance = new MerchantsInteractor();
        return instance;
    }

    /**
     * Requests on the io scheduler and delivers on the Android main thread; each response goes
     * through FinApiRxUtils.transformFinApiResponse before its shops are converted one by one with
     * MerchantModel.from.
     */
    public Single<List<MerchantModel>> loadData() {
        return FinancesApiService.getInstance().getApi().getMerchantsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map(response -> response.getResult().getShops())
                .map(list -> Converter.convertList(list, MerchantModel::from));
    }

    public Single<List<MerchantModel>> filterData(List<MerchantModel> data, String query) {
        // defer makes the filtering run at subscription rather than at call time. A null or empty
        // query returns the same list instance; any other query builds a new list of matches in
        // their original order, e.g. query " " keeps every model because each index holds a space.
        return Single.defer(() -> {
            if (TextUtils.isEmpty(query)) return Single.just(data);

            List<MerchantModel> filteredList = new ArrayList<>();

            for (MerchantModel model : data) if (model.contains(query)) filteredList.add(model);

            return Single.just(filteredList);
        });
    }
}
