/*
 * Holds typed references to every view with an id listed here in the chat screen layout, so
 * callers avoid repeated lookups. Callers get an instance through one of the inflate methods,
 * which inflate R.layout.fragment_chat and pass the root to bind, or they call bind directly on a
 * view tree that already holds that layout. bind resolves each id beneath the root in a fixed
 * order, wraps the two included toolbar views in their own binding types, and hands everything to
 * the private constructor. If any id cannot be found, no instance is made and a
 * NullPointerException naming that id's resource is thrown instead.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Instances do not change after construction: every field is final and set once, and bind is the
 * only way to create one. So a binding either holds all of its views or does not exist.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, so the layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addContactContainer;

  @NonNull
  public final LinearLayout addContactLayout;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final ImageButton attachFile;

  @NonNull
  public final LinearLayout bottomAppBar;

  @NonNull
  public final ConstraintLayout bottomAppBarContainer;

  @NonNull
  public final ImageButton btnScrollToBottom;

  @NonNull
  public final ImageButton cancelAnswerMessage;

  @NonNull
  public final ImageButton cancelEditMessage;

  @NonNull
  public final LinearLayout canselSendVoiceMessage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout containerAnswerMessage;

  @NonNull
  public final LinearLayout containerEditMessage;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final ImageButton editKeyboard;

  /**
   * Not a view but a nested binding, made by passing the view found at
   * R.id.included_base_messenger_toolbar to LayoutBaseMessengerToolbarBinding.bind.
   */
  @NonNull
  public final LayoutBaseMessengerToolbarBinding includedBaseMessengerToolbar;

  /**
   * A nested binding made the same way, from the view at R.id.included_multiple_selection_toolbar.
   */
  @NonNull
  public final LayoutMultipleSelectionMessengerToolbarBinding includedMultipleSelectionToolbar;

  /**
   * Held as a plain LinearLayout found at R.id.included_toolbar; unlike the two fields above, it
   * is not wrapped in a nested binding.
   */
  @NonNull
  public final LinearLayout includedToolbar;

  @NonNull
  public final LinearLayout linearForTextMessage;

  @NonNull
  public final LinearLayout linearForVoiceMessage;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final TextView noChatText;

  @NonNull
  public final CardView notificationAudioRecord;

  @NonNull
  public final ImageButton recordingIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ProgressBar here. The chat room binding uses the same id name R.id.refresh for a
   * SwipeRefreshLayout, so each binding's field type follows its own layout.
   */
  @NonNull
  public final ProgressBar refresh;

  @NonNull
  public final LinearLayout refreshContainer;

  @NonNull
  public final TextView searchCounter;

  @NonNull
  public final TextView searchCounterOf;

  @NonNull
  public final TextView searchCounterSize;

  @NonNull
  public final ConstraintLayout searchResultContainer;

  @NonNull
  public final ImageButton sendKeyboard;

  @NonNull
  public final ImageButton sendPaymentIcon;

  @NonNull
  public final ImageButton sendSmsKeyboard;

  @NonNull
  public final ImageButton stickers;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView timerVoice;

  @NonNull
  public final TextView userMessage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageButton voiceMessage;

  /**
   * Private so that instances come only from bind. It stores its arguments as given, in the same
   * order as the fields, and makes no checks of its own because bind has already rejected any
   * missing view.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addContactContainer, @NonNull LinearLayout addContactLayout,
      @NonNull ImageView arrowDown, @NonNull ImageView arrowUp, @NonNull ImageButton attachFile,
      @NonNull LinearLayout bottomAppBar, @NonNull ConstraintLayout bottomAppBarContainer,
      @NonNull ImageButton btnScrollToBottom, @NonNull ImageButton cancelAnswerMessage,
      @NonNull ImageButton cancelEditMessage, @NonNull LinearLayout canselSendVoiceMessage,
      @NonNull ImageView closeButton, @NonNull LinearLayout containerAnswerMessage,
      @NonNull LinearLayout containerEditMessage, @NonNull TextView dayMessage,
      @NonNull ImageButton editKeyboard,
      @NonNull LayoutBaseMessengerToolbarBinding includedBaseMessengerToolbar,
      @NonNull LayoutMultipleSelectionMessengerToolbarBinding includedMultipleSelectionToolbar,
      @NonNull LinearLayout includedToolbar, @NonNull LinearLayout linearForTextMessage,
      @NonNull LinearLayout linearForVoiceMessage, @NonNull EditText messageEdit,
      @NonNull TextView noChatText, @NonNull CardView notificationAudioRecord,
      @NonNull ImageButton recordingIcon, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar refresh, @NonNull LinearLayout refreshContainer,
      @NonNull TextView searchCounter, @NonNull TextView searchCounterOf,
      @NonNull TextView searchCounterSize, @NonNull ConstraintLayout searchResultContainer,
      @NonNull ImageButton sendKeyboard, @NonNull ImageButton sendPaymentIcon,
      @NonNull ImageButton sendSmsKeyboard, @NonNull ImageButton stickers,
      @NonNull TextView textMessage, @NonNull TextView timerVoice, @NonNull TextView userMessage,
      @NonNull TextView userName, @NonNull ImageButton voiceMessage) {
    this.rootView = rootView;
    this.addContactContainer = addContactContainer;
    this.addContactLayout = addContactLayout;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.attachFile = attachFile;
    this.bottomAppBar = bottomAppBar;
    this.bottomAppBarContainer = bottomAppBarContainer;
    this.btnScrollToBottom = btnScrollToBottom;
    this.cancelAnswerMessage = cancelAnswerMessage;
    this.cancelEditMessage = cancelEditMessage;
    this.canselSendVoiceMessage = canselSendVoiceMessage;
    this.closeButton = closeButton;
    this.containerAnswerMessage = containerAnswerMessage;
    this.containerEditMessage = containerEditMessage;
    this.dayMessage = dayMessage;
    this.editKeyboard = editKeyboard;
    this.includedBaseMessengerToolbar = includedBaseMessengerToolbar;
    this.includedMultipleSelectionToolbar = includedMultipleSelectionToolbar;
    this.includedToolbar = includedToolbar;
    this.linearForTextMessage = linearForTextMessage;
    this.linearForVoiceMessage = linearForVoiceMessage;
    this.messageEdit = messageEdit;
    this.noChatText = noChatText;
    this.notificationAudioRecord = notificationAudioRecord;
    this.recordingIcon = recordingIcon;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.refreshContainer = refreshContainer;
    this.searchCounter = searchCounter;
    this.searchCounterOf = searchCounterOf;
    this.searchCounterSize = searchCounterSize;
    this.searchResultContainer = searchResultContainer;
    this.sendKeyboard = sendKeyboard;
    this.sendPaymentIcon = sendPaymentIcon;
    this.sendSmsKeyboard = sendSmsKeyboard;
    this.stickers = stickers;
    this.textMessage = textMessage;
    this.timerVoice = timerVoice;
    this.userMessage = userMessage;
    this.userName = userName;
    this.voiceMessage = voiceMessage;
  }

  /**
   * Returns the top-level view that bind received, so code that only knows the ViewBinding
   * interface can still reach the layout's root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form inflates the view detached, so its root gets no layout params from a parent
   * and the caller must attach it.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * inflated root.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here. The inflater can then use the
    // parent for the root's layout params, while any attaching is done by the explicit addView
    // below, so the returned view is always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every listed id beneath it, and lookups go through
   * ViewBindings.findChildViewById. The first id in the order below that yields null decides the
   * error message, even if later ones are missing too.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block is left either by the return at its end or by a break, and only a break
    // falls through to the error code after it. The label missingId and the String missingId below
    // live in separate Java namespaces, so they do not clash.
    missingId: {
      // id is assigned before every lookup, so at any break it still holds the id that failed. For
      // example, if add_contact_layout is absent, the break there leaves id equal to
      // R.id.add_contact_layout.
      id = R.id.add_contact_container;
      // The result type is inferred from the local variable, so a view of another class at this id
      // fails with ClassCastException rather than yielding null.
      CardView addContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContactContainer == null) {
        break missingId;
      }

      id = R.id.add_contact_layout;
      LinearLayout addContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactLayout == null) {
        break missingId;
      }

      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.attach_file;
      ImageButton attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      LinearLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar_container;
      ConstraintLayout bottomAppBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBarContainer == null) {
        break missingId;
      }

      id = R.id.btnScrollToBottom;
      ImageButton btnScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollToBottom == null) {
        break missingId;
      }

      id = R.id.cancel_answer_message;
      ImageButton cancelAnswerMessage = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnswerMessage == null) {
        break missingId;
      }

      id = R.id.cancel_edit_message;
      ImageButton cancelEditMessage = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditMessage == null) {
        break missingId;
      }

      id = R.id.cansel_send_voice_message;
      LinearLayout canselSendVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (canselSendVoiceMessage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container_answer_message;
      LinearLayout containerAnswerMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerAnswerMessage == null) {
        break missingId;
      }

      id = R.id.container_edit_message;
      LinearLayout containerEditMessage = ViewBindings.findChildViewById(rootView, id);
      if (containerEditMessage == null) {
        break missingId;
      }

      id = R.id.day_message;
      TextView dayMessage = ViewBindings.findChildViewById(rootView, id);
      if (dayMessage == null) {
        break missingId;
      }

      id = R.id.edit_keyboard;
      ImageButton editKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (editKeyboard == null) {
        break missingId;
      }

      id = R.id.included_base_messenger_toolbar;
      // Found as a plain View because only its presence is checked here; typed access into it
      // comes from the nested binding built next.
      View includedBaseMessengerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedBaseMessengerToolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so
      // LayoutBaseMessengerToolbarBinding.bind never receives null from this path.
      LayoutBaseMessengerToolbarBinding binding_includedBaseMessengerToolbar = LayoutBaseMessengerToolbarBinding.bind(includedBaseMessengerToolbar);

      id = R.id.included_multiple_selection_toolbar;
      View includedMultipleSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedMultipleSelectionToolbar == null) {
        break missingId;
      }
      // The multiple selection toolbar follows the same pattern; both nested bindings are passed
      // to the constructor in place of raw views.
      LayoutMultipleSelectionMessengerToolbarBinding binding_includedMultipleSelectionToolbar = LayoutMultipleSelectionMessengerToolbarBinding.bind(includedMultipleSelectionToolbar);

      id = R.id.included_toolbar;
      LinearLayout includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }

      id = R.id.linear_for_text_message;
      LinearLayout linearForTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearForTextMessage == null) {
        break missingId;
      }

      id = R.id.linear_for_voice_message;
      LinearLayout linearForVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearForVoiceMessage == null) {
        break missingId;
      }

      id = R.id.message_edit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.no_chat_text;
      TextView noChatText = ViewBindings.findChildViewById(rootView, id);
      if (noChatText == null) {
        break missingId;
      }

      id = R.id.notification_audio_record;
      CardView notificationAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (notificationAudioRecord == null) {
        break missingId;
      }

      id = R.id.recordingIcon;
      ImageButton recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      ProgressBar refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      LinearLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.search_counter;
      TextView searchCounter = ViewBindings.findChildViewById(rootView, id);
      if (searchCounter == null) {
        break missingId;
      }

      id = R.id.search_counter_of;
      TextView searchCounterOf = ViewBindings.findChildViewById(rootView, id);
      if (searchCounterOf == null) {
        break missingId;
      }

      id = R.id.search_counter_size;
      TextView searchCounterSize = ViewBindings.findChildViewById(rootView, id);
      if (searchCounterSize == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      ConstraintLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.send_keyboard;
      ImageButton sendKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (sendKeyboard == null) {
        break missingId;
      }

      id = R.id.send_payment_icon;
      ImageButton sendPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendPaymentIcon == null) {
        break missingId;
      }

      id = R.id.send_sms_keyboard;
      ImageButton sendSmsKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsKeyboard == null) {
        break missingId;
      }

      id = R.id.stickers;
      ImageButton stickers = ViewBindings.findChildViewById(rootView, id);
      if (stickers == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.timer_voice;
      TextView timerVoice = ViewBindings.findChildViewById(rootView, id);
      if (timerVoice == null) {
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

      // The last lookup; getting past its check means every id resolved.
      id = R.id.voice_message;
      ImageButton voiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessage == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, and the cast throws ClassCastException if the
      // root is not a ConstraintLayout. The argument order must match the constructor's parameter
      // order. Several neighbours share a type, such as arrowDown and arrowUp as ImageView, so a
      // swap would still compile but bind the wrong views.
      return new FragmentChatBinding((ConstraintLayout) rootView, addContactContainer,
          addContactLayout, arrowDown, arrowUp, attachFile, bottomAppBar, bottomAppBarContainer,
          btnScrollToBottom, cancelAnswerMessage, cancelEditMessage, canselSendVoiceMessage,
          closeButton, containerAnswerMessage, containerEditMessage, dayMessage, editKeyboard,
          binding_includedBaseMessengerToolbar, binding_includedMultipleSelectionToolbar,
          includedToolbar, linearForTextMessage, linearForVoiceMessage, messageEdit, noChatText,
          notificationAudioRecord, recordingIcon, recyclerView, refresh, refreshContainer,
          searchCounter, searchCounterOf, searchCounterSize, searchResultContainer, sendKeyboard,
          sendPaymentIcon, sendSmsKeyboard, stickers, textMessage, timerVoice, userMessage, userName,
          voiceMessage);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the missing view. For example, it ends in id/voice_message when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return, so callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
