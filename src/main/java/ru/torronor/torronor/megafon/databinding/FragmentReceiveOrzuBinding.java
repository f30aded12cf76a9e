/*
 * Binds the eleven child views of the fragment_receive_orzu layout to final fields. They include
 * an EditText with its TextInputLayout, a RecyclerView and a ProgressBar. The inflate overloads
 * create the view tree and delegate to bind. bind searches the tree for each id in field order. It
 * either builds an instance holding all eleven views or throws a NullPointerException naming the
 * first missing id. frameInfo is typed as a plain View, so callers get only View methods on it
 * unless they cast.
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
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.torronor.torronor.megafon.R;

public final class FragmentReceiveOrzuBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView amountRefunded;

  @NonNull
  public final Button button;

  /**
   * Looked up as View, so any view type under frame_info satisfies bind.
   */
  @NonNull
  public final View frameInfo;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final TextView monthlyPayment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLoanCondition;

  /**
   * Only bind calls this, and only after all eleven lookups have succeeded.
   */
  private FragmentReceiveOrzuBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull EditText amount, @NonNull TextInputLayout amountLayout, @NonNull TextView amountRefunded, @NonNull Button button, @NonNull View frameInfo, @NonNull ImageView imgClose, @NonNull LinearLayout linearMonthlyPayment, @NonNull TextView monthlyPayment, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLoanCondition) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.amountRefunded = amountRefunded;
    this.button = button;
    this.frameInfo = frameInfo;
    this.imgClose = imgClose;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.monthlyPayment = monthlyPayment;
    this.progressBar = progressBar;
    this.rvLoanCondition = rvLoanCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false. With a non-null parent, the parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_receive_orzu, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveOrzuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block. Any null lookup breaks out to the error path below and skips the constructor.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.amount;
      // The result is assigned to EditText, so a view of another type under this id fails with
      // ClassCastException rather than a null check.
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_refunded;
      TextView amountRefunded = ViewBindings.findChildViewById(rootView, id);
      if (amountRefunded == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.frame_info;
      View frameInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameInfo == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linear_monthly_payment;
      LinearLayout linearMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.monthly_payment;
      TextView monthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPayment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_loan_condition;
      RecyclerView rvLoanCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanCondition == null) {
        break missingId;
      }

      return new FragmentReceiveOrzuBinding((LinearLayout) rootView, backButton, amount, amountLayout, amountRefunded, button, frameInfo, imgClose, linearMonthlyPayment, monthlyPayment, progressBar, rvLoanCondition);
    }
    // Example: if only progress_bar is missing, the nine earlier lookups pass, id equals
    // R.id.progress_bar at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
