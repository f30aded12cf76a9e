/*
 * Wraps the rv_item_transfer_phone_number layout so callers reach its card root and three child
 * views through typed fields instead of repeated id lookups. An instance comes either from
 * inflate, which builds the view tree and passes it to bind, or from bind on a tree inflated
 * elsewhere. bind resolves and checks every child, and the private constructor fills each final
 * field once, so one instance stays tied to one view tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemTransferPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView textVendorName;

  @NonNull
  public final ImageView vendorIcon;

  private RvItemTransferPhoneNumberBinding(@NonNull CardView rootView, @NonNull TextView infoText,
      @NonNull TextView textVendorName, @NonNull ImageView vendorIcon) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.textVendorName = textVendorName;
    this.vendorIcon = vendorIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTransferPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's own LayoutParams are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTransferPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies
    // LayoutParams. The manual addView below does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_transfer_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTransferPhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if info_text and text_vendor_name resolve but vendor_icon does not, the
    // exception names vendor_icon.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.text_vendor_name;
      TextView textVendorName = ViewBindings.findChildViewById(rootView, id);
      if (textVendorName == null) {
        break missingId;
      }

      id = R.id.vendor_icon;
      ImageView vendorIcon = ViewBindings.findChildViewById(rootView, id);
      if (vendorIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new RvItemTransferPhoneNumberBinding((CardView) rootView, infoText, textVendorName,
          vendorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
