/*
 * Gives typed access to the four views of the chats list fragment layout: a button, a text view, a
 * progress bar and a RecyclerView. Both inflate methods funnel into bind, which resolves the views
 * by id in field order and throws NullPointerException naming the first one it cannot find.
 */
package ru.mivitra.chat.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.chat.create.R;

public final class FragmentChatslistBinding implements ViewBinding {
  /**
   * Top view of the bound layout, which getRoot returns; bind fills it by casting the view it is
   * given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonReadyToSend;

  @NonNull
  public final TextView chatslistEmpty;

  @NonNull
  public final ProgressBar chatslistProgressbar;

  @NonNull
  public final RecyclerView chatslistRecycler;

  /**
   * Private; instances come only from bind, after all four lookups have succeeded.
   */
  private FragmentChatslistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonReadyToSend, @NonNull TextView chatslistEmpty,
      @NonNull ProgressBar chatslistProgressbar, @NonNull RecyclerView chatslistRecycler) {
    this.rootView = rootView;
    this.buttonReadyToSend = buttonReadyToSend;
    this.chatslistEmpty = chatslistEmpty;
    this.chatslistProgressbar = chatslistProgressbar;
    this.chatslistRecycler = chatslistRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated top view rather than parent. When
    // parent is non-null, it still provides the layout parameters.
    View root = inflater.inflate(R.layout.fragment_chatslist, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static FragmentChatslistBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "buttonReadyToSend";
      Button buttonReadyToSend = rootView.findViewById(R.id.button_ready_to_send);
      if (buttonReadyToSend == null) {
        break missingId;
      }

      missingId = "chatslistEmpty";
      TextView chatslistEmpty = rootView.findViewById(R.id.chatslist_empty);
      if (chatslistEmpty == null) {
        break missingId;
      }

      missingId = "chatslistProgressbar";
      ProgressBar chatslistProgressbar = rootView.findViewById(R.id.chatslist_progressbar);
      if (chatslistProgressbar == null) {
        break missingId;
      }

      missingId = "chatslistRecycler";
      RecyclerView chatslistRecycler = rootView.findViewById(R.id.chatslist_recycler);
      if (chatslistRecycler == null) {
        break missingId;
      }

      return new FragmentChatslistBinding((RelativeLayout) rootView, buttonReadyToSend,
          chatslistEmpty, chatslistProgressbar, chatslistRecycler);
    }
    // Example: if chatslist_empty is absent, the message ends with chatslistEmpty, and the
    // progress bar and recycler lookups are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
