/*
 * Inflates or wraps the call-card layout and exposes its call status, callee name, callee number,
 * callee photo and chronometer as typed final fields. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order. It then builds the holder, or throws an exception
 * naming the first field it could not find.
 */
package ru.mivitra.incall.ui.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.incall.ui.life.R;

public final class LifeLayoutCallCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView calleeName;

  @NonNull
  public final TextView calleeNumber;

  @NonNull
  public final AppCompatImageView calleePhoto;

  @NonNull
  public final Chronometer chronometer;

  private LifeLayoutCallCardBinding(@NonNull LinearLayout rootView, @NonNull TextView callStatus,
      @NonNull TextView calleeName, @NonNull TextView calleeNumber,
      @NonNull AppCompatImageView calleePhoto, @NonNull Chronometer chronometer) {
    this.rootView = rootView;
    this.callStatus = callStatus;
    this.calleeName = calleeName;
    this.calleeNumber = calleeNumber;
    this.calleePhoto = calleePhoto;
    this.chronometer = chronometer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeLayoutCallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeLayoutCallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card's own root rather than parent.
    // Passing parent still gives that root layout params suited to the parent's type.
    View root = inflater.inflate(R.layout.life_layout_call_card, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the card root as the view handed to bind. A true attachToParent
      // with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeLayoutCallCardBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so the exception can report it.
    String missingId;
    // A failed lookup breaks out of this labelled block, skips the constructor and reaches the
    // throw. For example, if call_status is found but callee_name is absent, the message ends in
    // "calleeName" and the later views are never looked up.
    missingId: {
      missingId = "callStatus";
      TextView callStatus = rootView.findViewById(R.id.call_status);
      if (callStatus == null) {
        break missingId;
      }

      missingId = "calleeName";
      TextView calleeName = rootView.findViewById(R.id.callee_name);
      if (calleeName == null) {
        break missingId;
      }

      missingId = "calleeNumber";
      TextView calleeNumber = rootView.findViewById(R.id.callee_number);
      if (calleeNumber == null) {
        break missingId;
      }

      missingId = "calleePhoto";
      AppCompatImageView calleePhoto = rootView.findViewById(R.id.callee_photo);
      if (calleePhoto == null) {
        break missingId;
      }

      missingId = "chronometer";
      Chronometer chronometer = rootView.findViewById(R.id.chronometer);
      if (chronometer == null) {
        break missingId;
      }

      // This line runs only after all five lookups returned non-null. The cast throws
      // ClassCastException if the root passed in is not a LinearLayout.
      return new LifeLayoutCallCardBinding((LinearLayout) rootView, callStatus, calleeName,
          calleeNumber, calleePhoto, chronometer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
