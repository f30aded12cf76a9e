/*
 * Keeps a local shop cache, keyed by group code and language, in step with the finances API, and
 * reads it back as models. loadData asks the provider for the stored index and sends it to
 * getShopsList. It then stops when the server reports no change, or converts and saves the
 * returned shops with the index the server sent. getData only reads the cache, so it returns what
 * was last saved through the provider.
 */
package ru.mivitra.finances.interactors.shops;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.Shop;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.ShopProvider;
import ru.mivitra.finances.interactors.transformations.Converter;
import ru.mivitra.finances.retrofit.FinApiRxUtils;
import ru.mivitra.finances.retrofit.FinancesApiService;
import ru.mivitra.finances.retrofit.api.ApiShop;
import ru.mivitra.finances.retrofit.api.ApiShopsList;
import ru.mivitra.finances.utils.FinancesHole;

public class ShopsInteractor {

	private ShopProvider shopProvider;

	public ShopsInteractor(ShopProvider shopProvider) {
		this.shopProvider = shopProvider;
	}

	public Single<Boolean> loadData(String groupCode) {
		return shopProvider.getShopIndex(groupCode, FinancesHole.getInstance().getLanguageId())
				.subscribeOn(Schedulers.io())
				.flatMap(indexes -> {
					// An empty index list sends 0; otherwise only the first stored index is used.
					return indexes.isEmpty() ? Single.just(0) : Single.just(indexes.get(0));
				})
				.flatMap(index -> FinancesApiService.getInstance().getApi().getShopsList(groupCode, index))
				.flatMap(FinApiRxUtils::transformFinApiResponse)
				.map(response -> response.getResult())
				.flatMap(shopsList -> {
					// Emits true when the server reports no change for the sent index, and false
					// after new shops were written.
					if (shopsList.getNotChanged()) {
						return Single.just(true);
					} else {
						// Runs synchronously inside the chain, so false is emitted only after the
						// save call returns.
						saveShops(groupCode, shopsList);
						return Single.just(false);
					}
				});
	}

	public Single<List<ShopModel>> getData(String groupCode) {
		return shopProvider.getShops(groupCode, FinancesHole.getInstance().getLanguageId())
				.map( shops -> Converter.convertList(shops, ShopModel::from) );
	}

	private void saveShops(String groupCode, ApiShopsList apiShopsList) {
		ArrayList<Shop> shopsToSave = new ArrayList<>();
		for (ApiShop apiShop : apiShopsList.getShops()) {
			shopsToSave.add(from(apiShop, groupCode));
		}

		// Stores the server's index alongside the shops, under the group code and the language id
		// read at this moment.
		shopProvider.saveShops(groupCode, shopsToSave, apiShopsList.getIndex(), FinancesHole.getInstance().getLanguageId());
	}

	private Shop from(ApiShop apiShop, String groupCode) {
		return new Shop(
				apiShop.getShopId(),
				apiShop.getShopName(),
				apiShop.getShopLogo(),
				apiShop.getClientLabel(),
				apiShop.getRegexp(),
				apiShop.getDescription(),
				apiShop.getKeyboardTypeId(),
				groupCode,
				FinancesHole.getInstance().getLanguageId()
		);
	}
}
