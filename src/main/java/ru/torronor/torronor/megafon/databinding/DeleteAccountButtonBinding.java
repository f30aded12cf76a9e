/*
 * Binds the delete_account_button layout, whose root is a single TextView with no children to look
 * up. bind checks for null and then exposes that root twice, through getRoot and as logoutButton.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class DeleteAccountButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView logoutButton;

  private DeleteAccountButtonBinding(@NonNull TextView rootView,
      @NonNull TextView logoutButton) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_account_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountButtonBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView. The cast throws ClassCastException if the layout root
    // is not a TextView.
    TextView logoutButton = (TextView) rootView;

    return new DeleteAccountButtonBinding((TextView) rootView, logoutButton);
  }
}
