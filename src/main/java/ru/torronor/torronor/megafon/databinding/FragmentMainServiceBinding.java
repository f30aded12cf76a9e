/*
 * Inflates the fragment_main_service layout, or wraps a view already inflated from it, and gathers
 * ten of its child views into final public fields. Both inflate overloads end in bind, and bind is
 * the only code that builds an instance. A binding therefore exists only if all ten views were
 * found under a LinearLayout root. The object holds no state beyond these view references.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentMainServiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCashback;

  @NonNull
  public final LinearLayout cashbackContainer;

  @NonNull
  public final RecyclerView cashbackList;

  @NonNull
  public final TextView cashbackTitle;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView allCashback,
      @NonNull LinearLayout cashbackContainer, @NonNull RecyclerView cashbackList,
      @NonNull TextView cashbackTitle, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayout scrollContainer, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView serviceList, @NonNull TabLayout tabDots,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allCashback = allCashback;
    this.cashbackContainer = cashbackContainer;
    this.cashbackList = cashbackList;
    this.cashbackTitle = cashbackTitle;
    this.refresh = refresh;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.serviceList = serviceList;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, and the root stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching is
    // done by the explicit addView below, because inflating with attach set would return the
    // parent rather than the layout root, and bind needs the root. When attachToParent is true,
    // the parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the resource just
    // tried. Reaching the return means all ten views were found. If both cashback_list and refresh
    // are absent, the error names cashback_list, since it is checked first.
    missingId: {
      id = R.id.all_cashback;
      TextView allCashback = ViewBindings.findChildViewById(rootView, id);
      if (allCashback == null) {
        break missingId;
      }

      id = R.id.cashback_container;
      LinearLayout cashbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackContainer == null) {
        break missingId;
      }

      id = R.id.cashback_list;
      RecyclerView cashbackList = ViewBindings.findChildViewById(rootView, id);
      if (cashbackList == null) {
        break missingId;
      }

      id = R.id.cashback_title;
      TextView cashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashbackTitle == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_list;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other type throws
      // ClassCastException here, after every child lookup has passed.
      return new FragmentMainServiceBinding((LinearLayout) rootView, allCashback, cashbackContainer,
          cashbackList, cashbackTitle, refresh, scrollContainer, scrollView, serviceList, tabDots,
          viewPager);
    }
    // The numeric id is turned into its qualified resource name, so the message reads as a layout
    // entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
