/*
 * Binds the sc_fragment_shared_content screen, a CoordinatorLayout root, to ten typed child views.
 * These are four FrameLayout buttons for clearing search, deleting, forwarding and viewing, a
 * search button, an edit text, a TabLayout, a title text view, a Toolbar and a ViewPager. inflate
 * builds the tree and passes the root to bind. bind looks up the children in alphabetical field
 * order and constructs the holder only once all ten are found. Callers wire listeners and paging
 * through these final, non-null fields and show getRoot as the screen.
 */
package ru.mivitra.feature.sharedcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.mivitra.feature.sharedcontent.R;

public final class ScFragmentSharedContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout clearSearchBtnFf;

  @NonNull
  public final FrameLayout deleteSelectedBtnFf;

  @NonNull
  public final FrameLayout forwardSelectedBtnFf;

  @NonNull
  public final FrameLayout searchBtnFf;

  @NonNull
  public final AppCompatEditText searchQueryEt;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final Toolbar toolbarWidget;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout viewSelectedBtnFf;

  /**
   * Private so that only bind, after every lookup has succeeded, can create the holder. The
   * argument order matches the field order.
   */
  private ScFragmentSharedContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout clearSearchBtnFf, @NonNull FrameLayout deleteSelectedBtnFf,
      @NonNull FrameLayout forwardSelectedBtnFf, @NonNull FrameLayout searchBtnFf,
      @NonNull AppCompatEditText searchQueryEt, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleTv, @NonNull Toolbar toolbarWidget,
      @NonNull ViewPager viewPager, @NonNull FrameLayout viewSelectedBtnFf) {
    this.rootView = rootView;
    this.clearSearchBtnFf = clearSearchBtnFf;
    this.deleteSelectedBtnFf = deleteSelectedBtnFf;
    this.forwardSelectedBtnFf = forwardSelectedBtnFf;
    this.searchBtnFf = searchBtnFf;
    this.searchQueryEt = searchQueryEt;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.toolbarWidget = toolbarWidget;
    this.viewPager = viewPager;
    this.viewSelectedBtnFf = viewSelectedBtnFf;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScFragmentSharedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScFragmentSharedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens in the addView below.
    // Passing attachToParent true with a null parent therefore throws there.
    View root = inflater.inflate(R.layout.sc_fragment_shared_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScFragmentSharedContentBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first miss. If search_btn_ff and tab_layout are both absent, bind
      // breaks at the fourth lookup and reports "searchBtnFf", because that lookup comes first.
      id = R.id.clear_search_btn_ff;
      missingId = "clearSearchBtnFf";
      FrameLayout clearSearchBtnFf = rootView.findViewById(id);
      if (clearSearchBtnFf == null) {
        break missingId;
      }

      id = R.id.delete_selected_btn_ff;
      missingId = "deleteSelectedBtnFf";
      FrameLayout deleteSelectedBtnFf = rootView.findViewById(id);
      if (deleteSelectedBtnFf == null) {
        break missingId;
      }

      id = R.id.forward_selected_btn_ff;
      missingId = "forwardSelectedBtnFf";
      FrameLayout forwardSelectedBtnFf = rootView.findViewById(id);
      if (forwardSelectedBtnFf == null) {
        break missingId;
      }

      id = R.id.search_btn_ff;
      missingId = "searchBtnFf";
      FrameLayout searchBtnFf = rootView.findViewById(id);
      if (searchBtnFf == null) {
        break missingId;
      }

      id = R.id.search_query_et;
      missingId = "searchQueryEt";
      AppCompatEditText searchQueryEt = rootView.findViewById(id);
      if (searchQueryEt == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      missingId = "tabLayout";
      // Typed as the Material TabLayout, so the view found with ID tab_layout must be that class
      // or a subclass.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      missingId = "titleTv";
      // findViewById returns the first matching view in a depth-first search from rootView. If
      // more than one descendant carries title_tv, the first one found is bound here.
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_widget;
      missingId = "toolbarWidget";
      Toolbar toolbarWidget = rootView.findViewById(id);
      if (toolbarWidget == null) {
        break missingId;
      }

      id = R.id.view_pager;
      missingId = "viewPager";
      // The ViewPager type here is androidx.viewpager.widget.ViewPager, so the layout's widget
      // with ID view_pager must be of this type.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_selected_btn_ff;
      missingId = "viewSelectedBtnFf";
      FrameLayout viewSelectedBtnFf = rootView.findViewById(id);
      if (viewSelectedBtnFf == null) {
        break missingId;
      }

      // The CoordinatorLayout cast throws ClassCastException if bind is given a root of another
      // type.
      return new ScFragmentSharedContentBinding((CoordinatorLayout) rootView, clearSearchBtnFf,
          deleteSelectedBtnFf, forwardSelectedBtnFf, searchBtnFf, searchQueryEt, tabLayout, titleTv,
          toolbarWidget, viewPager, viewSelectedBtnFf);
    }
    // Only the labeled break reaches here. missingId is the field name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
