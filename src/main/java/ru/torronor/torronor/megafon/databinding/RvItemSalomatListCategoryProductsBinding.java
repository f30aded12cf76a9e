/*
 * Binds a category section row: a LinearLayout root holding a category name, an all-products text
 * and a nested RecyclerView for the category's products. inflate builds the layout and passes it
 * to bind, which requires all three children and reports the first absent one by resource name.
 * The binding only exposes these views; filling them is left to whoever holds the instance.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatListCategoryProductsBinding implements androidx.viewbinding.ViewBinding {

	private final android.widget.LinearLayout rootView;

	public final android.widget.TextView allCategoryProducts;

	public final android.widget.TextView categoryName;

	/**
	 * This class sets no adapter or layout manager on the nested list; it only hands the view out.
	 */
	public final androidx.recyclerview.widget.RecyclerView listCategoryProducts;

	private RvItemSalomatListCategoryProductsBinding(android.widget.LinearLayout rootView,
			android.widget.TextView allCategoryProducts, android.widget.TextView categoryName,
			androidx.recyclerview.widget.RecyclerView listCategoryProducts) {
	this.rootView = rootView;
	this.allCategoryProducts = allCategoryProducts;
	this.categoryName = categoryName;
	this.listCategoryProducts = listCategoryProducts;
}

	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatListCategoryProductsBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatListCategoryProductsBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so the parent's layout parameters apply. When attachToParent is
		// true, addView attaches it, which fails if parent is null.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_list_category_products, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatListCategoryProductsBinding bind(android.view.View rootView) {
		// Looks up each required child view; the first missing one is reported by its resource name.
		int id;
missingId: {
			id = R.id.all_category_products;
			android.widget.TextView allCategoryProducts = ViewBindings.findChildViewById(rootView, id);
			if (allCategoryProducts == null) {
				break missingId;
			}

			id = R.id.category_name;
			android.widget.TextView categoryName = ViewBindings.findChildViewById(rootView, id);
			if (categoryName == null) {
				break missingId;
			}

			// The RecyclerView lookup is last, so if both it and an earlier child are absent, the
			// earlier one is reported.
			id = R.id.list_category_products;
			androidx.recyclerview.widget.RecyclerView listCategoryProducts = ViewBindings.findChildViewById(rootView,
					id);
			if (listCategoryProducts == null) {
				break missingId;
			}

			// The root cast throws ClassCastException if the layout's top element is not a
			// LinearLayout, even though all three children were found.
			return new RvItemSalomatListCategoryProductsBinding((android.widget.LinearLayout) rootView,
					allCategoryProducts, categoryName, listCategoryProducts);
		}
		// If all_category_products is absent, the error names that id and neither category_name
		// nor list_category_products is looked up.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
