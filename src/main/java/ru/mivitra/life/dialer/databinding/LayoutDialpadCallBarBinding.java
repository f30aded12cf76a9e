/*
 * Binds the dialpad call-bar layout under a LinearLayout root. It exposes buttonClose as a
 * TextView and buttonDial and buttonErase as ImageButtons. inflate delegates to bind, which
 * resolves the three views in that order. It returns the binding when all are present and
 * otherwise throws, naming the missing field.
 */
package ru.mivitra.life.dialer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.life.dialer.R;

public final class LayoutDialpadCallBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final ImageButton buttonDial;

  @NonNull
  public final ImageButton buttonErase;

  private LayoutDialpadCallBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonClose, @NonNull ImageButton buttonDial,
      @NonNull ImageButton buttonErase) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonDial = buttonDial;
    this.buttonErase = buttonErase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialpadCallBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialpadCallBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the bar's own root because attach is false. parent, when given, only
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.layout_dialpad_call_bar, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialpadCallBarBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so the exception can report it.
    String missingId;
    missingId: {
      missingId = "buttonClose";
      // buttonClose is typed TextView, so the view under button_close must be a TextView or a
      // subclass of it.
      TextView buttonClose = rootView.findViewById(R.id.button_close);
      if (buttonClose == null) {
        break missingId;
      }

      missingId = "buttonDial";
      ImageButton buttonDial = rootView.findViewById(R.id.button_dial);
      if (buttonDial == null) {
        break missingId;
      }

      missingId = "buttonErase";
      ImageButton buttonErase = rootView.findViewById(R.id.button_erase);
      if (buttonErase == null) {
        break missingId;
      }

      return new LayoutDialpadCallBarBinding((LinearLayout) rootView, buttonClose, buttonDial,
          buttonErase);
    }
    // Only the first missing view is reported. If button_dial is absent, for example, the message
    // ends in "buttonDial" and button_erase is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
