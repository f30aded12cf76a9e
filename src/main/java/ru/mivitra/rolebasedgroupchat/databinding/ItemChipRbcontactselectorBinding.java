/*
 * Binds R.layout.item_chip_rbcontactselector, a LinearLayout root holding a LinearLayout, an
 * avatar image and a name text, to typed public fields. Instances come from inflate, which always
 * ends in bind, or from bind called on an existing view. bind rejects a layout lacking any of the
 * three IDs by throwing NullPointerException with the first missing name.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class ItemChipRbcontactselectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by ID through findViewById, which also checks the root. This may therefore be the
   * same object as rootView if the root carries R.id.item_chips_grid_layout.
   */
  @NonNull
  public final LinearLayout itemChipsGridLayout;

  @NonNull
  public final AppCompatImageView itemChipsRbcontactselectorAvatar;

  @NonNull
  public final TextView itemChipsRbcontactselectorName;

  private ItemChipRbcontactselectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemChipsGridLayout,
      @NonNull AppCompatImageView itemChipsRbcontactselectorAvatar,
      @NonNull TextView itemChipsRbcontactselectorName) {
    this.rootView = rootView;
    this.itemChipsGridLayout = itemChipsGridLayout;
    this.itemChipsRbcontactselectorAvatar = itemChipsRbcontactselectorAvatar;
    this.itemChipsRbcontactselectorName = itemChipsRbcontactselectorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipRbcontactselectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipRbcontactselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the returned view at the layout root.
    // Attaching is left to the explicit addView so that bind searches from the inflated root.
    View root = inflater.inflate(R.layout.item_chip_rbcontactselector, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipRbcontactselectorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    String missingId;
    missingId: {
      LinearLayout itemChipsGridLayout = rootView.findViewById(R.id.item_chips_grid_layout);
      if (itemChipsGridLayout == null) {
        missingId = "itemChipsGridLayout";
        break missingId;
      }
      // The assignment casts the generic result, so a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
      AppCompatImageView itemChipsRbcontactselectorAvatar = rootView.findViewById(R.id.item_chips_rbcontactselector_avatar);
      if (itemChipsRbcontactselectorAvatar == null) {
        missingId = "itemChipsRbcontactselectorAvatar";
        break missingId;
      }
      TextView itemChipsRbcontactselectorName = rootView.findViewById(R.id.item_chips_rbcontactselector_name);
      if (itemChipsRbcontactselectorName == null) {
        missingId = "itemChipsRbcontactselectorName";
        break missingId;
      }
      // All three lookups succeeded. The root cast fails with ClassCastException if the layout
      // root is not a LinearLayout.
      return new ItemChipRbcontactselectorBinding((LinearLayout) rootView, itemChipsGridLayout,
          itemChipsRbcontactselectorAvatar, itemChipsRbcontactselectorName);
    }
    // Reached only via break. For example, a missing avatar gives a message ending in
    // itemChipsRbcontactselectorAvatar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
