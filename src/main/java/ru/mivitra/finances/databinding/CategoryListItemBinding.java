/*
 * Binds the category_list_item layout to typed view fields. inflate turns the layout into a view
 * tree, and bind resolves five child views by id. The resulting object exposes those views plus
 * the ConstraintLayout root. Both inflate overloads end in bind, so a layout missing any expected
 * id fails when the binding is created rather than on first use.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayoutCompat spaceLl;

  @NonNull
  public final AppCompatTextView title;

  private CategoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayoutCompat spaceLl,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.image = image;
    this.linearLayout = linearLayout;
    this.spaceLl = spaceLl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; attaching is then done separately.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        missingId = "arrowIv";
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        missingId = "linearLayout";
        break missingId;
      }

      id = R.id.space_ll;
      LinearLayoutCompat spaceLl = rootView.findViewById(id);
      if (spaceLl == null) {
        missingId = "spaceLl";
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CategoryListItemBinding((ConstraintLayout) rootView, arrowIv, image, linearLayout,
          spaceLl, title);
    }
    // For example, if title is the only absent view, the four earlier lookups succeed and the
    // message ends with "title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
