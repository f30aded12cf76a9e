/*
 * Binds the five required views of the fragment_loading layout to final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by its id in a fixed order. It either builds the binding or throws naming the
 * first absent view, and a built instance only holds the references and never changes them.
 */
package ru.mivitra.settings.modules.loading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.settings.modules.loading.R;

public final class FragmentLoadingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever view it is given to
   * LinearLayout, so it must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox allButton;

  @NonNull
  public final CheckBox mobileButton;

  @NonNull
  public final CheckBox roamingButton;

  /**
   * A separate child found by the id root_view. It is distinct from root unless the top view
   * itself carries that id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox wifiButton;

  private FragmentLoadingBinding(@NonNull LinearLayout root, @NonNull CheckBox allButton,
      @NonNull CheckBox mobileButton, @NonNull CheckBox roamingButton,
      @NonNull LinearLayout rootView, @NonNull CheckBox wifiButton) {
    this.root = root;
    this.allButton = allButton;
    this.mobileButton = mobileButton;
    this.roamingButton = roamingButton;
    this.rootView = rootView;
    this.wifiButton = wifiButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout parameters from parent
    // without adding the view; the adding is done below by hand. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    missingId: {
      missingId = "allButton";
      CheckBox allButton = rootView.findViewById(R.id.all_button);
      if (allButton == null) {
        break missingId;
      }

      missingId = "mobileButton";
      CheckBox mobileButton = rootView.findViewById(R.id.mobile_button);
      if (mobileButton == null) {
        break missingId;
      }

      missingId = "roamingButton";
      CheckBox roamingButton = rootView.findViewById(R.id.roaming_button);
      if (roamingButton == null) {
        break missingId;
      }

      missingId = "rootView";
      LinearLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "wifiButton";
      CheckBox wifiButton = rootView.findViewById(R.id.wifi_button);
      if (wifiButton == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((LinearLayout) rootView, allButton, mobileButton,
          roamingButton, rootView_, wifiButton);
    }
    // Reached only through a break, because the block returns on success. The message names the
    // first view missing in lookup order: a layout lacking mobile_button yields mobileButton even
    // if wifi_button is absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
