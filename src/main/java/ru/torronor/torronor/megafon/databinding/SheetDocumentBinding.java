/*
 * Gives typed access to the sheet_document layout: six LinearLayout children and six ImageView
 * children, named in matching sets such as linear_ps with ps_checked and linear_sr_np with
 * sr_np_checked. inflate builds the tree and hands its root to bind. bind looks up all twelve IDs
 * under the root, fails fast on the first one it cannot find, and otherwise returns a holder whose
 * fields point straight at those views. The holder does not change any view; showing or hiding the
 * check images is up to its user.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the eleven after it refer to views inside rootView. They are set once in the
   * constructor, and bind guarantees none of them is null.
   */
  @NonNull
  public final LinearLayout linearPs;

  @NonNull
  public final LinearLayout linearPsNp;

  @NonNull
  public final LinearLayout linearPsp;

  @NonNull
  public final LinearLayout linearPspNp;

  @NonNull
  public final LinearLayout linearSr;

  @NonNull
  public final LinearLayout linearSrNp;

  @NonNull
  public final ImageView psChecked;

  @NonNull
  public final ImageView psNpChecked;

  @NonNull
  public final ImageView pspChecked;

  @NonNull
  public final ImageView pspNpChecked;

  @NonNull
  public final ImageView srChecked;

  @NonNull
  public final ImageView srNpChecked;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each of the twelve views exists.
   */
  private SheetDocumentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearPs,
      @NonNull LinearLayout linearPsNp, @NonNull LinearLayout linearPsp,
      @NonNull LinearLayout linearPspNp, @NonNull LinearLayout linearSr,
      @NonNull LinearLayout linearSrNp, @NonNull ImageView psChecked,
      @NonNull ImageView psNpChecked, @NonNull ImageView pspChecked,
      @NonNull ImageView pspNpChecked, @NonNull ImageView srChecked,
      @NonNull ImageView srNpChecked) {
    this.rootView = rootView;
    this.linearPs = linearPs;
    this.linearPsNp = linearPsNp;
    this.linearPsp = linearPsp;
    this.linearPspNp = linearPspNp;
    this.linearSr = linearSr;
    this.linearSrNp = linearSrNp;
    this.psChecked = psChecked;
    this.psNpChecked = psNpChecked;
    this.pspChecked = pspChecked;
    this.pspNpChecked = pspNpChecked;
    this.srChecked = srChecked;
    this.srNpChecked = srNpChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets bind run on the new root before it joins the
    // parent. When attaching is requested, the parent must not be null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.sheet_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in field order, and the first that returns null breaks out with id set to
    // that view's ID. For example, if linear_psp and sr_checked are both missing, the message
    // names linear_psp, the third lookup, and the later lookups are never tried.
    missingId: {
      id = R.id.linear_ps;
      LinearLayout linearPs = ViewBindings.findChildViewById(rootView, id);
      if (linearPs == null) {
        break missingId;
      }

      id = R.id.linear_ps_np;
      LinearLayout linearPsNp = ViewBindings.findChildViewById(rootView, id);
      if (linearPsNp == null) {
        break missingId;
      }

      id = R.id.linear_psp;
      LinearLayout linearPsp = ViewBindings.findChildViewById(rootView, id);
      if (linearPsp == null) {
        break missingId;
      }

      id = R.id.linear_psp_np;
      LinearLayout linearPspNp = ViewBindings.findChildViewById(rootView, id);
      if (linearPspNp == null) {
        break missingId;
      }

      id = R.id.linear_sr;
      LinearLayout linearSr = ViewBindings.findChildViewById(rootView, id);
      if (linearSr == null) {
        break missingId;
      }

      id = R.id.linear_sr_np;
      LinearLayout linearSrNp = ViewBindings.findChildViewById(rootView, id);
      if (linearSrNp == null) {
        break missingId;
      }

      id = R.id.ps_checked;
      ImageView psChecked = ViewBindings.findChildViewById(rootView, id);
      if (psChecked == null) {
        break missingId;
      }

      id = R.id.ps_np_checked;
      ImageView psNpChecked = ViewBindings.findChildViewById(rootView, id);
      if (psNpChecked == null) {
        break missingId;
      }

      id = R.id.psp_checked;
      ImageView pspChecked = ViewBindings.findChildViewById(rootView, id);
      if (pspChecked == null) {
        break missingId;
      }

      id = R.id.psp_np_checked;
      ImageView pspNpChecked = ViewBindings.findChildViewById(rootView, id);
      if (pspNpChecked == null) {
        break missingId;
      }

      id = R.id.sr_checked;
      ImageView srChecked = ViewBindings.findChildViewById(rootView, id);
      if (srChecked == null) {
        break missingId;
      }

      id = R.id.sr_np_checked;
      ImageView srNpChecked = ViewBindings.findChildViewById(rootView, id);
      if (srNpChecked == null) {
        break missingId;
      }

      return new SheetDocumentBinding((LinearLayout) rootView, linearPs, linearPsNp, linearPsp,
          linearPspNp, linearSr, linearSrNp, psChecked, psNpChecked, pspChecked, pspNpChecked,
          srChecked, srNpChecked);
    }
    // getResourceName turns the int ID into its package:id/name form for the message. The thrown
    // NullPointerException is how a layout that does not match this binding shows up to the
    // caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
