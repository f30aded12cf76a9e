/*
 * Gives typed access to an inflated rv_item_stickers_category tree: a FrameLayout root and a
 * Material Chip field. inflate creates the views and bind finds the chip by id. bind is the only
 * caller of the private constructor, so chip is never null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.chip.Chip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.rv_item_stickers_category, whose root is a FrameLayout.
 */
public final class RvItemStickersCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chip;

  private RvItemStickersCategoryBinding(@NonNull FrameLayout rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStickersCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStickersCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the item root. A true attachToParent
    // adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_stickers_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemStickersCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip;
      // The lookup's generic result is assigned to Chip, so a view with id chip that is not a Chip
      // fails here with ClassCastException; a missing view gives null and leads to the exception
      // below.
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      return new RvItemStickersCategoryBinding((FrameLayout) rootView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
