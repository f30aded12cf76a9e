/*
 * Binds the rv_item_call layout, whose root is a LinearLayout, to eleven required children. These
 * are five TextViews, two LinearLayouts, an ImageView, an ImageButton, a CircleImageView and a
 * ProgressBar. Both inflate overloads build the tree from the layout resource and pass its root to
 * bind. bind resolves the children by id in a fixed order, returning an immutable holder or
 * throwing a NullPointerException with the first missing id's resource name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemCallBinding implements ViewBinding {
  /**
   * The root is a LinearLayout separate from infoBox and infoContainer; getRoot returns it as
   * LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final TextView callTypeText;

  @NonNull
  public final TextView callTypeWithTimeText;

  /**
   * Typed as ImageButton, so the layout element with id icon_info must be an ImageButton or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton iconInfo;

  @NonNull
  public final CircleImageView imageIcon;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView missedCall;

  @NonNull
  public final TextView name;

  /**
   * The ProgressBar is required like the rest, so it must be present in the layout even while
   * hidden.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView time;

  private RvItemCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView callTypeIcon,
      @NonNull TextView callTypeText, @NonNull TextView callTypeWithTimeText,
      @NonNull ImageButton iconInfo, @NonNull CircleImageView imageIcon,
      @NonNull LinearLayout infoBox, @NonNull LinearLayout infoContainer,
      @NonNull TextView missedCall, @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.callTypeIcon = callTypeIcon;
    this.callTypeText = callTypeText;
    this.callTypeWithTimeText = callTypeWithTimeText;
    this.iconInfo = iconInfo;
    this.imageIcon = imageIcon;
    this.infoBox = infoBox;
    this.infoContainer = infoContainer;
    this.missedCall = missedCall;
    this.name = name;
    this.progressBar = progressBar;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // matched to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching happens through addView because
    // inflate with attach true returns the parent, not the new root. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // When every child exists, bind makes eleven lookups. If only time is missing, the first ten
    // succeed, id ends as R.id.time and the message names time. If call_type_icon is missing, bind
    // stops after the first lookup.
    missingId: {
      id = R.id.call_type_icon;
      ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.call_type_text;
      TextView callTypeText = ViewBindings.findChildViewById(rootView, id);
      if (callTypeText == null) {
        break missingId;
      }

      id = R.id.call_type_with_time_text;
      TextView callTypeWithTimeText = ViewBindings.findChildViewById(rootView, id);
      if (callTypeWithTimeText == null) {
        break missingId;
      }

      id = R.id.icon_info;
      ImageButton iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.image_icon;
      CircleImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.info_box;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.missed_call;
      TextView missedCall = ViewBindings.findChildViewById(rootView, id);
      if (missedCall == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new RvItemCallBinding((LinearLayout) rootView, callTypeIcon, callTypeText,
          callTypeWithTimeText, iconInfo, imageIcon, infoBox, infoContainer, missedCall, name,
          progressBar, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
