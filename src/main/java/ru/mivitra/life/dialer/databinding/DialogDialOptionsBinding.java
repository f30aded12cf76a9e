/*
 * Wraps the dial-options dialog layout, whose only exposed view is its LinearLayout root. bind
 * performs no child lookups, so any non-null LinearLayout passed to it produces a binding.
 */
package ru.mivitra.life.dialer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.life.dialer.R;

public final class DialogDialOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogDialOptionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dial_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialOptionsBinding bind(@NonNull View rootView) {
    // No findViewById call dereferences rootView here. Without this check, a null root would pass
    // the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogDialOptionsBinding((LinearLayout) rootView);
  }
}
