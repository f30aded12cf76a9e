/*
 * Holds the root RelativeLayout of the sheet_salomat_product_about layout together with its two
 * required children, a View and a TextView. Both inflate overloads end in bind, which looks up
 * each child by id before it builds the instance, so every field is set once and is never null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetSalomatProductAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View handle;

  @NonNull
  public final TextView text;

  private SheetSalomatProductAboutBinding(@NonNull RelativeLayout rootView, @NonNull View handle,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.handle = handle;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSalomatProductAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSalomatProductAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached but still hands parent over, so root's layout_ attributes are read
    // against it; the addView call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_salomat_product_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSalomatProductAboutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SheetSalomatProductAboutBinding((RelativeLayout) rootView, handle, text);
    }
    // If handle is missing, the break happens before id is reassigned, so the message names handle
    // rather than text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
