/*
 * Holds the LinearLayout root of rv_item_salomat_sub_category together with its name TextView.
 * Either inflate overload builds the view tree and passes it to bind. bind finds the child, casts
 * the root and builds the instance. A missing child ends in a NullPointerException that names the
 * id, so no instance is ever built with a null field.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding for the rv_item_salomat_sub_category.xml layout, containing a simple TextView
 * with sub category name.
 */
public final class RvItemSalomatSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  private RvItemSalomatSubCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload equal to inflate(inflater, null, false): the view is created detached and
   * without parent layout params.
   */
  @NonNull
  public static RvItemSalomatSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned value as the item root; with
    // attachToRoot true inflate would return parent instead.
    View root = inflater.inflate(R.layout.rv_item_salomat_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looks for the id among the views under rootView; a null result means the layout has no
      // view with this id.
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // If bind is given a view that is not a LinearLayout, this cast throws ClassCastException
      // instead of the missing-view exception.
      return new RvItemSalomatSubCategoryBinding((LinearLayout) rootView, name);
    }
    // Reached only through break missingId; the resource name, ending in id/name, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
