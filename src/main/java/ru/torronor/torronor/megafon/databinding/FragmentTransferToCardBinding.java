/*
 * Wraps the fragment_transfer_to_card layout, whose root is a ConstraintLayout, in an object that
 * exposes its child views as public final fields along with a nested toolbar binding. inflate
 * inflates the layout and hands its root to bind, which looks up each required view, fails on the
 * first one missing, and then runs the private constructor.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentTransferToCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputEditText cardNumber;

  @NonNull
  public final TextInputLayout cardNumberContainer;

  @NonNull
  public final ImageView iconKortiMilli;

  /**
   * Holds a nested binding rather than a View; bind builds it from the view found under
   * R.id.included_toolbar.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView scanCard;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textStatus;

  private FragmentTransferToCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextInputEditText cardNumber, @NonNull TextInputLayout cardNumberContainer,
      @NonNull ImageView iconKortiMilli, @NonNull LayoutBaseToolbarBinding includedToolbar,
      @NonNull ProgressBar progressBar, @NonNull ImageView scanCard, @NonNull TextView subTitle,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.button = button;
    this.cardNumber = cardNumber;
    this.cardNumberContainer = cardNumberContainer;
    this.iconKortiMilli = iconKortiMilli;
    this.includedToolbar = includedToolbar;
    this.progressBar = progressBar;
    this.scanCard = scanCard;
    this.subTitle = subTitle;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferToCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferToCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new layout root for bind, with parent, if
    // given, only supplying its layout params; attaching is done by hand below and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_transfer_to_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferToCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in the order below, and the included toolbar is found and bound partway through,
    // so a failure inside its nested bind is raised before progress_bar and the later views are
    // checked.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextInputEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_container;
      TextInputLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.icon_korti_milli;
      ImageView iconKortiMilli = ViewBindings.findChildViewById(rootView, id);
      if (iconKortiMilli == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Created as soon as the include is found; any exception it throws propagates as is, without
      // the missing-id message below.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scan_card;
      ImageView scanCard = ViewBindings.findChildViewById(rootView, id);
      if (scanCard == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is any type other than
      // ConstraintLayout.
      return new FragmentTransferToCardBinding((ConstraintLayout) rootView, button, cardNumber,
          cardNumberContainer, iconKortiMilli, binding_includedToolbar, progressBar, scanCard,
          subTitle, textStatus);
    }
    // Reached only through a break, so id is the first required view that was not found, and its
    // resource name identifies that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
