/*
 * Binds the dialog_message layout to typed view references: a LinearLayout root plus four
 * ImageView and LinearLayout pairs whose IDs are named copy, delete, edit and pin. Both inflate
 * overloads end in bind, which looks up all eight children by ID and builds the binding only when
 * every lookup succeeds. Callers then use the public final fields and getRoot, and the references
 * never change after construction.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class DialogMessageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, which lets getRoot narrow the
   * ViewBinding return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final LinearLayout copyKey;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout deleteKey;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout editKey;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final LinearLayout pinKey;

  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyIcon,
      @NonNull LinearLayout copyKey, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout deleteKey, @NonNull ImageView editIcon, @NonNull LinearLayout editKey,
      @NonNull ImageView pinIcon, @NonNull LinearLayout pinKey) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyKey = copyKey;
    this.deleteIcon = deleteIcon;
    this.deleteKey = deleteKey;
    this.editIcon = editIcon;
    this.editKey = editKey;
    this.pinIcon = pinIcon;
    this.pinKey = pinKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching, and attaching is then done once by addView.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to one shared error path, and id always holds the ID tried
    // last, so the message names the first missing view. Example: if copy_icon and copy_key
    // resolve but delete_icon does not, the break leaves id equal to R.id.delete_icon and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.copy_icon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copy_key;
      LinearLayout copyKey = ViewBindings.findChildViewById(rootView, id);
      if (copyKey == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_key;
      LinearLayout deleteKey = ViewBindings.findChildViewById(rootView, id);
      if (deleteKey == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.edit_key;
      LinearLayout editKey = ViewBindings.findChildViewById(rootView, id);
      if (editKey == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.pin_key;
      LinearLayout pinKey = ViewBindings.findChildViewById(rootView, id);
      if (pinKey == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogMessageBinding((LinearLayout) rootView, copyIcon, copyKey, deleteIcon,
          deleteKey, editIcon, editKey, pinIcon, pinKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
