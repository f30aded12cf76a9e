/*
 * Wraps an inflated echipta_content_views layout in one object whose final fields hold its 30
 * child views, so callers reach each view directly instead of looking it up by id. Callers either
 * go through inflate, which inflates the layout and hands its root to bind, or call bind on a root
 * that is already inflated. bind looks up every child by id in a fixed order. It then either
 * builds the binding with the root cast to LinearLayout, or throws an error naming the first id it
 * could not find. Once built, the binding only holds these references and never reassigns them.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.utills.text.FadingTextView;

@SuppressWarnings("all")
public final class EchiptaContentViewsBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot, which returns
   * it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and never null, because bind constructs the binding only
   * after all 30 lookups returned a view; callers need no null checks.
   */
  @NonNull
  public final TextView eventAgeLimit;

  @NonNull
  public final TextView eventCountry;

  /**
   * Typed as the project's FadingTextView, so the layout's event_description view must be that
   * class or a subclass; any other view type there makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final FadingTextView eventDescription;

  @NonNull
  public final TextView eventDuration;

  @NonNull
  public final TextView eventGenre;

  @NonNull
  public final TextView eventOriginalName;

  @NonNull
  public final TextView eventReleaseYear;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final RelativeLayout linearDescription;

  @NonNull
  public final LinearLayout linearEventCountry;

  @NonNull
  public final LinearLayout linearEventOriginalName;

  @NonNull
  public final LinearLayout linearEventReleaseYear;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearPersons;

  @NonNull
  public final LinearLayout linearRatingImdb;

  @NonNull
  public final LinearLayout linearRatingKp;

  @NonNull
  public final LinearLayout linearSessionDate;

  @NonNull
  public final LinearLayout linearTrailer;

  @NonNull
  public final RecyclerView listPersons;

  @NonNull
  public final RecyclerView listSessionDates;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final CircularProgressIndicator ratingImdbPresent;

  @NonNull
  public final TextView ratingImdbText;

  @NonNull
  public final CircularProgressIndicator ratingKpPresent;

  @NonNull
  public final TextView ratingKpText;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final ImageView showInMap;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final WebView webView;

  /**
   * Private so instances come only from bind, which guarantees that every argument was found under
   * the same root; the constructor just stores the references.
   */
  private EchiptaContentViewsBinding(@NonNull LinearLayout rootView, @NonNull TextView eventAgeLimit,
      @NonNull TextView eventCountry, @NonNull FadingTextView eventDescription,
      @NonNull TextView eventDuration, @NonNull TextView eventGenre,
      @NonNull TextView eventOriginalName, @NonNull TextView eventReleaseYear,
      @NonNull TextView eventTitle, @NonNull RelativeLayout linearDescription,
      @NonNull LinearLayout linearEventCountry, @NonNull LinearLayout linearEventOriginalName,
      @NonNull LinearLayout linearEventReleaseYear, @NonNull LinearLayout linearInfo,
      @NonNull LinearLayout linearPersons, @NonNull LinearLayout linearRatingImdb,
      @NonNull LinearLayout linearRatingKp, @NonNull LinearLayout linearSessionDate,
      @NonNull LinearLayout linearTrailer, @NonNull RecyclerView listPersons,
      @NonNull RecyclerView listSessionDates, @NonNull RecyclerView locationList,
      @NonNull TextView moreText, @NonNull CircularProgressIndicator ratingImdbPresent,
      @NonNull TextView ratingImdbText, @NonNull CircularProgressIndicator ratingKpPresent,
      @NonNull TextView ratingKpText, @NonNull TextView releaseDate, @NonNull ImageView showInMap,
      @NonNull TextView subtitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.eventAgeLimit = eventAgeLimit;
    this.eventCountry = eventCountry;
    this.eventDescription = eventDescription;
    this.eventDuration = eventDuration;
    this.eventGenre = eventGenre;
    this.eventOriginalName = eventOriginalName;
    this.eventReleaseYear = eventReleaseYear;
    this.eventTitle = eventTitle;
    this.linearDescription = linearDescription;
    this.linearEventCountry = linearEventCountry;
    this.linearEventOriginalName = linearEventOriginalName;
    this.linearEventReleaseYear = linearEventReleaseYear;
    this.linearInfo = linearInfo;
    this.linearPersons = linearPersons;
    this.linearRatingImdb = linearRatingImdb;
    this.linearRatingKp = linearRatingKp;
    this.linearSessionDate = linearSessionDate;
    this.linearTrailer = linearTrailer;
    this.listPersons = listPersons;
    this.listSessionDates = listSessionDates;
    this.locationList = locationList;
    this.moreText = moreText;
    this.ratingImdbPresent = ratingImdbPresent;
    this.ratingImdbText = ratingImdbText;
    this.ratingKpPresent = ratingKpPresent;
    this.ratingKpText = ratingKpText;
    this.releaseDate = releaseDate;
    this.showInMap = showInMap;
    this.subtitle = subtitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, now typed as LinearLayout; it is never null.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_* attributes get no
   * container to build LayoutParams from; the caller must add the returned root to a hierarchy for
   * it to be shown.
   */
  @NonNull
  public static EchiptaContentViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's LayoutParams during inflation, and
   * attaching is done separately with addView. Passing attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static EchiptaContentViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent; bind
    // needs that root both to search for children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.echipta_content_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every listed id with a view of the declared
   * type. A missing id gives NullPointerException, a wrong child type or a wrong root type gives
   * ClassCastException.
   */
  @NonNull
  public static EchiptaContentViewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup so that after a break it still names the view that
    // failed. Order decides what is reported: if both event_title and web_view are absent,
    // event_title is named, because it is checked eighth and web_view thirtieth. Control reaches
    // the return only by passing every check.
    missingId: {
      id = R.id.event_age_limit;
      TextView eventAgeLimit = ViewBindings.findChildViewById(rootView, id);
      if (eventAgeLimit == null) {
        break missingId;
      }

      id = R.id.event_country;
      TextView eventCountry = ViewBindings.findChildViewById(rootView, id);
      if (eventCountry == null) {
        break missingId;
      }

      id = R.id.event_description;
      FadingTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_duration;
      TextView eventDuration = ViewBindings.findChildViewById(rootView, id);
      if (eventDuration == null) {
        break missingId;
      }

      id = R.id.event_genre;
      TextView eventGenre = ViewBindings.findChildViewById(rootView, id);
      if (eventGenre == null) {
        break missingId;
      }

      id = R.id.event_original_name;
      TextView eventOriginalName = ViewBindings.findChildViewById(rootView, id);
      if (eventOriginalName == null) {
        break missingId;
      }

      id = R.id.event_release_year;
      TextView eventReleaseYear = ViewBindings.findChildViewById(rootView, id);
      if (eventReleaseYear == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.linear_description;
      RelativeLayout linearDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearDescription == null) {
        break missingId;
      }

      id = R.id.linear_event_country;
      LinearLayout linearEventCountry = ViewBindings.findChildViewById(rootView, id);
      if (linearEventCountry == null) {
        break missingId;
      }

      id = R.id.linear_event_original_name;
      LinearLayout linearEventOriginalName = ViewBindings.findChildViewById(rootView, id);
      if (linearEventOriginalName == null) {
        break missingId;
      }

      id = R.id.linear_event_release_year;
      LinearLayout linearEventReleaseYear = ViewBindings.findChildViewById(rootView, id);
      if (linearEventReleaseYear == null) {
        break missingId;
      }

      id = R.id.linear_info;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.linear_persons;
      LinearLayout linearPersons = ViewBindings.findChildViewById(rootView, id);
      if (linearPersons == null) {
        break missingId;
      }

      id = R.id.linear_rating_imdb;
      LinearLayout linearRatingImdb = ViewBindings.findChildViewById(rootView, id);
      if (linearRatingImdb == null) {
        break missingId;
      }

      id = R.id.linear_rating_kp;
      LinearLayout linearRatingKp = ViewBindings.findChildViewById(rootView, id);
      if (linearRatingKp == null) {
        break missingId;
      }

      id = R.id.linear_session_date;
      LinearLayout linearSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (linearSessionDate == null) {
        break missingId;
      }

      id = R.id.linear_trailer;
      LinearLayout linearTrailer = ViewBindings.findChildViewById(rootView, id);
      if (linearTrailer == null) {
        break missingId;
      }

      id = R.id.list_persons;
      RecyclerView listPersons = ViewBindings.findChildViewById(rootView, id);
      if (listPersons == null) {
        break missingId;
      }

      id = R.id.list_session_dates;
      RecyclerView listSessionDates = ViewBindings.findChildViewById(rootView, id);
      if (listSessionDates == null) {
        break missingId;
      }

      id = R.id.location_list;
      RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rating_imdb_present;
      CircularProgressIndicator ratingImdbPresent = ViewBindings.findChildViewById(rootView, id);
      if (ratingImdbPresent == null) {
        break missingId;
      }

      id = R.id.rating_imdb_text;
      TextView ratingImdbText = ViewBindings.findChildViewById(rootView, id);
      if (ratingImdbText == null) {
        break missingId;
      }

      id = R.id.rating_kp_present;
      CircularProgressIndicator ratingKpPresent = ViewBindings.findChildViewById(rootView, id);
      if (ratingKpPresent == null) {
        break missingId;
      }

      id = R.id.rating_kp_text;
      TextView ratingKpText = ViewBindings.findChildViewById(rootView, id);
      if (ratingKpText == null) {
        break missingId;
      }

      id = R.id.release_date;
      TextView releaseDate = ViewBindings.findChildViewById(rootView, id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.show_in_map;
      ImageView showInMap = ViewBindings.findChildViewById(rootView, id);
      if (showInMap == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of the wrong type
      // with all children present gets past the checks and then fails with ClassCastException
      // rather than the missing-view message.
      return new EchiptaContentViewsBinding((LinearLayout) rootView, eventAgeLimit, eventCountry,
          eventDescription, eventDuration, eventGenre, eventOriginalName, eventReleaseYear,
          eventTitle, linearDescription, linearEventCountry, linearEventOriginalName,
          linearEventReleaseYear, linearInfo, linearPersons, linearRatingImdb, linearRatingKp,
          linearSessionDate, linearTrailer, listPersons, listSessionDates, locationList, moreText,
          ratingImdbPresent, ratingImdbText, ratingKpPresent, ratingKpText, releaseDate, showInMap,
          subtitle, webView);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // is readable; for example, it ends in id/event_genre when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
