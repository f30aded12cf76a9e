/*
 * Looks up the views of the fragment_constructor layout once and keeps them in public final
 * fields, so callers reach each widget without searching again. The two inflate methods build the
 * view tree and always end in bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves the twenty listed ids below the root. It then either builds the holder through the
 * private constructor or throws a NullPointerException naming the first id it could not find. The
 * root must be a CoordinatorLayout, because bind casts it.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

public final class FragmentConstructorBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned only through getRoot, which narrows the
   * return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind refuses to build the object when any lookup returns null, so each public widget field
   * holds a non-null view for the object's whole life.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView infoGprs;

  @NonNull
  public final ImageView infoMinutes;

  @NonNull
  public final ImageView infoService;

  @NonNull
  public final ImageView infoSms;

  @NonNull
  public final RelativeLayout linearProgress;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final ProgressBar progressBarPrice;

  @NonNull
  public final RecyclerView rvGprs;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final RecyclerView rvSms;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Private, so bind is the only way to create the object; the constructor stores the references
   * as given and relies on bind to have rejected nulls.
   */
  private FragmentConstructorBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull ImageButton closeButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView image, @NonNull ImageView infoGprs, @NonNull ImageView infoMinutes,
      @NonNull ImageView infoService, @NonNull ImageView infoSms,
      @NonNull RelativeLayout linearProgress, @NonNull LinearLayout linearResult,
      @NonNull AppBarLayout mainAppbar, @NonNull Toolbar mainToolbar, @NonNull TextView price,
      @NonNull LinearLayout priceContainer, @NonNull ProgressBar progressBarPrice,
      @NonNull RecyclerView rvGprs, @NonNull RecyclerView rvMinutes, @NonNull RecyclerView rvSms,
      @NonNull ViewPager2 viewPager, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.infoGprs = infoGprs;
    this.infoMinutes = infoMinutes;
    this.infoService = infoService;
    this.infoSms = infoSms;
    this.linearProgress = linearProgress;
    this.linearResult = linearResult;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
    this.price = price;
    this.priceContainer = priceContainer;
    this.progressBarPrice = progressBarPrice;
    this.rvGprs = rvGprs;
    this.rvMinutes = rvMinutes;
    this.rvSms = rvSms;
    this.viewPager = viewPager;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance bind received, so the caller can place it in a view hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentConstructorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout parameters from a parent and stays
    // detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root, and
    // false stops the inflater from attaching it. Attaching is done by hand below so that bind
    // still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_constructor, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstructorBinding bind(@NonNull View rootView) {
    // Written before every lookup, so when the block is left early it still holds the id whose
    // view was missing.
    int id;
    // A failed lookup breaks out to the error path below, and the block can only be left normally
    // through its return. The String declared after it may share the name missingId because Java
    // keeps labels in a separate namespace.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. Lookups run in field order, so the first missing id in this order is
      // the one reported.
      Button button = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.info_service;
      ImageView infoService = ViewBindings.findChildViewById(rootView, id);
      if (infoService == null) {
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
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_price;
      ProgressBar progressBarPrice = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPrice == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // view handed to bind is not a CoordinatorLayout.
      return new FragmentConstructorBinding((CoordinatorLayout) rootView, button, closeButton,
          collapsingToolbar, image, infoGprs, infoMinutes, infoService, infoSms, linearProgress,
          linearResult, mainAppbar, mainToolbar, price, priceContainer, progressBarPrice, rvGprs,
          rvMinutes, rvSms, viewPager, wormDotsIndicator);
    }
    // Turns the saved numeric id into its full resource name. Example: if close_button is absent,
    // button is found, id is set to R.id.close_button, the lookup returns null and the break skips
    // the constructor, so the message ends in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a layout lacking any required view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
