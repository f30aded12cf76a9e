/*
 * Keeps a local category cache, keyed by the current language id, in step with the server.
 * loadData reads the stored index, asks the API for categories relative to it, and saves the
 * returned list with its new index unless the server reports no change. getData reads the cached
 * categories and converts them to CategoryModel. The language id comes from FinancesHole on every
 * call and is used for reading, writing and tagging each saved Category.
 */
package ru.mivitra.finances.interactors.categories;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.Category;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.CategoryProvider;
import ru.mivitra.finances.interactors.transformations.Converter;
import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.retrofit.api.ApiCategoriesList;
import ru.mivitra.finances.retrofit.api.ApiCategory;
import ru.mivitra.finances.utils.FinancesHole;

public class CategoriesInteractor {

    private CategoryProvider categoryProvider;

    public CategoriesInteractor(CategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    /**
     * Emits true when the server reports no change and false after a fresh list was saved. When no
     * index is stored, the empty list falls back to 0, so a first run asks the server with index
     * 0. The work is subscribed on the io scheduler.
     */
    public Single<Boolean> loadData(){
        return categoryProvider
                .getCategoryIndex(FinancesHole.getInstance().getLanguageId())
                .subscribeOn(Schedulers.io())
                .flatMap(integers -> Single.just(integers.isEmpty() ? Integer.valueOf(0) : integers.get(0)))
                .flatMap(index -> FinancesApiService.getInstance().getApi().getCategoriesList(index))
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map(response -> response.getResult())
                .flatMap(list -> {
                    if (list.getNotChanged()) {
                        return Single.just(true);
                    } else {
                        // The save runs synchronously inside the chain, so false is emitted only
                        // after saveCategories has returned.
                        saveCategories(list);
                        return Single.just(false);
                    }
                });
    }

    /**
     * No scheduler is set here, so the read runs wherever the provider's Single or the subscriber
     * places it.
     */
    public Single<List<CategoryModel>> getData(){
        return categoryProvider
                .getCategories(FinancesHole.getInstance().getLanguageId())
                .map(list -> Converter.convertList(list, CategoryModel::from));
    }

    private void saveCategories(ApiCategoriesList list){
        categoryProvider.saveCategories(Converter.convertList(list.getCategories(), CategoriesInteractor::from), list.getIndex(), FinancesHole.getInstance().getLanguageId());
    }

    private static Category from(ApiCategory apiCategory) {
        // Each Category takes the current language id, not one from the API response.
        return new Category(apiCategory.getCategoryId(), apiCategory.getCategoryName(), apiCategory.getCategoryLogo(), FinancesHole.getInstance().getLanguageId());
    }

}
