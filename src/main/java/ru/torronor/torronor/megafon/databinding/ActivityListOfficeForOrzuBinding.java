/*
 * Binds activity_list_office_for_orzu, a LinearLayout root with an included toolbar and a
 * RecyclerView with the id rv_all_office. inflate builds the tree and passes its root to bind.
 * bind resolves both views in that order and returns a complete instance, or throws
 * NullPointerException naming the first absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of activity_list_office_for_orzu that its screen reads, looked up by id.
 */
public final class ActivityListOfficeForOrzuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding made from the view with the id included_toolbar; the toolbar's children are
   * reached through it, not through fields here.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  /**
   * Only the RecyclerView reference; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAllOffice;

  private ActivityListOfficeForOrzuBinding(@NonNull LinearLayout rootView, @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull RecyclerView rvAllOffice) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.rvAllOffice = rvAllOffice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListOfficeForOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListOfficeForOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is the same for both flag values; the parent, if any, only supplies LayoutParams,
    // and addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_office_for_orzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListOfficeForOrzuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbarView == null) {
        break missingId;
      }
      // Binds from the include's root view, not from rootView.
      LayoutBaseToolbarBinding includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbarView);

      id = R.id.rv_all_office;
      RecyclerView rvAllOffice = ViewBindings.findChildViewById(rootView, id);
      if (rvAllOffice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityListOfficeForOrzuBinding((LinearLayout) rootView, includedToolbar, rvAllOffice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
