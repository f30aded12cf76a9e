/*
 * Binds the operation list-item layout, with two date texts, a state image and a sum text under a
 * LinearLayout root. The inflate overloads build the tree from R.layout.rv_item_operation and pass
 * its root to bind. bind looks up the four children in a fixed order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first id not found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateOp;

  @NonNull
  public final TextView dateOpText;

  /**
   * Typed as ImageView, so the view with this id must be an ImageView or subclass, or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView sumAllState;

  @NonNull
  public final TextView sumPayAll;

  private RvItemOperationBinding(@NonNull LinearLayout rootView, @NonNull TextView dateOp,
      @NonNull TextView dateOpText, @NonNull ImageView sumAllState, @NonNull TextView sumPayAll) {
    this.rootView = rootView;
    this.dateOp = dateOp;
    this.dateOpText = dateOpText;
    this.sumAllState = sumAllState;
    this.sumPayAll = sumPayAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied, and the caller has to attach
    // the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done below so the returned root is
    // the row itself.
    View root = inflater.inflate(R.layout.rv_item_operation, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOperationBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Lookups stop at the first miss. If only sum_all_state and sum_pay_all are absent, the
    // message names sum_all_state, the third of the four ids.
    missingId: {
      id = R.id.date_op;
      TextView dateOp = ViewBindings.findChildViewById(rootView, id);
      if (dateOp == null) {
        break missingId;
      }

      id = R.id.date_op_text;
      TextView dateOpText = ViewBindings.findChildViewById(rootView, id);
      if (dateOpText == null) {
        break missingId;
      }

      id = R.id.sum_all_state;
      ImageView sumAllState = ViewBindings.findChildViewById(rootView, id);
      if (sumAllState == null) {
        break missingId;
      }

      id = R.id.sum_pay_all;
      TextView sumPayAll = ViewBindings.findChildViewById(rootView, id);
      if (sumPayAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the four
      // lookups pass.
      return new RvItemOperationBinding((LinearLayout) rootView, dateOp, dateOpText, sumAllState,
          sumPayAll);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
