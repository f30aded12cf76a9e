/*
 * Builds a typed handle over a sheet layout with a LinearLayout root that holds a RecyclerView
 * named recyclerview and a title TextView. inflate builds the tree and defers to bind, which finds
 * the list and then the title, and constructs the binding only when both exist.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetPaykarIfProductNotAvaliableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  private SheetPaykarIfProductNotAvaliableBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPaykarIfProductNotAvaliableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPaykarIfProductNotAvaliableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only decides which layout params the root receives. Attaching
    // happens separately below so that the value returned here is always this layout's root.
    View root = inflater.inflate(R.layout.sheet_paykar_if_product_not_avaliable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPaykarIfProductNotAvaliableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // After both lookups succeed, the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new SheetPaykarIfProductNotAvaliableBinding((LinearLayout) rootView, recyclerview,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
