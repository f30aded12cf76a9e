/*
 * Binds the views of the mp_fragment_profile layout to typed final fields, so callers reach each
 * child without repeated lookups. Control flows from either inflate overload, which builds the
 * view tree and may attach it to a parent, into bind. bind looks up every child by id, stops at
 * the first one it cannot find, and otherwise hands the found views and the root, cast to
 * ConstraintLayout, to the private constructor. getRoot later returns that same root. All fields
 * are final and are set once, so an instance never changes which views it refers to.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. As a result every instance holds a full set of views that were all found.
 */
public final class MpFragmentProfileBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout. It is a different view from the public rootView
   * field, which is a NestedScrollView found by id inside it, and the trailing underscore keeps
   * the two names apart.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Each public field from here on is set in bind from the id that matches its name in snake case.
   * For example, attachChatbotSwitch comes from R.id.attach_chatbot_switch. Every field is
   * non-null once the object exists.
   */
  @NonNull
  public final LinearLayout attachChatbot;

  @NonNull
  public final Switch attachChatbotSwitch;

  @NonNull
  public final LinearLayout blockingUsers;

  @NonNull
  public final AppCompatImageView blockingUsersArrow;

  @NonNull
  public final TextView blockingUsersTv;

  @NonNull
  public final ProgressBar botProgressBar;

  @NonNull
  public final LinearLayout callTechnicalSupport;

  @NonNull
  public final TextView callTechnicalSupportTv;

  /**
   * The id for this field is R.id.configuration_contacts_arrow, not an id with a settings_contacts
   * prefix, so searching for settings_contacts will not find it.
   */
  @NonNull
  public final AppCompatImageView configurationContactsArrow;

  @NonNull
  public final LinearLayout delAccount;

  @NonNull
  public final TextView delAccountTv;

  @NonNull
  public final LinearLayout finishSession;

  @NonNull
  public final TextView finishSessionTv;

  @NonNull
  public final LinearLayout personalData;

  @NonNull
  public final AppCompatImageView personalDataArrow;

  @NonNull
  public final TextView personalDataTv;

  @NonNull
  public final RelativeLayout redirectCallGsm;

  @NonNull
  public final Switch redirectCallGsmSwitch;

  /**
   * This field is a descendant found through R.id.root_view, not the layout's top view. Code that
   * needs the top view must call getRoot instead.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ProgressBar routingProgressBar;

  @NonNull
  public final RelativeLayout saveToGallery;

  @NonNull
  public final ProgressBar saveToGalleryProgressBar;

  @NonNull
  public final Switch saveToGallerySwitch;

  @NonNull
  public final LinearLayout settingsChat;

  @NonNull
  public final AppCompatImageView settingsChatArrow;

  @NonNull
  public final TextView settingsChatTv;

  @NonNull
  public final LinearLayout settingsContacts;

  @NonNull
  public final TextView settingsContactsTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final AppCompatImageView userAgreementArrow;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final TextView versionTextView;

  /**
   * The constructor stores each argument without checking it and relies on bind having already
   * rejected nulls. Many parameters share a type, such as the several LinearLayout, TextView and
   * AppCompatImageView views. Swapping two of them in the call from bind would still compile but
   * would silently put the wrong view in a field, so the argument order there must match this
   * parameter list exactly.
   */
  private MpFragmentProfileBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout attachChatbot, @NonNull Switch attachChatbotSwitch,
      @NonNull LinearLayout blockingUsers, @NonNull AppCompatImageView blockingUsersArrow,
      @NonNull TextView blockingUsersTv, @NonNull ProgressBar botProgressBar,
      @NonNull LinearLayout callTechnicalSupport, @NonNull TextView callTechnicalSupportTv,
      @NonNull AppCompatImageView configurationContactsArrow, @NonNull LinearLayout delAccount,
      @NonNull TextView delAccountTv, @NonNull LinearLayout finishSession,
      @NonNull TextView finishSessionTv, @NonNull LinearLayout personalData,
      @NonNull AppCompatImageView personalDataArrow, @NonNull TextView personalDataTv,
      @NonNull RelativeLayout redirectCallGsm, @NonNull Switch redirectCallGsmSwitch,
      @NonNull NestedScrollView rootView, @NonNull ProgressBar routingProgressBar,
      @NonNull RelativeLayout saveToGallery, @NonNull ProgressBar saveToGalleryProgressBar,
      @NonNull Switch saveToGallerySwitch, @NonNull LinearLayout settingsChat,
      @NonNull AppCompatImageView settingsChatArrow, @NonNull TextView settingsChatTv,
      @NonNull LinearLayout settingsContacts, @NonNull TextView settingsContactsTv,
      @NonNull Toolbar toolbar, @NonNull LinearLayout userAgreement,
      @NonNull AppCompatImageView userAgreementArrow, @NonNull TextView userAgreementTv,
      @NonNull TextView versionTextView) {
    this.rootView_ = rootView_;
    this.attachChatbot = attachChatbot;
    this.attachChatbotSwitch = attachChatbotSwitch;
    this.blockingUsers = blockingUsers;
    this.blockingUsersArrow = blockingUsersArrow;
    this.blockingUsersTv = blockingUsersTv;
    this.botProgressBar = botProgressBar;
    this.callTechnicalSupport = callTechnicalSupport;
    this.callTechnicalSupportTv = callTechnicalSupportTv;
    this.configurationContactsArrow = configurationContactsArrow;
    this.delAccount = delAccount;
    this.delAccountTv = delAccountTv;
    this.finishSession = finishSession;
    this.finishSessionTv = finishSessionTv;
    this.personalData = personalData;
    this.personalDataArrow = personalDataArrow;
    this.personalDataTv = personalDataTv;
    this.redirectCallGsm = redirectCallGsm;
    this.redirectCallGsmSwitch = redirectCallGsmSwitch;
    this.rootView = rootView;
    this.routingProgressBar = routingProgressBar;
    this.saveToGallery = saveToGallery;
    this.saveToGalleryProgressBar = saveToGalleryProgressBar;
    this.saveToGallerySwitch = saveToGallerySwitch;
    this.settingsChat = settingsChat;
    this.settingsChatArrow = settingsChatArrow;
    this.settingsChatTv = settingsChatTv;
    this.settingsContacts = settingsContacts;
    this.settingsContactsTv = settingsContactsTv;
    this.toolbar = toolbar;
    this.userAgreement = userAgreement;
    this.userAgreementArrow = userAgreementArrow;
    this.userAgreementTv = userAgreementTv;
    this.versionTextView = versionTextView;
  }

  /**
   * getRoot satisfies the ViewBinding contract by returning the view bind received. When the
   * binding came from inflate, this is the freshly inflated layout root, not the parent it may
   * have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * This overload passes a null parent and false. The root is therefore not attached to anything,
   * and because there is no parent, LayoutInflater generates no layout params for it from a
   * parent.
   */
  @NonNull
  public static MpFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null and attachToParent is false, the parent only supplies layout params
   * for the root. If attachToParent is true, parent must not be null, or the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static MpFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always gets false here. With true it would return the parent rather than the
    // inflated view, and bind needs the inflated view to find the children and to cast the root.
    View root = inflater.inflate(R.layout.mp_fragment_profile, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, and before any lookup. A failed bind therefore
      // still leaves the view added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout, and it must be a ConstraintLayout. findViewById
   * searches rootView and its descendants. If the root is of another type, every lookup can
   * succeed and the cast in the return still throws a ClassCastException.
   */
  @NonNull
  public static MpFragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String name;
    // Each failed lookup breaks out of this labeled block with name already set, which skips the
    // return. Any path that reaches the statement after the block therefore means exactly one view
    // was not found. Lookups run in field order, so only the first absent view is reported. For
    // example, if both toolbar and userAgreement are absent, the message names toolbar.
    missingId: {
      name = "attachChatbot";
      LinearLayout attachChatbot = rootView.findViewById(R.id.attach_chatbot);
      if (attachChatbot == null) {
        break missingId;
      }

      name = "attachChatbotSwitch";
      Switch attachChatbotSwitch = rootView.findViewById(R.id.attach_chatbot_switch);
      if (attachChatbotSwitch == null) {
        break missingId;
      }

      name = "blockingUsers";
      LinearLayout blockingUsers = rootView.findViewById(R.id.blocking_users);
      if (blockingUsers == null) {
        break missingId;
      }

      name = "blockingUsersArrow";
      AppCompatImageView blockingUsersArrow = rootView.findViewById(R.id.blocking_users_arrow);
      if (blockingUsersArrow == null) {
        break missingId;
      }

      name = "blockingUsersTv";
      TextView blockingUsersTv = rootView.findViewById(R.id.blocking_users_tv);
      if (blockingUsersTv == null) {
        break missingId;
      }

      name = "botProgressBar";
      ProgressBar botProgressBar = rootView.findViewById(R.id.bot_progress_bar);
      if (botProgressBar == null) {
        break missingId;
      }

      name = "callTechnicalSupport";
      LinearLayout callTechnicalSupport = rootView.findViewById(R.id.call_technical_support);
      if (callTechnicalSupport == null) {
        break missingId;
      }

      name = "callTechnicalSupportTv";
      TextView callTechnicalSupportTv = rootView.findViewById(R.id.call_technical_support_tv);
      if (callTechnicalSupportTv == null) {
        break missingId;
      }

      name = "configurationContactsArrow";
      AppCompatImageView configurationContactsArrow =
          rootView.findViewById(R.id.configuration_contacts_arrow);
      if (configurationContactsArrow == null) {
        break missingId;
      }

      name = "delAccount";
      LinearLayout delAccount = rootView.findViewById(R.id.del_account);
      if (delAccount == null) {
        break missingId;
      }

      name = "delAccountTv";
      TextView delAccountTv = rootView.findViewById(R.id.del_account_tv);
      if (delAccountTv == null) {
        break missingId;
      }

      name = "finishSession";
      LinearLayout finishSession = rootView.findViewById(R.id.finish_session);
      if (finishSession == null) {
        break missingId;
      }

      name = "finishSessionTv";
      TextView finishSessionTv = rootView.findViewById(R.id.finish_session_tv);
      if (finishSessionTv == null) {
        break missingId;
      }

      name = "personalData";
      LinearLayout personalData = rootView.findViewById(R.id.personal_data);
      if (personalData == null) {
        break missingId;
      }

      name = "personalDataArrow";
      AppCompatImageView personalDataArrow = rootView.findViewById(R.id.personal_data_arrow);
      if (personalDataArrow == null) {
        break missingId;
      }

      name = "personalDataTv";
      TextView personalDataTv = rootView.findViewById(R.id.personal_data_tv);
      if (personalDataTv == null) {
        break missingId;
      }

      name = "redirectCallGsm";
      RelativeLayout redirectCallGsm = rootView.findViewById(R.id.redirect_call_gsm);
      if (redirectCallGsm == null) {
        break missingId;
      }

      name = "redirectCallGsmSwitch";
      Switch redirectCallGsmSwitch = rootView.findViewById(R.id.redirect_call_gsm_switch);
      if (redirectCallGsmSwitch == null) {
        break missingId;
      }

      // This local is the NestedScrollView found by R.id.root_view. It shares its name with the
      // field that holds the top view, but the constructor call passes it into the position that
      // fills the public rootView field.
      name = "rootView";
      NestedScrollView rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      name = "routingProgressBar";
      ProgressBar routingProgressBar = rootView.findViewById(R.id.routing_progress_bar);
      if (routingProgressBar == null) {
        break missingId;
      }

      name = "saveToGallery";
      RelativeLayout saveToGallery = rootView.findViewById(R.id.save_to_gallery);
      if (saveToGallery == null) {
        break missingId;
      }

      name = "saveToGalleryProgressBar";
      ProgressBar saveToGalleryProgressBar =
          rootView.findViewById(R.id.save_to_gallery_progress_bar);
      if (saveToGalleryProgressBar == null) {
        break missingId;
      }

      name = "saveToGallerySwitch";
      Switch saveToGallerySwitch = rootView.findViewById(R.id.save_to_gallery_switch);
      if (saveToGallerySwitch == null) {
        break missingId;
      }

      name = "settingsChat";
      LinearLayout settingsChat = rootView.findViewById(R.id.settings_chat);
      if (settingsChat == null) {
        break missingId;
      }

      name = "settingsChatArrow";
      AppCompatImageView settingsChatArrow = rootView.findViewById(R.id.settings_chat_arrow);
      if (settingsChatArrow == null) {
        break missingId;
      }

      name = "settingsChatTv";
      TextView settingsChatTv = rootView.findViewById(R.id.settings_chat_tv);
      if (settingsChatTv == null) {
        break missingId;
      }

      name = "settingsContacts";
      LinearLayout settingsContacts = rootView.findViewById(R.id.settings_contacts);
      if (settingsContacts == null) {
        break missingId;
      }

      name = "settingsContactsTv";
      TextView settingsContactsTv = rootView.findViewById(R.id.settings_contacts_tv);
      if (settingsContactsTv == null) {
        break missingId;
      }

      name = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      name = "userAgreement";
      LinearLayout userAgreement = rootView.findViewById(R.id.user_agreement);
      if (userAgreement == null) {
        break missingId;
      }

      name = "userAgreementArrow";
      AppCompatImageView userAgreementArrow = rootView.findViewById(R.id.user_agreement_arrow);
      if (userAgreementArrow == null) {
        break missingId;
      }

      name = "userAgreementTv";
      TextView userAgreementTv = rootView.findViewById(R.id.user_agreement_tv);
      if (userAgreementTv == null) {
        break missingId;
      }

      name = "versionTextView";
      TextView versionTextView = rootView.findViewById(R.id.version_text_view);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is passed first and cast here, after all lookups have succeeded. The found views
      // follow in the constructor's parameter order.
      return new MpFragmentProfileBinding((ConstraintLayout) rootView, attachChatbot,
          attachChatbotSwitch, blockingUsers, blockingUsersArrow, blockingUsersTv, botProgressBar,
          callTechnicalSupport, callTechnicalSupportTv, configurationContactsArrow, delAccount,
          delAccountTv, finishSession, finishSessionTv, personalData, personalDataArrow,
          personalDataTv, redirectCallGsm, redirectCallGsmSwitch, rootView_, routingProgressBar,
          saveToGallery, saveToGalleryProgressBar, saveToGallerySwitch, settingsChat,
          settingsChatArrow, settingsChatTv, settingsContacts, settingsContactsTv, toolbar,
          userAgreement, userAgreementArrow, userAgreementTv, versionTextView);
    }
    // The message reports the field name set before the failed lookup, not the resource id name.
    // For example, an absent R.id.version_text_view yields "Missing required view with ID:
    // versionTextView".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
