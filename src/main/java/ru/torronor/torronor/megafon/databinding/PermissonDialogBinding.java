/*
 * Binds a layout with a ConstraintLayout root holding negative and positive buttons, a title text
 * view, a ListView and a plain view under the id view4. inflate builds the tree from the layout
 * resource and hands the root to bind, which also accepts a tree that already exists. bind looks
 * up the five children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it, so views after it are not checked. Only when all five are
 * found does it cast the root and build the binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class PermissonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final AppCompatTextView permissionDialogTitle;

  @NonNull
  public final ListView permissionList;

  /**
   * Typed as a plain View, so any widget under id view4 satisfies the lookup.
   */
  @NonNull
  public final View view4;

  private PermissonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull AppCompatTextView permissionDialogTitle, @NonNull ListView permissionList,
      @NonNull View view4) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.permissionDialogTitle = permissionDialogTitle;
    this.permissionList = permissionList;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent without being attached; attaching is the addView
    // below, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.permisson_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.permission_dialog_title;
      AppCompatTextView permissionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogTitle == null) {
        break missingId;
      }

      // If both permission_list and view4 are absent, the error names only permission_list because
      // the lookups stop here.
      id = R.id.permission_list;
      ListView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.view4;
      // This lookup only fails when no view with id view4 exists, since no narrower type is
      // required.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout throws ClassCastException
      // only when all five children were found.
      return new PermissonDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          permissionDialogTitle, permissionList, view4);
    }
    // id is the last value assigned before the break; for example, with both buttons present and
    // no title, it is permission_dialog_title and the message names that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
