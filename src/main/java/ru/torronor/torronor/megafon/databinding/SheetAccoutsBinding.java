/*
 * Binds the sheet_accouts layout to typed fields. It is a ConstraintLayout with two account lists,
 * an add-account button, a title, a progress bar and a tint message area. The inflate overloads
 * inflate the sheet and hand it to bind. bind looks up each child by id and wraps the tint_message
 * view in its own LayoutAddHomeInternetTintMessageBinding, then casts the root and constructs the
 * binding. A missing child ends bind with a NullPointerException naming the first id not found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding class for the view: `sheet_accouts.xml`.
 */
public final class SheetAccoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountsRecyclerview;

  @NonNull
  public final AppCompatButton addAccountButton;

  @NonNull
  public final TextView possibleAccountTitle;

  @NonNull
  public final RecyclerView possibleAccountsRecyclerview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding rather than a plain view, so its fields reach into the tint message layout
   * found at tint_message.
   */
  @NonNull
  public final LayoutAddHomeInternetTintMessageBinding tintMessage;

  /**
   * Separate from tintMessage: the container and the message are looked up under distinct ids.
   */
  @NonNull
  public final FrameLayout tintMessageContainer;

  /**
   * Private, so bind is the only way in, after every child and the nested binding exist.
   */
  private SheetAccoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountsRecyclerview, @NonNull AppCompatButton addAccountButton,
      @NonNull TextView possibleAccountTitle, @NonNull RecyclerView possibleAccountsRecyclerview,
      @NonNull ProgressBar progressBar, @NonNull LayoutAddHomeInternetTintMessageBinding tintMessage,
      @NonNull FrameLayout tintMessageContainer) {
    this.rootView = rootView;
    this.accountsRecyclerview = accountsRecyclerview;
    this.addAccountButton = addAccountButton;
    this.possibleAccountTitle = possibleAccountTitle;
    this.possibleAccountsRecyclerview = possibleAccountsRecyclerview;
    this.progressBar = progressBar;
    this.tintMessage = tintMessage;
    this.tintMessageContainer = tintMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAccoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAccoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sheet_accouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAccoutsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first miss breaks out with id set. So if both
    // progress_bar and tint_message_container are missing, the error names progress_bar.
    missingId: {
      id = R.id.accounts_recyclerview;
      RecyclerView accountsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerview == null) {
        break missingId;
      }

      id = R.id.add_account_button;
      AppCompatButton addAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.possible_account_title;
      TextView possibleAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (possibleAccountTitle == null) {
        break missingId;
      }

      id = R.id.possible_accounts_recyclerview;
      RecyclerView possibleAccountsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (possibleAccountsRecyclerview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tint_message;
      // Found as a plain View first, so a missing tint_message takes the same error path as the
      // other children before it goes to the nested bind.
      View tintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tintMessage == null) {
        break missingId;
      }
      // The nested bind runs before tint_message_container is checked. Anything it throws leaves
      // this method directly, not through the missing-id path below.
      LayoutAddHomeInternetTintMessageBinding binding_tintMessage = LayoutAddHomeInternetTintMessageBinding.bind(tintMessage);

      id = R.id.tint_message_container;
      FrameLayout tintMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (tintMessageContainer == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new SheetAccoutsBinding((ConstraintLayout) rootView, accountsRecyclerview,
          addAccountButton, possibleAccountTitle, possibleAccountsRecyclerview, progressBar,
          binding_tintMessage, tintMessageContainer);
    }
    // Reached only by a break. id still holds the failed lookup, which is turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
