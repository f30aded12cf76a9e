/*
 * Builds a typed handle over a sheet layout with a LinearLayout root, exposing an AppCompatButton,
 * a member-amount text, a ProgressBar and a RecyclerView. Instances come only from bind, which
 * inflate calls after building the tree. The returned object has every field set or is not
 * returned at all. The fields are final, so a binding keeps pointing at the views of the one tree
 * it was made from.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetMegaFamilyDistributorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView memberAmount;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  private SheetMegaFamilyDistributorsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton button, @NonNull TextView memberAmount,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.memberAmount = memberAmount;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMegaFamilyDistributorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMegaFamilyDistributorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_mega_family_distributors, parent, false);
    if (attachToParent) {
      // This branch is taken only when attachToParent is true, and it then needs a non-null
      // parent; with a null parent it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMegaFamilyDistributorsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button;
      // The lookup searches the descendants of rootView, not rootView itself. A root that is not a
      // ViewGroup yields null here and ends in the exception below.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.member_amount;
      TextView memberAmount = ViewBindings.findChildViewById(rootView, id);
      if (memberAmount == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout. Any other root type throws
      // ClassCastException, and only after all four lookups have succeeded.
      return new SheetMegaFamilyDistributorsBinding((LinearLayout) rootView, button, memberAmount,
          progress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
