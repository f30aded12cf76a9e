/*
 * Holds typed references to the six child views of a call log row from this package's resources.
 * Callers either inflate the row through this class or pass an existing root to bind; both routes
 * go through bind, which finds each view by id in a fixed order and stores them with the root in
 * final fields. If any view is absent, bind throws a NullPointerException that names the first
 * absent field.
 */
package ru.mivitra.calllog.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.calllog.life.R;

/**
 * Binding for layout representing a call log record.
 */
public final class LayoutItemCallLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionCallAudio;

  @NonNull
  public final ImageView actionCallVideo;

  @NonNull
  public final TextView callDate;

  @NonNull
  public final TextView callDescription;

  @NonNull
  public final AppCompatImageView calleeAvatar;

  @NonNull
  public final TextView calleeName;

  private LayoutItemCallLogBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView actionCallAudio, @NonNull final ImageView actionCallVideo,
      @NonNull final TextView callDate, @NonNull final TextView callDescription,
      @NonNull final AppCompatImageView calleeAvatar, @NonNull final TextView calleeName) {
    this.rootView = rootView;
    this.actionCallAudio = actionCallAudio;
    this.actionCallVideo = actionCallVideo;
    this.callDate = callDate;
    this.callDescription = callDescription;
    this.calleeAvatar = calleeAvatar;
    this.calleeName = calleeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCallLogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the result is not in
    // any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCallLogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is always disabled at the inflater so that it returns the row and not the parent;
    // the parent, when given, still determines the row's layout params.
    final View root = inflater.inflate(R.layout.layout_item_call_log, parent, false);
    if (attachToParent) {
      // Only executed when attachToParent is true, which therefore requires a non-null parent; a
      // null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCallLogBinding bind(@NonNull final View rootView) {
    // Name of the first view that could not be found.
    final String missingId;
    // Any lookup returning null sets missingId and jumps past the constructor to the throw.
    // Because lookups follow field order and stop at the first failure, a row lacking both
    // action_call_video and callee_avatar is reported as missing actionCallVideo.
    missingView: {
      final ImageView actionCallAudio = rootView.findViewById(R.id.action_call_audio);
      if (actionCallAudio == null) {
        missingId = "actionCallAudio";
        break missingView;
      }

      final ImageView actionCallVideo = rootView.findViewById(R.id.action_call_video);
      if (actionCallVideo == null) {
        missingId = "actionCallVideo";
        break missingView;
      }

      final TextView callDate = rootView.findViewById(R.id.call_date);
      if (callDate == null) {
        missingId = "callDate";
        break missingView;
      }

      final TextView callDescription = rootView.findViewById(R.id.call_description);
      if (callDescription == null) {
        missingId = "callDescription";
        break missingView;
      }

      final AppCompatImageView calleeAvatar = rootView.findViewById(R.id.callee_avatar);
      if (calleeAvatar == null) {
        missingId = "calleeAvatar";
        break missingView;
      }

      final TextView calleeName = rootView.findViewById(R.id.callee_name);
      if (calleeName == null) {
        missingId = "calleeName";
        break missingView;
      }

      // Every lookup succeeded; the cast assumes the layout root is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new LayoutItemCallLogBinding((RelativeLayout) rootView, actionCallAudio, actionCallVideo,
          callDate, callDescription, calleeAvatar, calleeName);
    }
    // Only the breaks above lead here, and each one assigns missingId first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
