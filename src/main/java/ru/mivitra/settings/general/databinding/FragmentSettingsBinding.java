/*
 * Gives the settings screen typed access to twenty child views of its layout, three of them groups
 * of a RelativeLayout, a ProgressBar and a SwitchCompat. The inflate overloads build the layout
 * and pass its root to bind. bind looks up every view by ID in a fixed order and either returns a
 * fully populated, immutable binding or throws, naming the first missing view. Two "roots" sit
 * side by side: getRoot returns the outer ConstraintLayout, while the public rootView field is an
 * inner NestedScrollView found by its own ID.
 */
package ru.mivitra.settings.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.settings.general.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot. The trailing underscore keeps it apart from
   * the public rootView field, which holds a different view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView agreementButton;

  @NonNull
  public final TextView blockingButton;

  /**
   * botButton, botProgressBar and botSwitch form one of three matching groups; the routing and
   * saveToGallery fields follow the same pattern.
   */
  @NonNull
  public final RelativeLayout botButton;

  @NonNull
  public final ProgressBar botProgressBar;

  @NonNull
  public final SwitchCompat botSwitch;

  @NonNull
  public final TextView languageButton;

  @NonNull
  public final TextView loadingButton;

  @NonNull
  public final RelativeLayout rlThemeSettings;

  /**
   * An inner NestedScrollView looked up by R.id.root_view, not the binding's root; code that needs
   * the whole layout must use getRoot instead.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout routingButton;

  @NonNull
  public final ProgressBar routingProgressBar;

  @NonNull
  public final SwitchCompat routingSwitch;

  @NonNull
  public final RelativeLayout saveToGalleryButton;

  @NonNull
  public final ProgressBar saveToGalleryProgressBar;

  @NonNull
  public final SwitchCompat saveToGallerySwitch;

  @NonNull
  public final TextView sortingButton;

  @NonNull
  public final Button supportCallButton;

  @NonNull
  public final TextView themeButton;

  @NonNull
  public final TextView tvThemeSettingsState;

  @NonNull
  public final TextView versionTextView;

  /**
   * Arguments come in the same alphabetical order as the lookups in bind. Swapping two of the same
   * type, such as two TextViews, would still compile but wire the wrong view to a field.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView agreementButton, @NonNull TextView blockingButton,
      @NonNull RelativeLayout botButton, @NonNull ProgressBar botProgressBar,
      @NonNull SwitchCompat botSwitch, @NonNull TextView languageButton,
      @NonNull TextView loadingButton, @NonNull RelativeLayout rlThemeSettings,
      @NonNull NestedScrollView rootView, @NonNull RelativeLayout routingButton,
      @NonNull ProgressBar routingProgressBar, @NonNull SwitchCompat routingSwitch,
      @NonNull RelativeLayout saveToGalleryButton, @NonNull ProgressBar saveToGalleryProgressBar,
      @NonNull SwitchCompat saveToGallerySwitch, @NonNull TextView sortingButton,
      @NonNull Button supportCallButton, @NonNull TextView themeButton,
      @NonNull TextView tvThemeSettingsState, @NonNull TextView versionTextView) {
    this.rootView_ = rootView_;
    this.agreementButton = agreementButton;
    this.blockingButton = blockingButton;
    this.botButton = botButton;
    this.botProgressBar = botProgressBar;
    this.botSwitch = botSwitch;
    this.languageButton = languageButton;
    this.loadingButton = loadingButton;
    this.rlThemeSettings = rlThemeSettings;
    this.rootView = rootView;
    this.routingButton = routingButton;
    this.routingProgressBar = routingProgressBar;
    this.routingSwitch = routingSwitch;
    this.saveToGalleryButton = saveToGalleryButton;
    this.saveToGalleryProgressBar = saveToGalleryProgressBar;
    this.saveToGallerySwitch = saveToGallerySwitch;
    this.sortingButton = sortingButton;
    this.supportCallButton = supportCallButton;
    this.themeButton = themeButton;
    this.tvThemeSettingsState = tvThemeSettingsState;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container builds layout params for the root, and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching stays false here so the manual addView
    // below cannot add the view twice.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingId;
    // Lookups follow field order and stop at the first miss. With agreementButton and
    // blockingButton present but bot_button absent, the message ends in "botButton" and none of
    // the later seventeen views are searched.
    missingId: {
      id = R.id.agreement_button;
      missingId = "agreementButton";
      TextView agreementButton = rootView.findViewById(id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.blocking_button;
      missingId = "blockingButton";
      TextView blockingButton = rootView.findViewById(id);
      if (blockingButton == null) {
        break missingId;
      }

      id = R.id.bot_button;
      missingId = "botButton";
      RelativeLayout botButton = rootView.findViewById(id);
      if (botButton == null) {
        break missingId;
      }

      id = R.id.bot_progress_bar;
      missingId = "botProgressBar";
      ProgressBar botProgressBar = rootView.findViewById(id);
      if (botProgressBar == null) {
        break missingId;
      }

      id = R.id.bot_switch;
      missingId = "botSwitch";
      SwitchCompat botSwitch = rootView.findViewById(id);
      if (botSwitch == null) {
        break missingId;
      }

      id = R.id.language_button;
      missingId = "languageButton";
      TextView languageButton = rootView.findViewById(id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.loading_button;
      missingId = "loadingButton";
      TextView loadingButton = rootView.findViewById(id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.rl_theme_settings;
      missingId = "rlThemeSettings";
      RelativeLayout rlThemeSettings = rootView.findViewById(id);
      if (rlThemeSettings == null) {
        break missingId;
      }

      // The parameter rootView shadows the field name here, so the found NestedScrollView goes
      // into a differently named local. A miss reports "rootView", meaning this inner view, not
      // the argument to bind.
      id = R.id.root_view;
      missingId = "rootView";
      NestedScrollView rootView_nestedScrollView = rootView.findViewById(id);
      if (rootView_nestedScrollView == null) {
        break missingId;
      }

      id = R.id.routing_button;
      missingId = "routingButton";
      RelativeLayout routingButton = rootView.findViewById(id);
      if (routingButton == null) {
        break missingId;
      }

      id = R.id.routing_progress_bar;
      missingId = "routingProgressBar";
      ProgressBar routingProgressBar = rootView.findViewById(id);
      if (routingProgressBar == null) {
        break missingId;
      }

      id = R.id.routing_switch;
      missingId = "routingSwitch";
      SwitchCompat routingSwitch = rootView.findViewById(id);
      if (routingSwitch == null) {
        break missingId;
      }

      id = R.id.save_to_gallery_button;
      missingId = "saveToGalleryButton";
      RelativeLayout saveToGalleryButton = rootView.findViewById(id);
      if (saveToGalleryButton == null) {
        break missingId;
      }

      id = R.id.save_to_gallery_progress_bar;
      missingId = "saveToGalleryProgressBar";
      ProgressBar saveToGalleryProgressBar = rootView.findViewById(id);
      if (saveToGalleryProgressBar == null) {
        break missingId;
      }

      id = R.id.save_to_gallery_switch;
      missingId = "saveToGallerySwitch";
      SwitchCompat saveToGallerySwitch = rootView.findViewById(id);
      if (saveToGallerySwitch == null) {
        break missingId;
      }

      id = R.id.sorting_button;
      missingId = "sortingButton";
      TextView sortingButton = rootView.findViewById(id);
      if (sortingButton == null) {
        break missingId;
      }

      id = R.id.support_call_button;
      missingId = "supportCallButton";
      Button supportCallButton = rootView.findViewById(id);
      if (supportCallButton == null) {
        break missingId;
      }

      id = R.id.theme_button;
      missingId = "themeButton";
      TextView themeButton = rootView.findViewById(id);
      if (themeButton == null) {
        break missingId;
      }

      id = R.id.tv_theme_settings_state;
      missingId = "tvThemeSettingsState";
      TextView tvThemeSettingsState = rootView.findViewById(id);
      if (tvThemeSettingsState == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      missingId = "versionTextView";
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // Reached only with all twenty views found. The cast makes the argument, not the
      // NestedScrollView, the binding's root, and it fails if that argument is not a
      // ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, agreementButton,
          blockingButton, botButton, botProgressBar, botSwitch, languageButton, loadingButton,
          rlThemeSettings, rootView_nestedScrollView, routingButton, routingProgressBar,
          routingSwitch, saveToGalleryButton, saveToGalleryProgressBar, saveToGallerySwitch,
          sortingButton, supportCallButton, themeButton, tvThemeSettingsState, versionTextView);
    }
    // The appended text is the field name, such as "tvThemeSettingsState", not the resource name
    // tv_theme_settings_state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
