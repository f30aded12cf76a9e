/*
 * Binds fin_fragment_mobile_loan, whose root is a SwipeRefreshLayout, and wraps an included card
 * in its own FinActiveLoanCardBinding. inflate inflates the layout without attaching it, adds it
 * to the parent on request, and then calls bind. bind checks four required views in order; for the
 * include it finds the view by the include's ID and hands that view to
 * FinActiveLoanCardBinding.bind before continuing. findViewById also matches the root itself, so
 * swipeRefreshLayout may be the same object as the root if the root carries that ID.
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

import ru.mivitra.finances.R;

public final class FinFragmentMobileLoanBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A nested binding rather than a view; its own fields reach the card's children.
   */
  @NonNull
  public final FinActiveLoanCardBinding activeLoanCardInclude;

  @NonNull
  public final LinearLayoutCompat categoriesMenuLl;

  @NonNull
  public final LinearLayoutCompat contentLl;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FinFragmentMobileLoanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FinActiveLoanCardBinding activeLoanCardInclude,
      @NonNull LinearLayoutCompat categoriesMenuLl, @NonNull LinearLayoutCompat contentLl,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.activeLoanCardInclude = activeLoanCardInclude;
    this.categoriesMenuLl = categoriesMenuLl;
    this.contentLl = contentLl;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinFragmentMobileLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinFragmentMobileLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached here; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fin_fragment_mobile_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinFragmentMobileLoanBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "activeLoanCardInclude";
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View activeLoanCardInclude = rootView.findViewById(R.id.active_loan_card_include);
      if (activeLoanCardInclude == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws escapes before
      // categories_menu_ll is checked.
      FinActiveLoanCardBinding binding_activeLoanCardInclude = FinActiveLoanCardBinding.bind(activeLoanCardInclude);

      missingId = "categoriesMenuLl";
      LinearLayoutCompat categoriesMenuLl = rootView.findViewById(R.id.categories_menu_ll);
      if (categoriesMenuLl == null) {
        break missingId;
      }

      missingId = "contentLl";
      LinearLayoutCompat contentLl = rootView.findViewById(R.id.content_ll);
      if (contentLl == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a SwipeRefreshLayout.
      return new FinFragmentMobileLoanBinding((SwipeRefreshLayout) rootView,
          binding_activeLoanCardInclude, categoriesMenuLl, contentLl, swipeRefreshLayout);
    }
    // Reached only through a break; for example, a missing content_ll gives "Missing required view
    // with ID: contentLl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
