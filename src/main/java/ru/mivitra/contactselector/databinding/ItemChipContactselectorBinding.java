/*
 * Binds the chip item layout to typed fields. inflate parses the layout and passes the root to
 * bind, which looks up the avatar, the inner layout and the name in that order. A binding is
 * returned only when all three are found, and the first absent view aborts with a
 * NullPointerException naming its field. The root must be a LinearLayout for the cast in bind to
 * succeed.
 */
package ru.mivitra.contactselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactselector.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemChipContactselectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemChipsGridAvatar;

  // Found by ID under rootView and separate from the root field. If the root itself carried this
  // ID, findViewById would return it and both fields would hold the same object.
  @NonNull
  public final LinearLayout itemChipsGridLayout;

  @NonNull
  public final TextView itemChipsGridName;

  private ItemChipContactselectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemChipsGridAvatar,
      @NonNull LinearLayout itemChipsGridLayout, @NonNull TextView itemChipsGridName) {
    this.rootView = rootView;
    this.itemChipsGridAvatar = itemChipsGridAvatar;
    this.itemChipsGridLayout = itemChipsGridLayout;
    this.itemChipsGridName = itemChipsGridName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipContactselectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipContactselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here. When attachToParent is true, parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.item_chip_contactselector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipContactselectorBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is recorded and the block is left.
    String missingId;
    int id;
    missingId: {
      id = R.id.item_chips_grid_avatar;
      AppCompatImageView itemChipsGridAvatar = rootView.findViewById(id);
      if (itemChipsGridAvatar == null) {
        missingId = "itemChipsGridAvatar";
        break missingId;
      }

      id = R.id.item_chips_grid_layout;
      LinearLayout itemChipsGridLayout = rootView.findViewById(id);
      if (itemChipsGridLayout == null) {
        missingId = "itemChipsGridLayout";
        break missingId;
      }

      id = R.id.item_chips_grid_name;
      TextView itemChipsGridName = rootView.findViewById(id);
      if (itemChipsGridName == null) {
        missingId = "itemChipsGridName";
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException for any other root type, even
      // after all three children were found.
      return new ItemChipContactselectorBinding((LinearLayout) rootView, itemChipsGridAvatar,
          itemChipsGridLayout, itemChipsGridName);
    }
    // For example, a chip layout without the name view gives "Missing required view with ID:
    // itemChipsGridName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
