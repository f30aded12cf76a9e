/*
 * Gives typed access to the views of the fragment_messenger_settings layout: three SwitchCompat
 * toggles, the RelativeLayout rows and TextViews around them, and a toolbar with a back button.
 * Both inflate overloads inflate the layout and delegate to bind, which can also be called on a
 * root inflated elsewhere. bind resolves all 13 children by id before building the binding, so the
 * object either holds every view or is never created.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentMessengerSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoDownload;

  @NonNull
  public final SwitchCompat autoDownloadSwitch;

  @NonNull
  public final RelativeLayout download;

  @NonNull
  public final RelativeLayout gallerySave;

  @NonNull
  public final SwitchCompat gallerySwitch;

  @NonNull
  public final ImageButton moreBackButton;

  @NonNull
  public final TextView notifSettings;

  @NonNull
  public final SwitchCompat notifSwitch;

  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final Toolbar notificationToolbar;

  @NonNull
  public final TextView saveToGallery;

  @NonNull
  public final RelativeLayout wallpaper;

  @NonNull
  public final TextView wallpaperText;

  private FragmentMessengerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoDownload, @NonNull SwitchCompat autoDownloadSwitch,
      @NonNull RelativeLayout download, @NonNull RelativeLayout gallerySave,
      @NonNull SwitchCompat gallerySwitch, @NonNull ImageButton moreBackButton,
      @NonNull TextView notifSettings, @NonNull SwitchCompat notifSwitch,
      @NonNull RelativeLayout notification, @NonNull Toolbar notificationToolbar,
      @NonNull TextView saveToGallery, @NonNull RelativeLayout wallpaper,
      @NonNull TextView wallpaperText) {
    this.rootView = rootView;
    this.autoDownload = autoDownload;
    this.autoDownloadSwitch = autoDownloadSwitch;
    this.download = download;
    this.gallerySave = gallerySave;
    this.gallerySwitch = gallerySwitch;
    this.moreBackButton = moreBackButton;
    this.notifSettings = notifSettings;
    this.notifSwitch = notifSwitch;
    this.notification = notification;
    this.notificationToolbar = notificationToolbar;
    this.saveToGallery = saveToGallery;
    this.wallpaper = wallpaper;
    this.wallpaperText = wallpaperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessengerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout parameters declared on the root element.
    // Callers that need them should use the three-argument overload and pass the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessengerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the root passed to bind is always the layout's
    // own ConstraintLayout and never the parent.
    View root = inflater.inflate(R.layout.fragment_messenger_settings, parent, false);
    if (attachToParent) {
      // Passing true together with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessengerSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the single error path below, with
    // id still naming the missing view, instead of throwing after each check.
    missingId: {
      id = R.id.auto_download;
      TextView autoDownload = ViewBindings.findChildViewById(rootView, id);
      if (autoDownload == null) {
        break missingId;
      }

      id = R.id.auto_download_switch;
      SwitchCompat autoDownloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoDownloadSwitch == null) {
        break missingId;
      }

      id = R.id.download;
      RelativeLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.gallery_save;
      RelativeLayout gallerySave = ViewBindings.findChildViewById(rootView, id);
      if (gallerySave == null) {
        break missingId;
      }

      id = R.id.gallery_switch;
      SwitchCompat gallerySwitch = ViewBindings.findChildViewById(rootView, id);
      if (gallerySwitch == null) {
        break missingId;
      }

      id = R.id.more_back_button;
      ImageButton moreBackButton = ViewBindings.findChildViewById(rootView, id);
      if (moreBackButton == null) {
        break missingId;
      }

      id = R.id.notif_settings;
      TextView notifSettings = ViewBindings.findChildViewById(rootView, id);
      if (notifSettings == null) {
        break missingId;
      }

      id = R.id.notif_switch;
      SwitchCompat notifSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifSwitch == null) {
        break missingId;
      }

      id = R.id.notification;
      RelativeLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_toolbar;
      // The field type is the AppCompat Toolbar. A platform android.widget.Toolbar under
      // notification_toolbar would fail the cast at this assignment with ClassCastException.
      Toolbar notificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationToolbar == null) {
        break missingId;
      }

      id = R.id.save_to_gallery;
      TextView saveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveToGallery == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      RelativeLayout wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      id = R.id.wallpaper_text;
      TextView wallpaperText = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown here, even though every child was found.
      return new FragmentMessengerSettingsBinding((ConstraintLayout) rootView, autoDownload,
          autoDownloadSwitch, download, gallerySave, gallerySwitch, moreBackButton, notifSettings,
          notifSwitch, notification, notificationToolbar, saveToGallery, wallpaper, wallpaperText);
    }
    // Converts the numeric id into its package-qualified resource name for the message, e.g. one
    // ending in id/wallpaper_text when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
