/*
 * Binds one contact row layout to typed fields. inflate expands the layout, optionally against a
 * parent, and passes the root to bind. bind checks the three children and builds the binding
 * through the private constructor. Views are looked up only once, so the fields stay tied to the
 * single inflated tree that getRoot returns.
 */
package ru.mivitra.contactselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactselector.R;

/**
 * Binding for one contact row. The avatar, the name and the contactselectorItemTorronor image are
 * all required.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemContactselectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Declared as AppCompatImageView, so the view at this ID must be of that class or a subclass.
  // Otherwise the assignment from findViewById throws ClassCastException.
  @NonNull
  public final AppCompatImageView contactselectorItemAvatar;

  @NonNull
  public final TextView contactselectorItemName;

  @NonNull
  public final ImageView contactselectorItemTorronor;

  private ItemContactselectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView contactselectorItemAvatar,
      @NonNull TextView contactselectorItemName, @NonNull ImageView contactselectorItemTorronor) {
    this.rootView = rootView;
    this.contactselectorItemAvatar = contactselectorItemAvatar;
    this.contactselectorItemName = contactselectorItemName;
    this.contactselectorItemTorronor = contactselectorItemTorronor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactselectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. The inflater never attaches the view itself.
    View root = inflater.inflate(R.layout.item_contactselector, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactselectorBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is recorded and the block is left.
    String missingId;
    int id;
    // Only the first missing view is reported, in the order avatar, name, torronor.
    missingId: {
      id = R.id.contactselector_item_avatar;
      AppCompatImageView contactselectorItemAvatar = rootView.findViewById(id);
      if (contactselectorItemAvatar == null) {
        missingId = "contactselectorItemAvatar";
        break missingId;
      }

      id = R.id.contactselector_item_name;
      TextView contactselectorItemName = rootView.findViewById(id);
      if (contactselectorItemName == null) {
        missingId = "contactselectorItemName";
        break missingId;
      }

      id = R.id.contactselector_item_torronor;
      ImageView contactselectorItemTorronor = rootView.findViewById(id);
      if (contactselectorItemTorronor == null) {
        missingId = "contactselectorItemTorronor";
        break missingId;
      }

      // The row's top element must be a LinearLayout. Any other root type throws
      // ClassCastException here even when all three children were found.
      return new ItemContactselectorBinding((LinearLayout) rootView, contactselectorItemAvatar,
          contactselectorItemName, contactselectorItemTorronor);
    }
    // For example, a row layout without the name view gives "Missing required view with ID:
    // contactselectorItemName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
