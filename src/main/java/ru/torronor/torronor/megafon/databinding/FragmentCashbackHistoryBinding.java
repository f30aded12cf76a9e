/*
 * Binds the cashback history screen's views: a back button, title, calendar icon, date-range chip,
 * a SwipeRefreshLayout, the history RecyclerView, an empty-state LinearLayout and the
 * backToMainBtn button. Creation always ends in bind, which fetches the eight children by id in
 * field order, stops at the first one that is absent and throws with that id's resource name. A
 * returned instance therefore has every field non-null, so callers need no null checks. getRoot
 * exposes the root LinearLayout the lookups started from.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_cashback_history. */
public final class FragmentCashbackHistoryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final Chip dateRangeChip;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayout emptyStateComponent;

  @NonNull
  public final Button backToMainBtn;

  private FragmentCashbackHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull ImageView calendar, @NonNull Chip dateRangeChip, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView historyList, @NonNull LinearLayout emptyStateComponent, @NonNull Button backToMainBtn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.calendar = calendar;
    this.dateRangeChip = dateRangeChip;
    this.refresh = refresh;
    this.historyList = historyList;
    this.emptyStateComponent = emptyStateComponent;
    this.backToMainBtn = backToMainBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cashback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackHistoryBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so at a break it holds the failing id. For example, if
    // date_range_chip is missing, id equals R.id.date_range_chip, the first three lookups have
    // already succeeded and the remaining four never run.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.date_range_chip;
      Chip dateRangeChip = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeChip == null) {
        break missingId;
      }

      id = R.id.refresh;
      // refresh and historyList are each found from the root by their own id. Nothing here checks
      // how they are nested in the layout.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.empty_state_component;
      LinearLayout emptyStateComponent = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateComponent == null) {
        break missingId;
      }

      id = R.id.back_to_main_btn;
      Button backToMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToMainBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException after all
      // eight lookups have passed.
      return new FragmentCashbackHistoryBinding((LinearLayout) rootView, backButton, title, calendar, dateRangeChip, refresh, historyList, emptyStateComponent, backToMainBtn);
    }
    // The failure is raised as a NullPointerException carrying the fixed prefix followed by the
    // resource name, such as package:id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
