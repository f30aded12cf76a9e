/*
 * Binds the fragment_history_by_category layout, rooted in a ConstraintLayout, to a history
 * RecyclerView and a nested binding for the layout included under included_toolbar. Inflation goes
 * through bind, which checks history_list first and included_toolbar second. A missing list is
 * therefore reported even when the toolbar is absent too.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentHistoryByCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  /**
   * A nested binding over the included view, typed LayoutBaseToolbarBinding rather than the
   * LayoutBaseToolbarNewBinding held by FragmentHelpBinding.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  private FragmentHistoryByCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView historyList, @NonNull LayoutBaseToolbarBinding includedToolbar) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.includedToolbar = includedToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand, so bind sees the layout root and not
   * parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentHistoryByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryByCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The view is wrapped only after its null check, so a missing include is reported as
      // included_toolbar rather than surfacing from the nested bind.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentHistoryByCategoryBinding((ConstraintLayout) rootView, historyList,
          binding_includedToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
