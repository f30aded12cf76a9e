/*
 * Binds the widget_navigate_qr layout: a LinearLayout root holding text views with ids first_part
 * and second_part. Inflation always ends in bind, which looks up both ids and throws a
 * NullPointerException naming any that is missing, so every field is non-null on return.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class WidgetNavigateQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstPart;

  /**
   * The root itself, cast in bind; the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout qrPaymentRoot;

  @NonNull
  public final TextView secondPart;

  private WidgetNavigateQrBinding(@NonNull LinearLayout rootView, @NonNull TextView firstPart,
      @NonNull LinearLayout qrPaymentRoot, @NonNull TextView secondPart) {
    this.rootView = rootView;
    this.firstPart = firstPart;
    this.qrPaymentRoot = qrPaymentRoot;
    this.secondPart = secondPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigateQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigateQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only shapes layout parameters; the addView below
    // attaches, and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_navigate_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If first_part is missing the method fails before the root is ever cast.
   */
  @NonNull
  public static WidgetNavigateQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.first_part;
      TextView firstPart = ViewBindings.findChildViewById(rootView, id);
      if (firstPart == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException once first_part is found, before second_part is checked.
      LinearLayout qrPaymentRoot = (LinearLayout) rootView;

      id = R.id.second_part;
      TextView secondPart = ViewBindings.findChildViewById(rootView, id);
      if (secondPart == null) {
        break missingId;
      }

      return new WidgetNavigateQrBinding((LinearLayout) rootView, firstPart, qrPaymentRoot,
          secondPart);
    }
    // id still holds the lookup that failed, which is turned into a readable name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
