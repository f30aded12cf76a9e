/*
 * Exposes the views of a rating row: a FrameLayout root holding a creation-time text, a RatingBar,
 * a comment text and a user-name text. Callers get an instance through inflate, which builds the
 * layout and then delegates to bind, or through bind on an existing view. bind checks the four
 * children in field order and throws on the first absent one, so every public field is non-null
 * once an instance exists.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatAllRatingsBinding implements androidx.viewbinding.ViewBinding {

	private final android.widget.FrameLayout rootView;

	public final android.widget.TextView createdAt;

	public final android.widget.RatingBar ratingBar;

	public final android.widget.TextView userComment;

	public final android.widget.TextView userName;

	private RvItemSalomatAllRatingsBinding(android.widget.FrameLayout rootView, android.widget.TextView createdAt,
			android.widget.RatingBar ratingBar, android.widget.TextView userComment, android.widget.TextView userName) {
	this.rootView = rootView;
	this.createdAt = createdAt;
	this.ratingBar = ratingBar;
	this.userComment = userComment;
	this.userName = userName;
}

	@Override
	public android.widget.FrameLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatAllRatingsBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatAllRatingsBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// Passing false here and calling addView afterwards keeps the parent's layout parameters
		// while letting the caller choose whether to attach. Passing true with a null parent
		// throws at addView.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_all_ratings, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatAllRatingsBinding bind(android.view.View rootView) {
		// Looks up each required child view; the first missing one is reported by its resource name.
		int id;
missingId: {
			id = R.id.created_at;
			android.widget.TextView createdAt = ViewBindings.findChildViewById(rootView, id);
			if (createdAt == null) {
				break missingId;
			}

			// Reaching this point means created_at was found, so if rating_bar is absent the
			// message names rating_bar and not any later view.
			id = R.id.rating_bar;
			android.widget.RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
			if (ratingBar == null) {
				break missingId;
			}

			id = R.id.user_comment;
			android.widget.TextView userComment = ViewBindings.findChildViewById(rootView, id);
			if (userComment == null) {
				break missingId;
			}

			id = R.id.user_name;
			android.widget.TextView userName = ViewBindings.findChildViewById(rootView, id);
			if (userName == null) {
				break missingId;
			}

			// The root cast assumes the layout's top element is a FrameLayout; a different root
			// type throws ClassCastException instead of the missing-view error.
			return new RvItemSalomatAllRatingsBinding((android.widget.FrameLayout) rootView, createdAt, ratingBar,
					userComment, userName);
		}
		// getResourceName turns the numeric id into its full package:type/entry name, so the
		// exception names the view that could not be found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
