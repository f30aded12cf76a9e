/*
 * Gives typed access to the views of the fragment_bima_step2 layout, whose root is a
 * CoordinatorLayout, so callers avoid repeated id lookups. Callers get an instance from either
 * inflate overload, which inflates the layout and hands its root to bind, or by calling bind on a
 * view that is already inflated. bind resolves sixteen child views by id in a fixed order and
 * builds the object only when all of them are found. Otherwise it throws, naming the first id that
 * was not found. Every field is set once by the private constructor, so an instance stays tied to
 * the view tree it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete class.
 */
public final class FragmentBimaStep2Binding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot, whose return type narrows
   * ViewBinding's View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView activatePromoDescription;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * progressStep1 through progressStep5 are five separate indicator fields, each filled by its own
   * lookup in bind in numeric order.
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
  public final LinearLayout promocodeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances and every argument comes from a lookup that returned
   * non-null. It only stores references and checks nothing itself.
   */
  private FragmentBimaStep2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activatePromoDescription, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull ImageButton closeButton,
      @NonNull TextView descriptionText, @NonNull LinearLayout linearLayout,
      @NonNull LinearProgressIndicator progressStep1, @NonNull LinearProgressIndicator progressStep2,
      @NonNull LinearProgressIndicator progressStep3, @NonNull LinearProgressIndicator progressStep4,
      @NonNull LinearProgressIndicator progressStep5, @NonNull LinearLayout promocodeContainer,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activatePromoDescription = activatePromoDescription;
    this.appBar = appBar;
    this.backButton = backButton;
    this.button = button;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.linearLayout = linearLayout;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
    this.progressStep5 = progressStep5;
    this.promocodeContainer = promocodeContainer;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the XML root are not applied. The caller
   * has to attach the returned root wherever it belongs.
   */
  @NonNull
  public static FragmentBimaStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBimaStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the returned view is the
    // layout's own root rather than parent. Parent still supplies layout params, and the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.fragment_bima_step2, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBimaStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's id, which skips
    // the constructor. If all sixteen lookups succeed, the return inside the block leaves the
    // method. Example: if app_bar is absent, id equals R.id.app_bar at the break, and the fourteen
    // lookups after it never run.
    missingId: {
      id = R.id.activate_promo_description;
      TextView activatePromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (activatePromoDescription == null) {
        break missingId;
      }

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

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.promocode_container;
      LinearLayout promocodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promocodeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. A root of another class throws
      // ClassCastException here, after every lookup has already passed.
      return new FragmentBimaStep2Binding((CoordinatorLayout) rootView, activatePromoDescription,
          appBar, backButton, button, closeButton, descriptionText, linearLayout, progressStep1,
          progressStep2, progressStep3, progressStep4, progressStep5, promocodeContainer,
          recyclerView, shimmerLayout, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
