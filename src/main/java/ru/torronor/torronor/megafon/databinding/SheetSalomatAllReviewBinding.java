/*
 * Exposes the two required children of the sheet_salomat_all_review layout, a plain View and a
 * RecyclerView, as typed fields beside the root LinearLayout. Callers get an instance either from
 * an inflate overload, which inflates the layout and passes the result to bind, or by calling bind
 * on a tree they already hold. bind builds the object only when both children are present.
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

public final class SheetSalomatAllReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View handle;

  @NonNull
  public final RecyclerView ratingList;

  private SheetSalomatAllReviewBinding(@NonNull LinearLayout rootView, @NonNull View handle,
      @NonNull RecyclerView ratingList) {
    this.rootView = rootView;
    this.handle = handle;
    this.ratingList = ratingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSalomatAllReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes get no LayoutParams until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSalomatAllReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so when attachToParent is true parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.sheet_salomat_all_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSalomatAllReviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.rating_list;
      RecyclerView ratingList = ViewBindings.findChildViewById(rootView, id);
      if (ratingList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new SheetSalomatAllReviewBinding((LinearLayout) rootView, handle, ratingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
