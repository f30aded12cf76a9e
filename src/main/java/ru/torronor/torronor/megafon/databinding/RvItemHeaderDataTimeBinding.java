/*
 * Wraps one inflated layout whose root is a FrameLayout and whose single bound child is the
 * headerDayMessage text view. inflate builds the tree from the layout resource and hands the root
 * to bind. bind finds that child by id and returns the binding, or throws with its resource name
 * if it is absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.rv_item_header_data_time, whose root is a FrameLayout.
 */
public final class RvItemHeaderDataTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerDayMessage;

  private RvItemHeaderDataTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView headerDayMessage) {
    this.rootView = rootView;
    this.headerDayMessage = headerDayMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHeaderDataTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHeaderDataTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return this layout's own root rather than parent. Attaching on
    // request follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_header_data_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemHeaderDataTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_day_message;
      TextView headerDayMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerDayMessage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, matching getRoot's return type.
      return new RvItemHeaderDataTimeBinding((FrameLayout) rootView, headerDayMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
