/*
 * Binds R.layout.mp_dialog_change_name, a LinearLayout root holding one EditText. inflate builds
 * the tree and passes it to bind, which finds the EditText once and wraps both views in a binding
 * whose fields are final.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

public final class MpDialogChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEditText;

  private MpDialogChangeNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nameEditText) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpDialogChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpDialogChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mp_dialog_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpDialogChangeNameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.name_edit_text;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        missingId = "nameEditText";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MpDialogChangeNameBinding((LinearLayout) rootView, nameEditText);
    }
    // Reached only when the EditText lookup returns null, giving "Missing required view with ID:
    // nameEditText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
