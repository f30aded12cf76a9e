/*
 * Binds the rv_item_salomat_tab layout to a LinearLayout root and its single Chip. inflate creates
 * the tree and delegates to bind. bind resolves the chip by id, casts the root and returns a
 * binding whose fields are never null. If the chip is missing, bind throws instead of returning.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding for the rv_item_salomat_tab.xml layout, containing a Chip.
 */
public final class RvItemSalomatTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id chip; the generic lookup casts it to Chip, so a view of another
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final Chip chip;

  private RvItemSalomatTabBinding(@NonNull LinearLayout rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSalomatTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are taken from it; attaching happens separately
    // so the method still gets the item root back.
    View root = inflater.inflate(R.layout.rv_item_salomat_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the views below rootView for the chip id and returns null when none matches,
      // which sends control to the error path.
      Chip chip = ViewBindings.findChildViewById(rootView, R.id.chip);
      if (chip == null) {
        id = R.id.chip;
        break missingId;
      }

      return new RvItemSalomatTabBinding((LinearLayout) rootView, chip);
    }
    // The resource name of the missing id, one ending in id/chip, becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
