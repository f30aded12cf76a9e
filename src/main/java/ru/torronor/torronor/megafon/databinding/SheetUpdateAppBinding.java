/*
 * Binds the sheet_update_app layout to typed references for its update and cancel buttons, info
 * list, progress bar, status and percentage texts, and a plain view. Callers can inflate the
 * layout through either inflate overload, which both end in bind, or pass an already inflated view
 * straight to bind. bind resolves each child by id in a fixed order and either returns a binding
 * holding all seven children or throws, so a returned instance never carries a missing view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetUpdateAppBinding implements ViewBinding {
  /**
   * The layout root all the other views were found under, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton updateButton;

  @NonNull
  public final RecyclerView updateInfoRecyclerView;

  @NonNull
  public final ProgressBar updateProgressBar;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final AppCompatButton btnCancel;

  private SheetUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton updateButton, @NonNull RecyclerView updateInfoRecyclerView,
      @NonNull ProgressBar updateProgressBar, @NonNull View view2, @NonNull TextView tvStatus, @NonNull TextView tvPercentage, @NonNull AppCompatButton btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvPercentage = tvPercentage;
    this.tvStatus = tvStatus;
    this.updateButton = updateButton;
    this.updateInfoRecyclerView = updateInfoRecyclerView;
    this.updateProgressBar = updateProgressBar;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is not attached
    // anywhere, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be derived from it. The literal
    // false makes the inflater return the layout root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.sheet_update_app, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetUpdateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so after a break id names the first
    // missing view in this order. For example, if update_button is found but
    // update_info_recycler_view is not, the message names update_info_recycler_view and the five
    // later ids are never looked up.
    missingId: {
      id = R.id.update_button;
      AppCompatButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_info_recycler_view;
      RecyclerView updateInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.update_progress_bar;
      ProgressBar updateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressBar == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, and only after all seven children were found.
      return new SheetUpdateAppBinding((ConstraintLayout) rootView, updateButton,
          updateInfoRecyclerView, updateProgressBar, view2, tvStatus, tvPercentage, btnCancel);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so it crashes the caller
    // unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
