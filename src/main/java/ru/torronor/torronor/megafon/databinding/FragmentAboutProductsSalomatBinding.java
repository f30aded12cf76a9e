/*
 * Maps the views of the fragment_about_products_salomat layout to typed final fields, so callers
 * reach them without their own ID lookups. Both inflate overloads end in bind, and callers holding
 * an already inflated root can call bind directly. bind looks up each required view by ID beneath
 * the root in a fixed order. At the first absent view it throws with that ID's resource name;
 * otherwise it passes every found view to the private constructor. The object keeps no state
 * beyond these references, and getRoot returns the CoordinatorLayout that bind requires as the
 * layout's top view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.utills.text.FadingTextView;

public final class FragmentAboutProductsSalomatBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot; bind casts it to
   * CoordinatorLayout before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView aboutInfoList;

  @NonNull
  public final LinearLayout allReview;

  @NonNull
  public final TextView analogues;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView buttonMinus;

  @NonNull
  public final ImageView buttonPlus;

  @NonNull
  public final CardView cardAddToBasket;

  @NonNull
  public final CardView cardTotalCount;

  @NonNull
  public final FrameLayout cardViewAboutInfo;

  @NonNull
  public final FrameLayout cardViewProductAbout;

  @NonNull
  public final FrameLayout cardViewRating;

  /**
   * Declared as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ViewPager2 imageViewPager;

  @NonNull
  public final FrameLayout linearAddToBasket;

  @NonNull
  public final LinearLayout linearAllView;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final RecyclerView listAnalogues;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout postRating;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productOldPrice;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView ratingAverage;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView ratingList;

  @NonNull
  public final TextView reviewCount1;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Uses the project's FadingTextView class rather than TextView, so the view under this ID in the
   * layout must be an instance of that class for bind to succeed.
   */
  @NonNull
  public final FadingTextView textProductAbout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final RecyclerView typeInfoList;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  private FragmentAboutProductsSalomatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView aboutInfoList, @NonNull LinearLayout allReview,
      @NonNull TextView analogues, @NonNull ImageButton backButton,
      @NonNull ImageView buttonMinus, @NonNull ImageView buttonPlus,
      @NonNull CardView cardAddToBasket, @NonNull CardView cardTotalCount,
      @NonNull FrameLayout cardViewAboutInfo, @NonNull FrameLayout cardViewProductAbout,
      @NonNull FrameLayout cardViewRating, @NonNull View divider,
      @NonNull ImageButton favoriteButton, @NonNull ViewPager2 imageViewPager,
      @NonNull FrameLayout linearAddToBasket, @NonNull LinearLayout linearAllView,
      @NonNull LinearLayout linearPrice, @NonNull LinearLayout linearRating,
      @NonNull RecyclerView listAnalogues, @NonNull TextView moreText,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout postRating,
      @NonNull TextView price, @NonNull TextView productName,
      @NonNull TextView productOldPrice, @NonNull TextView productPrice,
      @NonNull ProgressBar progressBar, @NonNull TextView ratingAverage,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView ratingList,
      @NonNull TextView reviewCount1, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull FadingTextView textProductAbout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView totalCountText, @NonNull RecyclerView typeInfoList,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.aboutInfoList = aboutInfoList;
    this.allReview = allReview;
    this.analogues = analogues;
    this.backButton = backButton;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.cardAddToBasket = cardAddToBasket;
    this.cardTotalCount = cardTotalCount;
    this.cardViewAboutInfo = cardViewAboutInfo;
    this.cardViewProductAbout = cardViewProductAbout;
    this.cardViewRating = cardViewRating;
    this.divider = divider;
    this.favoriteButton = favoriteButton;
    this.imageViewPager = imageViewPager;
    this.linearAddToBasket = linearAddToBasket;
    this.linearAllView = linearAllView;
    this.linearPrice = linearPrice;
    this.linearRating = linearRating;
    this.listAnalogues = listAnalogues;
    this.moreText = moreText;
    this.nestedScrollView = nestedScrollView;
    this.postRating = postRating;
    this.price = price;
    this.productName = productName;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.progressBar = progressBar;
    this.ratingAverage = ratingAverage;
    this.ratingBar = ratingBar;
    this.ratingList = ratingList;
    this.reviewCount1 = reviewCount1;
    this.shimmerLayout = shimmerLayout;
    this.textProductAbout = textProductAbout;
    this.title = title;
    this.toolbar = toolbar;
    this.totalCountText = totalCountText;
    this.typeInfoList = typeInfoList;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  /**
   * Fulfils ViewBinding.getRoot but narrows the return type from View to CoordinatorLayout, which
   * holds because bind casts the root before constructing.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. A null parent gives LayoutInflater no container
   * against which to resolve the root's XML layout parameters. This suits callers that place the
   * returned root themselves.
   */
  @NonNull
  public static FragmentAboutProductsSalomatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutProductsSalomatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says and attaches by hand afterwards,
    // so the parent serves only to build the root's layout parameters. When attachToParent is
    // true, parent must be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_about_products_salomat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is absent, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Turns an inflated root into a binding by finding each required child by its ID. Any absent
   * view aborts with an exception that names it, so a returned binding has every field set. The
   * root must be a CoordinatorLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentAboutProductsSalomatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Every step assigns id before its lookup rather than after its null check, so at a break id
      // names the view just searched for. Reordering these would make the message report a
      // neighbouring view's ID.
      id = R.id.about_info_list;
      // findChildViewById returns its result under the declared local type. A view of another
      // class under this ID therefore fails with ClassCastException at this assignment instead of
      // being reported as missing.
      RecyclerView aboutInfoList = ViewBindings.findChildViewById(rootView, id);
      if (aboutInfoList == null) {
        break missingId;
      }

      id = R.id.all_review;
      LinearLayout allReview = ViewBindings.findChildViewById(rootView, id);
      if (allReview == null) {
        break missingId;
      }

      id = R.id.analogues;
      TextView analogues = ViewBindings.findChildViewById(rootView, id);
      if (analogues == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_minus;
      ImageView buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_plus;
      ImageView buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.card_add_to_basket;
      CardView cardAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (cardAddToBasket == null) {
        break missingId;
      }

      id = R.id.card_total_count;
      CardView cardTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (cardTotalCount == null) {
        break missingId;
      }

      id = R.id.card_view_about_info;
      FrameLayout cardViewAboutInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAboutInfo == null) {
        break missingId;
      }

      id = R.id.card_view_product_about;
      FrameLayout cardViewProductAbout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProductAbout == null) {
        break missingId;
      }

      id = R.id.card_view_rating;
      FrameLayout cardViewRating = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRating == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the local is a plain View, any view class under this ID passes, so only the ID's
      // presence is checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.image_view_pager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.linear_add_to_basket;
      FrameLayout linearAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (linearAddToBasket == null) {
        break missingId;
      }

      id = R.id.linear_all_view;
      LinearLayout linearAllView = ViewBindings.findChildViewById(rootView, id);
      if (linearAllView == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.linear_rating;
      LinearLayout linearRating = ViewBindings.findChildViewById(rootView, id);
      if (linearRating == null) {
        break missingId;
      }

      id = R.id.list_analogues;
      RecyclerView listAnalogues = ViewBindings.findChildViewById(rootView, id);
      if (listAnalogues == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.post_rating;
      LinearLayout postRating = ViewBindings.findChildViewById(rootView, id);
      if (postRating == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_old_price;
      TextView productOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOldPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_average;
      TextView ratingAverage = ViewBindings.findChildViewById(rootView, id);
      if (ratingAverage == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_list;
      RecyclerView ratingList = ViewBindings.findChildViewById(rootView, id);
      if (ratingList == null) {
        break missingId;
      }

      id = R.id.review_count_1;
      TextView reviewCount1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount1 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.text_product_about;
      // Same type rule as the field: the lookup result is cast to FadingTextView here.
      FadingTextView textProductAbout = ViewBindings.findChildViewById(rootView, id);
      if (textProductAbout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.type_info_list;
      RecyclerView typeInfoList = ViewBindings.findChildViewById(rootView, id);
      if (typeInfoList == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Arguments go positionally and must follow the constructor's parameter order. Many
      // neighbours share a type, such as the several TextView and RecyclerView values, so swapping
      // two of them would still compile but bind the wrong views to the fields.
      return new FragmentAboutProductsSalomatBinding((CoordinatorLayout) rootView, aboutInfoList,
          allReview, analogues, backButton, buttonMinus, buttonPlus, cardAddToBasket,
          cardTotalCount, cardViewAboutInfo, cardViewProductAbout, cardViewRating, divider,
          favoriteButton, imageViewPager, linearAddToBasket, linearAllView, linearPrice,
          linearRating, listAnalogues, moreText, nestedScrollView, postRating, price, productName,
          productOldPrice, productPrice, progressBar, ratingAverage, ratingBar, ratingList,
          reviewCount1, shimmerLayout, textProductAbout, title, toolbar, totalCountText,
          typeInfoList, wormDotsIndicator);
    }
    // Reached only through a break. For example, if all_review is absent, id was set to
    // R.id.all_review before its lookup returned null, and the break skipped every later lookup.
    // getResourceName then gives a name of the form package:id/all_review for the message. Lookups
    // after the first gap are never tried, so one failure reports only one absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with NullPointerException, and the message carries the resource name
    // rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
