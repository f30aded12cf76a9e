/*
 * Gives field access to a category row built from a LinearLayout root with an image and a name
 * text. inflate creates the layout from its resource and passes it to bind, which requires both
 * children and reports the first absent one by resource name.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatCategoryBinding implements androidx.viewbinding.ViewBinding {

	private final android.widget.LinearLayout rootView;

	public final android.widget.ImageView categoryImage;

	public final android.widget.TextView categoryName;

	private RvItemSalomatCategoryBinding(android.widget.LinearLayout rootView, android.widget.ImageView categoryImage,
			android.widget.TextView categoryName) {
	this.rootView = rootView;
	this.categoryImage = categoryImage;
	this.categoryName = categoryName;
}

	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatCategoryBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatCategoryBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// Inflation never attaches here, so the optional addView below is the only place the row
		// joins the parent, and it needs a non-null parent.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_category, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatCategoryBinding bind(android.view.View rootView) {
		// Looks up each required child view; the first missing one is reported by its resource name.
		int id;
missingId: {
			id = R.id.category_image;
			android.widget.ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
			if (categoryImage == null) {
				break missingId;
			}

			// Reaching this lookup means category_image was found; if category_name is then
			// absent, id already names it for the error message.
			id = R.id.category_name;
			android.widget.TextView categoryName = ViewBindings.findChildViewById(rootView, id);
			if (categoryName == null) {
				break missingId;
			}

			return new RvItemSalomatCategoryBinding((android.widget.LinearLayout) rootView, categoryImage,
					categoryName);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
