/*
 * Gives typed access to nine views of the fragment_incoming_call layout, rooted in a
 * ConstraintLayout: two guidelines, an image, text views, a timer container, a top bar and a
 * fragment host. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both paths finish in bind, which resolves every child
 * in a fixed order and throws on the first one it cannot find. The resulting object keeps the
 * references for the view's lifetime, so callers never repeat the lookups.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentIncomingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only position other children inside the ConstraintLayout, yet they are required
   * like any other view: removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView image;

  /**
   * Only the host view is exposed here, not any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView manageIncomeCallFragmentContainer;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timer;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final FrameLayout topBar;

  private FragmentIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView image,
      @NonNull FragmentContainerView manageIncomeCallFragmentContainer, @NonNull TextView phone,
      @NonNull TextView status, @NonNull TextView timer, @NonNull LinearLayout timerContainer,
      @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.image = image;
    this.manageIncomeCallFragmentContainer = manageIncomeCallFragmentContainer;
    this.phone = phone;
    this.status = status;
    this.timer = timer;
    this.timerContainer = timerContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, so a
    // container that later adds the root applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root get params suited to that
    // parent; addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first null breaks out of the labelled block past the return,
    // so later views are never searched and control reaches the throw below.
    missingId: {
      id = R.id.guideline1;
      // The lookup returns a generic type, so this assignment casts implicitly; a view with this
      // ID but a different class throws ClassCastException before the null check.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.manage_income_call_fragment_container;
      FragmentContainerView manageIncomeCallFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageIncomeCallFragmentContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException for a root of
      // any other type.
      return new FragmentIncomingCallBinding((ConstraintLayout) rootView, guideline1, guideline2,
          image, manageIncomeCallFragmentContainer, phone, status, timer, timerContainer, topBar);
    }
    // For example, if the guidelines, image and fragment container are found but phone is not, id
    // equals R.id.phone here and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
