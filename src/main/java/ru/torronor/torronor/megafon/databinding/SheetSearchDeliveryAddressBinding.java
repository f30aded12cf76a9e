/*
 * Gives typed access to the sheet_search_delivery_address layout: a root LinearLayout and five
 * required descendants, among them an AppCompatButton, an EditText and a RecyclerView. Instances
 * come only from bind, which a caller can invoke on an existing tree and the inflate overloads
 * invoke on a freshly inflated one. bind checks the five ids in field order and throws on the
 * first missing one, so a half-filled binding never exists.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetSearchDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveNewAddress;

  @NonNull
  public final EditText editText;

  /**
   * Declared and cast as RelativeLayout; if the view with id frame_layout has another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchView;

  private SheetSearchDeliveryAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonSaveNewAddress, @NonNull EditText editText,
      @NonNull RelativeLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchView) {
    this.rootView = rootView;
    this.buttonSaveNewAddress = buttonSaveNewAddress;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSearchDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated with no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSearchDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout parameters; attaching is done by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sheet_search_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSearchDeliveryAddressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.button_save_new_address;
      AppCompatButton buttonSaveNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveNewAddress == null) {
        break missingId;
      }

      // Example: if button_save_new_address is found but edit_text is not, the found button is
      // dropped and the message names edit_text.
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast to LinearLayout is kept as the value getRoot returns; a root of any other
      // class throws here.
      return new SheetSearchDeliveryAddressBinding((LinearLayout) rootView, buttonSaveNewAddress,
          editText, frameLayout, recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
