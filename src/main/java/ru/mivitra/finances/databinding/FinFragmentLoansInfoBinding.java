/*
 * Holds typed references to the swipe-refresh container, tab strip and pager of
 * fin_fragment_loans_info. inflate inflates the layout without attaching it, adds it to the parent
 * on request, and then calls bind. bind looks up the three views in order and throws a
 * NullPointerException naming the first missing one. Only a complete set reaches the private
 * constructor, and the root must be a LinearLayoutCompat.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.mivitra.finances.R;

public final class FinFragmentLoansInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; arguments arrive already checked by bind.
   */
  private FinFragmentLoansInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinFragmentLoansInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinFragmentLoansInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the explicit addView below controls attachment; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fin_fragment_loans_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinFragmentLoansInfoBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId is set before each lookup, so if only view_pager is absent the message ends with
    // "viewPager".
    missingId: {
      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayoutCompat.
      return new FinFragmentLoansInfoBinding((LinearLayoutCompat) rootView, swipeRefreshLayout,
          tabLayout, viewPager);
    }
    // Reached only through a break from one of the three checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
