/*
 * Binds fragment_bima_step1's root LinearLayout to ten views: back and close buttons, a title,
 * five LinearProgressIndicators for steps one to five, a list and a button. Each inflate overload
 * ends in bind, which searches for every id in a fixed order and builds the binding through the
 * private constructor only when all ten are present. Otherwise it throws a NullPointerException
 * whose message names the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_bima_step1. */
public final class FragmentBimaStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The five step indicators are separate fields with no shared array or index, so code that marks
   * a step has to choose the field for that step itself.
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

  /**
   * Only the reference is kept; any adapter the list uses is attached by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  /**
   * Private, so it runs only from bind with ten views that are already known to be non-null.
   */
  private FragmentBimaStep1Binding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull ImageButton closeButton, @NonNull LinearProgressIndicator progressStep1, @NonNull LinearProgressIndicator progressStep2, @NonNull LinearProgressIndicator progressStep3, @NonNull LinearProgressIndicator progressStep4, @NonNull LinearProgressIndicator progressStep5, @NonNull RecyclerView recyclerView, @NonNull Button button) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.closeButton = closeButton;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
    this.progressStep5 = progressStep5;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBimaStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBimaStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind to search.
    View root = inflater.inflate(R.layout.fragment_bima_step1, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBimaStep1Binding bind(@NonNull View rootView) {
    // Written before each lookup, so a break leaves it holding the id that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The indicators are looked up in order from 1 to 5, so if step 2 and step 4 are both
      // missing, progress_step2 is reported.
      id = R.id.progress_step1;
      LinearProgressIndicator progressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep1 == null) {
        break missingId;
      }

      id = R.id.progress_step2;
      LinearProgressIndicator progressStep2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep2 == null) {
        break missingId;
      }

      id = R.id.progress_step3;
      LinearProgressIndicator progressStep3 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep3 == null) {
        break missingId;
      }

      id = R.id.progress_step4;
      LinearProgressIndicator progressStep4 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep4 == null) {
        break missingId;
      }

      id = R.id.progress_step5;
      LinearProgressIndicator progressStep5 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep5 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException on the cast.
      return new FragmentBimaStep1Binding((LinearLayout) rootView, backButton, title, closeButton, progressStep1, progressStep2, progressStep3, progressStep4, progressStep5, recyclerView, button);
    }
    // Converts the int id into its package:type/entry name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
