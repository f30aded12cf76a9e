/*
 * Collects the fourteen child views of the fragment_consultant_message layout, under a
 * LinearLayout root, into public final fields. inflate builds the view tree and hands its root to
 * bind; bind can also be called on a tree inflated elsewhere. bind looks up each id in turn and
 * either constructs the holder or throws a NullPointerException naming the first id not found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentConsultantMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout linearChatting;

  @NonNull
  public final LinearLayout linearQueue;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Button sendFile;

  @NonNull
  public final Button sendMessage;

  @NonNull
  public final Button startMessage;

  @NonNull
  public final TextView textDescriptionConsultant;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast; bind accepts
   * whatever view carries the view3 id.
   */
  @NonNull
  public final View view3;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private FragmentConsultantMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout linearChatting,
      @NonNull LinearLayout linearQueue, @NonNull EditText messageEdit,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull Button sendFile, @NonNull Button sendMessage,
      @NonNull Button startMessage, @NonNull TextView textDescriptionConsultant,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull View view3) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearChatting = linearChatting;
    this.linearQueue = linearQueue;
    this.messageEdit = messageEdit;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.sendFile = sendFile;
    this.sendMessage = sendMessage;
    this.startMessage = startMessage;
    this.textDescriptionConsultant = textDescriptionConsultant;
    this.title = title;
    this.toolbar = toolbar;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultantMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultantMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root without
    // attaching it, so bind gets the layout root. Attaching happens just after and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_consultant_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultantMessageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // Searches the children of rootView. A null result means no view with this id exists there,
      // or rootView is not a ViewGroup.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linear_chatting;
      LinearLayout linearChatting = ViewBindings.findChildViewById(rootView, id);
      if (linearChatting == null) {
        break missingId;
      }

      id = R.id.linear_queue;
      LinearLayout linearQueue = ViewBindings.findChildViewById(rootView, id);
      if (linearQueue == null) {
        break missingId;
      }

      id = R.id.message_edit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.send_file;
      Button sendFile = ViewBindings.findChildViewById(rootView, id);
      if (sendFile == null) {
        break missingId;
      }

      id = R.id.send_message;
      Button sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.start_message;
      Button startMessage = ViewBindings.findChildViewById(rootView, id);
      if (startMessage == null) {
        break missingId;
      }

      id = R.id.text_description_consultant;
      TextView textDescriptionConsultant = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionConsultant == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; once it passes, every field is known to be non-null.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type makes bind fail with
      // ClassCastException rather than NullPointerException.
      return new FragmentConsultantMessageBinding((LinearLayout) rootView, backButton,
          linearChatting, linearQueue, messageEdit, progressBar, recyclerView, refresh, sendFile,
          sendMessage, startMessage, textDescriptionConsultant, title, toolbar, view3);
    }
    // Example: a layout without send_message passes the first eight lookups and breaks with id set
    // to R.id.send_message, so the exception text ends in id/send_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
