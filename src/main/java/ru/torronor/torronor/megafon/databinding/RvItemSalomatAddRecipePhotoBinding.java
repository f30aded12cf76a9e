/*
 * Binds a layout that has no child views with ids, so the binding only exposes its CardView root
 * through getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatAddRecipePhotoBinding implements androidx.viewbinding.ViewBinding {

	private final androidx.cardview.widget.CardView rootView;

	private RvItemSalomatAddRecipePhotoBinding(androidx.cardview.widget.CardView rootView) {
	this.rootView = rootView;
}

	@Override
	public androidx.cardview.widget.CardView getRoot() {
		return rootView;
	}

	public static RvItemSalomatAddRecipePhotoBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatAddRecipePhotoBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_add_recipe_photo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatAddRecipePhotoBinding bind(android.view.View rootView) {
		// There is no child lookup here that would catch a null root, so it is rejected directly.
		if (rootView == null) {
			throw new NullPointerException(
					"rootView");
		}

		// The cast throws ClassCastException if the view is not a CardView.
		return new RvItemSalomatAddRecipePhotoBinding((androidx.cardview.widget.CardView) rootView);
	}
}
