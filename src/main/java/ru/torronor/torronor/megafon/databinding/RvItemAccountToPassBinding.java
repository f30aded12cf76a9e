/*
 * Binds one list row of R.layout.rv_item_account_to_pass, holding its name and phone text views.
 * inflate builds the row, and bind looks up name, then phone, under the LinearLayout root. The
 * first one not found stops bind with a NullPointerException naming its id; otherwise both are
 * stored with the root in final fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Binds R.layout.rv_item_account_to_pass (written from the layout as the view binding compiler would). */
public final class RvItemAccountToPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  private RvItemAccountToPassBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView phone) {
    this.rootView = rootView;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAccountToPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAccountToPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row its parent's layout params without
    // adding it; addView happens only for attachToParent.
    View root = inflater.inflate(R.layout.rv_item_account_to_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAccountToPassBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if name is found but phone is not, id is R.id.phone at the
    // break and the message names phone.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new RvItemAccountToPassBinding((LinearLayout) rootView, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
