/*
 * Holds typed references to the views of the fragment_bima_step3 layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate that layout and pass its root to bind, and
 * bind can also be called on a view inflated elsewhere. bind resolves eighteen child views by id
 * in a fixed order. The first view that is not found stops the search and becomes a
 * NullPointerException carrying its resource name. The three TextInputLayout and EditText pairs
 * are looked up as separate views, so each wrapper and its text field are distinct fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Implements ViewBinding, so the root is available through getRoot to code that only knows the
 * interface.
 */
public final class FragmentBimaStep3Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as CoordinatorLayout, which saves callers a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The field is declared as NestedScrollView despite its name, so callers get scroll-view methods
   * rather than LinearLayout ones. bind fails with a ClassCastException if the view under that id
   * is of another class.
   */
  @NonNull
  public final NestedScrollView linearLayout;

  /**
   * markAutoLayout, modelAutoLayout and yearOfCarLayout each pair with the EditText looked up
   * right after it in bind. Input is read from the EditText field, and the layout field is a
   * separate object.
   */
  @NonNull
  public final TextInputLayout markAutoLayout;

  @NonNull
  public final EditText markAutoText;

  @NonNull
  public final TextInputLayout modelAutoLayout;

  @NonNull
  public final EditText modelAutoText;

  /**
   * A single ProgressBar, distinct from the five LinearProgressIndicator fields below and resolved
   * by its own id.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressStep1 through progressStep5 are five separate indicators, bound one after another in
   * numeric order.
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

  @NonNull
  public final TextInputLayout yearOfCarLayout;

  @NonNull
  public final EditText yearOfCarText;

  /**
   * Private, so instances come only from bind after all eighteen lookups have returned non-null.
   * The constructor just stores the references.
   */
  private FragmentBimaStep3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton backButton, @NonNull Button button,
      @NonNull ImageButton closeButton, @NonNull NestedScrollView linearLayout,
      @NonNull TextInputLayout markAutoLayout, @NonNull EditText markAutoText,
      @NonNull TextInputLayout modelAutoLayout, @NonNull EditText modelAutoText,
      @NonNull ProgressBar progressBar, @NonNull LinearProgressIndicator progressStep1,
      @NonNull LinearProgressIndicator progressStep2, @NonNull LinearProgressIndicator progressStep3,
      @NonNull LinearProgressIndicator progressStep4, @NonNull LinearProgressIndicator progressStep5,
      @NonNull TextView title, @NonNull TextInputLayout yearOfCarLayout,
      @NonNull EditText yearOfCarText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.button = button;
    this.closeButton = closeButton;
    this.linearLayout = linearLayout;
    this.markAutoLayout = markAutoLayout;
    this.markAutoText = markAutoText;
    this.modelAutoLayout = modelAutoLayout;
    this.modelAutoText = modelAutoText;
    this.progressBar = progressBar;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
    this.progressStep5 = progressStep5;
    this.title = title;
    this.yearOfCarLayout = yearOfCarLayout;
    this.yearOfCarText = yearOfCarText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the XML root are not applied and nothing is
   * attached.
   */
  @NonNull
  public static FragmentBimaStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBimaStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind expects. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_bima_step3, parent, false);
    // Callers passing true must also pass a non-null parent, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBimaStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the id that failed, so the
    // code after the block can name it. The order of lookups decides which id is reported when
    // several are missing. For example, if both mark_auto_text and title are absent,
    // mark_auto_text is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.linear_layout;
      NestedScrollView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mark_auto_layout;
      TextInputLayout markAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (markAutoLayout == null) {
        break missingId;
      }

      id = R.id.mark_auto_text;
      EditText markAutoText = ViewBindings.findChildViewById(rootView, id);
      if (markAutoText == null) {
        break missingId;
      }

      id = R.id.model_auto_layout;
      TextInputLayout modelAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelAutoLayout == null) {
        break missingId;
      }

      id = R.id.model_auto_text;
      EditText modelAutoText = ViewBindings.findChildViewById(rootView, id);
      if (modelAutoText == null) {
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

      id = R.id.year_of_car_layout;
      TextInputLayout yearOfCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearOfCarLayout == null) {
        break missingId;
      }

      id = R.id.year_of_car_text;
      EditText yearOfCarText = ViewBindings.findChildViewById(rootView, id);
      if (yearOfCarText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // inflated root is not a CoordinatorLayout.
      return new FragmentBimaStep3Binding((CoordinatorLayout) rootView, appBar, backButton, button,
          closeButton, linearLayout, markAutoLayout, markAutoText, modelAutoLayout, modelAutoText,
          progressBar, progressStep1, progressStep2, progressStep3, progressStep4, progressStep5,
          title, yearOfCarLayout, yearOfCarText);
    }
    // Converts the failing numeric id into its resource name for the message. This line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
