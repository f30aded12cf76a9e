/*
 * Binds the sheet_dialog_choosing_image layout, whose three text views camera, delete and gallery
 * are found under the root and kept as public final fields. inflate creates the view tree and
 * calls bind on it. bind can also be used on a tree inflated elsewhere, as long as its root is a
 * LinearLayout.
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

public final class SheetDialogChoosingImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView gallery;

  private SheetDialogChoosingImageBinding(@NonNull LinearLayout rootView, @NonNull TextView camera,
      @NonNull TextView delete, @NonNull TextView gallery) {
    this.rootView = rootView;
    this.camera = camera;
    this.delete = delete;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogChoosingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach. With a null parent, the root's layout_
    // attributes in the XML are not turned into layout parameters until the caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogChoosingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_dialog_choosing_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogChoosingImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order camera, delete, gallery. When several views are missing, the
    // exception names the first of them: with delete and gallery both gone, the message names
    // delete and gallery is never searched for.
    missingId: {
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all three lookups have already succeeded.
      return new SheetDialogChoosingImageBinding((LinearLayout) rootView, camera, delete, gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
