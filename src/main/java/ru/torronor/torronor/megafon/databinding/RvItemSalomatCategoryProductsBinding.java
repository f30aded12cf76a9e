/*
 * Binds the product card row of a category list. Its LinearLayout root holds buy, minus and plus
 * image buttons, cards for a not-available notice and a total count, a favorite icon, price and
 * rating containers, a product picture, and texts for price, old price, rating, title and count.
 * inflate builds the layout and delegates to bind, which checks fifteen children in a fixed order
 * and fails on the first one it cannot find. The root is reachable both through getRoot and
 * through the linearItem field.
 */
package ru.torronor.torronor.megafon.databinding;

import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatCategoryProductsBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Holds the same object as linearItem, because bind passes the one cast root for both.
	 */
	private final android.widget.LinearLayout rootView;

	public final android.widget.ImageView buttonBuy;

	public final android.widget.ImageView buttonMinus;

	public final android.widget.ImageView buttonPlus;

	public final androidx.cardview.widget.CardView cardNotAvailable;

	public final androidx.cardview.widget.CardView cardTotalCount;

	public final androidx.cardview.widget.CardView cardView;

	public final android.widget.ImageView imageFavorite;

	/**
	 * Not found by id lookup: bind stores the cast root here, so this is the same view getRoot
	 * returns, and changes made through either name affect the other.
	 */
	public final android.widget.LinearLayout linearItem;

	public final android.widget.LinearLayout linearPrice;

	public final android.widget.LinearLayout linearRating;

	public final android.widget.TextView productOldPrice;

	public final android.widget.ImageView productPic;

	public final android.widget.TextView productPrice;

	public final android.widget.TextView rating;

	public final android.widget.TextView title;

	public final android.widget.TextView totalCountText;

	/**
	 * The constructor is private, so instances come only from bind, which passes a value here only
	 * after every lookup has succeeded. The first and ninth arguments receive the same
	 * LinearLayout.
	 */
	private RvItemSalomatCategoryProductsBinding(android.widget.LinearLayout rootView,
			android.widget.ImageView buttonBuy, android.widget.ImageView buttonMinus,
			android.widget.ImageView buttonPlus, androidx.cardview.widget.CardView cardNotAvailable,
			androidx.cardview.widget.CardView cardTotalCount, androidx.cardview.widget.CardView cardView,
			android.widget.ImageView imageFavorite, android.widget.LinearLayout linearItem,
			android.widget.LinearLayout linearPrice, android.widget.LinearLayout linearRating,
			android.widget.TextView productOldPrice, android.widget.ImageView productPic,
			android.widget.TextView productPrice, android.widget.TextView rating, android.widget.TextView title,
			android.widget.TextView totalCountText) {
	this.rootView = rootView;
	this.buttonBuy = buttonBuy;
	this.buttonMinus = buttonMinus;
	this.buttonPlus = buttonPlus;
	this.cardNotAvailable = cardNotAvailable;
	this.cardTotalCount = cardTotalCount;
	this.cardView = cardView;
	this.imageFavorite = imageFavorite;
	this.linearItem = linearItem;
	this.linearPrice = linearPrice;
	this.linearRating = linearRating;
	this.productOldPrice = productOldPrice;
	this.productPic = productPic;
	this.productPrice = productPrice;
	this.rating = rating;
	this.title = title;
	this.totalCountText = totalCountText;
}

	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	public static RvItemSalomatCategoryProductsBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static RvItemSalomatCategoryProductsBinding inflate(android.view.LayoutInflater inflater,
			android.view.ViewGroup parent, boolean attachToParent) {
		// The layout is inflated unattached so the parent can supply layout parameters. The
		// addView below is the only attach step, and it fails if attachToParent is true while
		// parent is null.
		android.view.View root = inflater.inflate(R.layout.rv_item_salomat_category_products, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static RvItemSalomatCategoryProductsBinding bind(android.view.View rootView) {
		// Looks up each required child view; the first missing one is reported by its resource name.
		int id;
// Lookups run in field order, so when several ids are absent only the earliest appears in the
// exception; for example, button_buy is reported before title.
missingId: {
			id = R.id.button_buy;
			android.widget.ImageView buttonBuy = ViewBindings.findChildViewById(rootView, id);
			if (buttonBuy == null) {
				break missingId;
			}

			id = R.id.button_minus;
			android.widget.ImageView buttonMinus = ViewBindings.findChildViewById(rootView, id);
			if (buttonMinus == null) {
				break missingId;
			}

			id = R.id.button_plus;
			android.widget.ImageView buttonPlus = ViewBindings.findChildViewById(rootView, id);
			if (buttonPlus == null) {
				break missingId;
			}

			id = R.id.card_not_available;
			androidx.cardview.widget.CardView cardNotAvailable = ViewBindings.findChildViewById(rootView, id);
			if (cardNotAvailable == null) {
				break missingId;
			}

			id = R.id.card_total_count;
			androidx.cardview.widget.CardView cardTotalCount = ViewBindings.findChildViewById(rootView, id);
			if (cardTotalCount == null) {
				break missingId;
			}

			id = R.id.card_view;
			androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, id);
			if (cardView == null) {
				break missingId;
			}

			id = R.id.image_favorite;
			android.widget.ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
			if (imageFavorite == null) {
				break missingId;
			}

			// The root layout itself is the linear_item view.
			android.widget.LinearLayout linearItem = (android.widget.LinearLayout) rootView;

			// The root cast just above runs only after the first seven lookups succeed. A root of
			// another type therefore fails with ClassCastException there rather than with the
			// missing-view message, and the lookups from here on never run.
			id = R.id.linear_price;
			android.widget.LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
			if (linearPrice == null) {
				break missingId;
			}

			id = R.id.linear_rating;
			android.widget.LinearLayout linearRating = ViewBindings.findChildViewById(rootView, id);
			if (linearRating == null) {
				break missingId;
			}

			id = R.id.product_old_price;
			android.widget.TextView productOldPrice = ViewBindings.findChildViewById(rootView, id);
			if (productOldPrice == null) {
				break missingId;
			}

			id = R.id.product_pic;
			android.widget.ImageView productPic = ViewBindings.findChildViewById(rootView, id);
			if (productPic == null) {
				break missingId;
			}

			id = R.id.product_price;
			android.widget.TextView productPrice = ViewBindings.findChildViewById(rootView, id);
			if (productPrice == null) {
				break missingId;
			}

			id = R.id.rating;
			android.widget.TextView rating = ViewBindings.findChildViewById(rootView, id);
			if (rating == null) {
				break missingId;
			}

			id = R.id.title;
			android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.total_count_text;
			android.widget.TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
			if (totalCountText == null) {
				break missingId;
			}

			// linearItem is passed for both the root parameter and the linearItem parameter, which
			// reuses the earlier cast instead of casting rootView again.
			return new RvItemSalomatCategoryProductsBinding(linearItem, buttonBuy, buttonMinus, buttonPlus,
					cardNotAvailable, cardTotalCount, cardView, imageFavorite, linearItem, linearPrice, linearRating,
					productOldPrice, productPic, productPrice, rating, title, totalCountText);
		}
		// If the first fourteen lookups succeed but total_count_text is absent, id equals
		// R.id.total_count_text, and the NullPointerException message ends with that entry's full
		// resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
