/*
 * Gives typed access to the views of the fragment_about_order_bima layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind, which can also be called directly on an
 * existing view tree. bind resolves fifteen required children in a fixed order, from back_button
 * through title_text, and builds an instance holding them in public final fields only when every
 * lookup succeeds. The first id that cannot be found is turned into its resource name and reported
 * in a NullPointerException, so a partly filled binding is never returned.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAboutOrderBimaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView baseIcon;

  @NonNull
  public final TextView bodyNumberText;

  @NonNull
  public final Button buttonPayment;

  @NonNull
  public final Button buttonReUploadPhoto;

  @NonNull
  public final Button buttonUploadPhoto;

  @NonNull
  public final TextView carInfoText;

  @NonNull
  public final ImageView iconDocument;

  /**
   * Bound from R.id.icon_document_1, an id separate from iconDocument's, so the two fields are
   * distinct views.
   */
  @NonNull
  public final ImageView iconDocument1;

  @NonNull
  public final LinearLayout linearDocument;

  @NonNull
  public final LinearLayout linearDocumentConditions;

  @NonNull
  public final LinearLayout linearDocumentPolice;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Only the reference is stored; no adapter or layout manager is attached here, so the caller
   * must set those before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAboutOrderBimaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView baseIcon,
      @NonNull TextView bodyNumberText, @NonNull Button buttonPayment,
      @NonNull Button buttonReUploadPhoto, @NonNull Button buttonUploadPhoto,
      @NonNull TextView carInfoText, @NonNull ImageView iconDocument,
      @NonNull ImageView iconDocument1, @NonNull LinearLayout linearDocument,
      @NonNull LinearLayout linearDocumentConditions, @NonNull LinearLayout linearDocumentPolice,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseIcon = baseIcon;
    this.bodyNumberText = bodyNumberText;
    this.buttonPayment = buttonPayment;
    this.buttonReUploadPhoto = buttonReUploadPhoto;
    this.buttonUploadPhoto = buttonUploadPhoto;
    this.carInfoText = carInfoText;
    this.iconDocument = iconDocument;
    this.iconDocument1 = iconDocument1;
    this.linearDocument = linearDocument;
    this.linearDocumentConditions = linearDocumentConditions;
    this.linearDocumentPolice = linearDocumentPolice;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view bind received, cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static FragmentAboutOrderBimaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutOrderBimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout attributes resolve against it, while attaching is done
    // separately so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_about_order_bima, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutOrderBimaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: with
      // both base_icon and title_text absent, base_icon is named because it is checked second.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_icon;
      ImageView baseIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseIcon == null) {
        break missingId;
      }

      id = R.id.body_number_text;
      TextView bodyNumberText = ViewBindings.findChildViewById(rootView, id);
      if (bodyNumberText == null) {
        break missingId;
      }

      id = R.id.button_payment;
      Button buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.button_re_upload_photo;
      Button buttonReUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonReUploadPhoto == null) {
        break missingId;
      }

      id = R.id.button_upload_photo;
      Button buttonUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadPhoto == null) {
        break missingId;
      }

      id = R.id.car_info_text;
      TextView carInfoText = ViewBindings.findChildViewById(rootView, id);
      if (carInfoText == null) {
        break missingId;
      }

      id = R.id.icon_document;
      ImageView iconDocument = ViewBindings.findChildViewById(rootView, id);
      if (iconDocument == null) {
        break missingId;
      }

      id = R.id.icon_document_1;
      ImageView iconDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (iconDocument1 == null) {
        break missingId;
      }

      id = R.id.linear_document;
      LinearLayout linearDocument = ViewBindings.findChildViewById(rootView, id);
      if (linearDocument == null) {
        break missingId;
      }

      id = R.id.linear_document_conditions;
      LinearLayout linearDocumentConditions = ViewBindings.findChildViewById(rootView, id);
      if (linearDocumentConditions == null) {
        break missingId;
      }

      id = R.id.linear_document_police;
      LinearLayout linearDocumentPolice = ViewBindings.findChildViewById(rootView, id);
      if (linearDocumentPolice == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentAboutOrderBimaBinding((CoordinatorLayout) rootView, backButton, baseIcon,
          bodyNumberText, buttonPayment, buttonReUploadPhoto, buttonUploadPhoto, carInfoText,
          iconDocument, iconDocument1, linearDocument, linearDocumentConditions,
          linearDocumentPolice, nestedScrollView, recyclerView, titleText);
    }
    // getResourceName gives the qualified package:type/entry form, such as one ending in
    // id/recycler_view, so the message names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
