/*
 * Wraps one inflated rv_item_get_message_messenger layout, a LinearLayout root holding text,
 * image, audio, file, video, contact, payment and map views, and exposes each child as a final
 * field. inflate builds the view tree and hands its root to bind. bind looks up all 43 children by
 * id in a fixed order and passes them, with the root, to the private constructor. Any absent id
 * makes bind throw instead of returning a partial binding, so a caller either gets every field
 * non-null or no object at all. Each instance refers to exactly one view tree and holds no other
 * state.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.huawei.hms.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemGetMessageMessengerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its static type is LinearLayout because bind casts
   * the passed root to LinearLayout, so a layout whose top element is another view type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a lookup in bind, so it refers
   * to a descendant of rootView and stays non-null for the life of the binding.
   */
  @NonNull
  public final TextView answerMessage;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final LinearLayout containerAnswer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateForPayment;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final MaterialButton downloadVideo;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final LinearLayout emojiContainer;

  @NonNull
  public final TextView fileNameTxt;

  @NonNull
  public final ImageButton iconDownloadFile;

  @NonNull
  public final ImageButton iconFile;

  @NonNull
  public final CardView imageBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final LinearLayout linearAnswerMessage;

  @NonNull
  public final LinearLayout linearAudio;

  @NonNull
  public final LinearLayout linearContact;

  @NonNull
  public final LinearLayout linearFile;

  @NonNull
  public final LinearLayout linearTransfer;

  /**
   * locationHuaweiView and locationView are separate CardViews, and mapHuaweiView and mapView are
   * MapView classes from two different map libraries. bind requires all four, so removing either
   * map branch from the layout makes bind throw for every use of this binding.
   */
  @NonNull
  public final CardView locationHuaweiView;

  @NonNull
  public final CardView locationView;

  @NonNull
  public final MapView mapHuaweiView;

  /**
   * Written fully qualified because the simple name MapView in this file already refers to the
   * imported com.huawei.hms.maps class used by mapHuaweiView.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView mapView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentProcess;

  @NonNull
  public final TextView paymentTjsIcon;

  @NonNull
  public final MaterialButton playVideo;

  /**
   * progressAudio is declared as the Material LinearProgressIndicator, while progressbarFile and
   * progressbarVideo are declared as plain ProgressBar, so the layout elements must match those
   * declared types.
   */
  @NonNull
  public final LinearProgressIndicator progressAudio;

  @NonNull
  public final ProgressBar progressbarFile;

  @NonNull
  public final ProgressBar progressbarVideo;

  @NonNull
  public final TextView txtAudioTime;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userMessage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  @NonNull
  public final CardView videoBackground;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so an instance can only be obtained through bind, directly or via inflate, which has
   * already checked every argument. The parameter order matches the lookup order in bind and must
   * be kept in step with the constructor call at the end of bind whenever a view is added or
   * removed.
   */
  private RvItemGetMessageMessengerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerMessage, @NonNull ImageButton btnPlay,
      @NonNull CircleImageView contactImage, @NonNull LinearLayout containerAnswer,
      @NonNull TextView date, @NonNull TextView dateForPayment, @NonNull TextView dayMessage,
      @NonNull MaterialButton downloadVideo, @NonNull TextView edit, @NonNull TextView emoji,
      @NonNull LinearLayout emojiContainer, @NonNull TextView fileNameTxt,
      @NonNull ImageButton iconDownloadFile, @NonNull ImageButton iconFile,
      @NonNull CardView imageBackground, @NonNull ImageView imageView,
      @NonNull LinearLayout innerContainer, @NonNull LinearLayout linearAnswerMessage,
      @NonNull LinearLayout linearAudio, @NonNull LinearLayout linearContact,
      @NonNull LinearLayout linearFile, @NonNull LinearLayout linearTransfer,
      @NonNull CardView locationHuaweiView, @NonNull CardView locationView,
      @NonNull MapView mapHuaweiView, @NonNull com.google.android.gms.maps.MapView mapView,
      @NonNull TextView message, @NonNull TextView paymentAmount, @NonNull TextView paymentProcess,
      @NonNull TextView paymentTjsIcon, @NonNull MaterialButton playVideo,
      @NonNull LinearProgressIndicator progressAudio, @NonNull ProgressBar progressbarFile,
      @NonNull ProgressBar progressbarVideo, @NonNull TextView txtAudioTime, @NonNull TextView user,
      @NonNull TextView userFullName, @NonNull CircleImageView userImage,
      @NonNull TextView userMessage, @NonNull TextView userName, @NonNull TextView userNumber,
      @NonNull CardView videoBackground, @NonNull VideoView videoView) {
    // Only stores references. No view is configured here, so content and listeners are set by
    // whoever holds the binding.
    this.rootView = rootView;
    this.answerMessage = answerMessage;
    this.btnPlay = btnPlay;
    this.contactImage = contactImage;
    this.containerAnswer = containerAnswer;
    this.date = date;
    this.dateForPayment = dateForPayment;
    this.dayMessage = dayMessage;
    this.downloadVideo = downloadVideo;
    this.edit = edit;
    this.emoji = emoji;
    this.emojiContainer = emojiContainer;
    this.fileNameTxt = fileNameTxt;
    this.iconDownloadFile = iconDownloadFile;
    this.iconFile = iconFile;
    this.imageBackground = imageBackground;
    this.imageView = imageView;
    this.innerContainer = innerContainer;
    this.linearAnswerMessage = linearAnswerMessage;
    this.linearAudio = linearAudio;
    this.linearContact = linearContact;
    this.linearFile = linearFile;
    this.linearTransfer = linearTransfer;
    this.locationHuaweiView = locationHuaweiView;
    this.locationView = locationView;
    this.mapHuaweiView = mapHuaweiView;
    this.mapView = mapView;
    this.message = message;
    this.paymentAmount = paymentAmount;
    this.paymentProcess = paymentProcess;
    this.paymentTjsIcon = paymentTjsIcon;
    this.playVideo = playVideo;
    this.progressAudio = progressAudio;
    this.progressbarFile = progressbarFile;
    this.progressbarVideo = progressbarVideo;
    this.txtAudioTime = txtAudioTime;
    this.user = user;
    this.userFullName = userFullName;
    this.userImage = userImage;
    this.userMessage = userMessage;
    this.userName = userName;
    this.userNumber = userNumber;
    this.videoBackground = videoBackground;
    this.videoView = videoView;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a copy and not the parent it may
   * have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, so the root is inflated detached. With no
   * parent, the root's XML layout params are not applied, and the caller must supply params when
   * adding it somewhere.
   */
  @NonNull
  public static RvItemGetMessageMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemGetMessageMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root.
    // Passing false stops the inflater from attaching; with true it would return parent instead of
    // the layout root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.rv_item_get_message_messenger, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding only when every required child is found. ViewBindings.findChildViewById
   * searches beneath rootView, not rootView itself, and returns null when nothing matches. The
   * first null breaks out of the labelled block, so only that first missing view is reported and
   * the later lookups are never attempted.
   */
  @NonNull
  public static RvItemGetMessageMessengerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the value it held at the moment of the break is still
    // readable on the error path after the block.
    int id;
    // Labelled block used as one shared exit: every null check breaks to the same error path
    // instead of each throwing on its own.
    missingId: {
      // Each step assigns id before its lookup, so if the lookup fails, id already names the view
      // that was missing.
      id = R.id.answer_message;
      TextView answerMessage = ViewBindings.findChildViewById(rootView, id);
      if (answerMessage == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.contact_image;
      CircleImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.container_answer;
      LinearLayout containerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (containerAnswer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_for_payment;
      TextView dateForPayment = ViewBindings.findChildViewById(rootView, id);
      if (dateForPayment == null) {
        break missingId;
      }

      id = R.id.day_message;
      TextView dayMessage = ViewBindings.findChildViewById(rootView, id);
      if (dayMessage == null) {
        break missingId;
      }

      id = R.id.download_video;
      MaterialButton downloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideo == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      LinearLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.file_name_txt;
      TextView fileNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTxt == null) {
        break missingId;
      }

      id = R.id.icon_download_file;
      ImageButton iconDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadFile == null) {
        break missingId;
      }

      id = R.id.icon_file;
      ImageButton iconFile = ViewBindings.findChildViewById(rootView, id);
      if (iconFile == null) {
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

      id = R.id.linear_answer_message;
      LinearLayout linearAnswerMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearAnswerMessage == null) {
        break missingId;
      }

      id = R.id.linear_audio;
      LinearLayout linearAudio = ViewBindings.findChildViewById(rootView, id);
      if (linearAudio == null) {
        break missingId;
      }

      id = R.id.linear_contact;
      LinearLayout linearContact = ViewBindings.findChildViewById(rootView, id);
      if (linearContact == null) {
        break missingId;
      }

      id = R.id.linear_file;
      LinearLayout linearFile = ViewBindings.findChildViewById(rootView, id);
      if (linearFile == null) {
        break missingId;
      }

      id = R.id.linear_transfer;
      LinearLayout linearTransfer = ViewBindings.findChildViewById(rootView, id);
      if (linearTransfer == null) {
        break missingId;
      }

      id = R.id.location_huawei_view;
      CardView locationHuaweiView = ViewBindings.findChildViewById(rootView, id);
      if (locationHuaweiView == null) {
        break missingId;
      }

      id = R.id.location_view;
      CardView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      // This id mixes case (map_huawei_View). R.id names must match the layout's android:id
      // exactly, so renaming it in the layout means changing this reference too.
      id = R.id.map_huawei_View;
      MapView mapHuaweiView = ViewBindings.findChildViewById(rootView, id);
      if (mapHuaweiView == null) {
        break missingId;
      }

      id = R.id.map_view;
      com.google.android.gms.maps.MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_process;
      TextView paymentProcess = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcess == null) {
        break missingId;
      }

      id = R.id.payment_tjs_icon;
      TextView paymentTjsIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentTjsIcon == null) {
        break missingId;
      }

      id = R.id.play_video;
      MaterialButton playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment is an unchecked cast. If the layout
      // element is not a LinearProgressIndicator, the failure is a ClassCastException here, not a
      // null and not the missing-view message.
      id = R.id.progress_audio;
      LinearProgressIndicator progressAudio = ViewBindings.findChildViewById(rootView, id);
      if (progressAudio == null) {
        break missingId;
      }

      id = R.id.progressbar_file;
      ProgressBar progressbarFile = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFile == null) {
        break missingId;
      }

      id = R.id.progressbar_video;
      ProgressBar progressbarVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressbarVideo == null) {
        break missingId;
      }

      id = R.id.txt_audio_time;
      TextView txtAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioTime == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_full_name;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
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

      id = R.id.video_background;
      CardView videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when none of the 43 lookups broke out. The LinearLayout cast is not checked
      // by the lookups above, so a root of another type throws ClassCastException here even when
      // every child was found.
      return new RvItemGetMessageMessengerBinding((LinearLayout) rootView, answerMessage, btnPlay,
          contactImage, containerAnswer, date, dateForPayment, dayMessage, downloadVideo, edit,
          emoji, emojiContainer, fileNameTxt, iconDownloadFile, iconFile, imageBackground,
          imageView, innerContainer, linearAnswerMessage, linearAudio, linearContact, linearFile,
          linearTransfer, locationHuaweiView, locationView, mapHuaweiView, mapView, message,
          paymentAmount, paymentProcess, paymentTjsIcon, playVideo, progressAudio, progressbarFile,
          progressbarVideo, txtAudioTime, user, userFullName, userImage, userMessage, userName,
          userNumber, videoBackground, videoView);
    }
    // Turns the numeric id left by the break into its full resource name for the message. For
    // example, if date_for_payment is absent, the 5 views before it were found, id holds
    // R.id.date_for_payment, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so the @NonNull return of bind holds. Here the exception
    // type signals a missing layout child, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
