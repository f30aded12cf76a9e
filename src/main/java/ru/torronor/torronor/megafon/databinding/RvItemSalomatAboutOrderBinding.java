/*
 * Wraps one row layout with a LinearLayout root holding a description text, a divider, an icon and
 * a title, so callers use fields instead of id lookups. Either inflate builds the views from the
 * layout resource and then calls bind, or bind is given a view that is already inflated. bind
 * resolves every child before the private constructor runs, so a constructed instance never holds
 * a null view field.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatAboutOrderBinding implements androidx.viewbinding.ViewBinding {

	private final android.widget.LinearLayout rootView;

	public final android.widget.TextView description;

	public final android.view.View divider;

	public final android.widget.ImageView icon;

	public final android.widget.TextView title;

	private RvItemSalomatAboutOrderBinding(android.widget.LinearLayout rootView, android.widget.TextView description,
			android.view.View divider, android.widget.ImageView icon, android.widget.TextView title) {
	this.rootView = rootView;
	this.description = description;
	this.divider = divider;
	this.icon = icon;
	this.title = title;
}

	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatAboutOrderBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatAboutOrderBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false still lets the parent supply layout parameters.
		// Attaching is done separately below, so passing true with a null parent fails at addView.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_about_order, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatAboutOrderBinding bind(android.view.View rootView) {
		// Looks up each required child view; the first missing one is reported by its resource name.
		int id;
// The labelled block lets each failed lookup jump straight to the error code, with id still naming
// the view that was not found.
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

			id = R.id.icon;
			android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.title;
			android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the layout's root is not a LinearLayout.
			return new RvItemSalomatAboutOrderBinding((android.widget.LinearLayout) rootView, description, divider,
					icon, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
