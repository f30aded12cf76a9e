/*
 * Binds the sheet_bonus_filter_history layout, a LinearLayout root with four LinearLayout children
 * and four ImageView children, to typed final fields. Either inflate overload inflates the layout
 * and passes its root to bind. bind checks all eight children and either returns a filled binding
 * or throws with the first missing ID. The binding keeps the views as separate fields and sets no
 * listeners, visibility or other state on them.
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

/**
 * Every field is final and set once in the constructor, so an instance never changes which views
 * it points to.
 */
public final class SheetBonusFilterHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activatedCheckboxTrue;

  @NonNull
  public final ImageView allCheckboxTrue;

  @NonNull
  public final ImageView giftCheckboxTrue;

  @NonNull
  public final LinearLayout linearActivated;

  @NonNull
  public final LinearLayout linearAll;

  @NonNull
  public final LinearLayout linearGift;

  @NonNull
  public final LinearLayout linearReceived;

  @NonNull
  public final ImageView receivedCheckboxTrue;

  /**
   * Arguments arrive in alphabetical order of their IDs, matching the lookup order in bind; all
   * are non-null because bind returns early on any miss.
   */
  private SheetBonusFilterHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activatedCheckboxTrue, @NonNull ImageView allCheckboxTrue,
      @NonNull ImageView giftCheckboxTrue, @NonNull LinearLayout linearActivated,
      @NonNull LinearLayout linearAll, @NonNull LinearLayout linearGift,
      @NonNull LinearLayout linearReceived, @NonNull ImageView receivedCheckboxTrue) {
    this.rootView = rootView;
    this.activatedCheckboxTrue = activatedCheckboxTrue;
    this.allCheckboxTrue = allCheckboxTrue;
    this.giftCheckboxTrue = giftCheckboxTrue;
    this.linearActivated = linearActivated;
    this.linearAll = linearAll;
    this.linearGift = linearGift;
    this.linearReceived = linearReceived;
    this.receivedCheckboxTrue = receivedCheckboxTrue;
  }

  /**
   * The root handed to bind, cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static SheetBonusFilterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBonusFilterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which is what
    // bind and getRoot need.
    View root = inflater.inflate(R.layout.sheet_bonus_filter_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBonusFilterHistoryBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its ID.
    int id;
    // Lookups follow alphabetical ID order, from activated_checkbox_true to
    // received_checkbox_true, so with several views missing the error names
    // activated_checkbox_true before any later one.
    missingId: {
      id = R.id.activated_checkbox_true;
      ImageView activatedCheckboxTrue = ViewBindings.findChildViewById(rootView, id);
      if (activatedCheckboxTrue == null) {
        break missingId;
      }

      id = R.id.all_checkbox_true;
      ImageView allCheckboxTrue = ViewBindings.findChildViewById(rootView, id);
      if (allCheckboxTrue == null) {
        break missingId;
      }

      id = R.id.gift_checkbox_true;
      ImageView giftCheckboxTrue = ViewBindings.findChildViewById(rootView, id);
      if (giftCheckboxTrue == null) {
        break missingId;
      }

      id = R.id.linear_activated;
      LinearLayout linearActivated = ViewBindings.findChildViewById(rootView, id);
      if (linearActivated == null) {
        break missingId;
      }

      id = R.id.linear_all;
      LinearLayout linearAll = ViewBindings.findChildViewById(rootView, id);
      if (linearAll == null) {
        break missingId;
      }

      id = R.id.linear_gift;
      LinearLayout linearGift = ViewBindings.findChildViewById(rootView, id);
      if (linearGift == null) {
        break missingId;
      }

      id = R.id.linear_received;
      LinearLayout linearReceived = ViewBindings.findChildViewById(rootView, id);
      if (linearReceived == null) {
        break missingId;
      }

      id = R.id.received_checkbox_true;
      ImageView receivedCheckboxTrue = ViewBindings.findChildViewById(rootView, id);
      if (receivedCheckboxTrue == null) {
        break missingId;
      }

      // Constructed only after all eight lookups succeed; a root that is not a LinearLayout fails
      // on the cast with a ClassCastException.
      return new SheetBonusFilterHistoryBinding((LinearLayout) rootView, activatedCheckboxTrue,
          allCheckboxTrue, giftCheckboxTrue, linearActivated, linearAll, linearGift, linearReceived,
          receivedCheckboxTrue);
    }
    // The message carries the resource name, such as one ending in id/linear_gift, rather than the
    // raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
