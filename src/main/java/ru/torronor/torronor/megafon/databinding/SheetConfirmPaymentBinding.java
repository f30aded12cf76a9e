/*
 * Binds the sheet_confirm_payment layout to eleven typed fields: a button, five text views, a
 * vendor image, two LinearLayout containers and two progress bars. inflate creates the tree and
 * passes its root to bind, and bind is also usable on a tree that already exists. bind resolves
 * every child by id in a fixed order and builds the instance only when all eleven are found;
 * otherwise it throws, naming the first one missing. The fields are final, so the instance stays
 * tied to the tree it was bound to.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetConfirmPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Must be a LinearLayout in the layout. bind assigns the looked-up view to this type, so a
   * different widget with this id fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final ImageView imageVendorName;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentWay;

  /**
   * A separate view from progressBar, with its own id pre_check_progress_bar; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final ProgressBar preCheckProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout vendorContainer;

  @NonNull
  public final TextView vendorName;

  private SheetConfirmPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout commissionContainer, @NonNull TextView commissionValue,
      @NonNull ImageView imageVendorName, @NonNull TextView paymentAmount,
      @NonNull TextView paymentWay, @NonNull ProgressBar preCheckProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextView title2,
      @NonNull LinearLayout vendorContainer, @NonNull TextView vendorName) {
    this.rootView = rootView;
    this.button = button;
    this.commissionContainer = commissionContainer;
    this.commissionValue = commissionValue;
    this.imageVendorName = imageVendorName;
    this.paymentAmount = paymentAmount;
    this.paymentWay = paymentWay;
    this.preCheckProgressBar = preCheckProgressBar;
    this.progressBar = progressBar;
    this.title2 = title2;
    this.vendorContainer = vendorContainer;
    this.vendorName = vendorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. The addView below
    // does the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_confirm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks go in this order and stop at the first miss. With both payment_way and vendor_name
      // absent, id ends as payment_way, and that is the name reported.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.image_vendor_name;
      ImageView imageVendorName = ViewBindings.findChildViewById(rootView, id);
      if (imageVendorName == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_way;
      TextView paymentWay = ViewBindings.findChildViewById(rootView, id);
      if (paymentWay == null) {
        break missingId;
      }

      id = R.id.pre_check_progress_bar;
      ProgressBar preCheckProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (preCheckProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.vendor_container;
      LinearLayout vendorContainer = ViewBindings.findChildViewById(rootView, id);
      if (vendorContainer == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top-level view; the eleven children are passed in the
      // order of the constructor's parameters.
      return new SheetConfirmPaymentBinding((LinearLayout) rootView, button, commissionContainer,
          commissionValue, imageVendorName, paymentAmount, paymentWay, preCheckProgressBar,
          progressBar, title2, vendorContainer, vendorName);
    }
    // Only reached by a break, so id is the first missing view. getResourceName turns it into
    // package:type/name for the message, and the method ends by throwing instead of returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
