/*
 * Binds the sheet_about_device layout to typed fields: its texts, a handle view, an icon with its
 * container, an action TextView and a progress bar. Either inflate overload inflates the sheet and
 * passes the root to bind. bind looks up ten children by id in alphabetical field order, casts the
 * root to LinearLayout and constructs the binding. The first child not found ends bind with a
 * NullPointerException naming its id, so callers get every field set or no binding at all.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding class for the view: `sheet_about_device.xml`.
 */
public final class SheetAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * Declared as a TextView despite its name. Whatever the layout places at this id must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView deviceName;

  /**
   * Typed only as View, so any view type at the handle id is accepted.
   */
  @NonNull
  public final View handle;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView lastDate;

  @NonNull
  public final TextView osVersion;

  @NonNull
  public final ProgressBar removingProgress;

  /**
   * Private, so instances come only from bind, after all ten children have been found.
   */
  private SheetAboutDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView button, @NonNull TextView deviceName, @NonNull View handle,
      @NonNull FrameLayout iconContainer, @NonNull ImageView iconImage,
      @NonNull TextView ipAddress, @NonNull TextView lastDate, @NonNull TextView osVersion,
      @NonNull ProgressBar removingProgress) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.button = button;
    this.deviceName = deviceName;
    this.handle = handle;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.ipAddress = ipAddress;
    this.lastDate = lastDate;
    this.osVersion = osVersion;
    this.removingProgress = removingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below on request, and a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.sheet_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAboutDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed.
    // Because the search stops at the first miss, a sheet lacking both ip_address and os_version
    // reports ip_address.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      // This id is spelled lastDate, in camelCase unlike the snake_case ids around it, and the
      // field uses the same spelling.
      id = R.id.lastDate;
      TextView lastDate = ViewBindings.findChildViewById(rootView, id);
      if (lastDate == null) {
        break missingId;
      }

      id = R.id.os_version;
      TextView osVersion = ViewBindings.findChildViewById(rootView, id);
      if (osVersion == null) {
        break missingId;
      }

      id = R.id.removing_progress;
      ProgressBar removingProgress = ViewBindings.findChildViewById(rootView, id);
      if (removingProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the sheet's root is not a LinearLayout.
      return new SheetAboutDeviceBinding((LinearLayout) rootView, appVersion, button, deviceName,
          handle, iconContainer, iconImage, ipAddress, lastDate, osVersion, removingProgress);
    }
    // Reached only after a break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
