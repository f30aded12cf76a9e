/*
 * Binds the bottom_sheet_madel_car layout to six typed view fields under a LinearLayout root.
 * inflate creates the tree, optionally adds it to a parent, then calls bind, which resolves
 * back_button, close_button, edit_text, recycler_view, search_view and title in that order. The
 * first id that is not found ends the lookup with a NullPointerException naming it; otherwise the
 * private constructor stores every view once in final fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class BottomSheetMadelCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * searchView is a LinearLayout found by id inside the root and is a different view from
   * rootView, which stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView title;

  private BottomSheetMadelCarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton closeButton,
      @NonNull EditText editText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMadelCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMadelCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is added at most once, by the
    // addView call below.
    View root = inflater.inflate(R.layout.bottom_sheet_madel_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMadelCarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // For example, if edit_text is absent the block is left with id equal to R.id.edit_text, and
    // recycler_view, search_view and title are never looked up.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetMadelCarBinding((LinearLayout) rootView, backButton, closeButton,
          editText, recyclerView, searchView, title);
    }
    // getResourceName yields the full name of the id held at the break, such as one ending in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
