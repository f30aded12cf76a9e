/*
 * Wraps one inflated contact-profile layout and gives typed, non-null access to 46 of its views
 * plus the root. Both inflate overloads inflate R.layout.fragment_contactprofile and hand the root
 * to bind. bind looks up every view by id in a fixed order and passes them to the private
 * constructor, which only stores them. If any lookup fails, bind stops and throws a
 * NullPointerException naming that view's field, so a caller never gets a partly filled binding.
 * The root must be a NestedScrollView, because bind casts it to that type before construction.
 */
package ru.mivitra.contactprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactprofile.R;

/**
 * Every instance holds final references fixed at construction, so it reflects the view tree it was
 * bound to and is never refreshed. If the layout is inflated again, a new binding must be made
 * with inflate or bind. Fields of type Group, Barrier and Guideline are ConstraintLayout helpers
 * rather than visible content: a Group sets the visibility of the views it references together,
 * and Barrier and Guideline only position other views.
 */
public final class FragmentContactprofileBinding implements ViewBinding {
  /**
   * Root of the bound tree as given to bind, already cast to NestedScrollView; getRoot returns it
   * so the binding satisfies ViewBinding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView contactprofileLayoutActionCall;

  @NonNull
  public final TextView contactprofileLayoutActionChat;

  @NonNull
  public final TextView contactprofileLayoutActionInvite;

  @NonNull
  public final Barrier contactprofileLayoutBarrierContactheader;

  @NonNull
  public final RecyclerView contactprofileLayoutCalls;

  @NonNull
  public final View contactprofileLayoutCallsDividerBottom;

  @NonNull
  public final View contactprofileLayoutCallsDividerTop;

  @NonNull
  public final TextView contactprofileLayoutCallsTitle;

  @NonNull
  public final TextView contactprofileLayoutFunctionsBlock;

  @NonNull
  public final ProgressBar contactprofileLayoutFunctionsBlockProgressbar;

  @NonNull
  public final TextView contactprofileLayoutFunctionsChatbackground;

  @NonNull
  public final View contactprofileLayoutFunctionsChatbackgroundDivider;

  @NonNull
  public final ImageView contactprofileLayoutFunctionsChatbackgroundPreview;

  @NonNull
  public final View contactprofileLayoutFunctionsDivider;

  @NonNull
  public final RelativeLayout contactprofileLayoutFunctionsNotificationssettings;

  @NonNull
  public final View contactprofileLayoutFunctionsNotificationssettingsDivider;

  @NonNull
  public final SwitchCompat contactprofileLayoutFunctionsNotificationssettingsSwitch;

  /**
   * Changing the visibility of this Group, or of any Group field below, also changes every view it
   * references. Setting visibility on one member view alone can be overridden by the Group when it
   * next applies its own visibility.
   */
  @NonNull
  public final Group contactprofileLayoutGroupBlacklist;

  @NonNull
  public final Group contactprofileLayoutGroupChatbackground;

  @NonNull
  public final Group contactprofileLayoutGroupFunctions;

  @NonNull
  public final Group contactprofileLayoutGroupGroupchat;

  @NonNull
  public final Group contactprofileLayoutGroupMetadata;

  @NonNull
  public final Group contactprofileLayoutGroupMetadataShowmore;

  @NonNull
  public final Group contactprofileLayoutGroupNotificationsettings;

  @NonNull
  public final Group contactprofileLayoutGroupRecentcalls;

  @NonNull
  public final TextView contactprofileLayoutGroupchatAddparticipant;

  @NonNull
  public final TextView contactprofileLayoutGroupchatAddparticipantAvailablecount;

  @NonNull
  public final ImageView contactprofileLayoutGroupchatAddparticipantImage;

  @NonNull
  public final View contactprofileLayoutGroupchatDivider;

  @NonNull
  public final RecyclerView contactprofileLayoutGroupchatParticipants;

  @NonNull
  public final TextView contactprofileLayoutGroupchatParticipantscount;

  /**
   * Holds no content; it only marks a line that other views in the layout are constrained to, so
   * moving it shifts those views rather than anything drawn.
   */
  @NonNull
  public final Guideline contactprofileLayoutGuidelinePhoto;

  @NonNull
  public final View contactprofileLayoutMaindivder;

  @NonNull
  public final RecyclerView contactprofileLayoutMetadata;

  /**
   * Editable text view for the name, kept as its own field next to contactprofileLayoutNameHint,
   * which is a separate AppCompatTextView rather than the EditText's built-in hint.
   */
  @NonNull
  public final EditText contactprofileLayoutName;

  @NonNull
  public final AppCompatTextView contactprofileLayoutNameHint;

  @NonNull
  public final TextView contactprofileLayoutOrganizationPosition;

  @NonNull
  public final AppCompatImageView contactprofileLayoutPhoto;

  @NonNull
  public final TextView contactprofileLayoutShowmore;

  @NonNull
  public final View contactprofileLayoutShowmoreDividerBottom;

  @NonNull
  public final View contactprofileLayoutShowmoreDividerTop;

  @NonNull
  public final TextView contactprofileLayoutStatus;

  @NonNull
  public final Toolbar contactprofileLayoutToolbar;

  /**
   * A separate lookup by R.id.coordinator_layout, independent of rootView. If the root element
   * itself carries that id, findViewById matches the root first, and this field and rootView then
   * refer to the same object.
   */
  @NonNull
  public final NestedScrollView coordinatorLayout;

  @NonNull
  public final TextView cpOrganizationDepartment;

  @NonNull
  public final TextView gsmCall;

  /**
   * Only bind calls this constructor, with arguments in the order they are declared here. Many
   * parameters share the types TextView or View, so swapping two of them in the call would still
   * compile but would attach fields to the wrong views. Any view added to the binding needs a new
   * field, parameter, assignment and lookup in bind, all in matching positions.
   */
  private FragmentContactprofileBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView contactprofileLayoutActionCall, @NonNull TextView contactprofileLayoutActionChat,
      @NonNull TextView contactprofileLayoutActionInvite, @NonNull Barrier contactprofileLayoutBarrierContactheader,
      @NonNull RecyclerView contactprofileLayoutCalls, @NonNull View contactprofileLayoutCallsDividerBottom,
      @NonNull View contactprofileLayoutCallsDividerTop, @NonNull TextView contactprofileLayoutCallsTitle,
      @NonNull TextView contactprofileLayoutFunctionsBlock,
      @NonNull ProgressBar contactprofileLayoutFunctionsBlockProgressbar,
      @NonNull TextView contactprofileLayoutFunctionsChatbackground,
      @NonNull View contactprofileLayoutFunctionsChatbackgroundDivider,
      @NonNull ImageView contactprofileLayoutFunctionsChatbackgroundPreview,
      @NonNull View contactprofileLayoutFunctionsDivider,
      @NonNull RelativeLayout contactprofileLayoutFunctionsNotificationssettings,
      @NonNull View contactprofileLayoutFunctionsNotificationssettingsDivider,
      @NonNull SwitchCompat contactprofileLayoutFunctionsNotificationssettingsSwitch,
      @NonNull Group contactprofileLayoutGroupBlacklist,
      @NonNull Group contactprofileLayoutGroupChatbackground,
      @NonNull Group contactprofileLayoutGroupFunctions, @NonNull Group contactprofileLayoutGroupGroupchat,
      @NonNull Group contactprofileLayoutGroupMetadata,
      @NonNull Group contactprofileLayoutGroupMetadataShowmore,
      @NonNull Group contactprofileLayoutGroupNotificationsettings,
      @NonNull Group contactprofileLayoutGroupRecentcalls,
      @NonNull TextView contactprofileLayoutGroupchatAddparticipant,
      @NonNull TextView contactprofileLayoutGroupchatAddparticipantAvailablecount,
      @NonNull ImageView contactprofileLayoutGroupchatAddparticipantImage,
      @NonNull View contactprofileLayoutGroupchatDivider,
      @NonNull RecyclerView contactprofileLayoutGroupchatParticipants,
      @NonNull TextView contactprofileLayoutGroupchatParticipantscount,
      @NonNull Guideline contactprofileLayoutGuidelinePhoto, @NonNull View contactprofileLayoutMaindivder,
      @NonNull RecyclerView contactprofileLayoutMetadata, @NonNull EditText contactprofileLayoutName,
      @NonNull AppCompatTextView contactprofileLayoutNameHint,
      @NonNull TextView contactprofileLayoutOrganizationPosition,
      @NonNull AppCompatImageView contactprofileLayoutPhoto, @NonNull TextView contactprofileLayoutShowmore,
      @NonNull View contactprofileLayoutShowmoreDividerBottom,
      @NonNull View contactprofileLayoutShowmoreDividerTop, @NonNull TextView contactprofileLayoutStatus,
      @NonNull Toolbar contactprofileLayoutToolbar, @NonNull NestedScrollView coordinatorLayout,
      @NonNull TextView cpOrganizationDepartment, @NonNull TextView gsmCall) {
    // Plain field assignments with no checks. Non-null values come from bind's lookups, not from
    // anything done here.
    this.rootView = rootView;
    this.contactprofileLayoutActionCall = contactprofileLayoutActionCall;
    this.contactprofileLayoutActionChat = contactprofileLayoutActionChat;
    this.contactprofileLayoutActionInvite = contactprofileLayoutActionInvite;
    this.contactprofileLayoutBarrierContactheader = contactprofileLayoutBarrierContactheader;
    this.contactprofileLayoutCalls = contactprofileLayoutCalls;
    this.contactprofileLayoutCallsDividerBottom = contactprofileLayoutCallsDividerBottom;
    this.contactprofileLayoutCallsDividerTop = contactprofileLayoutCallsDividerTop;
    this.contactprofileLayoutCallsTitle = contactprofileLayoutCallsTitle;
    this.contactprofileLayoutFunctionsBlock = contactprofileLayoutFunctionsBlock;
    this.contactprofileLayoutFunctionsBlockProgressbar = contactprofileLayoutFunctionsBlockProgressbar;
    this.contactprofileLayoutFunctionsChatbackground = contactprofileLayoutFunctionsChatbackground;
    this.contactprofileLayoutFunctionsChatbackgroundDivider = contactprofileLayoutFunctionsChatbackgroundDivider;
    this.contactprofileLayoutFunctionsChatbackgroundPreview = contactprofileLayoutFunctionsChatbackgroundPreview;
    this.contactprofileLayoutFunctionsDivider = contactprofileLayoutFunctionsDivider;
    this.contactprofileLayoutFunctionsNotificationssettings = contactprofileLayoutFunctionsNotificationssettings;
    this.contactprofileLayoutFunctionsNotificationssettingsDivider = contactprofileLayoutFunctionsNotificationssettingsDivider;
    this.contactprofileLayoutFunctionsNotificationssettingsSwitch = contactprofileLayoutFunctionsNotificationssettingsSwitch;
    this.contactprofileLayoutGroupBlacklist = contactprofileLayoutGroupBlacklist;
    this.contactprofileLayoutGroupChatbackground = contactprofileLayoutGroupChatbackground;
    this.contactprofileLayoutGroupFunctions = contactprofileLayoutGroupFunctions;
    this.contactprofileLayoutGroupGroupchat = contactprofileLayoutGroupGroupchat;
    this.contactprofileLayoutGroupMetadata = contactprofileLayoutGroupMetadata;
    this.contactprofileLayoutGroupMetadataShowmore = contactprofileLayoutGroupMetadataShowmore;
    this.contactprofileLayoutGroupNotificationsettings = contactprofileLayoutGroupNotificationsettings;
    this.contactprofileLayoutGroupRecentcalls = contactprofileLayoutGroupRecentcalls;
    this.contactprofileLayoutGroupchatAddparticipant = contactprofileLayoutGroupchatAddparticipant;
    this.contactprofileLayoutGroupchatAddparticipantAvailablecount = contactprofileLayoutGroupchatAddparticipantAvailablecount;
    this.contactprofileLayoutGroupchatAddparticipantImage = contactprofileLayoutGroupchatAddparticipantImage;
    this.contactprofileLayoutGroupchatDivider = contactprofileLayoutGroupchatDivider;
    this.contactprofileLayoutGroupchatParticipants = contactprofileLayoutGroupchatParticipants;
    this.contactprofileLayoutGroupchatParticipantscount = contactprofileLayoutGroupchatParticipantscount;
    this.contactprofileLayoutGuidelinePhoto = contactprofileLayoutGuidelinePhoto;
    this.contactprofileLayoutMaindivder = contactprofileLayoutMaindivder;
    this.contactprofileLayoutMetadata = contactprofileLayoutMetadata;
    this.contactprofileLayoutName = contactprofileLayoutName;
    this.contactprofileLayoutNameHint = contactprofileLayoutNameHint;
    this.contactprofileLayoutOrganizationPosition = contactprofileLayoutOrganizationPosition;
    this.contactprofileLayoutPhoto = contactprofileLayoutPhoto;
    this.contactprofileLayoutShowmore = contactprofileLayoutShowmore;
    this.contactprofileLayoutShowmoreDividerBottom = contactprofileLayoutShowmoreDividerBottom;
    this.contactprofileLayoutShowmoreDividerTop = contactprofileLayoutShowmoreDividerTop;
    this.contactprofileLayoutStatus = contactprofileLayoutStatus;
    this.contactprofileLayoutToolbar = contactprofileLayoutToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.cpOrganizationDepartment = cpOrganizationDepartment;
    this.gsmCall = gsmCall;
  }

  /**
   * Returns the same object that was passed to bind. The return type narrows ViewBinding's View to
   * NestedScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the inflater has no parent to build LayoutParams for the
   * root, so layout_ attributes on the root element are not applied until a caller adds the root
   * to a container itself.
   */
  @NonNull
  public static FragmentContactprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root and not the
    // parent; bind needs that root. When attachToParent is true, attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.fragment_contactprofile, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly;
    // the single-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing view, the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as the root is a NestedScrollView
   * and all 46 ids resolve below or at it to views of the declared types. A missing id gives a
   * NullPointerException. A root of another type gives a ClassCastException at construction. An id
   * found on a view of an incompatible type gives a ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public static FragmentContactprofileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    // Every failed check breaks out of this labeled block and skips the return at its end, so
    // control falls through to the throw after it. The only way out without an exception is to
    // pass all 46 checks.
    missingId: {
      // missingId is set before each lookup, so at a break it still holds the name of the view
      // that just failed. For example, if only R.id.contactprofile_layout_action_chat is absent,
      // the first check passes, missingId becomes "contactprofileLayoutActionChat", and that name
      // is reported.
      missingId = "contactprofileLayoutActionCall";
      // findViewById checks the view itself and then searches its descendants, returning the first
      // match. The result is cast to the declared local type on assignment, so the layout must
      // declare this id on a TextView or one of its subclasses.
      TextView contactprofileLayoutActionCall = rootView.findViewById(R.id.contactprofile_layout_action_call);
      if (contactprofileLayoutActionCall == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutActionChat";
      TextView contactprofileLayoutActionChat = rootView.findViewById(R.id.contactprofile_layout_action_chat);
      if (contactprofileLayoutActionChat == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutActionInvite";
      TextView contactprofileLayoutActionInvite = rootView.findViewById(R.id.contactprofile_layout_action_invite);
      if (contactprofileLayoutActionInvite == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutBarrierContactheader";
      // A Barrier is positioned from the views it references and takes no space of its own, but it
      // is still a View found by id, so it must be present like any other entry.
      Barrier contactprofileLayoutBarrierContactheader = rootView.findViewById(R.id.contactprofile_layout_barrier_contactheader);
      if (contactprofileLayoutBarrierContactheader == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutCalls";
      RecyclerView contactprofileLayoutCalls = rootView.findViewById(R.id.contactprofile_layout_calls);
      if (contactprofileLayoutCalls == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutCallsDividerBottom";
      View contactprofileLayoutCallsDividerBottom = rootView.findViewById(R.id.contactprofile_layout_calls_divider_bottom);
      if (contactprofileLayoutCallsDividerBottom == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutCallsDividerTop";
      View contactprofileLayoutCallsDividerTop = rootView.findViewById(R.id.contactprofile_layout_calls_divider_top);
      if (contactprofileLayoutCallsDividerTop == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutCallsTitle";
      TextView contactprofileLayoutCallsTitle = rootView.findViewById(R.id.contactprofile_layout_calls_title);
      if (contactprofileLayoutCallsTitle == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsBlock";
      TextView contactprofileLayoutFunctionsBlock = rootView.findViewById(R.id.contactprofile_layout_functions_block);
      if (contactprofileLayoutFunctionsBlock == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsBlockProgressbar";
      ProgressBar contactprofileLayoutFunctionsBlockProgressbar = rootView.findViewById(R.id.contactprofile_layout_functions_block_progressbar);
      if (contactprofileLayoutFunctionsBlockProgressbar == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsChatbackground";
      TextView contactprofileLayoutFunctionsChatbackground = rootView.findViewById(R.id.contactprofile_layout_functions_chatbackground);
      if (contactprofileLayoutFunctionsChatbackground == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsChatbackgroundDivider";
      View contactprofileLayoutFunctionsChatbackgroundDivider = rootView.findViewById(R.id.contactprofile_layout_functions_chatbackground_divider);
      if (contactprofileLayoutFunctionsChatbackgroundDivider == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsChatbackgroundPreview";
      ImageView contactprofileLayoutFunctionsChatbackgroundPreview = rootView.findViewById(R.id.contactprofile_layout_functions_chatbackground_preview);
      if (contactprofileLayoutFunctionsChatbackgroundPreview == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsDivider";
      View contactprofileLayoutFunctionsDivider = rootView.findViewById(R.id.contactprofile_layout_functions_divider);
      if (contactprofileLayoutFunctionsDivider == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsNotificationssettings";
      RelativeLayout contactprofileLayoutFunctionsNotificationssettings = rootView.findViewById(R.id.contactprofile_layout_functions_notificationssettings);
      if (contactprofileLayoutFunctionsNotificationssettings == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsNotificationssettingsDivider";
      View contactprofileLayoutFunctionsNotificationssettingsDivider = rootView.findViewById(R.id.contactprofile_layout_functions_notificationssettings_divider);
      if (contactprofileLayoutFunctionsNotificationssettingsDivider == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutFunctionsNotificationssettingsSwitch";
      SwitchCompat contactprofileLayoutFunctionsNotificationssettingsSwitch = rootView.findViewById(R.id.contactprofile_layout_functions_notificationssettings_switch);
      if (contactprofileLayoutFunctionsNotificationssettingsSwitch == null) {
        break missingId;
      }

      // The first of eight Group lookups. A Group found here is only a helper inside
      // ConstraintLayout, so the views it controls are looked up separately under their own ids.
      missingId = "contactprofileLayoutGroupBlacklist";
      Group contactprofileLayoutGroupBlacklist = rootView.findViewById(R.id.contactprofile_layout_group_blacklist);
      if (contactprofileLayoutGroupBlacklist == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupChatbackground";
      Group contactprofileLayoutGroupChatbackground = rootView.findViewById(R.id.contactprofile_layout_group_chatbackground);
      if (contactprofileLayoutGroupChatbackground == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupFunctions";
      Group contactprofileLayoutGroupFunctions = rootView.findViewById(R.id.contactprofile_layout_group_functions);
      if (contactprofileLayoutGroupFunctions == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupGroupchat";
      Group contactprofileLayoutGroupGroupchat = rootView.findViewById(R.id.contactprofile_layout_group_groupchat);
      if (contactprofileLayoutGroupGroupchat == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupMetadata";
      Group contactprofileLayoutGroupMetadata = rootView.findViewById(R.id.contactprofile_layout_group_metadata);
      if (contactprofileLayoutGroupMetadata == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupMetadataShowmore";
      Group contactprofileLayoutGroupMetadataShowmore = rootView.findViewById(R.id.contactprofile_layout_group_metadata_showmore);
      if (contactprofileLayoutGroupMetadataShowmore == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupNotificationsettings";
      Group contactprofileLayoutGroupNotificationsettings = rootView.findViewById(R.id.contactprofile_layout_group_notificationsettings);
      if (contactprofileLayoutGroupNotificationsettings == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupRecentcalls";
      Group contactprofileLayoutGroupRecentcalls = rootView.findViewById(R.id.contactprofile_layout_group_recentcalls);
      if (contactprofileLayoutGroupRecentcalls == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupchatAddparticipant";
      TextView contactprofileLayoutGroupchatAddparticipant = rootView.findViewById(R.id.contactprofile_layout_groupchat_addparticipant);
      if (contactprofileLayoutGroupchatAddparticipant == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupchatAddparticipantAvailablecount";
      TextView contactprofileLayoutGroupchatAddparticipantAvailablecount = rootView.findViewById(R.id.contactprofile_layout_groupchat_addparticipant_availablecount);
      if (contactprofileLayoutGroupchatAddparticipantAvailablecount == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupchatAddparticipantImage";
      ImageView contactprofileLayoutGroupchatAddparticipantImage = rootView.findViewById(R.id.contactprofile_layout_groupchat_addparticipant_image);
      if (contactprofileLayoutGroupchatAddparticipantImage == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupchatDivider";
      View contactprofileLayoutGroupchatDivider = rootView.findViewById(R.id.contactprofile_layout_groupchat_divider);
      if (contactprofileLayoutGroupchatDivider == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupchatParticipants";
      RecyclerView contactprofileLayoutGroupchatParticipants = rootView.findViewById(R.id.contactprofile_layout_groupchat_participants);
      if (contactprofileLayoutGroupchatParticipants == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGroupchatParticipantscount";
      TextView contactprofileLayoutGroupchatParticipantscount = rootView.findViewById(R.id.contactprofile_layout_groupchat_participantscount);
      if (contactprofileLayoutGroupchatParticipantscount == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutGuidelinePhoto";
      // Guideline lookups behave like any other; an absent Guideline aborts binding just as a
      // missing visible view would.
      Guideline contactprofileLayoutGuidelinePhoto = rootView.findViewById(R.id.contactprofile_layout_guideline_photo);
      if (contactprofileLayoutGuidelinePhoto == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutMaindivder";
      View contactprofileLayoutMaindivder = rootView.findViewById(R.id.contactprofile_layout_maindivder);
      if (contactprofileLayoutMaindivder == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutMetadata";
      RecyclerView contactprofileLayoutMetadata = rootView.findViewById(R.id.contactprofile_layout_metadata);
      if (contactprofileLayoutMetadata == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutName";
      // Declared as EditText, so the layout must use EditText or a subclass for this id; a plain
      // TextView there would fail with a ClassCastException, not the missing-view exception.
      EditText contactprofileLayoutName = rootView.findViewById(R.id.contactprofile_layout_name);
      if (contactprofileLayoutName == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutNameHint";
      // Declared as AppCompatTextView rather than TextView. A plain TextView in the layout for
      // this id would fail at assignment unless the inflater substitutes AppCompat widgets.
      AppCompatTextView contactprofileLayoutNameHint = rootView.findViewById(R.id.contactprofile_layout_name_hint);
      if (contactprofileLayoutNameHint == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutOrganizationPosition";
      TextView contactprofileLayoutOrganizationPosition = rootView.findViewById(R.id.contactprofile_layout_organization_position);
      if (contactprofileLayoutOrganizationPosition == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutPhoto";
      // Declared as AppCompatImageView rather than ImageView, so the same type rule as the name
      // hint applies to this id.
      AppCompatImageView contactprofileLayoutPhoto = rootView.findViewById(R.id.contactprofile_layout_photo);
      if (contactprofileLayoutPhoto == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutShowmore";
      TextView contactprofileLayoutShowmore = rootView.findViewById(R.id.contactprofile_layout_showmore);
      if (contactprofileLayoutShowmore == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutShowmoreDividerBottom";
      View contactprofileLayoutShowmoreDividerBottom = rootView.findViewById(R.id.contactprofile_layout_showmore_divider_bottom);
      if (contactprofileLayoutShowmoreDividerBottom == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutShowmoreDividerTop";
      View contactprofileLayoutShowmoreDividerTop = rootView.findViewById(R.id.contactprofile_layout_showmore_divider_top);
      if (contactprofileLayoutShowmoreDividerTop == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutStatus";
      TextView contactprofileLayoutStatus = rootView.findViewById(R.id.contactprofile_layout_status);
      if (contactprofileLayoutStatus == null) {
        break missingId;
      }

      missingId = "contactprofileLayoutToolbar";
      Toolbar contactprofileLayoutToolbar = rootView.findViewById(R.id.contactprofile_layout_toolbar);
      if (contactprofileLayoutToolbar == null) {
        break missingId;
      }

      missingId = "coordinatorLayout";
      // Looked up like any descendant, and cast to NestedScrollView, which differs from the
      // LinearLayout or CoordinatorLayout types its id might suggest. The view with this id must
      // really be a NestedScrollView.
      NestedScrollView coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      missingId = "cpOrganizationDepartment";
      TextView cpOrganizationDepartment = rootView.findViewById(R.id.cp_organization_department);
      if (cpOrganizationDepartment == null) {
        break missingId;
      }

      missingId = "gsmCall";
      // Last lookup in the sequence. Reaching the return below means each of the 46 locals is
      // non-null, which is what the constructor's NonNull parameters rely on.
      TextView gsmCall = rootView.findViewById(R.id.gsm_call);
      if (gsmCall == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after every lookup succeeds. A root of the wrong
      // type therefore gets past all missing-view checks first and then fails here with a
      // ClassCastException, not with the missing-view message.
      return new FragmentContactprofileBinding((NestedScrollView) rootView,
          contactprofileLayoutActionCall, contactprofileLayoutActionChat,
          contactprofileLayoutActionInvite, contactprofileLayoutBarrierContactheader,
          contactprofileLayoutCalls, contactprofileLayoutCallsDividerBottom,
          contactprofileLayoutCallsDividerTop, contactprofileLayoutCallsTitle,
          contactprofileLayoutFunctionsBlock, contactprofileLayoutFunctionsBlockProgressbar,
          contactprofileLayoutFunctionsChatbackground,
          contactprofileLayoutFunctionsChatbackgroundDivider,
          contactprofileLayoutFunctionsChatbackgroundPreview, contactprofileLayoutFunctionsDivider,
          contactprofileLayoutFunctionsNotificationssettings,
          contactprofileLayoutFunctionsNotificationssettingsDivider,
          contactprofileLayoutFunctionsNotificationssettingsSwitch,
          contactprofileLayoutGroupBlacklist, contactprofileLayoutGroupChatbackground,
          contactprofileLayoutGroupFunctions, contactprofileLayoutGroupGroupchat,
          contactprofileLayoutGroupMetadata, contactprofileLayoutGroupMetadataShowmore,
          contactprofileLayoutGroupNotificationsettings, contactprofileLayoutGroupRecentcalls,
          contactprofileLayoutGroupchatAddparticipant,
          contactprofileLayoutGroupchatAddparticipantAvailablecount,
          contactprofileLayoutGroupchatAddparticipantImage, contactprofileLayoutGroupchatDivider,
          contactprofileLayoutGroupchatParticipants, contactprofileLayoutGroupchatParticipantscount,
          contactprofileLayoutGuidelinePhoto, contactprofileLayoutMaindivder,
          contactprofileLayoutMetadata, contactprofileLayoutName, contactprofileLayoutNameHint,
          contactprofileLayoutOrganizationPosition, contactprofileLayoutPhoto,
          contactprofileLayoutShowmore, contactprofileLayoutShowmoreDividerBottom,
          contactprofileLayoutShowmoreDividerTop, contactprofileLayoutStatus,
          contactprofileLayoutToolbar, coordinatorLayout, cpOrganizationDepartment, gsmCall);
    }
    // Reached only through a break, so missingId always holds the name assigned just before the
    // failed check. The message reports the Java field name, not the XML resource name: a missing
    // R.id.cp_organization_department yields "Missing required view with ID:
    // cpOrganizationDepartment". Only the first absent view is reported, even if later ones are
    // also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
