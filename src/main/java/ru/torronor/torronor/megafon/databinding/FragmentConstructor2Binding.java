/*
 * Binds the fragment_constructor2 layout, whose root is a CoordinatorLayout, to twenty-two typed
 * public fields covering an app bar with a collapsing toolbar, a nested scroll view, three
 * RecyclerViews, a ShimmerFrameLayout and several text, image and container views. Creation goes
 * through bind, whether called directly or from either inflate overload. bind resolves each id in
 * a fixed order and throws on the first one absent from the root's descendants. Only a fully
 * resolved set reaches the private constructor, so every stored reference is non-null and fixed
 * for the object's lifetime. Unlike the other layouts here, this one contains no nested binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Holds view references only: the class sets no adapter, listener or text on any of them.
 */
public final class FragmentConstructor2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView infoBmin;

  @NonNull
  public final ImageView infoGprs;

  @NonNull
  public final ImageView infoMinutes;

  @NonNull
  public final ImageView infoNightUnlimited;

  @NonNull
  public final ImageView infoSms;

  /**
   * Typed as RelativeLayout, so the view carrying the linear_progress id must be a RelativeLayout
   * or subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearProgress;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so a platform Toolbar with
   * the main_toolbar id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nightUnlimitedDescription;

  @NonNull
  public final TextView nightUnlimitedName;

  @NonNull
  public final TextView price;

  @NonNull
  public final FrameLayout priceContainer;

  /**
   * rvGprs, rvMinutes and rvSms are looked up independently, so all three must exist in the layout
   * even if a screen shows only some of them.
   */
  @NonNull
  public final RecyclerView rvGprs;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final RecyclerView rvSms;

  /**
   * Its id is spelled shimmerLayout in camel case, unlike the snake_case ids of the other views,
   * and bind looks it up by exactly that name.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so bind is the only caller. Its twenty-three parameters must stay in the same order
   * as the call in bind, because several share a type and a swap would still compile.
   */
  private FragmentConstructor2Binding(@NonNull CoordinatorLayout rootView, @NonNull TextView button,
      @NonNull ImageButton closeButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView image, @NonNull ImageView infoBmin, @NonNull ImageView infoGprs,
      @NonNull ImageView infoMinutes, @NonNull ImageView infoNightUnlimited,
      @NonNull ImageView infoSms, @NonNull RelativeLayout linearProgress,
      @NonNull LinearLayout linearResult, @NonNull AppBarLayout mainAppbar,
      @NonNull Toolbar mainToolbar, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView nightUnlimitedDescription, @NonNull TextView nightUnlimitedName,
      @NonNull TextView price, @NonNull FrameLayout priceContainer, @NonNull RecyclerView rvGprs,
      @NonNull RecyclerView rvMinutes, @NonNull RecyclerView rvSms,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.infoBmin = infoBmin;
    this.infoGprs = infoGprs;
    this.infoMinutes = infoMinutes;
    this.infoNightUnlimited = infoNightUnlimited;
    this.infoSms = infoSms;
    this.linearProgress = linearProgress;
    this.linearResult = linearResult;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
    this.nestedScrollView = nestedScrollView;
    this.nightUnlimitedDescription = nightUnlimitedDescription;
    this.nightUnlimitedName = nightUnlimitedName;
    this.price = price;
    this.priceContainer = priceContainer;
    this.rvGprs = rvGprs;
    this.rvMinutes = rvMinutes;
    this.rvSms = rvSms;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received and cast; the field is private, so this is
    // the only way to reach it.
    return rootView;
  }

  @NonNull
  public static FragmentConstructor2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which skips the parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstructor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional attach below uses addView on parent.
    // Passing attachToParent as true with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.fragment_constructor2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The optional attach has already happened when bind runs, so a failed lookup leaves the root
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConstructor2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every step sets id and then looks it up. A null sends control past the return to the error
    // path, which reads the id of that failed step. For example, if the first eight views resolve
    // but info_sms does not, the thrown message names info_sms.
    missingId: {
      id = R.id.button;
      // The generic lookup returns null when no descendant has the id. A view that exists but has
      // a different type throws ClassCastException at this assignment instead of breaking out.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_bmin;
      ImageView infoBmin = ViewBindings.findChildViewById(rootView, id);
      if (infoBmin == null) {
        break missingId;
      }

      id = R.id.info_gprs;
      ImageView infoGprs = ViewBindings.findChildViewById(rootView, id);
      if (infoGprs == null) {
        break missingId;
      }

      id = R.id.info_minutes;
      ImageView infoMinutes = ViewBindings.findChildViewById(rootView, id);
      if (infoMinutes == null) {
        break missingId;
      }

      id = R.id.info_night_unlimited;
      ImageView infoNightUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (infoNightUnlimited == null) {
        break missingId;
      }

      id = R.id.info_sms;
      ImageView infoSms = ViewBindings.findChildViewById(rootView, id);
      if (infoSms == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      RelativeLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.linear_result;
      LinearLayout linearResult = ViewBindings.findChildViewById(rootView, id);
      if (linearResult == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      // Only views that are descendants of rootView are found, so the app bar and every view below
      // it must sit inside the CoordinatorLayout root, not be the root itself.
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.night_unlimited_description;
      TextView nightUnlimitedDescription = ViewBindings.findChildViewById(rootView, id);
      if (nightUnlimitedDescription == null) {
        break missingId;
      }

      id = R.id.night_unlimited_name;
      TextView nightUnlimitedName = ViewBindings.findChildViewById(rootView, id);
      if (nightUnlimitedName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      FrameLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.rv_gprs;
      RecyclerView rvGprs = ViewBindings.findChildViewById(rootView, id);
      if (rvGprs == null) {
        break missingId;
      }

      id = R.id.rv_minutes;
      RecyclerView rvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rvMinutes == null) {
        break missingId;
      }

      id = R.id.rv_sms;
      RecyclerView rvSms = ViewBindings.findChildViewById(rootView, id);
      if (rvSms == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The argument order mirrors the
      // constructor, and the root cast throws if the layout root is not a CoordinatorLayout.
      return new FragmentConstructor2Binding((CoordinatorLayout) rootView, button, closeButton,
          collapsingToolbar, image, infoBmin, infoGprs, infoMinutes, infoNightUnlimited, infoSms,
          linearProgress, linearResult, mainAppbar, mainToolbar, nestedScrollView,
          nightUnlimitedDescription, nightUnlimitedName, price, priceContainer, rvGprs, rvMinutes,
          rvSms, shimmerLayout);
    }
    // getResourceName returns the package:id/entry form of the failed id, and the message appends
    // it to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
