/*
 * Exposes the views of a delivery-type row: a RelativeLayout root holding description and title
 * texts, a divider, a check image and a nested LinearLayout. inflate creates the layout and calls
 * bind, and bind can also be used directly on an existing view. bind resolves all five children in
 * order and builds the instance only when each is present, so every field is non-null afterwards.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatDeliveryTypeBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Typed as RelativeLayout because bind casts the root to that class. A layout with a different
	 * root type fails in bind with ClassCastException.
	 */
	private final android.widget.RelativeLayout rootView;

	public final android.widget.TextView description;

	public final android.view.View divider;

	public final android.widget.ImageView imgCheck;

	public final android.widget.LinearLayout linear;

	public final android.widget.TextView title;

	private RvItemSalomatDeliveryTypeBinding(android.widget.RelativeLayout rootView,
			android.widget.TextView description, android.view.View divider, android.widget.ImageView imgCheck,
			android.widget.LinearLayout linear, android.widget.TextView title) {
	this.rootView = rootView;
	this.description = description;
	this.divider = divider;
	this.imgCheck = imgCheck;
	this.linear = linear;
	this.title = title;
}

	@Override
	public android.widget.RelativeLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatDeliveryTypeBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatDeliveryTypeBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// The layout is inflated without attaching so the parent's layout parameters still apply.
		// Attachment then happens only through addView when requested, which requires a non-null
		// parent.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_delivery_type, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatDeliveryTypeBinding bind(android.view.View rootView) {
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

			id = R.id.img_check;
			android.widget.ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
			if (imgCheck == null) {
				break missingId;
			}

			// The linear view is looked up as a descendant like the others, so it must carry the
			// linear id somewhere below the root for binding to succeed.
			id = R.id.linear;
			android.widget.LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
			if (linear == null) {
				break missingId;
			}

			id = R.id.title;
			android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// Reached only when all five lookups returned views, so the constructor never receives
			// a null child.
			return new RvItemSalomatDeliveryTypeBinding((android.widget.RelativeLayout) rootView, description, divider,
					imgCheck, linear, title);
		}
		// For example, with description, divider and img_check present but linear absent, id holds
		// R.id.linear and the message ends with that resource's full name; title is never looked
		// up.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
