/*
 * Binds R.layout.fragment_personal_data: a ConstraintLayout root and eleven descendants found by
 * ID, including text views, two RelativeLayout rows, a progress bar and a Toolbar. Both inflate
 * overloads end in bind, which looks the descendants up in declaration order and builds the
 * binding only when every one is found. Two ConstraintLayout fields coexist: the private rootView_
 * is the tree root that getRoot returns, while the public rootView is the descendant whose ID is
 * root_view.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

public final class FragmentPersonalDataBinding implements ViewBinding {
  /**
   * The view handed to bind. It is distinct from the public rootView field, even though the bind
   * parameter uses that name.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final RelativeLayout nameItem;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout phoneItem;

  @NonNull
  public final TextView phoneTitleTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by R.id.root_view. findViewById also matches the view it is called on, so if the root
   * itself carried that ID, both root fields would hold the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The first parameter is the tree root and the eleventh is the root_view descendant; bind passes
   * its locals in this crossed order because its own names are swapped.
   */
  private FragmentPersonalDataBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView actionTv, @NonNull AppCompatImageView avatarIv,
      @NonNull RelativeLayout nameItem, @NonNull TextView nameTitleTv, @NonNull TextView nameTv,
      @NonNull RelativeLayout phoneItem, @NonNull TextView phoneTitleTv, @NonNull TextView phoneTv,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.actionTv = actionTv;
    this.avatarIv = avatarIv;
    this.nameItem = nameItem;
    this.nameTitleTv = nameTitleTv;
    this.nameTv = nameTv;
    this.phoneItem = phoneItem;
    this.phoneTitleTv = phoneTitleTv;
    this.phoneTv = phoneTv;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching is done below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.action_tv;
      TextView actionTv = rootView.findViewById(id);
      if (actionTv == null) {
        missingId = "actionTv";
        break missingId;
      }

      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        missingId = "avatarIv";
        break missingId;
      }

      id = R.id.name_item;
      RelativeLayout nameItem = rootView.findViewById(id);
      if (nameItem == null) {
        missingId = "nameItem";
        break missingId;
      }

      id = R.id.name_title_tv;
      TextView nameTitleTv = rootView.findViewById(id);
      if (nameTitleTv == null) {
        missingId = "nameTitleTv";
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        missingId = "nameTv";
        break missingId;
      }

      id = R.id.phone_item;
      RelativeLayout phoneItem = rootView.findViewById(id);
      if (phoneItem == null) {
        missingId = "phoneItem";
        break missingId;
      }

      id = R.id.phone_title_tv;
      TextView phoneTitleTv = rootView.findViewById(id);
      if (phoneTitleTv == null) {
        missingId = "phoneTitleTv";
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        missingId = "phoneTv";
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        missingId = "progressBar";
        break missingId;
      }

      // The local is named rootView_ because the parameter already uses rootView. It holds the
      // descendant, and a failure reports the field name rootView.
      id = R.id.root_view;
      ConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        missingId = "rootView";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // The local rootView_ goes into the public rootView field and the cast parameter becomes the
      // private root; the cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPersonalDataBinding((ConstraintLayout) rootView, actionTv, avatarIv,
          nameItem, nameTitleTv, nameTv, phoneItem, phoneTitleTv, phoneTv, progressBar, rootView_,
          toolbar);
    }
    // For example, if the layout lacks progress_bar, the eight lookups from actionTv to phoneTv
    // succeed, the ninth fails, and the message ends in progressBar; root_view and toolbar are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
