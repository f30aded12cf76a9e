/*
 * Binds the autopayment form layout under a ConstraintLayout root. The form has an amount EditText
 * with its TextInputLayout, a payment way row with icon, text, chevron and its own progress bar,
 * and a schedule row with text and chevron. It also has date and time rows, a general progress
 * bar, a save button, and a toolbar from an included layout held as a nested
 * LayoutBaseToolbarBinding. inflate builds the tree and passes its root to bind. bind resolves
 * seventeen ids in declaration order, binding the included toolbar as soon as it is found, and
 * returns an instance only when all are present. Any absent id stops the lookups and raises a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentAutopaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dateContainer;

  /**
   * A nested binding for the included toolbar layout; its inner views are reached through it, not
   * through this class.
   */
  @NonNull
  public final LayoutBaseToolbarBinding included;

  /**
   * The EditText is found by its own id rather than taken from paymentAmountLayout, so both must
   * carry their ids in the layout.
   */
  @NonNull
  public final EditText paymentAmount;

  @NonNull
  public final TextInputLayout paymentAmountLayout;

  @NonNull
  public final RelativeLayout paymentWay;

  @NonNull
  public final ImageView paymentWayChevron;

  @NonNull
  public final ImageView paymentWayIcon;

  @NonNull
  public final TextView paymentWayText;

  /**
   * A separate view from progressBar: each is found by its own id, so showing or hiding one leaves
   * the other unchanged.
   */
  @NonNull
  public final ProgressBar paymentWaysProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout schedule;

  @NonNull
  public final ImageView scheduleTypeChevron;

  @NonNull
  public final TextView scheduleTypeText;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Private and filled in lookup order; only bind calls it, once all seventeen views have been
   * found.
   */
  private FragmentAutopaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dateContainer, @NonNull LayoutBaseToolbarBinding included,
      @NonNull EditText paymentAmount, @NonNull TextInputLayout paymentAmountLayout,
      @NonNull RelativeLayout paymentWay, @NonNull ImageView paymentWayChevron,
      @NonNull ImageView paymentWayIcon, @NonNull TextView paymentWayText,
      @NonNull ProgressBar paymentWaysProgress, @NonNull ProgressBar progressBar,
      @NonNull Button saveButton, @NonNull RelativeLayout schedule,
      @NonNull ImageView scheduleTypeChevron, @NonNull TextView scheduleTypeText,
      @NonNull TextView selectedDate, @NonNull TextView selectedTime,
      @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.included = included;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentWay = paymentWay;
    this.paymentWayChevron = paymentWayChevron;
    this.paymentWayIcon = paymentWayIcon;
    this.paymentWayText = paymentWayText;
    this.paymentWaysProgress = paymentWaysProgress;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.schedule = schedule;
    this.scheduleTypeChevron = scheduleTypeChevron;
    this.scheduleTypeText = scheduleTypeText;
    this.selectedDate = selectedDate;
    this.selectedTime = selectedTime;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_autopayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so the first absent id wins. If payment_amount and
    // save_button were both absent, id would end as R.id.payment_amount after the third lookup,
    // and the error would name only that id.
    missingId: {
      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.included;
      // Kept as a plain View; only its presence is checked before it is handed to the nested bind.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested toolbar is bound at once, before payment_amount is looked up, so anything it
      // throws surfaces ahead of the later checks.
      LayoutBaseToolbarBinding binding_included = LayoutBaseToolbarBinding.bind(included);

      id = R.id.payment_amount;
      // The assignment casts to EditText, so a view of a different type under this id throws
      // ClassCastException instead of the missing-view error.
      EditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      TextInputLayout paymentAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_way;
      RelativeLayout paymentWay = ViewBindings.findChildViewById(rootView, id);
      if (paymentWay == null) {
        break missingId;
      }

      id = R.id.payment_way_chevron;
      ImageView paymentWayChevron = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayChevron == null) {
        break missingId;
      }

      id = R.id.payment_way_icon;
      ImageView paymentWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayIcon == null) {
        break missingId;
      }

      id = R.id.payment_way_text;
      TextView paymentWayText = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayText == null) {
        break missingId;
      }

      id = R.id.payment_ways_progress;
      ProgressBar paymentWaysProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentWaysProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.schedule;
      RelativeLayout schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_type_chevron;
      ImageView scheduleTypeChevron = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeChevron == null) {
        break missingId;
      }

      id = R.id.schedule_type_text;
      TextView scheduleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeText == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.selected_time;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after every lookup has already
      // succeeded.
      return new FragmentAutopaymentBinding((ConstraintLayout) rootView, dateContainer,
          binding_included, paymentAmount, paymentAmountLayout, paymentWay, paymentWayChevron,
          paymentWayIcon, paymentWayText, paymentWaysProgress, progressBar, saveButton, schedule,
          scheduleTypeChevron, scheduleTypeText, selectedDate, selectedTime, timeContainer);
    }
    // Reached only through a break from one of the outer lookups; the resource name lets the
    // message identify the layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
