/*
 * View binding for the life_layout_answer_controls layout. It gives typed references to the accept
 * and reject images and to the drop zones layout. inflate passes the new root to bind, which finds
 * each id in order and either builds the binding or throws NullPointerException naming the first
 * missing field.
 */
package ru.mivitra.incall.ui.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.incall.ui.life.R;

public final class LifeLayoutAnswerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callAccept;

  @NonNull
  public final ImageView callReject;

  @NonNull
  public final LinearLayout dropZones;

  /**
   * Private, and bind calls it only once all three lookups have succeeded.
   */
  private LifeLayoutAnswerControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callAccept, @NonNull ImageView callReject,
      @NonNull LinearLayout dropZones) {
    this.rootView = rootView;
    this.callAccept = callAccept;
    this.callReject = callReject;
    this.dropZones = dropZones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeLayoutAnswerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeLayoutAnswerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually if asked, so bind gets the layout's own root.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.life_layout_answer_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeLayoutAnswerControlsBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingView;
    // A failed lookup breaks out with missingView already naming it. For example, an absent
    // drop_zones gives a message ending in "dropZones".
    missingId: {
      missingView = "callAccept";
      ImageView callAccept = rootView.findViewById(R.id.call_accept);
      if (callAccept == null) {
        break missingId;
      }

      missingView = "callReject";
      ImageView callReject = rootView.findViewById(R.id.call_reject);
      if (callReject == null) {
        break missingId;
      }

      missingView = "dropZones";
      LinearLayout dropZones = rootView.findViewById(R.id.drop_zones);
      if (dropZones == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LifeLayoutAnswerControlsBinding((LinearLayout) rootView, callAccept, callReject,
          dropZones);
    }
    // Reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
