/*
 * Binds sheet_transfer_by_phone_tranches, a LinearLayout root with a close button and a
 * RecyclerView, exposed as final fields once bind has found both by id. Both inflate overloads end
 * in bind, so the returned object never holds a null view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of sheet_transfer_by_phone_tranches that its screen reads, looked up by id.
 */
public final class SheetTransferByPhoneTranchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private SheetTransferByPhoneTranchesBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTransferByPhoneTranchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTransferByPhoneTranchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params. addView then attaches on request,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_transfer_by_phone_tranches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTransferByPhoneTranchesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // close_btn is checked first, so a tree lacking both children reports close_btn, not
      // recycler_view.
      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root needs a LinearLayout; another root type throws ClassCastException even
      // with both children present.
      return new SheetTransferByPhoneTranchesBinding((LinearLayout) rootView, closeBtn, recyclerView);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
