/*
 * Maps a layout whose top view is a NestedScrollView onto fifteen typed fields, named after their
 * ids. The fields span text views, image views, an EditText, a RecyclerView, layout containers and
 * one plain View. The two inflate methods inflate fragment_group_createchat and hand its top view
 * to bind, which is also the entry point for an already inflated view. bind looks the views up by
 * id one by one. It either returns a fully populated instance or throws NullPointerException
 * naming the first missing view, so no instance ever holds a null field.
 */
package ru.mivitra.chat.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.chat.create.R;

public final class FragmentGroupCreatechatBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it typed as NestedScrollView, so callers can use its
   * scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView createchatGroupLayoutAddparticipant;

  @NonNull
  public final TextView createchatGroupLayoutAddparticipantAvailablecount;

  @NonNull
  public final ImageView createchatGroupLayoutAddparticipantImage;

  /**
   * Declared as AppCompatImageView rather than ImageView, so bind accepts only a view of that
   * class or a subclass under this id. Any other class fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView createchatGroupLayoutAvatar;

  @NonNull
  public final ImageView createchatGroupLayoutAvatarIcon;

  /**
   * Typed as plain View, so any view class under this id is accepted; it is the only lookup in
   * this layout without a narrower type.
   */
  @NonNull
  public final View createchatGroupLayoutDivider;

  @NonNull
  public final RelativeLayout createchatGroupLayoutLoading;

  @NonNull
  public final EditText createchatGroupLayoutName;

  @NonNull
  public final AppCompatTextView createchatGroupLayoutNameHint;

  @NonNull
  public final RecyclerView createchatGroupLayoutParticipants;

  @NonNull
  public final TextView createchatGroupLayoutParticipantsHeader;

  @NonNull
  public final LinearLayout createchatGroupLayoutToolbar;

  @NonNull
  public final ImageView createchatGroupLayoutToolbarAccept;

  @NonNull
  public final ImageView createchatGroupLayoutToolbarBackarrow;

  @NonNull
  public final TextView createchatGroupLayoutToolbarText;

  /**
   * Private and called only from bind, once all fifteen lookups have returned non-null views.
   * Parameters are taken positionally, in the same order as the fields.
   */
  private FragmentGroupCreatechatBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView createchatGroupLayoutAddparticipant,
      @NonNull TextView createchatGroupLayoutAddparticipantAvailablecount,
      @NonNull ImageView createchatGroupLayoutAddparticipantImage,
      @NonNull AppCompatImageView createchatGroupLayoutAvatar,
      @NonNull ImageView createchatGroupLayoutAvatarIcon, @NonNull View createchatGroupLayoutDivider,
      @NonNull RelativeLayout createchatGroupLayoutLoading, @NonNull EditText createchatGroupLayoutName,
      @NonNull AppCompatTextView createchatGroupLayoutNameHint,
      @NonNull RecyclerView createchatGroupLayoutParticipants,
      @NonNull TextView createchatGroupLayoutParticipantsHeader,
      @NonNull LinearLayout createchatGroupLayoutToolbar,
      @NonNull ImageView createchatGroupLayoutToolbarAccept,
      @NonNull ImageView createchatGroupLayoutToolbarBackarrow,
      @NonNull TextView createchatGroupLayoutToolbarText) {
    this.rootView = rootView;
    this.createchatGroupLayoutAddparticipant = createchatGroupLayoutAddparticipant;
    this.createchatGroupLayoutAddparticipantAvailablecount = createchatGroupLayoutAddparticipantAvailablecount;
    this.createchatGroupLayoutAddparticipantImage = createchatGroupLayoutAddparticipantImage;
    this.createchatGroupLayoutAvatar = createchatGroupLayoutAvatar;
    this.createchatGroupLayoutAvatarIcon = createchatGroupLayoutAvatarIcon;
    this.createchatGroupLayoutDivider = createchatGroupLayoutDivider;
    this.createchatGroupLayoutLoading = createchatGroupLayoutLoading;
    this.createchatGroupLayoutName = createchatGroupLayoutName;
    this.createchatGroupLayoutNameHint = createchatGroupLayoutNameHint;
    this.createchatGroupLayoutParticipants = createchatGroupLayoutParticipants;
    this.createchatGroupLayoutParticipantsHeader = createchatGroupLayoutParticipantsHeader;
    this.createchatGroupLayoutToolbar = createchatGroupLayoutToolbar;
    this.createchatGroupLayoutToolbarAccept = createchatGroupLayoutToolbarAccept;
    this.createchatGroupLayoutToolbarBackarrow = createchatGroupLayoutToolbarBackarrow;
    this.createchatGroupLayoutToolbarText = createchatGroupLayoutToolbarText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentGroupCreatechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   * With false, parent only informs the root's layout parameters.
   */
  @NonNull
  public static FragmentGroupCreatechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's top view, which bind then
    // casts to NestedScrollView. Inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_group_createchat, parent, false);
    if (attachToParent) {
      // The root is appended as parent's last child only after inflation finishes and before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view should be the top view of fragment_group_createchat. findViewById searches that
   * view and all its descendants, so ids anywhere in the tree are found.
   */
  @NonNull
  public static FragmentGroupCreatechatBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that the first missing one is reported.
    String missingId;
    // Lookups run in field order, so when several views are missing, only the earliest in this
    // sequence is reported.
    missingId: {
      missingId = "createchatGroupLayoutAddparticipant";
      TextView createchatGroupLayoutAddparticipant = rootView.findViewById(R.id.createchat_group_layout_addparticipant);
      if (createchatGroupLayoutAddparticipant == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutAddparticipantAvailablecount";
      TextView createchatGroupLayoutAddparticipantAvailablecount = rootView.findViewById(R.id.createchat_group_layout_addparticipant_availablecount);
      if (createchatGroupLayoutAddparticipantAvailablecount == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutAddparticipantImage";
      ImageView createchatGroupLayoutAddparticipantImage = rootView.findViewById(R.id.createchat_group_layout_addparticipant_image);
      if (createchatGroupLayoutAddparticipantImage == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutAvatar";
      AppCompatImageView createchatGroupLayoutAvatar = rootView.findViewById(R.id.createchat_group_layout_avatar);
      if (createchatGroupLayoutAvatar == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutAvatarIcon";
      ImageView createchatGroupLayoutAvatarIcon = rootView.findViewById(R.id.createchat_group_layout_avatar_icon);
      if (createchatGroupLayoutAvatarIcon == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutDivider";
      View createchatGroupLayoutDivider = rootView.findViewById(R.id.createchat_group_layout_divider);
      if (createchatGroupLayoutDivider == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutLoading";
      RelativeLayout createchatGroupLayoutLoading = rootView.findViewById(R.id.createchat_group_layout_loading);
      if (createchatGroupLayoutLoading == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutName";
      EditText createchatGroupLayoutName = rootView.findViewById(R.id.createchat_group_layout_name);
      if (createchatGroupLayoutName == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutNameHint";
      AppCompatTextView createchatGroupLayoutNameHint = rootView.findViewById(R.id.createchat_group_layout_name_hint);
      if (createchatGroupLayoutNameHint == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutParticipants";
      RecyclerView createchatGroupLayoutParticipants = rootView.findViewById(R.id.createchat_group_layout_participants);
      if (createchatGroupLayoutParticipants == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutParticipantsHeader";
      TextView createchatGroupLayoutParticipantsHeader = rootView.findViewById(R.id.createchat_group_layout_participants_header);
      if (createchatGroupLayoutParticipantsHeader == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutToolbar";
      LinearLayout createchatGroupLayoutToolbar = rootView.findViewById(R.id.createchat_group_layout_toolbar);
      if (createchatGroupLayoutToolbar == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutToolbarAccept";
      ImageView createchatGroupLayoutToolbarAccept = rootView.findViewById(R.id.createchat_group_layout_toolbar_accept);
      if (createchatGroupLayoutToolbarAccept == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutToolbarBackarrow";
      ImageView createchatGroupLayoutToolbarBackarrow = rootView.findViewById(R.id.createchat_group_layout_toolbar_backarrow);
      if (createchatGroupLayoutToolbarBackarrow == null) {
        break missingId;
      }

      missingId = "createchatGroupLayoutToolbarText";
      TextView createchatGroupLayoutToolbarText = rootView.findViewById(R.id.createchat_group_layout_toolbar_text);
      if (createchatGroupLayoutToolbarText == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after every lookup has passed. A wrong root type
      // that is also missing a child therefore reports the missing view first, not a
      // ClassCastException.
      return new FragmentGroupCreatechatBinding((NestedScrollView) rootView,
          createchatGroupLayoutAddparticipant, createchatGroupLayoutAddparticipantAvailablecount,
          createchatGroupLayoutAddparticipantImage, createchatGroupLayoutAvatar,
          createchatGroupLayoutAvatarIcon, createchatGroupLayoutDivider, createchatGroupLayoutLoading,
          createchatGroupLayoutName, createchatGroupLayoutNameHint, createchatGroupLayoutParticipants,
          createchatGroupLayoutParticipantsHeader, createchatGroupLayoutToolbar,
          createchatGroupLayoutToolbarAccept, createchatGroupLayoutToolbarBackarrow,
          createchatGroupLayoutToolbarText);
    }
    // Example: if only createchat_group_layout_name_hint is absent, the first eight lookups
    // succeed and the message ends with createchatGroupLayoutNameHint.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
