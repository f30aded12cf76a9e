/*
 * Wraps an inflated fragment_favorites_and_autopayments view tree, exposing its root LinearLayout,
 * a TabLayout, a ViewPager2 and a nested LayoutBaseToolbarBinding for an included layout. bind
 * finds the include's root view and immediately binds it with its own binding class before looking
 * up the tab layout and pager. Any missing id ends bind with an exception naming it; otherwise
 * every field is set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_favorites_and_autopayments that its screen reads, looked up by id.
 */
public final class FragmentFavoritesAndAutopaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a second binding rather than a view, so the toolbar's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFavoritesAndAutopaymentsBinding(@NonNull LinearLayout rootView, @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesAndAutopaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesAndAutopaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is left to addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites_and_autopayments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesAndAutopaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      // Held as a plain View because it is handed to another binding instead of being stored.
      View includedToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbarView == null) {
        break missingId;
      }
      // Binding the include happens before tab_layout and view_pager are searched, so if this
      // nested bind fails, that failure surfaces first and the later lookups never run.
      LayoutBaseToolbarBinding includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbarView);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new FragmentFavoritesAndAutopaymentsBinding((LinearLayout) rootView, includedToolbar, tabLayout, viewPager);
    }
    // If the include is found but tab_layout is not, id holds R.id.tab_layout and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
