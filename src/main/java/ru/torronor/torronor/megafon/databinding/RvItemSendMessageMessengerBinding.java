/*
 * Binds the views of the rv_item_send_message_messenger layout to typed fields, so callers can use
 * each view without looking it up themselves. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up 43 views by id in a fixed order, casts the root to LinearLayout,
 * and hands everything to the private constructor. Every one of those views is required: if any is
 * absent, no binding is built and bind throws. Once built, the fields are final, so a binding
 * keeps the same view instances for its whole life.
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

/**
 * Instances come only from bind, because the constructor is private, so a binding that exists
 * always has every field filled by a successful lookup.
 */
public final class RvItemSendMessageMessengerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its LinearLayout type is enforced by the cast in
   * bind, so the layout's root element has to stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is set once in the constructor and is non-null,
   * because bind refuses to build the binding when any of these views is missing.
   */
  @NonNull
  public final TextView answerMessage;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final LinearLayout containerAnswer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateForPayment;

  @NonNull
  public final TextView dayMessage;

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
  public final ImageView imageError;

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

  @NonNull
  public final LinearLayout linearTransferPayment;

  @NonNull
  public final CardView locationHuaweiView;

  @NonNull
  public final CardView locationView;

  /**
   * Typed by the imported HMS maps MapView. The Google Play services MapView below has to be
   * written fully qualified because both classes share the simple name MapView in this file.
   */
  @NonNull
  public final MapView mapHuaweiView;

  /**
   * Both map views must be present in the layout at the same time, since bind requires each of
   * them and treats neither as optional.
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
  public final MaterialButton playVideo;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final LinearProgressIndicator progressAudio;

  @NonNull
  public final ProgressBar progressBarSendMessage;

  @NonNull
  public final ProgressBar progressbarFile;

  @NonNull
  public final TextView txtAudioTime;

  @NonNull
  public final TextView user;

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

  /**
   * Only stores its arguments. The argument order must match the call in bind exactly, because
   * many parameters share the TextView or LinearLayout type and a swapped pair would still
   * compile.
   */
  private RvItemSendMessageMessengerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerMessage, @NonNull ImageButton btnPlay, @NonNull ImageView check1,
      @NonNull ImageView check2, @NonNull LinearLayout containerAnswer, @NonNull TextView date,
      @NonNull TextView dateForPayment, @NonNull TextView dayMessage, @NonNull TextView edit,
      @NonNull TextView emoji, @NonNull LinearLayout emojiContainer, @NonNull TextView fileNameTxt,
      @NonNull ImageButton iconDownloadFile, @NonNull ImageButton iconFile,
      @NonNull CardView imageBackground, @NonNull ImageView imageError, @NonNull ImageView imageView,
      @NonNull LinearLayout innerContainer, @NonNull LinearLayout linearAnswerMessage,
      @NonNull LinearLayout linearAudio, @NonNull LinearLayout linearContact,
      @NonNull LinearLayout linearFile, @NonNull LinearLayout linearTransfer,
      @NonNull LinearLayout linearTransferPayment, @NonNull CardView locationHuaweiView,
      @NonNull CardView locationView, @NonNull MapView mapHuaweiView,
      @NonNull com.google.android.gms.maps.MapView mapView, @NonNull TextView message,
      @NonNull TextView paymentAmount, @NonNull TextView paymentProcess,
      @NonNull MaterialButton playVideo, @NonNull ImageView posterImageView,
      @NonNull LinearProgressIndicator progressAudio, @NonNull ProgressBar progressBarSendMessage,
      @NonNull ProgressBar progressbarFile, @NonNull TextView txtAudioTime, @NonNull TextView user,
      @NonNull CircleImageView userImage, @NonNull TextView userMessage,
      @NonNull TextView userName, @NonNull TextView userNumber, @NonNull CardView videoBackground) {
    this.rootView = rootView;
    this.answerMessage = answerMessage;
    this.btnPlay = btnPlay;
    this.check1 = check1;
    this.check2 = check2;
    this.containerAnswer = containerAnswer;
    this.date = date;
    this.dateForPayment = dateForPayment;
    this.dayMessage = dayMessage;
    this.edit = edit;
    this.emoji = emoji;
    this.emojiContainer = emojiContainer;
    this.fileNameTxt = fileNameTxt;
    this.iconDownloadFile = iconDownloadFile;
    this.iconFile = iconFile;
    this.imageBackground = imageBackground;
    this.imageError = imageError;
    this.imageView = imageView;
    this.innerContainer = innerContainer;
    this.linearAnswerMessage = linearAnswerMessage;
    this.linearAudio = linearAudio;
    this.linearContact = linearContact;
    this.linearFile = linearFile;
    this.linearTransfer = linearTransfer;
    this.linearTransferPayment = linearTransferPayment;
    this.locationHuaweiView = locationHuaweiView;
    this.locationView = locationView;
    this.mapHuaweiView = mapHuaweiView;
    this.mapView = mapView;
    this.message = message;
    this.paymentAmount = paymentAmount;
    this.paymentProcess = paymentProcess;
    this.playVideo = playVideo;
    this.posterImageView = posterImageView;
    this.progressAudio = progressAudio;
    this.progressBarSendMessage = progressBarSendMessage;
    this.progressbarFile = progressbarFile;
    this.txtAudioTime = txtAudioTime;
    this.user = user;
    this.userImage = userImage;
    this.userMessage = userMessage;
    this.userName = userName;
    this.userNumber = userNumber;
    this.videoBackground = videoBackground;
  }

  /**
   * Returns the same view that bind received, already narrowed to LinearLayout by the cast in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the view is attached nowhere. Use the three-argument form when a container is available.
   */
  @NonNull
  public static RvItemSendMessageMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * inflated view.
   */
  @NonNull
  public static RvItemSendMessageMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params built from its layout_ attributes.
    // Attaching is always false here and is done by hand below, so bind receives the inflated root
    // itself rather than parent.
    View root = inflater.inflate(R.layout.rv_item_send_message_messenger, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required view is missing the root stays inside
      // parent even though bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a layout inflated elsewhere. rootView must be a LinearLayout that holds every
   * required id; otherwise a NullPointerException or ClassCastException follows. The lookups run
   * in the written order, which is alphabetical by field name.
   */
  @NonNull
  public static RvItemSendMessageMessengerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.answer_message;
      // findChildViewById searches only the descendants of rootView and returns null instead of
      // throwing, which is what the null check after each lookup depends on.
      TextView answerMessage = ViewBindings.findChildViewById(rootView, id);
      if (answerMessage == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Example: if check1 and date are both absent, id holds R.id.check1 when the break happens,
      // so the error names check1 and date is never looked up.
      id = R.id.check1;
      ImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      ImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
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

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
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

      id = R.id.linear_transfer_payment;
      LinearLayout linearTransferPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearTransferPayment == null) {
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

      // The resource name map_huawei_View keeps its mixed case, and it must match the id in the
      // layout exactly.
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

      id = R.id.play_video;
      MaterialButton playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.progress_audio;
      LinearProgressIndicator progressAudio = ViewBindings.findChildViewById(rootView, id);
      if (progressAudio == null) {
        break missingId;
      }

      id = R.id.progress_bar_send_message;
      ProgressBar progressBarSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendMessage == null) {
        break missingId;
      }

      id = R.id.progressbar_file;
      ProgressBar progressbarFile = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFile == null) {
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

      // Reached only when all 43 lookups found their views. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new RvItemSendMessageMessengerBinding((LinearLayout) rootView, answerMessage, btnPlay,
          check1, check2, containerAnswer, date, dateForPayment, dayMessage, edit, emoji,
          emojiContainer, fileNameTxt, iconDownloadFile, iconFile, imageBackground, imageError,
          imageView, innerContainer, linearAnswerMessage, linearAudio, linearContact, linearFile,
          linearTransfer, linearTransferPayment, locationHuaweiView, locationView, mapHuaweiView,
          mapView, message, paymentAmount, paymentProcess, playVideo, posterImageView,
          progressAudio, progressBarSendMessage, progressbarFile, txtAudioTime, user, userImage,
          userMessage, userName, userNumber, videoBackground);
    }
    // Runs only after a break, while id still holds the id of the failed lookup. getResourceName
    // turns it into a full name of the form package:id/entry, for example one ending in
    // id/answer_message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at binding time, instead of leaving a null
    // field that would fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
