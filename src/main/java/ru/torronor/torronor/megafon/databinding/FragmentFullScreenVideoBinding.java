/*
 * Wraps an inflated fragment_full_screen_video view tree whose root is a FrameLayout, exposing an
 * ExoPlayer PlayerView, a LinearLayout top bar, a back ImageView and an ImageButton. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves the four required views
 * in order and throws naming the first id it cannot find. A returned instance therefore has all
 * fields non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_full_screen_video, whose root is a FrameLayout.
 */
public final class FragmentFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the ExoPlayer UI PlayerView, so the layout must declare that exact class or a
   * subclass under this id.
   */
  @NonNull
  public final PlayerView exoplayerVideoView;

  @NonNull
  public final LinearLayout fullscreenVideoTopBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageButton dropdownMenuButton;

  private FragmentFullScreenVideoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView exoplayerVideoView, @NonNull LinearLayout fullscreenVideoTopBar, @NonNull ImageView backButton, @NonNull ImageButton dropdownMenuButton) {
    this.rootView = rootView;
    this.exoplayerVideoView = exoplayerVideoView;
    this.fullscreenVideoTopBar = fullscreenVideoTopBar;
    this.backButton = backButton;
    this.dropdownMenuButton = dropdownMenuButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exoplayer_video_view;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
      PlayerView exoplayerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerVideoView == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_top_bar;
      LinearLayout fullscreenVideoTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoTopBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Last lookup; if earlier ones succeed but this id is absent, the message names
      // dropdown_menu_button.
      id = R.id.dropdown_menu_button;
      ImageButton dropdownMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenuButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout, matching getRoot's return type.
      return new FragmentFullScreenVideoBinding((FrameLayout) rootView, exoplayerVideoView, fullscreenVideoTopBar, backButton, dropdownMenuButton);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
