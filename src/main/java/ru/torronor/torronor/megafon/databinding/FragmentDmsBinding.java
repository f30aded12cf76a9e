/*
 * Gives typed, non-null access to the views of a screen that combines an included toolbar, an
 * included skeleton layout, a contacts RecyclerView, a QR card and several text fields. Both
 * inflate overloads call bind after inflating. bind checks nineteen ids in a fixed order, wrapping
 * the two included layouts in their own bindings along the way, and builds the instance only once
 * every check has passed. The first id that cannot be found stops the lookup and is named in the
 * exception it throws. getRoot returns the LinearLayout root, and the instance keeps no state
 * besides these references.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * The only way to build one is through bind, because the constructor is private. All exposed views
 * are final and fixed for the instance's lifetime.
 */
public final class FragmentDmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bimaLogo;

  @NonNull
  public final LinearLayout bimoContainer;

  @NonNull
  public final TextView btMoreDetails;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final LinearLayout dmsContainer;

  @NonNull
  public final ImageView image;

  /**
   * A nested binding for the included toolbar, built from the view found under
   * R.id.included_toolbar.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final CardView qrCardView;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final RecyclerView rvContacts;

  /**
   * Holds a DmsSkeletonBinding made from the view under R.id.shimmer, not that view itself.
   */
  @NonNull
  public final DmsSkeletonBinding shimmer;

  /**
   * A separate FrameLayout looked up under its own id, distinct from the shimmer binding above.
   */
  @NonNull
  public final FrameLayout shimmerContainer;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvPoliceNumber;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Assigns the twenty arguments to fields one for one. Nullness was already ruled out by bind,
   * and nothing is checked here.
   */
  private FragmentDmsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bimaLogo,
      @NonNull LinearLayout bimoContainer, @NonNull TextView btMoreDetails,
      @NonNull ImageView copyIcon, @NonNull LinearLayout dmsContainer, @NonNull ImageView image,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull CardView qrCardView,
      @NonNull LinearLayout qrContainer, @NonNull RecyclerView rvContacts,
      @NonNull DmsSkeletonBinding shimmer, @NonNull FrameLayout shimmerContainer,
      @NonNull TextView tvBirthDate, @NonNull TextView tvClientName, @NonNull TextView tvEndDate,
      @NonNull TextView tvPoliceNumber, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.bimaLogo = bimaLogo;
    this.bimoContainer = bimoContainer;
    this.btMoreDetails = btMoreDetails;
    this.copyIcon = copyIcon;
    this.dmsContainer = dmsContainer;
    this.image = image;
    this.includedToolbar = includedToolbar;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.qrCardView = qrCardView;
    this.qrContainer = qrContainer;
    this.rvContacts = rvContacts;
    this.shimmer = shimmer;
    this.shimmerContainer = shimmerContainer;
    this.tvBirthDate = tvBirthDate;
    this.tvClientName = tvClientName;
    this.tvEndDate = tvEndDate;
    this.tvPoliceNumber = tvPoliceNumber;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root comes back unattached and with no layout params taken from a
   * container.
   */
  @NonNull
  public static FragmentDmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes can be resolved. Attaching is always
    // deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_dms, parent, false);
    // attachToParent set to true with a null parent makes addView fail. Because addView runs
    // before bind, the root remains in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must have a LinearLayout as its root, or the cast in the return statement
   * throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentDmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup leaves this labeled block early, so the error code after it runs only on
    // failure and the normal path always returns from inside.
    missingId: {
      id = R.id.bima_logo;
      ImageView bimaLogo = ViewBindings.findChildViewById(rootView, id);
      if (bimaLogo == null) {
        break missingId;
      }

      id = R.id.bimo_container;
      LinearLayout bimoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bimoContainer == null) {
        break missingId;
      }

      id = R.id.bt_more_details;
      TextView btMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (btMoreDetails == null) {
        break missingId;
      }

      // This id is written as copyIcon in camelCase, unlike the snake_case ids around it. The
      // lookup uses it exactly as written.
      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.dms_container;
      LinearLayout dmsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dmsContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Looked up as a plain View because it is passed on to a nested binding and not stored as
      // is.
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.qr_card_view;
      CardView qrCardView = ViewBindings.findChildViewById(rootView, id);
      if (qrCardView == null) {
        break missingId;
      }

      id = R.id.qr_container;
      LinearLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Runs DmsSkeletonBinding's own lookups inside the shimmer view. Whatever that call throws
      // leaves this method before shimmer_container is checked.
      DmsSkeletonBinding binding_shimmer = DmsSkeletonBinding.bind(shimmer);

      id = R.id.shimmer_container;
      FrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tv_birth_date;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_police_number;
      TextView tvPoliceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPoliceNumber == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have returned non-null, which is why every field
      // can be declared NonNull.
      return new FragmentDmsBinding((LinearLayout) rootView, bimaLogo, bimoContainer, btMoreDetails,
          copyIcon, dmsContainer, image, binding_includedToolbar, llLeft, llRight, qrCardView,
          qrContainer, rvContacts, binding_shimmer, shimmerContainer, tvBirthDate, tvClientName,
          tvEndDate, tvPoliceNumber, tvStartDate);
    }
    // id holds the value from the lookup that broke out. For example, if every view through
    // qr_container exists but rv_contacts does not, id is R.id.rv_contacts, and its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked NullPointerException, with the resource name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
