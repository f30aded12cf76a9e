/*
 * Holds typed references to the views of the fragment_about_tariff_old layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind looks up each required child by ID in a fixed order, and either builds the holder or
 * throws on the first ID it cannot find. Once built, every public field points at a view inside
 * the tree returned by getRoot, so callers reach the screen through these fields instead of
 * searching by ID themselves.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating the layout again needs a new binding.
 */
public final class FragmentAboutTariffOldBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a CoordinatorLayout rather than
   * a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView additionalIcon;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final TextView additionalMbVolume;

  @NonNull
  public final TextView additionalMbVolumeTitle;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView freeServs;

  @NonNull
  public final TextView freeServsTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout internetInfoContainer;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView mbVolume;

  @NonNull
  public final TextView mbVolumeTitle;

  @NonNull
  public final TextView minVolumeRt;

  @NonNull
  public final TextView minVolumeRtTitle;

  @NonNull
  public final TextView minVolumeWithin;

  @NonNull
  public final TextView minVolumeWithinTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final LinearLayout smsInfoContainer;

  @NonNull
  public final TextView smsVolume;

  @NonNull
  public final TextView smsVolumeTitle;

  /**
   * Private, so instances only come from bind, directly or through inflate; bind has already
   * null-checked every argument it passes here.
   */
  private FragmentAboutTariffOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView additionalIcon, @NonNull LinearLayout additionalInfoContainer,
      @NonNull TextView additionalMbVolume, @NonNull TextView additionalMbVolumeTitle,
      @NonNull Button button, @NonNull ImageButton closeButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView freeServs,
      @NonNull TextView freeServsTitle, @NonNull ImageView image,
      @NonNull LinearLayout internetInfoContainer, @NonNull AppBarLayout mainAppbar,
      @NonNull Toolbar mainToolbar, @NonNull TextView mbVolume, @NonNull TextView mbVolumeTitle,
      @NonNull TextView minVolumeRt, @NonNull TextView minVolumeRtTitle,
      @NonNull TextView minVolumeWithin, @NonNull TextView minVolumeWithinTitle,
      @NonNull TextView name, @NonNull TextView price, @NonNull LinearLayout priceContainer,
      @NonNull LinearLayout smsInfoContainer, @NonNull TextView smsVolume,
      @NonNull TextView smsVolumeTitle) {
    this.rootView = rootView;
    this.additionalIcon = additionalIcon;
    this.additionalInfoContainer = additionalInfoContainer;
    this.additionalMbVolume = additionalMbVolume;
    this.additionalMbVolumeTitle = additionalMbVolumeTitle;
    this.button = button;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.freeServs = freeServs;
    this.freeServsTitle = freeServsTitle;
    this.image = image;
    this.internetInfoContainer = internetInfoContainer;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
    this.mbVolume = mbVolume;
    this.mbVolumeTitle = mbVolumeTitle;
    this.minVolumeRt = minVolumeRt;
    this.minVolumeRtTitle = minVolumeRtTitle;
    this.minVolumeWithin = minVolumeWithin;
    this.minVolumeWithinTitle = minVolumeWithinTitle;
    this.name = name;
    this.price = price;
    this.priceContainer = priceContainer;
    this.smsInfoContainer = smsInfoContainer;
    this.smsVolume = smsVolume;
    this.smsVolumeTitle = smsVolumeTitle;
  }

  /**
   * Returns the outermost view of the layout, the same object bind was given; use this, not a
   * child field, when the whole screen must be attached or returned.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot build layout parameters for the root, and
   * the tree is left detached for the caller to place.
   */
  @NonNull
  public static FragmentAboutTariffOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater and attaches by hand instead. A non-null parent still
   * lets the inflater build layout parameters for the root. When attachToParent is true the parent
   * must be non-null, because addView is called on it directly and a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentAboutTariffOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_tariff_old, parent, false);
    // Adding the view here instead of passing true to inflate keeps root as the layout's own top
    // view, which bind needs; with true, LayoutInflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of ID name, from additional_icon to sms_volume_title. If
   * several views are missing, only the first in that order is reported. rootView must be this
   * layout's CoordinatorLayout root, because the cast at the end throws ClassCastException for any
   * other type.
   */
  @NonNull
  public static FragmentAboutTariffOldBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID of exactly the view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after the block, while full
    // success returns from inside it, so the code after the block only runs when a view is
    // missing.
    missingId: {
      id = R.id.additional_icon;
      // findChildViewById searches the views under rootView. Assigning its result to ImageView is
      // a cast, so a view with this ID but a different type throws ClassCastException rather than
      // being reported as missing.
      ImageView additionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalIcon == null) {
        break missingId;
      }

      id = R.id.additional_info_container;
      LinearLayout additionalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      id = R.id.additional_mb_volume;
      TextView additionalMbVolume = ViewBindings.findChildViewById(rootView, id);
      if (additionalMbVolume == null) {
        break missingId;
      }

      id = R.id.additional_mb_volume_title;
      TextView additionalMbVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalMbVolumeTitle == null) {
        break missingId;
      }

      id = R.id.button;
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

      id = R.id.free_servs;
      TextView freeServs = ViewBindings.findChildViewById(rootView, id);
      if (freeServs == null) {
        break missingId;
      }

      id = R.id.free_servs_title;
      TextView freeServsTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeServsTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.internet_info_container;
      LinearLayout internetInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (internetInfoContainer == null) {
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

      id = R.id.mb_volume;
      TextView mbVolume = ViewBindings.findChildViewById(rootView, id);
      if (mbVolume == null) {
        break missingId;
      }

      id = R.id.mb_volume_title;
      TextView mbVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbVolumeTitle == null) {
        break missingId;
      }

      id = R.id.min_volume_rt;
      TextView minVolumeRt = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeRt == null) {
        break missingId;
      }

      id = R.id.min_volume_rt_title;
      TextView minVolumeRtTitle = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeRtTitle == null) {
        break missingId;
      }

      id = R.id.min_volume_within;
      TextView minVolumeWithin = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeWithin == null) {
        break missingId;
      }

      id = R.id.min_volume_within_title;
      TextView minVolumeWithinTitle = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeWithinTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.sms_info_container;
      LinearLayout smsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsInfoContainer == null) {
        break missingId;
      }

      id = R.id.sms_volume;
      TextView smsVolume = ViewBindings.findChildViewById(rootView, id);
      if (smsVolume == null) {
        break missingId;
      }

      id = R.id.sms_volume_title;
      TextView smsVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsVolumeTitle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded, so every argument is non-null. The cast
      // assumes the layout's top element is a CoordinatorLayout.
      return new FragmentAboutTariffOldBinding((CoordinatorLayout) rootView, additionalIcon,
          additionalInfoContainer, additionalMbVolume, additionalMbVolumeTitle, button, closeButton,
          collapsingToolbar, freeServs, freeServsTitle, image, internetInfoContainer, mainAppbar,
          mainToolbar, mbVolume, mbVolumeTitle, minVolumeRt, minVolumeRtTitle, minVolumeWithin,
          minVolumeWithinTitle, name, price, priceContainer, smsInfoContainer, smsVolume,
          smsVolumeTitle);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form.
    // If the price view were absent, for example, the message would end in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any view this binding requires fails here, at bind time, rather than
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
