/*
 * Binds the rv_item_orzu_condition layout, a LinearLayout holding a Material Chip and a TextView,
 * so a caller can fill both through fields. inflate builds the tree, and bind resolves the two
 * children by id, throwing a NullPointerException that names the first one it could not find.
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

import com.google.android.material.chip.Chip;

import ru.torronor.torronor.megafon.R;

public final class RvItemOrzuConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chip;

  @NonNull
  public final TextView percent;

  private RvItemOrzuConditionBinding(@NonNull LinearLayout rootView, @NonNull Chip chip,
      @NonNull TextView percent) {
    this.rootView = rootView;
    this.chip = chip;
    this.percent = percent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOrzuConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOrzuConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView call below so that
    // the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.rv_item_orzu_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOrzuConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The chip is checked before percent. If both are missing, the message names chip, because the
    // break happens before percent's id is recorded.
    missingId: {
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to views inflated from this layout. A root of another
      // type throws a ClassCastException.
      return new RvItemOrzuConditionBinding((LinearLayout) rootView, chip, percent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
