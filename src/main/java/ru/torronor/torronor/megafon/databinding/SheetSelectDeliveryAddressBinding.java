/*
 * Binds the sheet_select_delivery_address layout, whose LinearLayout root must contain an
 * AppCompatButton, a RelativeLayout and a RecyclerView with fixed ids. The inflate overloads
 * inflate that layout and pass it to bind. bind looks the three ids up in order and builds the
 * instance only if each lookup returns a view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetSelectDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddNewAddress;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private SheetSelectDeliveryAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonAddNewAddress, @NonNull RelativeLayout frameLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonAddNewAddress = buttonAddNewAddress;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSelectDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached so bind runs on root itself; the addView step below needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_select_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectDeliveryAddressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.button_add_new_address;
      AppCompatButton buttonAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewAddress == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only after button_add_new_address and frame_layout were found; if this lookup
      // fails, the message names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SheetSelectDeliveryAddressBinding((LinearLayout) rootView, buttonAddNewAddress,
          frameLayout, recyclerView);
    }
    // getResourceName turns the stored int id into a readable name of the form package:id/entry
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
