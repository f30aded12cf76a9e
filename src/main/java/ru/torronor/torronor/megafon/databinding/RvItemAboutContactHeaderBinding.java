/*
 * Binds the rv_item_about_contact_header layout, a LinearLayout root with nine required children,
 * into fields: several LinearLayout containers, TextViews and a CircleImageView. Both inflate
 * overloads inflate the layout and pass it to bind, the only place that builds an instance. bind
 * searches for each child by id in a fixed order and throws as soon as one is missing, so a
 * returned binding always has all nine set. getRoot gives back the root LinearLayout.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemAboutContactHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callContainer;

  @NonNull
  public final LinearLayout chatContainer;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout muteContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * Private; the only caller is bind, after every argument has passed its null check.
   */
  private RvItemAboutContactHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callContainer, @NonNull LinearLayout chatContainer,
      @NonNull TextView chatText, @NonNull CircleImageView image,
      @NonNull LinearLayout muteContainer, @NonNull TextView name,
      @NonNull LinearLayout paymentContainer, @NonNull TextView phone,
      @NonNull LinearLayout videoContainer) {
    this.rootView = rootView;
    this.callContainer = callContainer;
    this.chatContainer = chatContainer;
    this.chatText = chatText;
    this.image = image;
    this.muteContainer = muteContainer;
    this.name = name;
    this.paymentContainer = paymentContainer;
    this.phone = phone;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static RvItemAboutContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly;
   * inflating with attachToRoot false keeps the item root as the view passed to bind.
   */
  @NonNull
  public static RvItemAboutContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_about_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is call_container, chat_container, chat_text, image, mute_container, name,
   * payment_container, phone, video_container, and id is assigned before each one. With image
   * missing, for example, bind stops at the fourth lookup with id equal to R.id.image, and the
   * last five are never searched.
   */
  @NonNull
  public static RvItemAboutContactHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.call_container;
      LinearLayout callContainer = ViewBindings.findChildViewById(rootView, id);
      if (callContainer == null) {
        break missingId;
      }

      id = R.id.chat_container;
      LinearLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById returns the found view typed to the variable, so an id that names a view
      // of another type fails here with a ClassCastException rather than a null.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mute_container;
      LinearLayout muteContainer = ViewBindings.findChildViewById(rootView, id);
      if (muteContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payment_container;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new RvItemAboutContactHeaderBinding((LinearLayout) rootView, callContainer,
          chatContainer, chatText, image, muteContainer, name, paymentContainer, phone,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
