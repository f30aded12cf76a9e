/*
 * Gives typed access to the four children of the video message list-item layout, a play button, a
 * poster image, a text view and a card, under a LinearLayout root. Inflating always goes through
 * bind, which finds each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Fields are final and set once, so a binding keeps pointing at the same
 * views for its whole life.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MaterialButton comes from the Material Components library, so the view with this id must be
   * that widget or a subclass of it.
   */
  @NonNull
  public final MaterialButton playVideo;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final TextView userMessage;

  @NonNull
  public final CardView videoBackground;

  private RvItemMessengerVideoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton playVideo, @NonNull ImageView posterImageView,
      @NonNull TextView userMessage, @NonNull CardView videoBackground) {
    this.rootView = rootView;
    this.playVideo = playVideo;
    this.posterImageView = posterImageView;
    this.userMessage = userMessage;
    this.videoBackground = videoBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root is added to it depends on the
    // flag checked next.
    View root = inflater.inflate(R.layout.rv_item_messenger_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever the flag is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerVideoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.play_video;
      // The generic result is cast to the declared type on assignment, so a view with this id of
      // another class throws ClassCastException instead of being reported as missing.
      MaterialButton playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.user_message;
      TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      id = R.id.video_background;
      CardView videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout, or the cast throws ClassCastException.
      return new RvItemMessengerVideoBinding((LinearLayout) rootView, playVideo, posterImageView,
          userMessage, videoBackground);
    }
    // Runs only after a break, using the id of the failed lookup; if play_video is absent, the
    // message names it regardless of the other three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
