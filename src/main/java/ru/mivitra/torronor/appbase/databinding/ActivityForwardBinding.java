/*
 * Binds the forward screen layout activity_forward: a toolbar with its title, a close button, tabs
 * over a view pager, a ready-to-send button and a ShareDialog view. inflate creates the tree and
 * delegates to bind, which looks up the seven child views by id in field order and fails on the
 * first one absent. Callers then reach the views through the public fields and the
 * ConstraintLayout root through getRoot.
 */
package ru.mivitra.torronor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.mivitra.torronor.appbase.R;
import ru.mivitra.torronor.appbase.widget.ShareDialog;

public final class ActivityForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final Button buttonReadyToSend;

  @NonNull
  public final ShareDialog dialog;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull Button buttonReadyToSend,
      @NonNull ShareDialog dialog, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonReadyToSend = buttonReadyToSend;
    this.dialog = dialog;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing here; the parent, when present, only supplies layout
    // parameters, and adding the root happens in the next step.
    View root = inflater.inflate(R.layout.activity_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message
    String missingId;
    // Lookups run in a fixed order, so when several views are missing the exception names only the
    // first, e.g. a layout lacking both tabs and toolbar reports "tabs".
    missing: {
      missingId = "buttonClose";
      ImageView buttonClose = rootView.findViewById(R.id.button_close);
      if (buttonClose == null) {
        break missing;
      }

      missingId = "buttonReadyToSend";
      Button buttonReadyToSend = rootView.findViewById(R.id.button_ready_to_send);
      if (buttonReadyToSend == null) {
        break missing;
      }

      missingId = "dialog";
      // findViewById's generic result is assigned without a check, so a view with id dialog that
      // is not a ShareDialog fails with ClassCastException at this assignment rather than with the
      // missing-view message.
      ShareDialog dialog = rootView.findViewById(R.id.dialog);
      if (dialog == null) {
        break missing;
      }

      missingId = "tabs";
      TabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missing;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missing;
      }

      missingId = "toolbarTitle";
      TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missing;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missing;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new ActivityForwardBinding((ConstraintLayout) rootView, buttonClose,
          buttonReadyToSend, dialog, tabs, toolbar, toolbarTitle, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
