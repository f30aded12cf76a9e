/*
 * Looks up the four views of an rv_item_tranche row, two TextViews and two ImageViews, under a
 * LinearLayout root and keeps them in final fields. inflate creates the view tree and hands it to
 * bind. bind can also wrap a tree created elsewhere, and it fails at the first id it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of rv_item_tranche that its screen reads, looked up by id.
 */
public final class RvItemTrancheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView textVendorName;

  @NonNull
  public final ImageView vendorIcon;

  private RvItemTrancheBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText, @NonNull ImageView selectedImage, @NonNull TextView textVendorName, @NonNull ImageView vendorIcon) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.selectedImage = selectedImage;
    this.textVendorName = textVendorName;
    this.vendorIcon = vendorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTrancheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTrancheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so parent only gives the layout
    // parameters. The later addView does any attaching, so a true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.rv_item_tranche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTrancheBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_text;
      // findChildViewById searches only below rootView, so a view with this id elsewhere on screen
      // is not picked up. A found view that is not a TextView makes the assignment throw
      // ClassCastException.
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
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

      return new RvItemTrancheBinding((LinearLayout) rootView, infoText, selectedImage, textVendorName, vendorIcon);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message. For
    // example, the message ends in id/selected_image when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
