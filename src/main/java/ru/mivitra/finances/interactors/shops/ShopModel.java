/*
 * Holds one shop's display and input settings: title, logo, client label, a regexp, description
 * and keyboard type id. The two from factories copy fields one to one, from the network shape and
 * from the cached entity. Each factory maps shopName to title, so both sources give equal models.
 * The class is Serializable, so any field added must also be serializable.
 */
package ru.mivitra.finances.interactors.shops;

import java.io.Serializable;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.Shop;
import ru.mivitra.finances.retrofit.api.ApiShop;

public class ShopModel implements Serializable{

	private String id;
	private String title;
	private String logo;
	private String clientLabel;
	private String regexp;
	private String description;
	/**
	 * Boxed Integer, so the field can hold null when a source supplies no keyboard type.
	 */
	private Integer keyboardTypeId;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getClientLabel() {
		return clientLabel;
	}

	public String getRegexp() {
		return regexp;
	}

	public String getDescription() {
		return description;
	}

	public Integer getKeyboardTypeId() {
		return keyboardTypeId;
	}

	public ShopModel(String id, String title, String logo, String clientLabel, String regexp, String description, Integer keyboardTypeId) {
		this.id = id;
		this.title = title;
		this.logo = logo;
		this.clientLabel = clientLabel;
		this.regexp = regexp;
		this.description = description;
		this.keyboardTypeId = keyboardTypeId;
	}

	public static ShopModel from(ApiShop shop) {
		return new ShopModel(
				shop.getShopId(),
				shop.getShopName(),
				shop.getShopLogo(),
				shop.getClientLabel(),
				shop.getRegexp(),
				shop.getDescription(),
				shop.getKeyboardTypeId()
		);
	}

	public static ShopModel from(Shop shop) {
		return new ShopModel(
				shop.getShopId(),
				shop.getShopName(),
				shop.getShopLogo(),
				shop.getClientLabel(),
				shop.getRegexp(),
				shop.getDescription(),
				shop.getKeyboardTypeId()
		);
	}
}
