/*
 * Exposes the views of the fragment_rbcontactprofile layout as public final fields, so callers
 * reach them without repeated lookups. The inflate overloads create the view tree and hand it to
 * bind. bind looks up each required view by ID in a fixed order, then passes them to the private
 * constructor along with the root cast to NestedScrollView. Because bind returns only after every
 * lookup succeeds, each field of a returned binding is non-null. A missing view stops construction
 * with a NullPointerException naming the field, so no partly filled binding is returned.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class FragmentRbcontactprofileBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; bind casts whatever view it receives to
   * NestedScrollView, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * already null-checked, so callers may use it without null checks for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout baseConstraint;

  @NonNull
  public final ConstraintLayout contactprofileLayout;

  @NonNull
  public final ConstraintLayout contactprofileLayoutAdministrators;

  @NonNull
  public final TextView contactprofileLayoutAdministratorsCount;

  @NonNull
  public final View contactprofileLayoutAdministratorsDividerBottom;

  @NonNull
  public final TextView contactprofileLayoutAdministratorsTitle;

  @NonNull
  public final AppCompatImageView contactprofileLayoutAvatarEdit;

  @NonNull
  public final ImageView contactprofileLayoutAvatarIconEdit;

  @NonNull
  public final ConstraintLayout contactprofileLayoutChatbackground;

  @NonNull
  public final View contactprofileLayoutChatbackgroundDivider;

  @NonNull
  public final ImageView contactprofileLayoutChatbackgroundIv;

  @NonNull
  public final TextView contactprofileLayoutChatbackgroundTv;

  @NonNull
  public final TextView contactprofileLayoutDescription;

  @NonNull
  public final EditText contactprofileLayoutDescriptionEdit;

  @NonNull
  public final AppCompatTextView contactprofileLayoutDescriptionHintEdit;

  @NonNull
  public final AppCompatTextView contactprofileLayoutDescriptionHintEditDescrip;

  @NonNull
  public final ConstraintLayout contactprofileLayoutEdit;

  @NonNull
  public final RelativeLayout contactprofileLayoutFunctionsNotificationssettings;

  @NonNull
  public final SwitchCompat contactprofileLayoutFunctionsNotificationssettingsSwitch;

  /**
   * A ConstraintLayout Group is a helper that applies visibility changes to the views it
   * references, so toggling it shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group contactprofileLayoutGroupChatbackground;

  @NonNull
  public final Group contactprofileLayoutGroupGroupchat;

  @NonNull
  public final Group contactprofileLayoutGroupNotificationsettings;

  @NonNull
  public final TextView contactprofileLayoutGroupchatAddparticipant;

  @NonNull
  public final ImageView contactprofileLayoutGroupchatAddparticipantImage;

  @NonNull
  public final RecyclerView contactprofileLayoutGroupchatParticipants;

  @NonNull
  public final TextView contactprofileLayoutGroupchatParticipantscount;

  /**
   * A Guideline draws nothing; it only serves as an anchor for the constraints of other views
   * inside its ConstraintLayout.
   */
  @NonNull
  public final Guideline contactprofileLayoutGuidelinePhoto;

  @NonNull
  public final View contactprofileLayoutMaindivder;

  @NonNull
  public final TextView contactprofileLayoutName;

  @NonNull
  public final EditText contactprofileLayoutNameEdit;

  @NonNull
  public final AppCompatTextView contactprofileLayoutNameHintEdit;

  @NonNull
  public final AppCompatTextView contactprofileLayoutNameHintEditDescrip;

  @NonNull
  public final ConstraintLayout contactprofileLayoutParticipants;

  @NonNull
  public final AppCompatImageView contactprofileLayoutPhoto;

  @NonNull
  public final Toolbar contactprofileLayoutToolbar;

  @NonNull
  public final ImageView contactprofileLayoutToolbarAccept;

  @NonNull
  public final ImageView contactprofileLayoutToolbarBackarrow;

  @NonNull
  public final LinearLayout contactprofileLayoutToolbarEdit;

  @NonNull
  public final TextView contactprofileLayoutToolbarText;

  /**
   * Looked up by ID like the other views even though it has the root's type; since findViewById
   * also tests rootView itself, this can be the same object as rootView when the root carries that
   * ID.
   */
  @NonNull
  public final NestedScrollView coordinatorLayout;

  /**
   * Private, so instances come only from bind, which supplies every argument already checked for
   * null; the arguments map one to one onto the fields.
   */
  private FragmentRbcontactprofileBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout baseConstraint, @NonNull ConstraintLayout contactprofileLayout,
      @NonNull ConstraintLayout contactprofileLayoutAdministrators,
      @NonNull TextView contactprofileLayoutAdministratorsCount,
      @NonNull View contactprofileLayoutAdministratorsDividerBottom,
      @NonNull TextView contactprofileLayoutAdministratorsTitle,
      @NonNull AppCompatImageView contactprofileLayoutAvatarEdit,
      @NonNull ImageView contactprofileLayoutAvatarIconEdit,
      @NonNull ConstraintLayout contactprofileLayoutChatbackground,
      @NonNull View contactprofileLayoutChatbackgroundDivider,
      @NonNull ImageView contactprofileLayoutChatbackgroundIv,
      @NonNull TextView contactprofileLayoutChatbackgroundTv,
      @NonNull TextView contactprofileLayoutDescription,
      @NonNull EditText contactprofileLayoutDescriptionEdit,
      @NonNull AppCompatTextView contactprofileLayoutDescriptionHintEdit,
      @NonNull AppCompatTextView contactprofileLayoutDescriptionHintEditDescrip,
      @NonNull ConstraintLayout contactprofileLayoutEdit,
      @NonNull RelativeLayout contactprofileLayoutFunctionsNotificationssettings,
      @NonNull SwitchCompat contactprofileLayoutFunctionsNotificationssettingsSwitch,
      @NonNull Group contactprofileLayoutGroupChatbackground,
      @NonNull Group contactprofileLayoutGroupGroupchat,
      @NonNull Group contactprofileLayoutGroupNotificationsettings,
      @NonNull TextView contactprofileLayoutGroupchatAddparticipant,
      @NonNull ImageView contactprofileLayoutGroupchatAddparticipantImage,
      @NonNull RecyclerView contactprofileLayoutGroupchatParticipants,
      @NonNull TextView contactprofileLayoutGroupchatParticipantscount,
      @NonNull Guideline contactprofileLayoutGuidelinePhoto,
      @NonNull View contactprofileLayoutMaindivder, @NonNull TextView contactprofileLayoutName,
      @NonNull EditText contactprofileLayoutNameEdit,
      @NonNull AppCompatTextView contactprofileLayoutNameHintEdit,
      @NonNull AppCompatTextView contactprofileLayoutNameHintEditDescrip,
      @NonNull ConstraintLayout contactprofileLayoutParticipants,
      @NonNull AppCompatImageView contactprofileLayoutPhoto,
      @NonNull Toolbar contactprofileLayoutToolbar,
      @NonNull ImageView contactprofileLayoutToolbarAccept,
      @NonNull ImageView contactprofileLayoutToolbarBackarrow,
      @NonNull LinearLayout contactprofileLayoutToolbarEdit,
      @NonNull TextView contactprofileLayoutToolbarText, @NonNull NestedScrollView coordinatorLayout) {
    // Assignments follow parameter order; adding a view needs a field, a parameter, an assignment,
    // a lookup in bind and an argument in its return call, all in matching positions.
    this.rootView = rootView;
    this.baseConstraint = baseConstraint;
    this.contactprofileLayout = contactprofileLayout;
    this.contactprofileLayoutAdministrators = contactprofileLayoutAdministrators;
    this.contactprofileLayoutAdministratorsCount = contactprofileLayoutAdministratorsCount;
    this.contactprofileLayoutAdministratorsDividerBottom = contactprofileLayoutAdministratorsDividerBottom;
    this.contactprofileLayoutAdministratorsTitle = contactprofileLayoutAdministratorsTitle;
    this.contactprofileLayoutAvatarEdit = contactprofileLayoutAvatarEdit;
    this.contactprofileLayoutAvatarIconEdit = contactprofileLayoutAvatarIconEdit;
    this.contactprofileLayoutChatbackground = contactprofileLayoutChatbackground;
    this.contactprofileLayoutChatbackgroundDivider = contactprofileLayoutChatbackgroundDivider;
    this.contactprofileLayoutChatbackgroundIv = contactprofileLayoutChatbackgroundIv;
    this.contactprofileLayoutChatbackgroundTv = contactprofileLayoutChatbackgroundTv;
    this.contactprofileLayoutDescription = contactprofileLayoutDescription;
    this.contactprofileLayoutDescriptionEdit = contactprofileLayoutDescriptionEdit;
    this.contactprofileLayoutDescriptionHintEdit = contactprofileLayoutDescriptionHintEdit;
    this.contactprofileLayoutDescriptionHintEditDescrip = contactprofileLayoutDescriptionHintEditDescrip;
    this.contactprofileLayoutEdit = contactprofileLayoutEdit;
    this.contactprofileLayoutFunctionsNotificationssettings = contactprofileLayoutFunctionsNotificationssettings;
    this.contactprofileLayoutFunctionsNotificationssettingsSwitch = contactprofileLayoutFunctionsNotificationssettingsSwitch;
    this.contactprofileLayoutGroupChatbackground = contactprofileLayoutGroupChatbackground;
    this.contactprofileLayoutGroupGroupchat = contactprofileLayoutGroupGroupchat;
    this.contactprofileLayoutGroupNotificationsettings = contactprofileLayoutGroupNotificationsettings;
    this.contactprofileLayoutGroupchatAddparticipant = contactprofileLayoutGroupchatAddparticipant;
    this.contactprofileLayoutGroupchatAddparticipantImage = contactprofileLayoutGroupchatAddparticipantImage;
    this.contactprofileLayoutGroupchatParticipants = contactprofileLayoutGroupchatParticipants;
    this.contactprofileLayoutGroupchatParticipantscount = contactprofileLayoutGroupchatParticipantscount;
    this.contactprofileLayoutGuidelinePhoto = contactprofileLayoutGuidelinePhoto;
    this.contactprofileLayoutMaindivder = contactprofileLayoutMaindivder;
    this.contactprofileLayoutName = contactprofileLayoutName;
    this.contactprofileLayoutNameEdit = contactprofileLayoutNameEdit;
    this.contactprofileLayoutNameHintEdit = contactprofileLayoutNameHintEdit;
    this.contactprofileLayoutNameHintEditDescrip = contactprofileLayoutNameHintEditDescrip;
    this.contactprofileLayoutParticipants = contactprofileLayoutParticipants;
    this.contactprofileLayoutPhoto = contactprofileLayoutPhoto;
    this.contactprofileLayoutToolbar = contactprofileLayoutToolbar;
    this.contactprofileLayoutToolbarAccept = contactprofileLayoutToolbarAccept;
    this.contactprofileLayoutToolbarBackarrow = contactprofileLayoutToolbarBackarrow;
    this.contactprofileLayoutToolbarEdit = contactprofileLayoutToolbarEdit;
    this.contactprofileLayoutToolbarText = contactprofileLayoutToolbarText;
    this.coordinatorLayout = coordinatorLayout;
  }

  /**
   * Returns NestedScrollView rather than View, which the ViewBinding interface allows through a
   * covariant override, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRbcontactprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is never attached and the
    // inflater creates no layout params for it from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbcontactprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can generate the root's layout params; attaching is
    // left to the next step. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rbcontactprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks every required ID in a fixed order and stops at the first miss. There is no explicit
   * null check on rootView here, so a null argument fails at the first findViewById call with a
   * plain NullPointerException instead of a named one.
   */
  @NonNull
  public static FragmentRbcontactprofileBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is not found.
    String missingView;
    // The labeled block lets each failed lookup jump past the return straight to the throw,
    // keeping the success path as the block's single exit.
    missingId: {
      // missingView is set before each lookup, so at any break it already holds the name of the
      // view that was not found. Example: if base_constraint exists but contactprofile_layout does
      // not, the message ends with contactprofileLayout.
      missingView = "baseConstraint";
      // findViewById searches rootView and its descendants. The result type is inferred from the
      // local variable, so a view of an incompatible class under this ID throws ClassCastException
      // instead of being reported as missing.
      ConstraintLayout baseConstraint = rootView.findViewById(R.id.base_constraint);
      if (baseConstraint == null) {
        break missingId;
      }

      missingView = "contactprofileLayout";
      ConstraintLayout contactprofileLayout = rootView.findViewById(R.id.contactprofile_layout);
      if (contactprofileLayout == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutAdministrators";
      ConstraintLayout contactprofileLayoutAdministrators = rootView.findViewById(R.id.contactprofile_layout_administrators);
      if (contactprofileLayoutAdministrators == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutAdministratorsCount";
      TextView contactprofileLayoutAdministratorsCount = rootView.findViewById(R.id.contactprofile_layout_administrators_count);
      if (contactprofileLayoutAdministratorsCount == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutAdministratorsDividerBottom";
      // Held as plain View, so any view class under this ID satisfies the lookup; it can fail only
      // by absence, never by type, and the same holds for the other View-typed dividers below.
      View contactprofileLayoutAdministratorsDividerBottom = rootView.findViewById(R.id.contactprofile_layout_administrators_divider_bottom);
      if (contactprofileLayoutAdministratorsDividerBottom == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutAdministratorsTitle";
      TextView contactprofileLayoutAdministratorsTitle = rootView.findViewById(R.id.contactprofile_layout_administrators_title);
      if (contactprofileLayoutAdministratorsTitle == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutAvatarEdit";
      AppCompatImageView contactprofileLayoutAvatarEdit = rootView.findViewById(R.id.contactprofile_layout_avatar_edit);
      if (contactprofileLayoutAvatarEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutAvatarIconEdit";
      ImageView contactprofileLayoutAvatarIconEdit = rootView.findViewById(R.id.contactprofile_layout_avatar_icon_edit);
      if (contactprofileLayoutAvatarIconEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutChatbackground";
      ConstraintLayout contactprofileLayoutChatbackground = rootView.findViewById(R.id.contactprofile_layout_chatbackground);
      if (contactprofileLayoutChatbackground == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutChatbackgroundDivider";
      View contactprofileLayoutChatbackgroundDivider = rootView.findViewById(R.id.contactprofile_layout_chatbackground_divider);
      if (contactprofileLayoutChatbackgroundDivider == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutChatbackgroundIv";
      ImageView contactprofileLayoutChatbackgroundIv = rootView.findViewById(R.id.contactprofile_layout_chatbackground_iv);
      if (contactprofileLayoutChatbackgroundIv == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutChatbackgroundTv";
      TextView contactprofileLayoutChatbackgroundTv = rootView.findViewById(R.id.contactprofile_layout_chatbackground_tv);
      if (contactprofileLayoutChatbackgroundTv == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutDescription";
      TextView contactprofileLayoutDescription = rootView.findViewById(R.id.contactprofile_layout_description);
      if (contactprofileLayoutDescription == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutDescriptionEdit";
      EditText contactprofileLayoutDescriptionEdit = rootView.findViewById(R.id.contactprofile_layout_description_edit);
      if (contactprofileLayoutDescriptionEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutDescriptionHintEdit";
      AppCompatTextView contactprofileLayoutDescriptionHintEdit = rootView.findViewById(R.id.contactprofile_layout_description_hint_edit);
      if (contactprofileLayoutDescriptionHintEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutDescriptionHintEditDescrip";
      AppCompatTextView contactprofileLayoutDescriptionHintEditDescrip = rootView.findViewById(R.id.contactprofile_layout_description_hint_edit_descrip);
      if (contactprofileLayoutDescriptionHintEditDescrip == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutEdit";
      ConstraintLayout contactprofileLayoutEdit = rootView.findViewById(R.id.contactprofile_layout_edit);
      if (contactprofileLayoutEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutFunctionsNotificationssettings";
      RelativeLayout contactprofileLayoutFunctionsNotificationssettings = rootView.findViewById(R.id.contactprofile_layout_functions_notificationssettings);
      if (contactprofileLayoutFunctionsNotificationssettings == null) {
        break missingId;
      }

      // Only fetched; its checked state and listeners are left untouched, so callers first see
      // whatever state the inflated XML declares.
      missingView = "contactprofileLayoutFunctionsNotificationssettingsSwitch";
      SwitchCompat contactprofileLayoutFunctionsNotificationssettingsSwitch = rootView.findViewById(R.id.contactprofile_layout_functions_notificationssettings_switch);
      if (contactprofileLayoutFunctionsNotificationssettingsSwitch == null) {
        break missingId;
      }

      // Groups are found by ID like ordinary views; bind does not read which views they reference,
      // so a Group with no references still passes.
      missingView = "contactprofileLayoutGroupChatbackground";
      Group contactprofileLayoutGroupChatbackground = rootView.findViewById(R.id.contactprofile_layout_group_chatbackground);
      if (contactprofileLayoutGroupChatbackground == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutGroupGroupchat";
      Group contactprofileLayoutGroupGroupchat = rootView.findViewById(R.id.contactprofile_layout_group_groupchat);
      if (contactprofileLayoutGroupGroupchat == null) {
        break missingId;
      }

      // Each Group must exist even when the views it covers are meant to stay hidden, since a
      // missing Group aborts bind like any other view.
      missingView = "contactprofileLayoutGroupNotificationsettings";
      Group contactprofileLayoutGroupNotificationsettings = rootView.findViewById(R.id.contactprofile_layout_group_notificationsettings);
      if (contactprofileLayoutGroupNotificationsettings == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutGroupchatAddparticipant";
      TextView contactprofileLayoutGroupchatAddparticipant = rootView.findViewById(R.id.contactprofile_layout_groupchat_addparticipant);
      if (contactprofileLayoutGroupchatAddparticipant == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutGroupchatAddparticipantImage";
      ImageView contactprofileLayoutGroupchatAddparticipantImage = rootView.findViewById(R.id.contactprofile_layout_groupchat_addparticipant_image);
      if (contactprofileLayoutGroupchatAddparticipantImage == null) {
        break missingId;
      }

      // Only the view is fetched; no adapter or layout manager is attached here, so the list shows
      // nothing until callers set them.
      missingView = "contactprofileLayoutGroupchatParticipants";
      RecyclerView contactprofileLayoutGroupchatParticipants = rootView.findViewById(R.id.contactprofile_layout_groupchat_participants);
      if (contactprofileLayoutGroupchatParticipants == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutGroupchatParticipantscount";
      TextView contactprofileLayoutGroupchatParticipantscount = rootView.findViewById(R.id.contactprofile_layout_groupchat_participantscount);
      if (contactprofileLayoutGroupchatParticipantscount == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutGuidelinePhoto";
      Guideline contactprofileLayoutGuidelinePhoto = rootView.findViewById(R.id.contactprofile_layout_guideline_photo);
      if (contactprofileLayoutGuidelinePhoto == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutMaindivder";
      View contactprofileLayoutMaindivder = rootView.findViewById(R.id.contactprofile_layout_maindivder);
      if (contactprofileLayoutMaindivder == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutName";
      TextView contactprofileLayoutName = rootView.findViewById(R.id.contactprofile_layout_name);
      if (contactprofileLayoutName == null) {
        break missingId;
      }

      // bind sets no text, hint or visibility on the edit fields; their initial state is whatever
      // the inflated XML gives them.
      missingView = "contactprofileLayoutNameEdit";
      EditText contactprofileLayoutNameEdit = rootView.findViewById(R.id.contactprofile_layout_name_edit);
      if (contactprofileLayoutNameEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutNameHintEdit";
      AppCompatTextView contactprofileLayoutNameHintEdit = rootView.findViewById(R.id.contactprofile_layout_name_hint_edit);
      if (contactprofileLayoutNameHintEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutNameHintEditDescrip";
      AppCompatTextView contactprofileLayoutNameHintEditDescrip = rootView.findViewById(R.id.contactprofile_layout_name_hint_edit_descrip);
      if (contactprofileLayoutNameHintEditDescrip == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutParticipants";
      ConstraintLayout contactprofileLayoutParticipants = rootView.findViewById(R.id.contactprofile_layout_participants);
      if (contactprofileLayoutParticipants == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutPhoto";
      AppCompatImageView contactprofileLayoutPhoto = rootView.findViewById(R.id.contactprofile_layout_photo);
      if (contactprofileLayoutPhoto == null) {
        break missingId;
      }

      // An androidx.appcompat Toolbar; bind does not register it as an activity's action bar, it
      // only returns the reference.
      missingView = "contactprofileLayoutToolbar";
      Toolbar contactprofileLayoutToolbar = rootView.findViewById(R.id.contactprofile_layout_toolbar);
      if (contactprofileLayoutToolbar == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutToolbarAccept";
      ImageView contactprofileLayoutToolbarAccept = rootView.findViewById(R.id.contactprofile_layout_toolbar_accept);
      if (contactprofileLayoutToolbarAccept == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutToolbarBackarrow";
      ImageView contactprofileLayoutToolbarBackarrow = rootView.findViewById(R.id.contactprofile_layout_toolbar_backarrow);
      if (contactprofileLayoutToolbarBackarrow == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutToolbarEdit";
      LinearLayout contactprofileLayoutToolbarEdit = rootView.findViewById(R.id.contactprofile_layout_toolbar_edit);
      if (contactprofileLayoutToolbarEdit == null) {
        break missingId;
      }

      missingView = "contactprofileLayoutToolbarText";
      TextView contactprofileLayoutToolbarText = rootView.findViewById(R.id.contactprofile_layout_toolbar_text);
      if (contactprofileLayoutToolbarText == null) {
        break missingId;
      }

      // Last of the 40 lookups; reaching the return below means every named view was found.
      missingView = "coordinatorLayout";
      NestedScrollView coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // rootView is cast only now, after all lookups, so a root of the wrong type surfaces as
      // ClassCastException rather than as a missing view. Argument order must match the
      // constructor's parameter list exactly, since many arguments share a type and a swap would
      // still compile.
      return new FragmentRbcontactprofileBinding((NestedScrollView) rootView, baseConstraint,
          contactprofileLayout, contactprofileLayoutAdministrators, contactprofileLayoutAdministratorsCount,
          contactprofileLayoutAdministratorsDividerBottom, contactprofileLayoutAdministratorsTitle,
          contactprofileLayoutAvatarEdit, contactprofileLayoutAvatarIconEdit, contactprofileLayoutChatbackground,
          contactprofileLayoutChatbackgroundDivider, contactprofileLayoutChatbackgroundIv,
          contactprofileLayoutChatbackgroundTv, contactprofileLayoutDescription, contactprofileLayoutDescriptionEdit,
          contactprofileLayoutDescriptionHintEdit, contactprofileLayoutDescriptionHintEditDescrip,
          contactprofileLayoutEdit, contactprofileLayoutFunctionsNotificationssettings,
          contactprofileLayoutFunctionsNotificationssettingsSwitch, contactprofileLayoutGroupChatbackground,
          contactprofileLayoutGroupGroupchat, contactprofileLayoutGroupNotificationsettings,
          contactprofileLayoutGroupchatAddparticipant, contactprofileLayoutGroupchatAddparticipantImage,
          contactprofileLayoutGroupchatParticipants, contactprofileLayoutGroupchatParticipantscount,
          contactprofileLayoutGuidelinePhoto, contactprofileLayoutMaindivder, contactprofileLayoutName,
          contactprofileLayoutNameEdit, contactprofileLayoutNameHintEdit, contactprofileLayoutNameHintEditDescrip,
          contactprofileLayoutParticipants, contactprofileLayoutPhoto, contactprofileLayoutToolbar,
          contactprofileLayoutToolbarAccept, contactprofileLayoutToolbarBackarrow,
          contactprofileLayoutToolbarEdit, contactprofileLayoutToolbarText, coordinatorLayout);
    }
    // Reached only by a break; concat appends the field name, not the resource ID. For example, if
    // contactprofile_layout_toolbar is absent the message is "Missing required view with ID:
    // contactprofileLayoutToolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
