/*
 * Wraps one inflated rv_item_cashback row so its LinearLayout root, its image and its two text
 * views can be reached as final fields. Both inflate overloads inflate the layout and end in bind.
 * Bind can also take an existing row directly, and it is the one place that checks the three child
 * views exist and builds the instance.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of rv_item_cashback that its screen reads, looked up by id.
 */
public final class RvItemCashbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView percentValue;

  /**
   * Private, so every instance comes out of bind with all three child references already checked
   * to be non-null.
   */
  private RvItemCashbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView percentValue) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.percentValue = percentValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row's root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the root's layout params are
    // created for that container; attaching happens by hand below.
    View root = inflater.inflate(R.layout.rv_item_cashback, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCashbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.percent_value;
      TextView percentValue = ViewBindings.findChildViewById(rootView, id);
      if (percentValue == null) {
        break missingId;
      }

      return new RvItemCashbackBinding((LinearLayout) rootView, image, name, percentValue);
    }
    // Turns the failed id into its resource name for the message. For example, a row that lacks
    // percent_value gets a name in package:id/percent_value form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
