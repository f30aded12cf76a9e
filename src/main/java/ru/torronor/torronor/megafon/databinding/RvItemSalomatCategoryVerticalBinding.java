/*
 * Binds a vertical category row: a LinearLayout root holding an image and a name text. It uses the
 * same two child ids as the category row binding above but inflates its own layout resource.
 * inflate builds that layout and delegates to bind, which resolves both children before the
 * private constructor runs, so neither field is null on a constructed instance.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatCategoryVerticalBinding implements androidx.viewbinding.ViewBinding {

	private final android.widget.LinearLayout rootView;

	public final android.widget.ImageView categoryImage;

	public final android.widget.TextView categoryName;

	private RvItemSalomatCategoryVerticalBinding(android.widget.LinearLayout rootView,
			android.widget.ImageView categoryImage, android.widget.TextView categoryName) {
	this.rootView = rootView;
	this.categoryImage = categoryImage;
	this.categoryName = categoryName;
}

	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatCategoryVerticalBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatCategoryVerticalBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// Only this resource id differs from the category row binding. Attaching stays a separate
		// step, so passing attachToParent true needs a non-null parent.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_category_vertical, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatCategoryVerticalBinding bind(android.view.View rootView) {
		// Looks up each required child view; the first missing one is reported by its resource name.
		int id;
missingId: {
			id = R.id.category_image;
			android.widget.ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
			if (categoryImage == null) {
				break missingId;
			}

			id = R.id.category_name;
			android.widget.TextView categoryName = ViewBindings.findChildViewById(rootView, id);
			if (categoryName == null) {
				break missingId;
			}

			// The root must be a LinearLayout; any other root type throws ClassCastException after
			// both children have been found.
			return new RvItemSalomatCategoryVerticalBinding((android.widget.LinearLayout) rootView, categoryImage,
					categoryName);
		}
		// If category_image is absent, the break happens before category_name is looked up, so the
		// message names category_image.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
