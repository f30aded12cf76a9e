/*
 * Wraps an inflated fragment_echipta_search_event view tree, exposing its root LinearLayout, a
 * back ImageButton, an EditText and a RecyclerView. The inflate overloads inflate the layout and
 * hand the root to bind, which resolves each required view in turn and throws on the first id it
 * cannot find. Since only bind calls the private constructor, every field of a returned instance
 * is non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_echipta_search_event. */
public final class FragmentEchiptaSearchEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText textSearch;

  @NonNull
  public final RecyclerView eventList;

  private FragmentEchiptaSearchEventBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull EditText textSearch, @NonNull RecyclerView eventList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.textSearch = textSearch;
    this.eventList = eventList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaSearchEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaSearchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the addView call below does it, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_echipta_search_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaSearchEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run back_button, text_search, event_list; if text_search is missing, event_list is
      // never searched and the error names text_search.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.text_search;
      EditText textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching the type getRoot returns.
      return new FragmentEchiptaSearchEventBinding((LinearLayout) rootView, backButton, textSearch, eventList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
