/*
 * Binds the views of the fragment_bima_step4 layout, whose root is a LinearLayout rather than a
 * CoordinatorLayout. Unlike the step 2 and step 3 bindings, it has no app bar field. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves thirteen child views by id
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import ru.torronor.torronor.megafon.R;

/**
 * Implements ViewBinding, and its getRoot narrows the return type to LinearLayout.
 */
public final class FragmentBimaStep4Binding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Declared as TextInputEditText, the Material subclass of EditText, so the view under edit_text
   * must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText editText;

  /**
   * errorText and linearResult are ordinary views resolved like the rest. Nothing in this class
   * changes their text or visibility.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressStep1 through progressStep5 are five separate indicators, bound in numeric order after
   * progressBar.
   */
  @NonNull
  public final LinearProgressIndicator progressStep1;

  @NonNull
  public final LinearProgressIndicator progressStep2;

  @NonNull
  public final LinearProgressIndicator progressStep3;

  @NonNull
  public final LinearProgressIndicator progressStep4;

  @NonNull
  public final LinearProgressIndicator progressStep5;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind constructs instances, and each argument is a non-null lookup result. The
   * constructor performs no checks of its own.
   */
  private FragmentBimaStep4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull ImageButton closeButton,
      @NonNull TextInputEditText editText, @NonNull TextView errorText,
      @NonNull LinearLayout linearResult, @NonNull ProgressBar progressBar,
      @NonNull LinearProgressIndicator progressStep1, @NonNull LinearProgressIndicator progressStep2,
      @NonNull LinearProgressIndicator progressStep3, @NonNull LinearProgressIndicator progressStep4,
      @NonNull LinearProgressIndicator progressStep5, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.closeButton = closeButton;
    this.editText = editText;
    this.errorText = errorText;
    this.linearResult = linearResult;
    this.progressBar = progressBar;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
    this.progressStep5 = progressStep5;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so layout params on the XML root are dropped.
   */
  @NonNull
  public static FragmentBimaStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBimaStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which is what bind
    // needs. Parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_bima_step4, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBimaStep4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found. If
    // all thirteen lookups succeed, the return inside the block skips the throw. For example, if
    // error_text is missing, id stays R.id.error_text and the eight lookups after it are skipped.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.linear_result;
      LinearLayout linearResult = ViewBindings.findChildViewById(rootView, id);
      if (linearResult == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_step_1;
      LinearProgressIndicator progressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep1 == null) {
        break missingId;
      }

      id = R.id.progress_step_2;
      LinearProgressIndicator progressStep2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep2 == null) {
        break missingId;
      }

      id = R.id.progress_step_3;
      LinearProgressIndicator progressStep3 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep3 == null) {
        break missingId;
      }

      id = R.id.progress_step_4;
      LinearProgressIndicator progressStep4 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep4 == null) {
        break missingId;
      }

      id = R.id.progress_step_5;
      LinearProgressIndicator progressStep5 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException here.
      return new FragmentBimaStep4Binding((LinearLayout) rootView, backButton, button, closeButton,
          editText, errorText, linearResult, progressBar, progressStep1, progressStep2,
          progressStep3, progressStep4, progressStep5, title);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
