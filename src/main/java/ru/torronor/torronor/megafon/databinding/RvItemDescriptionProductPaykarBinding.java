/*
 * Wraps one inflated row layout holding two text views, giving callers typed, non-null references
 * to both and to the LinearLayout root. Every path to an instance goes through bind, which fails
 * fast if either text view is absent.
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
 * Instances are immutable: the root and both text views are fixed at construction.
 */
public final class RvItemDescriptionProductPaykarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  private RvItemDescriptionProductPaykarBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDescriptionProductPaykarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDescriptionProductPaykarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is returned as inflated, not the parent; attachToParent true relies on parent being
    // non-null.
    View root = inflater.inflate(R.layout.rv_item_description_product_paykar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDescriptionProductPaykarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Two lookups, title then description; if title is missing, id stays R.id.title and
    // description is never searched.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Reaching this line means both views were found; the root must be a LinearLayout or the
      // cast fails.
      return new RvItemDescriptionProductPaykarBinding((LinearLayout) rootView, title, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, for example the entry for
    // description when only title was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
