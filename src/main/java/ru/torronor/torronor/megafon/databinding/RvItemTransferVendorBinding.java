/*
 * Binds the rv_item_transfer_vendor layout, a LinearLayout root holding one required text view.
 * inflate creates the tree and passes it to bind, which checks that the view exists before
 * building the instance. The single lookup needs no labelled block; the id is used directly in
 * both the search and the error message.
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

public final class RvItemTransferVendorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  private RvItemTransferVendorBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTransferVendorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root keeps no container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTransferVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation only when asked, which means attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_transfer_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTransferVendorBinding bind(@NonNull View rootView) {
    // The search runs through the root's children; a missing name view stops binding with a
    // NullPointerException that carries its resource name.
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    if (name == null) {
      String missingId = rootView.getResources().getResourceName(R.id.name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new RvItemTransferVendorBinding((LinearLayout) rootView, name);
  }
}
