/*
 * Gives typed access to the four required children of the sheet_bima_promocode layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout and delegate to bind. bind finds
 * the apply button, close text view, edit text and progress bar by ID and builds the binding, or
 * throws an exception that names the first ID it could not find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetBimaPromocodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonApply;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind once all four lookups have returned non-null views.
   */
  private SheetBimaPromocodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonApply, @NonNull TextView closeBtn,
      @NonNull EditText editText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.closeBtn = closeBtn;
    this.editText = editText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBimaPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBimaPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // parameters, and the root is added to it below if requested.
    View root = inflater.inflate(R.layout.sheet_bima_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBimaPromocodeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order button_apply, close_btn, editText, progress_bar, so when several
    // are missing the exception names only the earliest of them.
    missingId: {
      id = R.id.button_apply;
      AppCompatButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, because getRoot is declared to
      // return that type.
      return new SheetBimaPromocodeBinding((LinearLayout) rootView, buttonApply, closeBtn, editText,
          progressBar);
    }
    // id still holds the failed lookup's value here, because each break happens right after id was
    // set for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
