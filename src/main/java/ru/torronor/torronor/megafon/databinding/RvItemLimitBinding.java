/*
 * Binds a rv_item_limit card to its eight children: six texts, an image and a
 * LinearProgressIndicator. inflate builds the tree from that layout and passes it to bind, which
 * walks the eight ids in a fixed order and wraps them with the CardView root once all resolve. The
 * binding only holds references; what each text or progress value shows is set by the code that
 * uses it. getRoot returns the card so it can be attached elsewhere.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.torronor.torronor.megafon.R;

public final class RvItemLimitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView availableKeyword;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the Material progress indicator, so callers can use its progress methods directly
   * without casting.
   */
  @NonNull
  public final LinearProgressIndicator percentageUsedLimit;

  @NonNull
  public final TextView remainingLimit;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView usedLimit;

  @NonNull
  public final TextView usedLimitText;

  private RvItemLimitBinding(@NonNull CardView rootView, @NonNull TextView availableKeyword,
      @NonNull ImageView icon, @NonNull LinearProgressIndicator percentageUsedLimit,
      @NonNull TextView remainingLimit, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView usedLimit, @NonNull TextView usedLimitText) {
    this.rootView = rootView;
    this.availableKeyword = availableKeyword;
    this.icon = icon;
    this.percentageUsedLimit = percentageUsedLimit;
    this.remainingLimit = remainingLimit;
    this.subTitle = subTitle;
    this.title = title;
    this.usedLimit = usedLimit;
    this.usedLimitText = usedLimitText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. The row is added to it by
    // addView below and only when attachToParent is true; with a null parent and false, nothing is
    // attached.
    View root = inflater.inflate(R.layout.rv_item_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLimitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      id = R.id.available_keyword;
      TextView availableKeyword = ViewBindings.findChildViewById(rootView, id);
      if (availableKeyword == null) {
        break missingId;
      }

      // R.id.icon is the same id value the international-call row binds as a TextView. Here it
      // must resolve to an ImageView; a view of another type under this id throws a
      // ClassCastException on assignment instead of breaking out.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.percentage_used_limit;
      LinearProgressIndicator percentageUsedLimit = ViewBindings.findChildViewById(rootView, id);
      if (percentageUsedLimit == null) {
        break missingId;
      }

      id = R.id.remaining_limit;
      TextView remainingLimit = ViewBindings.findChildViewById(rootView, id);
      if (remainingLimit == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.used_limit;
      TextView usedLimit = ViewBindings.findChildViewById(rootView, id);
      if (usedLimit == null) {
        break missingId;
      }

      id = R.id.used_limit_text;
      TextView usedLimitText = ViewBindings.findChildViewById(rootView, id);
      if (usedLimitText == null) {
        break missingId;
      }

      return new RvItemLimitBinding((CardView) rootView, availableKeyword, icon,
          percentageUsedLimit, remainingLimit, subTitle, title, usedLimit, usedLimitText);
    }
    // Only the first missing id in lookup order is reported. For example, with sub_title and
    // used_limit both absent, the message names sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
