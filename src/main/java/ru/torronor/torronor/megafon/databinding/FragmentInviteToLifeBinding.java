/*
 * Binds the fragment_invite_to_life layout, rooted in a RelativeLayout, to typed fields for a
 * card, a number entry field with clear and contact icons, a close icon, an invite button and two
 * title views. inflate creates the tree and passes it to bind. bind requires all nine ids, stops
 * at the first missing one and throws with its resource name, so a returned instance never has a
 * null field. The title field is a LinearLayout, and the title text is the separate TextView
 * inviteToLiveTitle.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.torronor.torronor.megafon.R;

public final class FragmentInviteToLifeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView clearNumber;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageContact;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final TextView inviteToLiveTitle;

  /**
   * Material TextInputEditText; it is the only editable view in this binding.
   */
  @NonNull
  public final TextInputEditText receiverNumber;

  /**
   * Looked up under R.id.title, the same id that the international-calls binding reads as a
   * TextView. Here the view must be a LinearLayout, and a view of another type under that id fails
   * with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final LinearLayout title;

  /**
   * Private, so instances come only from bind after all nine views were found.
   */
  private FragmentInviteToLifeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView clearNumber, @NonNull ImageView closeButton,
      @NonNull ImageView imageContact, @NonNull LinearLayout inputContainer,
      @NonNull AppCompatButton inviteButton, @NonNull TextView inviteToLiveTitle,
      @NonNull TextInputEditText receiverNumber, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clearNumber = clearNumber;
    this.closeButton = closeButton;
    this.imageContact = imageContact;
    this.inputContainer = inputContainer;
    this.inviteButton = inviteButton;
    this.inviteToLiveTitle = inviteToLiveTitle;
    this.receiverNumber = receiverNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteToLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root when attachToParent is true, so a parent is
   * required in that case.
   */
  @NonNull
  public static FragmentInviteToLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_to_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cardView id uses a camelCase resource name while the rest use snake_case. Lookups run in
   * field order, so if close_button and title are both absent, the exception names close_button.
   */
  @NonNull
  public static FragmentInviteToLifeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clear_number;
      ImageView clearNumber = ViewBindings.findChildViewById(rootView, id);
      if (clearNumber == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_contact;
      ImageView imageContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.invite_button;
      AppCompatButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.invite_to_live_title;
      TextView inviteToLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteToLiveTitle == null) {
        break missingId;
      }

      id = R.id.receiver_number;
      TextInputEditText receiverNumber = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumber == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has succeeded.
      return new FragmentInviteToLifeBinding((RelativeLayout) rootView, cardView, clearNumber,
          closeButton, imageContact, inputContainer, inviteButton, inviteToLiveTitle,
          receiverNumber, title);
    }
    // id holds whichever lookup broke out first, turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
