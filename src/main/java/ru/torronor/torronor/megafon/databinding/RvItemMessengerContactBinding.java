/*
 * Binds a row layout made of a LinearLayout root, a circular image from the CircleImageView
 * library and two text labels. Both inflate methods end in bind, which finds each required child
 * by id and throws NullPointerException naming the first one that is missing. The field
 * linearContact is not a separate child: bind sets it to the root itself, so it and getRoot()
 * refer to the same view.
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

public final class RvItemMessengerContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView contactImage;

  /**
   * Alias of rootView, filled in by bind from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout linearContact;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  private RvItemMessengerContactBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView contactImage, @NonNull LinearLayout linearContact,
      @NonNull TextView userName, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.contactImage = contactImage;
    this.linearContact = linearContact;
    this.userName = userName;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; only the explicit addView below attaches, and it
    // throws NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.rv_item_messenger_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // contact_image is looked up first, so when several children are missing the message always
      // names this one.
      id = R.id.contact_image;
      CircleImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      // The root is cast directly with no null check and id unchanged; a non-LinearLayout root
      // throws ClassCastException here, before user_name and user_number are examined.
      LinearLayout linearContact = (LinearLayout) rootView;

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

      // The same root reference is passed twice, once as rootView and once as linearContact.
      return new RvItemMessengerContactBinding((LinearLayout) rootView, contactImage, linearContact,
          userName, userNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
