/*
 * Binds the bottom_sheet_add_passenger layout, a LinearLayout root with three required children,
 * to final typed fields. Each inflate method creates the tree and passes the root to bind. bind
 * checks the children in order and either returns a complete binding or throws a
 * NullPointerException naming the first absent ID.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class BottomSheetAddPassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddPassenger;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPassenger;

  /**
   * Only bind calls this, and only after confirming that every argument is non-null.
   */
  private BottomSheetAddPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddPassenger, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPassenger) {
    this.rootView = rootView;
    this.buttonAddPassenger = buttonAddPassenger;
    this.progressBar = progressBar;
    this.rvPassenger = rvPassenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root is returned and reaches bind; attaching is done by
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_add_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddPassengerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_add_passenger;
      Button buttonAddPassenger = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPassenger == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Last check: reaching the return below means all three children were found.
      id = R.id.rv_passenger;
      RecyclerView rvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (rvPassenger == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root itself is a LinearLayout.
      return new BottomSheetAddPassengerBinding((LinearLayout) rootView, buttonAddPassenger,
          progressBar, rvPassenger);
    }
    // id names the lookup that failed, for example R.id.rv_passenger if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
