/*
 * Binds R.layout.life_fragment_settings_chat: a ConstraintLayout root, a NestedScrollView with ID
 * root_view, three LinearLayout rows, three AppCompatImageViews and four TextViews. bind finds the
 * eleven descendants in declaration order and builds the binding only if all are present; both
 * inflate overloads end there. As in FragmentPersonalDataBinding, the private rootView_ is the
 * tree root returned by getRoot, while the public rootView is the root_view descendant, here typed
 * as a NestedScrollView.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

public final class LifeFragmentSettingsChatBinding implements ViewBinding {
  /**
   * Tree root passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * The root_view descendant. FragmentPersonalDataBinding reads the same ID as a ConstraintLayout,
   * so the view type depends on which layout is bound.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView settingsChatArrow;

  @NonNull
  public final TextView settingsChatLanguageTv;

  @NonNull
  public final TextView settingsChatTv;

  @NonNull
  public final LinearLayout settingsLanguage;

  @NonNull
  public final LinearLayout settingsLoading;

  @NonNull
  public final AppCompatImageView settingsLoadingArrow;

  @NonNull
  public final TextView settingsLoadingTv;

  @NonNull
  public final LinearLayout settingsNotifications;

  @NonNull
  public final AppCompatImageView settingsNotificationsArrow;

  @NonNull
  public final TextView settingsNotificationsTv;

  /**
   * The first parameter is the tree root and the second is the root_view descendant; bind passes
   * its locals crossed to match this order.
   */
  private LifeFragmentSettingsChatBinding(@NonNull ConstraintLayout rootView_,
      @NonNull NestedScrollView rootView, @NonNull AppCompatImageView settingsChatArrow,
      @NonNull TextView settingsChatLanguageTv, @NonNull TextView settingsChatTv,
      @NonNull LinearLayout settingsLanguage, @NonNull LinearLayout settingsLoading,
      @NonNull AppCompatImageView settingsLoadingArrow, @NonNull TextView settingsLoadingTv,
      @NonNull LinearLayout settingsNotifications,
      @NonNull AppCompatImageView settingsNotificationsArrow,
      @NonNull TextView settingsNotificationsTv) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.settingsChatArrow = settingsChatArrow;
    this.settingsChatLanguageTv = settingsChatLanguageTv;
    this.settingsChatTv = settingsChatTv;
    this.settingsLanguage = settingsLanguage;
    this.settingsLoading = settingsLoading;
    this.settingsLoadingArrow = settingsLoadingArrow;
    this.settingsLoadingTv = settingsLoadingTv;
    this.settingsNotifications = settingsNotifications;
    this.settingsNotificationsArrow = settingsNotificationsArrow;
    this.settingsNotificationsTv = settingsNotificationsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LifeFragmentSettingsChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeFragmentSettingsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; if attachToParent is true, the view is added below
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.life_fragment_settings_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeFragmentSettingsChatBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      // Checked first, so a layout without root_view reports rootView before any settings view is
      // searched. The local takes the underscore name because the parameter already uses rootView.
      id = R.id.root_view;
      // The implicit cast on assignment throws ClassCastException if the view with this ID is not
      // a NestedScrollView.
      NestedScrollView rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        missingId = "rootView";
        break missingId;
      }

      id = R.id.settings_chat_arrow;
      AppCompatImageView settingsChatArrow = rootView.findViewById(id);
      if (settingsChatArrow == null) {
        missingId = "settingsChatArrow";
        break missingId;
      }

      id = R.id.settings_chat_language_tv;
      TextView settingsChatLanguageTv = rootView.findViewById(id);
      if (settingsChatLanguageTv == null) {
        missingId = "settingsChatLanguageTv";
        break missingId;
      }

      id = R.id.settings_chat_tv;
      TextView settingsChatTv = rootView.findViewById(id);
      if (settingsChatTv == null) {
        missingId = "settingsChatTv";
        break missingId;
      }

      id = R.id.settings_language;
      LinearLayout settingsLanguage = rootView.findViewById(id);
      if (settingsLanguage == null) {
        missingId = "settingsLanguage";
        break missingId;
      }

      id = R.id.settings_loading;
      LinearLayout settingsLoading = rootView.findViewById(id);
      if (settingsLoading == null) {
        missingId = "settingsLoading";
        break missingId;
      }

      id = R.id.settings_loading_arrow;
      AppCompatImageView settingsLoadingArrow = rootView.findViewById(id);
      if (settingsLoadingArrow == null) {
        missingId = "settingsLoadingArrow";
        break missingId;
      }

      id = R.id.settings_loading_tv;
      TextView settingsLoadingTv = rootView.findViewById(id);
      if (settingsLoadingTv == null) {
        missingId = "settingsLoadingTv";
        break missingId;
      }

      id = R.id.settings_notifications;
      LinearLayout settingsNotifications = rootView.findViewById(id);
      if (settingsNotifications == null) {
        missingId = "settingsNotifications";
        break missingId;
      }

      id = R.id.settings_notifications_arrow;
      AppCompatImageView settingsNotificationsArrow = rootView.findViewById(id);
      if (settingsNotificationsArrow == null) {
        missingId = "settingsNotificationsArrow";
        break missingId;
      }

      id = R.id.settings_notifications_tv;
      TextView settingsNotificationsTv = rootView.findViewById(id);
      if (settingsNotificationsTv == null) {
        missingId = "settingsNotificationsTv";
        break missingId;
      }

      // The cast parameter becomes the private root and the local rootView_ becomes the public
      // field; the cast fails if the root is not a ConstraintLayout.
      return new LifeFragmentSettingsChatBinding((ConstraintLayout) rootView, rootView_,
          settingsChatArrow, settingsChatLanguageTv, settingsChatTv, settingsLanguage,
          settingsLoading, settingsLoadingArrow, settingsLoadingTv, settingsNotifications,
          settingsNotificationsArrow, settingsNotificationsTv);
    }
    // For example, a layout without settings_loading_arrow passes six lookups, fails on the
    // seventh and reports settingsLoadingArrow; the four later IDs are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
