/*
 * Gives typed access to the views of one call log row. Both inflate overloads build the row from
 * its layout and hand the root to bind, which looks up six child views by id in a fixed order and
 * keeps them, with the root, in final fields. Every path ends in bind, so a layout lacking any
 * required child fails the same way: a NullPointerException naming the first missing field.
 */
package ru.mivitra.calllog.databinding;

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

import ru.mivitra.calllog.R;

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
    // With no parent and no attaching, the returned row is detached and the caller must add it to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCallLogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is told never to attach, so it returns the row itself rather than the parent;
    // parent is still passed so the row gets layout params matching it.
    final View root = inflater.inflate(R.layout.layout_item_call_log, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so in that case parent must be non-null despite its
      // annotation, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCallLogBinding bind(@NonNull final View rootView) {
    // Name of the first view that could not be found.
    final String missingId;
    // Each failed lookup records its field name and breaks out of this block, skipping the
    // constructor and reaching the throw. Lookups run in field order, so if both call_date and
    // callee_name were absent, the message would name callDate only.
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

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new LayoutItemCallLogBinding((RelativeLayout) rootView, actionCallAudio, actionCallVideo,
          callDate, callDescription, calleeAvatar, calleeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
