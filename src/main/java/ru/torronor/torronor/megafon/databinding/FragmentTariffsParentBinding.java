/*
 * Connects the fragment_tariffs_parent layout to a TabLayout, a ViewPager2 and an included toolbar
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind. For the included
 * toolbar, bind first finds its view and then delegates to LayoutBaseToolbarBinding.bind, so
 * callers get a nested binding instead of a bare view. The tab and pager lookups follow, and all
 * three results go to the private constructor.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentTariffsParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTariffsParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tariffs_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffsParentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing view is reported by its name.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      // The included toolbar is found as a plain View. Its own child views are resolved by the
      // nested bind call that follows.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested bind runs before tab_layout is looked up. Anything it throws propagates
      // straight out of this method and bypasses the missingId message.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // view_pager is the last lookup, so reaching the constructor means both views and the nested
      // toolbar binding exist.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTariffsParentBinding((ConstraintLayout) rootView,
          binding_includedToolbar, tabLayout, viewPager);
    }
    // Only lookups in this method reach this line, so the message names included_toolbar,
    // tab_layout or view_pager, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
