/*
 * Binds a title and description text pair for one additional-info row of payment details. Callers
 * get a holder through inflate or bind. bind fails fast with a NullPointerException that names the
 * first of the two views it cannot find. The holder keeps the root LinearLayoutCompat for getRoot
 * and exposes both text views as final fields.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinPaymentDetailsAdditionalInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private FinPaymentDetailsAdditionalInfoItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinPaymentDetailsAdditionalInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. This suits code that adds the row to a container
    // later, but the row then has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinPaymentDetailsAdditionalInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false keeps the view
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fin_payment_details_additional_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinPaymentDetailsAdditionalInfoItemBinding bind(@NonNull View rootView) {
    String missingId;
    // descriptionTv is looked up before titleTv. Only the first failure is recorded before jumping
    // to the throw.
    missingId: {
      AppCompatTextView descriptionTv = rootView.findViewById(R.id.description_tv);
      if (descriptionTv == null) {
        missingId = "descriptionTv";
        break missingId;
      }

      AppCompatTextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        missingId = "titleTv";
        break missingId;
      }

      // Both children are found here. The root must be a LinearLayoutCompat or the cast fails.
      return new FinPaymentDetailsAdditionalInfoItemBinding((LinearLayoutCompat) rootView,
          descriptionTv, titleTv);
    }
    // For example, a layout missing only title_tv yields "Missing required view with ID: titleTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
