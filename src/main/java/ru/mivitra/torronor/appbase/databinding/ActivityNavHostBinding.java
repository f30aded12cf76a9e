/*
 * Binds the navigation host layout activity_nav_host, exposing a container frame and a dimmer
 * frame over a ConstraintLayout root. inflate builds the tree and passes it to bind, which finds
 * both frames by id and throws NullPointerException naming the first one absent.
 */
package ru.mivitra.torronor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.appbase.R;

public final class ActivityNavHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout dimmerFrame;

  private ActivityNavHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout dimmerFrame) {
    this.rootView = rootView;
    this.container = container;
    this.dimmerFrame = dimmerFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment false the inflater only takes layout parameters from parent; the root is
    // added to parent in the next step when requested.
    View root = inflater.inflate(R.layout.activity_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavHostBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message
    String missingId;
    // container is looked up before dimmerFrame, so if both are missing the message reports
    // "container".
    missing: {
      missingId = "container";
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missing;
      }

      missingId = "dimmerFrame";
      FrameLayout dimmerFrame = rootView.findViewById(R.id.dimmer_frame);
      if (dimmerFrame == null) {
        break missing;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityNavHostBinding((ConstraintLayout) rootView, container, dimmerFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
