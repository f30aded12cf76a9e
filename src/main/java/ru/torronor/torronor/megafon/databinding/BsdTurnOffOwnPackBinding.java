/*
 * Gives typed access to the bsd_turn_off_own_pack layout, whose ConstraintLayout root holds a
 * LinearLayout container, a ProgressBar, an AppCompatButton and a TextView. Inflation always
 * routes through bind, which resolves the four children by id one after another and builds the
 * instance only when every one is found. A missing child ends in a NullPointerException naming its
 * resource, so a caller never receives a partly filled binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class BsdTurnOffOwnPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton returnOn;

  @NonNull
  public final TextView turnOff;

  private BsdTurnOffOwnPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton returnOn, @NonNull TextView turnOff) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.returnOn = returnOn;
    this.turnOff = turnOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdTurnOffOwnPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no parent-derived layout params, and nothing is
    // added to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdTurnOffOwnPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent.
    // The optional attach below is a separate step.
    View root = inflater.inflate(R.layout.bsd_turn_off_own_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdTurnOffOwnPackBinding bind(@NonNull View rootView) {
    int id;
    // The order is container, progress_bar, return_on, turn_off. id is overwritten before each
    // lookup, so a break always carries the id of the first child that was not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.return_on;
      AppCompatButton returnOn = ViewBindings.findChildViewById(rootView, id);
      if (returnOn == null) {
        break missingId;
      }

      id = R.id.turn_off;
      TextView turnOff = ViewBindings.findChildViewById(rootView, id);
      if (turnOff == null) {
        break missingId;
      }

      return new BsdTurnOffOwnPackBinding((ConstraintLayout) rootView, container, progressBar,
          returnOn, turnOff);
    }
    // Turns the numeric id into its resource name for the message, so the log shows a readable
    // name such as return_on instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
