/*
 * Binds a small layout: two TextViews, tabTitle and tabBadgeCounter, and a tabCustomView
 * LinearLayout under a LinearLayout root. inflate builds the tree, and bind resolves the three
 * children before the private constructor runs, so every returned instance has all fields set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class LifeTabItemViewWithBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabBadgeCounter;

  /**
   * Found with findViewById, which also matches the root itself, so it may be the same object
   * getRoot returns if the root carries the tab_custom_view ID.
   */
  @NonNull
  public final LinearLayout tabCustomView;

  @NonNull
  public final TextView tabTitle;

  private LifeTabItemViewWithBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabBadgeCounter, @NonNull LinearLayout tabCustomView,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabBadgeCounter = tabBadgeCounter;
    this.tabCustomView = tabCustomView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeTabItemViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeTabItemViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.life_tab_item_view_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeTabItemViewWithBadgeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // For example, a layout without tab_custom_view passes the tabBadgeCounter lookup, then breaks
    // with missingId set to tabCustomView and never reaches the tabTitle lookup.
    missingId: {
      missingId = "tabBadgeCounter";
      TextView tabBadgeCounter = rootView.findViewById(R.id.tab_badge_counter);
      if (tabBadgeCounter == null) {
        break missingId;
      }

      missingId = "tabCustomView";
      LinearLayout tabCustomView = rootView.findViewById(R.id.tab_custom_view);
      if (tabCustomView == null) {
        break missingId;
      }

      missingId = "tabTitle";
      TextView tabTitle = rootView.findViewById(R.id.tab_title);
      if (tabTitle == null) {
        break missingId;
      }

      return new LifeTabItemViewWithBadgeBinding((LinearLayout) rootView, tabBadgeCounter,
          tabCustomView, tabTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
