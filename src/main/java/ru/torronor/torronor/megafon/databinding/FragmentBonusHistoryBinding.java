/*
 * Binds the views of the fragment_bonus_history layout to typed fields. inflate builds the layout
 * and passes its root to bind, which fetches eleven required children by id in a fixed order and
 * throws an exception naming the first one absent. On success the private constructor stores each
 * view in a final field, and getRoot returns the root LinearLayout. The views include a Toolbar, a
 * SwipeRefreshLayout wrapping no particular type, a RecyclerView and the image and text views of a
 * filter row.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentBonusHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * calendar is typed ImageButton while clearFilter and imageFilter are ImageViews. bind casts
   * each lookup to its field's type, so a layout that swaps these classes fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ImageButton calendar;

  @NonNull
  public final ImageView clearFilter;

  @NonNull
  public final LinearLayout filterHistory;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView title;

  /**
   * Here toolbar is an appcompat Toolbar, while the bonus info binding reads the same toolbar id
   * as a LinearLayout. This works because each lookup searches only its own root's subtree.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, once all eleven views are found, so every public field is non-null.
   */
  private FragmentBonusHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton calendar, @NonNull ImageView clearFilter,
      @NonNull LinearLayout filterHistory, @NonNull RecyclerView historyList,
      @NonNull ImageView imageFilter, @NonNull LinearLayout linear,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView textFilter, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.calendar = calendar;
    this.clearFilter = clearFilter;
    this.filterHistory = filterHistory;
    this.historyList = historyList;
    this.imageFilter = imageFilter;
    this.linear = linear;
    this.refresh = refresh;
    this.textFilter = textFilter;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bonus_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageButton calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      ImageView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.filter_history;
      LinearLayout filterHistory = ViewBindings.findChildViewById(rootView, id);
      if (filterHistory == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // toolbar is checked last, so its absence is reported only if all ten earlier views were
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentBonusHistoryBinding((LinearLayout) rootView, backButton, calendar,
          clearFilter, filterHistory, historyList, imageFilter, linear, refresh, textFilter, title,
          toolbar);
    }
    // For an absent history_list, the message ends in ":id/history_list", built from the id of the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
