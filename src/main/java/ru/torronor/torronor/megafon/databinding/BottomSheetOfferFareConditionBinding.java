/*
 * Binds the bottom_sheet_offer_fare_condition layout, whose LinearLayout root must contain two
 * TextViews, fare_condition_txt and offer_txt. inflate builds the tree and hands it to bind, which
 * looks up fare_condition_txt first and then offer_txt, throwing a NullPointerException that names
 * the first one it cannot find.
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

public final class BottomSheetOfferFareConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields are final and set only by the constructor, so they always point at the views
   * found during bind.
   */
  @NonNull
  public final TextView fareConditionTxt;

  @NonNull
  public final TextView offerTxt;

  private BottomSheetOfferFareConditionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fareConditionTxt, @NonNull TextView offerTxt) {
    this.rootView = rootView;
    this.fareConditionTxt = fareConditionTxt;
    this.offerTxt = offerTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOfferFareConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfferFareConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_offer_fare_condition, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfferFareConditionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // If both views are absent, the message names fare_condition_txt, since the block exits at the
    // first failure.
    missingId: {
      id = R.id.fare_condition_txt;
      TextView fareConditionTxt = ViewBindings.findChildViewById(rootView, id);
      if (fareConditionTxt == null) {
        break missingId;
      }

      id = R.id.offer_txt;
      TextView offerTxt = ViewBindings.findChildViewById(rootView, id);
      if (offerTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type in the layout throws
      // ClassCastException before the holder is made.
      return new BottomSheetOfferFareConditionBinding((LinearLayout) rootView, fareConditionTxt,
          offerTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
