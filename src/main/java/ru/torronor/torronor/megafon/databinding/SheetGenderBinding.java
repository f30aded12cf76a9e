/*
 * Binds the sheet_gender layout, whose LinearLayout root holds two image views and two nested
 * LinearLayouts. bind resolves fChecked, linearF, linearM and mChecked in that order. It either
 * returns a binding that holds all four or throws an exception naming the first one it could not
 * find. The inflate overloads only build the view tree and then delegate to bind.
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

public final class SheetGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fChecked;

  @NonNull
  public final LinearLayout linearF;

  @NonNull
  public final LinearLayout linearM;

  @NonNull
  public final ImageView mChecked;

  private SheetGenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView fChecked,
      @NonNull LinearLayout linearF, @NonNull LinearLayout linearM, @NonNull ImageView mChecked) {
    this.rootView = rootView;
    this.fChecked = fChecked;
    this.linearF = linearF;
    this.linearM = linearM;
    this.mChecked = mChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters from that
    // parent without being added yet.
    View root = inflater.inflate(R.layout.sheet_gender, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that the first missing view can be reported.
    int id;
    // With four lookups, only the first gap is reported: if linear_f and m_checked are both
    // missing, the break happens at linear_f, and m_checked is never checked.
    missingId: {
      id = R.id.f_checked;
      // The result is cast to the declared type on assignment, so a view with this ID but of
      // another class fails with ClassCastException instead of the missing-view message.
      ImageView fChecked = ViewBindings.findChildViewById(rootView, id);
      if (fChecked == null) {
        break missingId;
      }

      id = R.id.linear_f;
      LinearLayout linearF = ViewBindings.findChildViewById(rootView, id);
      if (linearF == null) {
        break missingId;
      }

      id = R.id.linear_m;
      LinearLayout linearM = ViewBindings.findChildViewById(rootView, id);
      if (linearM == null) {
        break missingId;
      }

      id = R.id.m_checked;
      ImageView mChecked = ViewBindings.findChildViewById(rootView, id);
      if (mChecked == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new SheetGenderBinding((LinearLayout) rootView, fChecked, linearF, linearM, mChecked);
    }
    // id still holds the ID whose lookup returned null, because it is set just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
