/*
 * Gives typed access to the views of the sheet_delivery_type layout. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds the frame_layout, list and
 * title children under that root and stores them in final fields, so callers skip repeated
 * findViewById lookups. bind can also be called alone on a tree that was inflated elsewhere, and
 * getRoot hands back the top-level LinearLayout.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetDeliveryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private SheetDeliveryTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout frameLayout, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters and the attaching is done by hand below. A true flag therefore needs a non-null
    // parent, or the addView call fails.
    View root = inflater.inflate(R.layout.sheet_delivery_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDeliveryTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frame_layout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SheetDeliveryTypeBinding((LinearLayout) rootView, frameLayout, list, title);
    }
    // This line is reached only through a break, and id still holds the ID that was not found. For
    // example, if only title is absent, id is R.id.title and the exception message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
