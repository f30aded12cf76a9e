/*
 * Ties together the views of a calls screen: a contact-picker button, two text views
 * (noContactsText and errorSubtitle), the calls RecyclerView and a floating action button. inflate
 * creates the tree from the layout and passes it to bind. bind alone checks that all five children
 * exist and builds the instance, so code that already has a root view can call it directly.
 * Nothing here shows, hides or fills these views; the fields are plain references for callers to
 * drive.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_calls, whose root is a FrameLayout.
 */
public final class FragmentCallsBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, because bind casts the root to that type before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chooseContactButton;

  @NonNull
  public final TextView noContactsText;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final RecyclerView callsList;

  @NonNull
  public final FloatingActionButton numPadFab;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentCallsBinding(@NonNull FrameLayout rootView, @NonNull ImageView chooseContactButton, @NonNull TextView noContactsText, @NonNull TextView errorSubtitle, @NonNull RecyclerView callsList, @NonNull FloatingActionButton numPadFab) {
    this.rootView = rootView;
    this.chooseContactButton = chooseContactButton;
    this.noContactsText = noContactsText;
    this.errorSubtitle = errorSubtitle;
    this.callsList = callsList;
    this.numPadFab = numPadFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflation only shapes layout params from parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallsBinding bind(@NonNull View rootView) {
    // The lookup order is choose_contact_button, no_contacts_text, error_subtitle, calls_list,
    // num_pad_fab. If two views are absent, the earlier one is reported: with both calls_list and
    // num_pad_fab missing, the message names calls_list.
    int id;
    missingId: {
      id = R.id.choose_contact_button;
      ImageView chooseContactButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseContactButton == null) {
        break missingId;
      }

      id = R.id.no_contacts_text;
      TextView noContactsText = ViewBindings.findChildViewById(rootView, id);
      if (noContactsText == null) {
        break missingId;
      }

      id = R.id.error_subtitle;
      TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.calls_list;
      RecyclerView callsList = ViewBindings.findChildViewById(rootView, id);
      if (callsList == null) {
        break missingId;
      }

      id = R.id.num_pad_fab;
      FloatingActionButton numPadFab = ViewBindings.findChildViewById(rootView, id);
      if (numPadFab == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even after all five
      // lookups have succeeded.
      return new FragmentCallsBinding((FrameLayout) rootView, chooseContactButton, noContactsText, errorSubtitle, callsList, numPadFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
