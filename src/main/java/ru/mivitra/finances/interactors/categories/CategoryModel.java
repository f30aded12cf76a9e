/*
 * Holds a category's id, title and logo as immutable strings; being Serializable, it goes through
 * Java serialization with those three fields.
 */
package ru.mivitra.finances.interactors.categories;

import java.io.Serializable;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.Category;

/**
 * A shop category as the screens show it, built from the cached entity.
 */
public class CategoryModel implements Serializable {

	private final String id;
	private final String title;
	private final String logo;

	public CategoryModel(String id, String title, String logo) {
		this.id = id;
		this.title = title;
		this.logo = logo;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	/**
	 * Maps the entity's id, name and logo in the constructor's order: id, title, logo.
	 */
	public static CategoryModel from(Category category) {
		return new CategoryModel(category.getCategoryId(), category.getCategoryName(), category.getCategoryLogo());
	}
}
