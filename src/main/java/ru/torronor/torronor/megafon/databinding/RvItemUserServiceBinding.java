/*
 * Binds the rv_item_user_service layout, a LinearLayout root with six required child views, to
 * typed final fields. Four are text views, one is a SwitchCompat toggle, and one is a nested
 * LinearLayout. inflate builds the tree and passes it to bind. bind checks each child in order and
 * either returns a complete binding or throws on the first view it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemUserServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceDescription;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final LinearLayout servicesView;

  @NonNull
  public final TextView statusWaiting;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView untilPriceTextView;

  private RvItemUserServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceDescription, @NonNull TextView serviceName,
      @NonNull LinearLayout servicesView, @NonNull TextView statusWaiting,
      @NonNull SwitchCompat switchButton, @NonNull TextView untilPriceTextView) {
    this.rootView = rootView;
    this.serviceDescription = serviceDescription;
    this.serviceName = serviceName;
    this.servicesView = servicesView;
    this.statusWaiting = statusWaiting;
    this.switchButton = switchButton;
    this.untilPriceTextView = untilPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the root to LinearLayout for callers.
    return rootView;
  }

  @NonNull
  public static RvItemUserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's LayoutParams are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemUserServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_user_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemUserServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so on a break it names the first absent view. If
    // service_description, service_name and services_view resolve but status_waiting does not, the
    // message names status_waiting and the remaining two are never searched.
    missingId: {
      id = R.id.service_description;
      TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.services_view;
      // services_view is a LinearLayout nested below the root, not the root itself, so it is found
      // through the child search.
      LinearLayout servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      id = R.id.status_waiting;
      TextView statusWaiting = ViewBindings.findChildViewById(rootView, id);
      if (statusWaiting == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // The assignment casts the result to SwitchCompat, so a view of another class under
      // switch_button throws ClassCastException here.
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.until_price_text_view;
      TextView untilPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (untilPriceTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new RvItemUserServiceBinding((LinearLayout) rootView, serviceDescription, serviceName,
          servicesView, statusWaiting, switchButton, untilPriceTextView);
    }
    // The numeric id of the missing view becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
