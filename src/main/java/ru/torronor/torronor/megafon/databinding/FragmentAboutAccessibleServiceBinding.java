/*
 * Holds typed references to every view of the fragment_about_accessible_service layout, so callers
 * do not repeat lookups. A caller either calls inflate, which builds the layout and hands its root
 * to bind, or calls bind on a root that is already inflated. bind resolves each id below the root
 * and wraps the included toolbar in its own LayoutBaseToolbarBinding. It then passes everything to
 * the private constructor. The resulting object keeps only final references and adds no state of
 * its own.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind, so each public field is non-null once an instance exists. The
 * fields point at views that belong to the layout, and the binding never detaches or releases
 * them.
 */
public final class FragmentAboutAccessibleServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView advantageTitleTextView;

  @NonNull
  public final LinearLayout advantagesInfo;

  @NonNull
  public final RecyclerView advantagesRecyclerView;

  @NonNull
  public final LinearLayout bodyLinearLayout;

  @NonNull
  public final LinearLayout buttonLinearLayout;

  @NonNull
  public final TextView connectionButton;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final RelativeLayout illustrationContainer;

  /**
   * Unlike the other fields, this is a nested binding rather than a View, so the toolbar's own
   * child views are reached through it instead of through fields here.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final LinearLayout infoBlock;

  @NonNull
  public final TextView periodTextView;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView serviceDescriptionTextView;

  @NonNull
  public final TextView serviceTitleTextView;

  /**
   * Only stores the references; all checks that the views exist happen in bind before this is
   * called.
   */
  private FragmentAboutAccessibleServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView advantageTitleTextView, @NonNull LinearLayout advantagesInfo,
      @NonNull RecyclerView advantagesRecyclerView, @NonNull LinearLayout bodyLinearLayout,
      @NonNull LinearLayout buttonLinearLayout, @NonNull TextView connectionButton,
      @NonNull LinearLayout description, @NonNull RelativeLayout illustrationContainer,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull LinearLayout infoBlock,
      @NonNull TextView periodTextView, @NonNull ShapeableImageView previewImage,
      @NonNull TextView price, @NonNull LinearLayout priceContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView serviceDescriptionTextView,
      @NonNull TextView serviceTitleTextView) {
    this.rootView = rootView;
    this.advantageTitleTextView = advantageTitleTextView;
    this.advantagesInfo = advantagesInfo;
    this.advantagesRecyclerView = advantagesRecyclerView;
    this.bodyLinearLayout = bodyLinearLayout;
    this.buttonLinearLayout = buttonLinearLayout;
    this.connectionButton = connectionButton;
    this.description = description;
    this.illustrationContainer = illustrationContainer;
    this.includedToolbar = includedToolbar;
    this.infoBlock = infoBlock;
    this.periodTextView = periodTextView;
    this.previewImage = previewImage;
    this.price = price;
    this.priceContainer = priceContainer;
    this.progressBar = progressBar;
    this.serviceDescriptionTextView = serviceDescriptionTextView;
    this.serviceTitleTextView = serviceTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must place getRoot() in a view hierarchy itself.
   */
  @NonNull
  public static FragmentAboutAccessibleServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAccessibleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root.
    // Attaching is always false here and is done by hand below, so the returned view is the layout
    // root itself and can go straight to bind.
    View root = inflater.inflate(R.layout.fragment_about_accessible_service, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the listed ids, whether it came from inflate or from
   * an existing fragment view. The root itself must be a RelativeLayout, or the cast at the end
   * fails.
   */
  @NonNull
  public static FragmentAboutAccessibleServiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // id is declared outside this labelled block, so after a break it still holds the id that was
    // being looked up when the search stopped.
    missingId: {
      // Lookups run in alphabetical order of the id names, so when several views are missing the
      // message names the earliest one. For example, with both preview_image and price absent, the
      // search stops at preview_image and never reaches price.
      id = R.id.advantage_title_text_view;
      TextView advantageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (advantageTitleTextView == null) {
        break missingId;
      }

      id = R.id.advantages_info;
      LinearLayout advantagesInfo = ViewBindings.findChildViewById(rootView, id);
      if (advantagesInfo == null) {
        break missingId;
      }

      id = R.id.advantages_recycler_view;
      RecyclerView advantagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (advantagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.body_linear_layout;
      LinearLayout bodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLinearLayout == null) {
        break missingId;
      }

      id = R.id.button_linear_layout;
      LinearLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinearLayout == null) {
        break missingId;
      }

      id = R.id.connection_button;
      TextView connectionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionButton == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.illustration_container;
      RelativeLayout illustrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContainer == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // Looked up as a plain View and then turned into its own binding. Whatever
      // LayoutBaseToolbarBinding.bind does with an incomplete toolbar happens before info_block is
      // checked.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.info_block;
      LinearLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.period_text_view;
      TextView periodTextView = ViewBindings.findChildViewById(rootView, id);
      if (periodTextView == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.service_description_text_view;
      TextView serviceDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.service_title_text_view;
      TextView serviceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the root view is a
      // RelativeLayout.
      return new FragmentAboutAccessibleServiceBinding((RelativeLayout) rootView,
          advantageTitleTextView, advantagesInfo, advantagesRecyclerView, bodyLinearLayout,
          buttonLinearLayout, connectionButton, description, illustrationContainer,
          binding_includedToolbar, infoBlock, periodTextView, previewImage, price, priceContainer,
          progressBar, serviceDescriptionTextView, serviceTitleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message ends in something like id/price rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so a caller that does not catch it fails
    // at bind time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
