/*
 * Wraps an inflated devices screen and exposes typed references to its views. These include a
 * RecyclerView, a SwipeRefreshLayout, several text and icon views, and an included toolbar held as
 * its own binding. inflate produces the view tree and then calls bind. bind searches for each id
 * in turn under the root and builds the instance only if all ten are present; otherwise it throws
 * with the name of the first missing one. An instance only carries references, and getRoot gives
 * back the ConstraintLayout root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout currentDevice;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final LinearLayout finishAllAnotherSessions;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the binding that LayoutBaseToolbarBinding.bind produced from the included view, not the
   * View found under R.id.included.
   */
  @NonNull
  public final LayoutBaseToolbarBinding included;

  @NonNull
  public final TextView osVersion;

  @NonNull
  public final TextView otherActiveSessionsTitle;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Takes already-verified, non-null references. The nested toolbar binding arrives here already
   * built, not as a raw view.
   */
  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout currentDevice, @NonNull TextView deviceName,
      @NonNull RecyclerView devicesList, @NonNull LinearLayout finishAllAnotherSessions,
      @NonNull FrameLayout iconContainer, @NonNull ImageView iconImage,
      @NonNull LayoutBaseToolbarBinding included, @NonNull TextView osVersion,
      @NonNull TextView otherActiveSessionsTitle, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.currentDevice = currentDevice;
    this.deviceName = deviceName;
    this.devicesList = devicesList;
    this.finishAllAnotherSessions = finishAllAnotherSessions;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.included = included;
    this.osVersion = osVersion;
    this.otherActiveSessionsTitle = otherActiveSessionsTitle;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned detached and must be attached by the
   * caller.
   */
  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent hard-coded to false keeps the returned value as the layout
    // root. The caller's flag is applied separately just below.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    // If this branch is taken with a null parent, addView fails. The root is added before bind is
    // called, so a bind failure still leaves the root attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is named when several views are missing. The one checked
   * first wins.
   */
  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup exits through this label to the shared error code, and the constructor
    // is never reached.
    missingId: {
      id = R.id.current_device;
      RelativeLayout currentDevice = ViewBindings.findChildViewById(rootView, id);
      if (currentDevice == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.devices_list;
      RecyclerView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.finish_all_another_sessions;
      LinearLayout finishAllAnotherSessions = ViewBindings.findChildViewById(rootView, id);
      if (finishAllAnotherSessions == null) {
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

      // Unlike the other lookups, this one asks for a plain View, because the included layout is
      // handed on to a nested binding rather than stored directly.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups inside the included view. Whatever it throws
      // propagates out of this bind before os_version is checked.
      LayoutBaseToolbarBinding binding_included = LayoutBaseToolbarBinding.bind(included);

      id = R.id.os_version;
      TextView osVersion = ViewBindings.findChildViewById(rootView, id);
      if (osVersion == null) {
        break missingId;
      }

      id = R.id.other_active_sessions_title;
      TextView otherActiveSessionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherActiveSessionsTitle == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDevicesBinding((ConstraintLayout) rootView, currentDevice, deviceName,
          devicesList, finishAllAnotherSessions, iconContainer, iconImage, binding_included,
          osVersion, otherActiveSessionsTitle, refresh);
    }
    // For example, if current_device through icon_image are found but the included toolbar is
    // absent, id equals R.id.included at the break, and the message ends with that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
