/*
 * Wraps a tab item layout and exposes its LinearLayout root, its title and badge counter TextViews
 * and an inner LinearLayout as final fields. Both inflate overloads end in bind, which looks each
 * view up by ID. It builds an instance only when all three views are found and throws otherwise.
 */
package ru.mivitra.torronor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.appbase.R;

public final class TabItemViewWithBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabBadgeCounter;

  @NonNull
  public final LinearLayout tabCustomView;

  @NonNull
  public final TextView tabTitle;

  private TabItemViewWithBadgeBinding(@NonNull LinearLayout rootView,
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
  public static TabItemViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemViewWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because LayoutInflater returns the parent
    // when it attaches itself, and bind needs the inflated root. The parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.tab_item_view_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemViewWithBadgeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below. missingId always
    // holds the field name of the lookup in progress, so the message names the first absent view;
    // a layout without tab_title throws "Missing required view with ID: tabTitle".
    missingId: {
      id = R.id.tab_badge_counter;
      missingId = "tabBadgeCounter";
      TextView tabBadgeCounter = rootView.findViewById(id);
      if (tabBadgeCounter == null) {
        break missingId;
      }

      id = R.id.tab_custom_view;
      missingId = "tabCustomView";
      LinearLayout tabCustomView = rootView.findViewById(id);
      if (tabCustomView == null) {
        break missingId;
      }

      id = R.id.tab_title;
      missingId = "tabTitle";
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The bound view must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new TabItemViewWithBadgeBinding((LinearLayout) rootView, tabBadgeCounter,
          tabCustomView, tabTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
