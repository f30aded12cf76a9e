/*
 * Holds the views of a row layout whose LinearLayout root contains a description text, a divider
 * and a title. The inflate overloads create the layout and hand it to bind, which fetches the
 * three children in order and builds the instance only when all are present.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatAboutProductInfoBinding implements androidx.viewbinding.ViewBinding {

	private final android.widget.LinearLayout rootView;

	public final android.widget.TextView description;

	public final android.view.View divider;

	public final android.widget.TextView title;

	private RvItemSalomatAboutProductInfoBinding(android.widget.LinearLayout rootView,
			android.widget.TextView description, android.view.View divider, android.widget.TextView title) {
	this.rootView = rootView;
	this.description = description;
	this.divider = divider;
	this.title = title;
}

	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatAboutProductInfoBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatAboutProductInfoBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// The root is created unattached so the parent's layout parameters apply without adding it
		// twice. addView below attaches it when asked, and that needs a non-null parent.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_about_product_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatAboutProductInfoBinding bind(android.view.View rootView) {
		// Looks up each required child view; the first missing one is reported by its resource name.
		int id;
missingId: {
			id = R.id.description;
			android.widget.TextView description = ViewBindings.findChildViewById(rootView, id);
			if (description == null) {
				break missingId;
			}

			id = R.id.divider;
			android.view.View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.title;
			android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			return new RvItemSalomatAboutProductInfoBinding((android.widget.LinearLayout) rootView, description,
					divider, title);
		}
		// For example, if description and divider are found but title is not, id still holds
		// R.id.title, so the message ends with its full resource name in package:type/entry form.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
