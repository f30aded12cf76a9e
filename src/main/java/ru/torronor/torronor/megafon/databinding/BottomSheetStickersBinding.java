/*
 * Wraps the bottom_sheet_stickers layout and exposes its RelativeLayout root, a ProgressBar and
 * two RecyclerViews as typed fields. Both inflate overloads funnel into bind, which resolves every
 * child by id before calling the private constructor. As a result, any instance it returns has all
 * three children present, and callers use getRoot to host the sheet.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class BottomSheetStickersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStickersCategory;

  @NonNull
  public final RecyclerView rvStickersItem;

  private BottomSheetStickersBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvStickersCategory,
      @NonNull RecyclerView rvStickersItem) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvStickersCategory = rvStickersCategory;
    this.rvStickersItem = rvStickersItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. Attaching
    // happens in the next step, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStickersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first miss breaks out with id still holding that child's
    // id. For example, if rv_stickers_category is absent, rv_stickers_item is never searched and
    // the error names rv_stickers_category.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_stickers_category;
      RecyclerView rvStickersCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvStickersCategory == null) {
        break missingId;
      }

      id = R.id.rv_stickers_item;
      RecyclerView rvStickersItem = ViewBindings.findChildViewById(rootView, id);
      if (rvStickersItem == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetStickersBinding((RelativeLayout) rootView, progressBar,
          rvStickersCategory, rvStickersItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
