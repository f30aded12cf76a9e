/*
 * Binds the views of the fragment_sorting layout (two TextView and AppCompatImageView pairs plus a
 * root_view child) to final fields, and wraps the included progress_bar view in its own
 * ViewProgressBarBinding. Both inflate overloads inflate the layout without attaching it, attach
 * it by hand when asked, and hand the result to bind. bind resolves each id in order and throws
 * naming the first one it cannot find; otherwise it returns a binding whose references never
 * change.
 */
package ru.mivitra.settings.modules.sorting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.settings.modules.base.databinding.ViewProgressBarBinding;
import ru.mivitra.settings.modules.sorting.R;

public final class FragmentSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cyrillicButton;

  @NonNull
  public final AppCompatImageView cyrillicButtonIvSelect;

  @NonNull
  public final TextView latinButton;

  @NonNull
  public final AppCompatImageView latinButtonIvSelect;

  /**
   * Holds the nested binding built from the progress_bar view, not the view itself; that view's
   * own children are reached through it.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  @NonNull
  public final LinearLayout rootView;

  private FragmentSortingBinding(@NonNull LinearLayout root, @NonNull TextView cyrillicButton,
      @NonNull AppCompatImageView cyrillicButtonIvSelect, @NonNull TextView latinButton,
      @NonNull AppCompatImageView latinButtonIvSelect, @NonNull ViewProgressBarBinding progressBar,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.cyrillicButton = cyrillicButton;
    this.cyrillicButtonIvSelect = cyrillicButtonIvSelect;
    this.latinButton = latinButton;
    this.latinButtonIvSelect = latinButtonIvSelect;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so the view is added only below, while parent still
    // supplies layout parameters to the inflater. A true flag with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    missingId: {
      missingId = "cyrillicButton";
      TextView cyrillicButton = rootView.findViewById(R.id.cyrillic_button);
      if (cyrillicButton == null) {
        break missingId;
      }

      missingId = "cyrillicButtonIvSelect";
      AppCompatImageView cyrillicButtonIvSelect = rootView.findViewById(R.id.cyrillic_button_iv_select);
      if (cyrillicButtonIvSelect == null) {
        break missingId;
      }

      missingId = "latinButton";
      TextView latinButton = rootView.findViewById(R.id.latin_button);
      if (latinButton == null) {
        break missingId;
      }

      missingId = "latinButtonIvSelect";
      AppCompatImageView latinButtonIvSelect = rootView.findViewById(R.id.latin_button_iv_select);
      if (latinButtonIvSelect == null) {
        break missingId;
      }

      missingId = "progressBar";
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      View progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }
      // Built before root_view is checked, so a layout missing root_view still runs this nested
      // bind first and only then reports rootView.
      ViewProgressBarBinding binding_progressBar = ViewProgressBarBinding.bind(progressBar);

      missingId = "rootView";
      LinearLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout. Any other type throws
      // ClassCastException here, after every id lookup has succeeded.
      return new FragmentSortingBinding((LinearLayout) rootView, cyrillicButton,
          cyrillicButtonIvSelect, latinButton, latinButtonIvSelect, binding_progressBar, rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
