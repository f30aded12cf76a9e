/*
 * Binds R.layout.activity_cashback_merchant: sixteen required child views found by id and kept in
 * public final fields, plus the LinearLayout root returned by getRoot. Both inflate overloads
 * inflate without attaching, add the root to parent if asked, and hand it to bind, the one place
 * where views are looked up. bind checks the ids in a fixed order and stops at the first one that
 * is absent, naming it. If every lookup succeeds it builds the instance, so a binding never holds
 * a null view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of activity_cashback_merchant that its screen reads, looked up by id.
 */
public final class ActivityCashbackMerchantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressKeyword;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView category;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextView contactsKeyword;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView infoList;

  /**
   * Both map slots are typed as plain View, so bind accepts any view class under these ids, and
   * the fields expose only View methods.
   */
  @NonNull
  public final View mapHuaweiView;

  @NonNull
  public final View mapView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Private, so an instance is created only by bind, after every lookup has succeeded.
   */
  private ActivityCashbackMerchantBinding(@NonNull LinearLayout rootView, @NonNull TextView addressKeyword, @NonNull RecyclerView addressList, @NonNull Button backButton, @NonNull TextView category, @NonNull RecyclerView contactList, @NonNull TextView contactsKeyword, @NonNull TextView description, @NonNull ImageView image, @NonNull RecyclerView infoList, @NonNull View mapHuaweiView, @NonNull View mapView, @NonNull TextView name, @NonNull TextView percentage, @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.addressKeyword = addressKeyword;
    this.addressList = addressList;
    this.backButton = backButton;
    this.category = category;
    this.contactList = contactList;
    this.contactsKeyword = contactsKeyword;
    this.description = description;
    this.image = image;
    this.infoList = infoList;
    this.mapHuaweiView = mapHuaweiView;
    this.mapView = mapView;
    this.name = name;
    this.percentage = percentage;
    this.progressBar = progressBar;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashbackMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashbackMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false, so the parent still supplies layout params, but the
    // View returned is the layout root; the root is attached by hand below when asked.
    View root = inflater.inflate(R.layout.activity_cashback_merchant, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashbackMerchantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address_keyword;
      // findChildViewById searches the root's descendants. Example: if address_keyword is absent,
      // the lookup of address_list is never reached, and the error names address_keyword.
      TextView addressKeyword = ViewBindings.findChildViewById(rootView, id);
      if (addressKeyword == null) {
        break missingId;
      }

      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.contact_list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contacts_keyword;
      TextView contactsKeyword = ViewBindings.findChildViewById(rootView, id);
      if (contactsKeyword == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_list;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.map_huawei_view;
      View mapHuaweiView = ViewBindings.findChildViewById(rootView, id);
      if (mapHuaweiView == null) {
        break missingId;
      }

      id = R.id.map_view;
      View mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // lookup has succeeded.
      return new ActivityCashbackMerchantBinding((LinearLayout) rootView, addressKeyword, addressList, backButton, category, contactList, contactsKeyword, description, image, infoList, mapHuaweiView, mapView, name, percentage, progressBar, title, type);
    }
    // id holds the last id tried, which is the missing one; getResourceName gives it in
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind get a NullPointerException for a layout that lacks any of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
