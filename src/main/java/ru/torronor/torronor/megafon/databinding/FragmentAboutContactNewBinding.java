/*
 * Binds the fragment_about_contact_new layout, whose root is a ConstraintLayout, to ten typed view
 * fields, including a CircleImageView and a CardView. inflate creates the view tree and passes its
 * root to bind. bind resolves every id and either returns a complete binding or throws for the
 * first absent view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

/**
 * An instance exists only when all ten views were found, so none of its fields needs a null check.
 */
public final class FragmentAboutContactNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as CircleImageView rather than ImageView, so methods of that class are available without
   * casting.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout information;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final TextView number;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topRoundedImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout videoCall;

  /**
   * Stores the references in parameter order. bind must pass the three LinearLayout arguments
   * information, message and videoCall in exactly this order, since their types alone cannot tell
   * them apart.
   */
  private FragmentAboutContactNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardView cardView, @NonNull CircleImageView image,
      @NonNull LinearLayout information, @NonNull LinearLayout message, @NonNull TextView number,
      @NonNull Toolbar toolbar, @NonNull ImageView topRoundedImage, @NonNull TextView userName,
      @NonNull LinearLayout videoCall) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardView = cardView;
    this.image = image;
    this.information = information;
    this.message = message;
    this.number = number;
    this.toolbar = toolbar;
    this.topRoundedImage = topRoundedImage;
    this.userName = userName;
    this.videoCall = videoCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutContactNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the view returned here is the
    // ConstraintLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_about_contact_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose subtree carries all ten ids works, but the root must itself be a
   * ConstraintLayout for the cast below.
   */
  @NonNull
  public static FragmentAboutContactNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id names: with card_view and user_name both missing,
      // the error names card_view.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.information;
      LinearLayout information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.message;
      LinearLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_rounded_image;
      ImageView topRoundedImage = ViewBindings.findChildViewById(rootView, id);
      if (topRoundedImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video_call;
      LinearLayout videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentAboutContactNewBinding((ConstraintLayout) rootView, backButton, cardView,
          image, information, message, number, toolbar, topRoundedImage, userName, videoCall);
    }
    // id still holds the lookup that failed; getResourceName gives its full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
