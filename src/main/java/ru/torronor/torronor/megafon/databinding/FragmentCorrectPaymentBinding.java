/*
 * Wraps a payment-correction form: back and action buttons, an editable receiver number inside a
 * RelativeLayout container with an error text, contact and vendor images, an amount text, a
 * progress bar and a title. inflate produces the tree and hands it to bind. bind looks up the ten
 * views by id in the order its code lists them and returns an instance only when all of them are
 * present. On the first miss it throws, so a partial binding is never returned; callers always
 * receive every field non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_correct_payment that its screen reads, looked up by id.
 */
public final class FragmentCorrectPaymentBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a Button, and the lookup result is cast to that type at assignment. A different
   * widget class under back_button would throw ClassCastException inside bind.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView errorTextReceiver;

  @NonNull
  public final ImageView imageContact;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * An EditText, so callers read and write the receiver number through it. Its container, error
   * text and icon are separate fields, each found by its own id.
   */
  @NonNull
  public final EditText receiverNumber;

  @NonNull
  public final RelativeLayout receiverNumberContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vendorImage;

  /**
   * Private; only bind calls it, and only after all ten lookups have returned non-null.
   */
  private FragmentCorrectPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull Button button, @NonNull TextView errorTextReceiver, @NonNull ImageView imageContact, @NonNull TextView paymentAmount, @NonNull ProgressBar progressBar, @NonNull EditText receiverNumber, @NonNull RelativeLayout receiverNumberContainer, @NonNull TextView title, @NonNull ImageView vendorImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.errorTextReceiver = errorTextReceiver;
    this.imageContact = imageContact;
    this.paymentAmount = paymentAmount;
    this.progressBar = progressBar;
    this.receiverNumber = receiverNumber;
    this.receiverNumberContainer = receiverNumberContainer;
    this.title = title;
    this.vendorImage = vendorImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorrectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView below does, and it needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_correct_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.error_text_receiver;
      TextView errorTextReceiver = ViewBindings.findChildViewById(rootView, id);
      if (errorTextReceiver == null) {
        break missingId;
      }

      id = R.id.image_contact;
      ImageView imageContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // receiver_number is searched before receiver_number_container, so if both are absent the
      // EditText's id is reported. The container's absence only surfaces once the EditText exists.
      id = R.id.receiver_number;
      EditText receiverNumber = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumber == null) {
        break missingId;
      }

      id = R.id.receiver_number_container;
      RelativeLayout receiverNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumberContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vendor_image;
      ImageView vendorImage = ViewBindings.findChildViewById(rootView, id);
      if (vendorImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new FragmentCorrectPaymentBinding((LinearLayout) rootView, backButton, button, errorTextReceiver, imageContact, paymentAmount, progressBar, receiverNumber, receiverNumberContainer, title, vendorImage);
    }
    // Converts the failing id into a name such as package:id/vendor_image and raises it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
