/*
 * Holds typed references to the views of the sheet_autopayment_description layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind. Both routes end in bind, which looks up eighteen required
 * children by ID and hands them to the private constructor. The resulting object only stores these
 * references and exposes the root through getRoot; it keeps no other state and sets nothing on the
 * views.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Instances are created only by bind, so every public field below refers to a view that was found
 * in the hierarchy when the binding was made.
 */
public final class SheetAutopaymentDescriptionBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given root to that class, so getRoot can
   * return it without a further cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final TextView amountKey;

  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final TextView commissionKey;

  @NonNull
  public final TextView creationDate;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dateKey;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ProgressBar deleteProgress;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nextDateOfPayment;

  @NonNull
  public final TextView scheduleType;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusKey;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView vendorName;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the arguments
   * is null; it stores them unchanged in the final fields.
   */
  private SheetAutopaymentDescriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout amountContainer, @NonNull TextView amountKey,
      @NonNull LinearLayout commissionContainer, @NonNull TextView commissionKey,
      @NonNull TextView creationDate, @NonNull LinearLayout dateContainer,
      @NonNull TextView dateKey, @NonNull Button deleteButton, @NonNull ProgressBar deleteProgress,
      @NonNull ImageView icon, @NonNull TextView nextDateOfPayment, @NonNull TextView scheduleType,
      @NonNull LinearLayout statusContainer, @NonNull TextView statusKey, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView totalAmount, @NonNull TextView vendorName) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.amountKey = amountKey;
    this.commissionContainer = commissionContainer;
    this.commissionKey = commissionKey;
    this.creationDate = creationDate;
    this.dateContainer = dateContainer;
    this.dateKey = dateKey;
    this.deleteButton = deleteButton;
    this.deleteProgress = deleteProgress;
    this.icon = icon;
    this.nextDateOfPayment = nextDateOfPayment;
    this.scheduleType = scheduleType;
    this.statusContainer = statusContainer;
    this.statusKey = statusKey;
    this.time = time;
    this.title = title;
    this.totalAmount = totalAmount;
    this.vendorName = vendorName;
  }

  /**
   * Returns the same view that was passed to bind, which is the view to place in a window or
   * parent when the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not turned into layout
   * parameters, and the root is not attached anywhere.
   */
  @NonNull
  public static SheetAutopaymentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAutopaymentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent is still passed so the root gets layout parameters generated for it.
    View root = inflater.inflate(R.layout.sheet_autopayment_description, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must
    // not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAutopaymentDescriptionBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below, with id still
    // holding the ID that was not found; reaching the return means all eighteen views exist.
    missingId: {
      id = R.id.amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amount_key;
      TextView amountKey = ViewBindings.findChildViewById(rootView, id);
      if (amountKey == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.commission_key;
      TextView commissionKey = ViewBindings.findChildViewById(rootView, id);
      if (commissionKey == null) {
        break missingId;
      }

      id = R.id.creation_date;
      TextView creationDate = ViewBindings.findChildViewById(rootView, id);
      if (creationDate == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_key;
      TextView dateKey = ViewBindings.findChildViewById(rootView, id);
      if (dateKey == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_progress;
      ProgressBar deleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (deleteProgress == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next_date_of_payment;
      TextView nextDateOfPayment = ViewBindings.findChildViewById(rootView, id);
      if (nextDateOfPayment == null) {
        break missingId;
      }

      id = R.id.schedule_type;
      TextView scheduleType = ViewBindings.findChildViewById(rootView, id);
      if (scheduleType == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_key;
      TextView statusKey = ViewBindings.findChildViewById(rootView, id);
      if (statusKey == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; a root of another class fails here
      // with a ClassCastException even though all children were found.
      return new SheetAutopaymentDescriptionBinding((NestedScrollView) rootView, amountContainer,
          amountKey, commissionContainer, commissionKey, creationDate, dateContainer, dateKey,
          deleteButton, deleteProgress, icon, nextDateOfPayment, scheduleType, statusContainer,
          statusKey, time, title, totalAmount, vendorName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing delete
    // button gives a message ending in id/delete_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
