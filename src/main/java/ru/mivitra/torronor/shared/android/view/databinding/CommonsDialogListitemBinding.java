/*
 * Wraps the commons_dialog_listitem layout, whose root is a single TextView, in a typed holder.
 * Both inflate overloads end in bind, which checks that the view with id
 * commons_dialog_listitem_text can be found from the root. Because a TextView has no children,
 * that lookup can only match the root itself, so both fields refer to the same object.
 */
package ru.mivitra.torronor.shared.android.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.shared.android.view.R;

public final class CommonsDialogListitemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView commonsDialogListitemText;

  /**
   * Private, so instances come only from bind; in practice both arguments are the same TextView.
   */
  private CommonsDialogListitemBinding(@NonNull TextView rootView,
      @NonNull TextView commonsDialogListitemText) {
    this.rootView = rootView;
    this.commonsDialogListitemText = commonsDialogListitemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonsDialogListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonsDialogListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false, so the TextView itself comes back;
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.commons_dialog_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonsDialogListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // findViewById also checks the view it is called on, so this succeeds only when the root
      // TextView carries this id; otherwise the result is null and the block is left.
      TextView commonsDialogListitemText = rootView.findViewById(R.id.commons_dialog_listitem_text);
      if (commonsDialogListitemText == null) {
        missingId = "commonsDialogListitemText";
        break missingId;
      }
      // The cast throws ClassCastException if the view given to bind is not a TextView.
      return new CommonsDialogListitemBinding((TextView) rootView, commonsDialogListitemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
