/*
 * Ties the views of the rv_item_air_orderlist_filter layout to typed fields. Either inflate
 * overload builds the view tree and passes it to bind. Bind looks up six required children by id,
 * stops at the first one absent and throws; otherwise it hands all of them, with the root, to the
 * private constructor. The resulting object only holds references, keeps no other state and
 * changes nothing in the views.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemAirOrderlistFilterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ImageView imgCheckFalse;

  @NonNull
  public final ImageView imgCheckFalseBlack;

  @NonNull
  public final ImageView imgCheckTrue;

  @NonNull
  public final RelativeLayout selectContainer;

  private RvItemAirOrderlistFilterBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView filterText, @NonNull ImageView imgCheckFalse,
      @NonNull ImageView imgCheckFalseBlack, @NonNull ImageView imgCheckTrue,
      @NonNull RelativeLayout selectContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.filterText = filterText;
    this.imgCheckFalse = imgCheckFalse;
    this.imgCheckFalseBlack = imgCheckFalseBlack;
    this.imgCheckTrue = imgCheckTrue;
    this.selectContainer = selectContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirOrderlistFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirOrderlistFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching. Attaching, when asked, is done by addView just after, and a true flag with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_air_orderlist_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirOrderlistFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and each assigns id first, so when one comes back null, id
      // still names that view; with both divider and filter_text absent, the error names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.img_check_false;
      ImageView imgCheckFalse = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckFalse == null) {
        break missingId;
      }

      id = R.id.img_check_false_black;
      ImageView imgCheckFalseBlack = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckFalseBlack == null) {
        break missingId;
      }

      id = R.id.img_check_true;
      ImageView imgCheckTrue = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTrue == null) {
        break missingId;
      }

      id = R.id.select_container;
      RelativeLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new RvItemAirOrderlistFilterBinding((LinearLayout) rootView, divider, filterText,
          imgCheckFalse, imgCheckFalseBlack, imgCheckTrue, selectContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
