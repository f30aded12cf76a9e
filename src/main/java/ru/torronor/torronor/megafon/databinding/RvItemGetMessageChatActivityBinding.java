/*
 * Binds the rv_item_get_message_chat_activity layout, a RelativeLayout root holding twenty views
 * of mixed kinds: TextViews, ImageViews, a VideoView, a ProgressBar, CardViews, LinearLayouts, a
 * ConstraintLayout, a MapView and a CircleImageView. All twenty are required. bind resolves each
 * one by id in a fixed order, and the private constructor runs only after every one is found, so a
 * binding never exists with a null field. Both inflate overloads end in bind, and bind can also
 * wrap a view inflated elsewhere, provided its root is a RelativeLayout.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemGetMessageChatActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final VideoView getVideo;

  @NonNull
  public final CardView imageBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final LinearLayout linearContact;

  @NonNull
  public final CardView loadVideo;

  @NonNull
  public final ConstraintLayout loadVideoBackground;

  @NonNull
  public final CardView locationView;

  /**
   * The binding only holds this MapView; nothing here forwards lifecycle calls to it, and the Maps
   * SDK expects its owner to do that.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressIcon1;

  @NonNull
  public final ImageView progressIcon2;

  @NonNull
  public final ImageView resumeIcon;

  /**
   * Circular image view from the hdodenhof CircleImageView library, so the layout must declare
   * that exact class at this id.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userMessage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  /**
   * Takes the twenty views in the same order in which bind finds them; only bind calls it, after
   * every lookup has passed.
   */
  private RvItemGetMessageChatActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView date, @NonNull VideoView getVideo, @NonNull CardView imageBackground,
      @NonNull ImageView imageView, @NonNull LinearLayout innerContainer,
      @NonNull LinearLayout linearContact, @NonNull CardView loadVideo,
      @NonNull ConstraintLayout loadVideoBackground, @NonNull CardView locationView,
      @NonNull MapView mapView, @NonNull ImageView pauseIcon, @NonNull ImageView playIcon,
      @NonNull ProgressBar progressBar, @NonNull ImageView progressIcon1,
      @NonNull ImageView progressIcon2, @NonNull ImageView resumeIcon,
      @NonNull CircleImageView userImage, @NonNull TextView userMessage,
      @NonNull TextView userName, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.date = date;
    this.getVideo = getVideo;
    this.imageBackground = imageBackground;
    this.imageView = imageView;
    this.innerContainer = innerContainer;
    this.linearContact = linearContact;
    this.loadVideo = loadVideo;
    this.loadVideoBackground = loadVideoBackground;
    this.locationView = locationView;
    this.mapView = mapView;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.progressIcon1 = progressIcon1;
    this.progressIcon2 = progressIcon2;
    this.resumeIcon = resumeIcon;
    this.userImage = userImage;
    this.userMessage = userMessage;
    this.userName = userName;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGetMessageChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemGetMessageChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RelativeLayout root rather than the parent,
    // and bind needs that root. Attaching happens next only on request, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_get_message_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemGetMessageChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id to id first, so any break leaves the id of the first missing view
    // there; e.g. if date through user_message resolve but user_name does not, id is
    // R.id.user_name and user_number is never searched. Later views are checked only once all
    // earlier ones exist, so one run reports a single missing view even when several are absent.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.get_video;
      VideoView getVideo = ViewBindings.findChildViewById(rootView, id);
      if (getVideo == null) {
        break missingId;
      }

      id = R.id.image_background;
      CardView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.linear_contact;
      LinearLayout linearContact = ViewBindings.findChildViewById(rootView, id);
      if (linearContact == null) {
        break missingId;
      }

      id = R.id.load_video;
      CardView loadVideo = ViewBindings.findChildViewById(rootView, id);
      if (loadVideo == null) {
        break missingId;
      }

      id = R.id.load_video_background;
      ConstraintLayout loadVideoBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadVideoBackground == null) {
        break missingId;
      }

      id = R.id.location_view;
      CardView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      // Unlike its neighbours this id is written in camelCase, so the layout must declare it with
      // exactly that spelling for the lookup to match.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_icon1;
      ImageView progressIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon1 == null) {
        break missingId;
      }

      id = R.id.progress_icon2;
      ImageView progressIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon2 == null) {
        break missingId;
      }

      id = R.id.resume_icon;
      ImageView resumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (resumeIcon == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_message;
      TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_number;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. The children are found whatever the root type is, so
      // a different root fails only here, with ClassCastException.
      return new RvItemGetMessageChatActivityBinding((RelativeLayout) rootView, date, getVideo,
          imageBackground, imageView, innerContainer, linearContact, loadVideo,
          loadVideoBackground, locationView, mapView, pauseIcon, playIcon, progressBar,
          progressIcon1, progressIcon2, resumeIcon, userImage, userMessage, userName, userNumber);
    }
    // The int id is turned into a readable resource name only here, on the failure path; a
    // successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A structural layout error surfaces as NullPointerException. The message carries the full
    // resource name, for example ru.torronor.torronor.megafon:id/user_number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
