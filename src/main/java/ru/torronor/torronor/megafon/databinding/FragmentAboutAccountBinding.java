/*
 * Binds the fragment_about_account layout to typed references under a ConstraintLayout root.
 * Besides plain widgets such as the name and phone TextViews, a ProgressBar and a CircleImageView,
 * it holds a nested LayoutBaseToolbarBinding for the included toolbar layout. Both inflate
 * overloads hand the root to bind, which resolves nine IDs in order, wraps the included view in
 * its own binding, and builds the result only when all are found. On the first missing ID it
 * throws with that resource's name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class FragmentAboutAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountInfo;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView changePhoto;

  /**
   * CircleImageView comes from the de.hdodenhof library and is looked up by type like any other
   * view, so the layout must declare that exact class under R.id.image.
   */
  @NonNull
  public final CircleImageView image;

  /**
   * This holds a nested binding rather than a View, so callers reach the included layout's
   * contents through that binding's members instead of through findViewById.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private FragmentAboutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountInfo, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView changePhoto, @NonNull CircleImageView image,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull TextView logOut,
      @NonNull ProgressBar progressBar, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.buttonsContainer = buttonsContainer;
    this.changePhoto = changePhoto;
    this.image = image;
    this.includedToolbar = includedToolbar;
    this.logOut = logOut;
    this.progressBar = progressBar;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; when attachToParent is true, the root
   * is added by addView afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentAboutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the break lands with the failing ID. Example: if
    // account_info through image resolve but included_toolbar is absent, the message names
    // R.id.included_toolbar and no later view is looked up.
    missingId: {
      id = R.id.account_info;
      LinearLayout accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.change_photo;
      TextView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // The included layout is first found as a plain View by the include's ID, because its root
      // type is decided by the toolbar layout, not by this one.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method directly, not through the missing-ID
      // message below.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.log_out;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAboutAccountBinding((ConstraintLayout) rootView, accountInfo,
          buttonsContainer, changePhoto, image, binding_includedToolbar, logOut, progressBar,
          userName, userPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
