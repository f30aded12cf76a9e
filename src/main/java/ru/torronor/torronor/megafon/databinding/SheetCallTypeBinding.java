/*
 * Wraps the sheet_call_type layout, a LinearLayout root with three LinearLayout children stored as
 * callToGsm, callToLife and videoCallToLife. Inflation through either overload passes the root to
 * bind. bind requires all three children and throws a NullPointerException naming the first
 * missing ID.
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

import ru.torronor.torronor.megafon.R;

public final class SheetCallTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callToGsm;

  @NonNull
  public final LinearLayout callToLife;

  @NonNull
  public final LinearLayout videoCallToLife;

  /**
   * Private; bind calls it only after finding all three children.
   */
  private SheetCallTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callToGsm,
      @NonNull LinearLayout callToLife, @NonNull LinearLayout videoCallToLife) {
    this.rootView = rootView;
    this.callToGsm = callToGsm;
    this.callToLife = callToLife;
    this.videoCallToLife = videoCallToLife;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCallTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root, and attaching is done separately below
    // so that bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.sheet_call_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCallTypeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its ID.
    int id;
    // Checked in the order call_to_gsm, call_to_life, video_call_to_life; the first one not found
    // ends the block.
    missingId: {
      id = R.id.call_to_gsm;
      LinearLayout callToGsm = ViewBindings.findChildViewById(rootView, id);
      if (callToGsm == null) {
        break missingId;
      }

      id = R.id.call_to_life;
      LinearLayout callToLife = ViewBindings.findChildViewById(rootView, id);
      if (callToLife == null) {
        break missingId;
      }

      id = R.id.video_call_to_life;
      LinearLayout videoCallToLife = ViewBindings.findChildViewById(rootView, id);
      if (videoCallToLife == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, matching the type getRoot returns.
      return new SheetCallTypeBinding((LinearLayout) rootView, callToGsm, callToLife,
          videoCallToLife);
    }
    // id holds the ID that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
