/*
 * Holds typed references to the fragment_about_tariff_shop layout, rooted at a CoordinatorLayout,
 * plus a nested binding for an included button layout. inflate builds the tree and passes it to
 * bind. bind finds each required ID in alphabetical order of ID name and wraps the included view
 * with LayoutPrimaryButtonBinding.bind. It throws on the first ID it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentAboutTariffShopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * A binding object rather than a view, built by LayoutPrimaryButtonBinding.bind from the view
   * with ID included_button.
   */
  @NonNull
  public final LayoutPrimaryButtonBinding includedButton;

  @NonNull
  public final LinearLayout internetInfoContainer;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  /**
   * Private, so the only way to get an instance is through bind, which has checked each argument
   * against the tree first.
   */
  private FragmentAboutTariffShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton closeButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull LayoutPrimaryButtonBinding includedButton,
      @NonNull LinearLayout internetInfoContainer, @NonNull AppBarLayout mainAppbar,
      @NonNull Toolbar mainToolbar, @NonNull TextView name, @NonNull TextView price,
      @NonNull LinearLayout priceContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.image = image;
    this.includedButton = includedButton;
    this.internetInfoContainer = internetInfoContainer;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
    this.name = name;
    this.price = price;
    this.priceContainer = priceContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutTariffShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with false, so bind receives the layout's own root. A true
   * attachToParent requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentAboutTariffShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_tariff_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's CoordinatorLayout root, or the final cast throws
   * ClassCastException. A missing ID is reported by its resource name, and only the first missing
   * one in lookup order is reported.
   */
  @NonNull
  public static FragmentAboutTariffShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included_button;
      // Looked up as a plain View because only its null status is checked here; a missing include
      // is reported under the included_button name like any other view.
      View includedButton = ViewBindings.findChildViewById(rootView, id);
      if (includedButton == null) {
        break missingId;
      }
      // Any exception this call throws propagates straight out of this method and skips the
      // missingId path below, so its message comes from that call, not from this class.
      LayoutPrimaryButtonBinding binding_includedButton = LayoutPrimaryButtonBinding.bind(includedButton);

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

      // All lookups and the nested bind succeeded, so every argument is non-null. The cast assumes
      // the layout's top element is a CoordinatorLayout.
      return new FragmentAboutTariffShopBinding((CoordinatorLayout) rootView, closeButton,
          collapsingToolbar, description, image, binding_includedButton, internetInfoContainer,
          mainAppbar, mainToolbar, name, price, priceContainer);
    }
    // Converts the last attempted ID into its package:type/entry resource name so the exception
    // names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
