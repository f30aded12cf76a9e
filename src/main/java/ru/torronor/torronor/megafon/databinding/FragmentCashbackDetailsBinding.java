/*
 * Gives checked, typed access to the eighteen child views of the fragment_cashback_details layout,
 * whose root is a ConstraintLayout. The layout mixes classic views with a ComposeView and a plain
 * FrameLayout container, and all of them are resolved the same way. Inflation through either
 * inflate overload always finishes in bind, which looks each id up in alphabetical order and
 * builds the holder only after the last lookup succeeds. Any missing id ends the process with a
 * NullPointerException naming that id, so a caller never receives a partly filled holder.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Instances carry no state beyond the view references, and they are valid only as long as that
 * inflated tree is in use.
 */
public final class FragmentCashbackDetailsBinding implements ViewBinding {
  /**
   * The private root is typed ConstraintLayout, which matches the cast in bind and the return type
   * of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView addressLocation;

  @NonNull
  public final LinearLayout addressesLocationContainer;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Bound as a plain view here; any composable content is set on it elsewhere, and this holder
   * only guarantees that the view exists.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final TextView imageToDate;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final RecyclerView insructionsRecyclerview;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Only the FrameLayout container is bound; whatever is later placed inside it is not tracked by
   * this holder.
   */
  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final ImageView menchartLogo;

  @NonNull
  public final TextView menchartName;

  @NonNull
  public final TextView menchartType;

  @NonNull
  public final TextView moreLocations;

  @NonNull
  public final LinearLayout paymentByQrContainer;

  /**
   * Reached only from bind after every view has been found, so each argument is non-null here.
   */
  private FragmentCashbackDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull TextView addressLocation,
      @NonNull LinearLayout addressesLocationContainer, @NonNull ImageButton closeButton,
      @NonNull ComposeView composeView, @NonNull ImageView image,
      @NonNull RelativeLayout imageContainer, @NonNull TextView imageTitle,
      @NonNull TextView imageToDate, @NonNull TextView infoTitle,
      @NonNull RecyclerView insructionsRecyclerview, @NonNull ImageView locationIcon,
      @NonNull FrameLayout mapFragment, @NonNull ImageView menchartLogo,
      @NonNull TextView menchartName, @NonNull TextView menchartType,
      @NonNull TextView moreLocations, @NonNull LinearLayout paymentByQrContainer) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressLocation = addressLocation;
    this.addressesLocationContainer = addressesLocationContainer;
    this.closeButton = closeButton;
    this.composeView = composeView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.imageTitle = imageTitle;
    this.imageToDate = imageToDate;
    this.infoTitle = infoTitle;
    this.insructionsRecyclerview = insructionsRecyclerview;
    this.locationIcon = locationIcon;
    this.mapFragment = mapFragment;
    this.menchartLogo = menchartLogo;
    this.menchartName = menchartName;
    this.menchartType = menchartType;
    this.moreLocations = moreLocations;
    this.paymentByQrContainer = paymentByQrContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root is neither attached
    // nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is forced off so that the call
    // returns the ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_cashback_details, parent, false);
    // A true attachToParent with a null parent fails at addView. Attaching happens before bind, so
    // a root with a missing view can already sit inside the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but it throws ClassCastException at the final cast unless the root is a
   * ConstraintLayout, and it throws NullPointerException if any of the eighteen ids is missing.
   */
  @NonNull
  public static FragmentCashbackDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets the first failed lookup jump straight to the error path with id
    // already set. For example, if everything from address_container to image_container resolves
    // but image_title does not, id equals R.id.image_title when the block is left.
    missingId: {
      id = R.id.address_container;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.address_location;
      TextView addressLocation = ViewBindings.findChildViewById(rootView, id);
      if (addressLocation == null) {
        break missingId;
      }

      id = R.id.addresses_location_container;
      LinearLayout addressesLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressesLocationContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.compose_view;
      // The lookup is generic, so the ComposeView type comes from this assignment; a different
      // view class under compose_view would throw ClassCastException here rather than return null.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.image_to_date;
      TextView imageToDate = ViewBindings.findChildViewById(rootView, id);
      if (imageToDate == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.insructions_recyclerview;
      RecyclerView insructionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (insructionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      // A null here means no view with map_fragment exists under rootView; the view's contents are
      // not checked.
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.menchart_logo;
      ImageView menchartLogo = ViewBindings.findChildViewById(rootView, id);
      if (menchartLogo == null) {
        break missingId;
      }

      id = R.id.menchart_name;
      TextView menchartName = ViewBindings.findChildViewById(rootView, id);
      if (menchartName == null) {
        break missingId;
      }

      id = R.id.menchart_type;
      TextView menchartType = ViewBindings.findChildViewById(rootView, id);
      if (menchartType == null) {
        break missingId;
      }

      id = R.id.more_locations;
      TextView moreLocations = ViewBindings.findChildViewById(rootView, id);
      if (moreLocations == null) {
        break missingId;
      }

      id = R.id.payment_by_qr_container;
      LinearLayout paymentByQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentByQrContainer == null) {
        break missingId;
      }

      // Only reached once all eighteen lookups are non-null, so the constructor receives a full
      // set.
      return new FragmentCashbackDetailsBinding((ConstraintLayout) rootView, addressContainer,
          addressLocation, addressesLocationContainer, closeButton, composeView, image,
          imageContainer, imageTitle, imageToDate, infoTitle, insructionsRecyclerview,
          locationIcon, mapFragment, menchartLogo, menchartName, menchartType, moreLocations,
          paymentByQrContainer);
    }
    // Turns the id left by the break into its resource name, such as package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate to the caller without a declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
