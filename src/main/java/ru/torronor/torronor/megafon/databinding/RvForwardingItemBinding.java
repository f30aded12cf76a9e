/*
 * Holds references to the views of the rv_forwarding_item layout, a RelativeLayout root with seven
 * required children, once inflate or bind has found them. Both inflate overloads inflate the
 * layout and pass it to bind, which looks the children up by id in a fixed order and builds the
 * binding only when all are present. The first missing child ends bind with an exception naming
 * its id. One more field, lifeForwardingSms, is not searched for at all but is set to the root
 * view itself.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvForwardingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView forwardingIcon;

  @NonNull
  public final ImageView forwardingInfo;

  @NonNull
  public final ProgressBar forwardingProgressBarSms;

  @NonNull
  public final SwitchCompat forwardingSwitchButton;

  @NonNull
  public final RelativeLayout forwardingSwitchContainerSms;

  @NonNull
  public final TextView forwardingTextView;

  @NonNull
  public final ImageView iconArrow;

  /**
   * Same object as rootView; set from the root in bind rather than found by a search.
   */
  @NonNull
  public final RelativeLayout lifeForwardingSms;

  private RvForwardingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView forwardingIcon, @NonNull ImageView forwardingInfo,
      @NonNull ProgressBar forwardingProgressBarSms, @NonNull SwitchCompat forwardingSwitchButton,
      @NonNull RelativeLayout forwardingSwitchContainerSms, @NonNull TextView forwardingTextView,
      @NonNull ImageView iconArrow, @NonNull RelativeLayout lifeForwardingSms) {
    this.rootView = rootView;
    this.forwardingIcon = forwardingIcon;
    this.forwardingInfo = forwardingInfo;
    this.forwardingProgressBarSms = forwardingProgressBarSms;
    this.forwardingSwitchButton = forwardingSwitchButton;
    this.forwardingSwitchContainerSms = forwardingSwitchContainerSms;
    this.forwardingTextView = forwardingTextView;
    this.iconArrow = iconArrow;
    this.lifeForwardingSms = lifeForwardingSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvForwardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it; the layout
   * is inflated with attachToRoot false and added afterwards, so the returned root is the item
   * view itself.
   */
  @NonNull
  public static RvForwardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_forwarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id first, so a break leaves id naming the view that failed. For
   * example, a missing forwarding_progress_bar_sms stops bind after forwarding_icon and
   * forwarding_info were found, and the later lookups never run.
   */
  @NonNull
  public static RvForwardingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.forwarding_icon;
      ImageView forwardingIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardingIcon == null) {
        break missingId;
      }

      id = R.id.forwarding_info;
      ImageView forwardingInfo = ViewBindings.findChildViewById(rootView, id);
      if (forwardingInfo == null) {
        break missingId;
      }

      id = R.id.forwarding_progress_bar_sms;
      ProgressBar forwardingProgressBarSms = ViewBindings.findChildViewById(rootView, id);
      if (forwardingProgressBarSms == null) {
        break missingId;
      }

      id = R.id.forwarding_switch_button;
      SwitchCompat forwardingSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardingSwitchButton == null) {
        break missingId;
      }

      id = R.id.forwarding_switch_container_sms;
      RelativeLayout forwardingSwitchContainerSms = ViewBindings.findChildViewById(rootView, id);
      if (forwardingSwitchContainerSms == null) {
        break missingId;
      }

      id = R.id.forwarding_text_view;
      TextView forwardingTextView = ViewBindings.findChildViewById(rootView, id);
      if (forwardingTextView == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so the root is taken directly
      // by a cast; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout lifeForwardingSms = (RelativeLayout) rootView;

      return new RvForwardingItemBinding((RelativeLayout) rootView, forwardingIcon, forwardingInfo,
          forwardingProgressBarSms, forwardingSwitchButton, forwardingSwitchContainerSms,
          forwardingTextView, iconArrow, lifeForwardingSms);
    }
    // Turns the integer id into its full resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
