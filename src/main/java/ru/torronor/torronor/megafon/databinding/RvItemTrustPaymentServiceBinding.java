/*
 * Binds the rv_item_trust_payment_service layout, a FrameLayout root with three text views, to
 * typed final fields. inflate produces the view tree and always finishes in bind, which checks all
 * three children in order. The instance is only built once every lookup succeeds, so each public
 * field is non-null for its whole life.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemTrustPaymentServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final TextView serviceStatus;

  private RvItemTrustPaymentServiceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView serviceName, @NonNull TextView servicePrice,
      @NonNull TextView serviceStatus) {
    this.rootView = rootView;
    this.serviceName = serviceName;
    this.servicePrice = servicePrice;
    this.serviceStatus = serviceStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout, narrowing the View type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static RvItemTrustPaymentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach give a detached root with no parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTrustPaymentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; if attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.rv_item_trust_payment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTrustPaymentServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that, after a break, it holds the id that was not
    // found. If service_name resolves but servicePrice does not, the message names servicePrice.
    missingId: {
      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The id is spelled servicePrice in camel case, not snake case like its neighbours, and the
      // lookup must match that spelling exactly.
      id = R.id.servicePrice;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.service_status;
      TextView serviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new RvItemTrustPaymentServiceBinding((FrameLayout) rootView, serviceName, servicePrice,
          serviceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
