/*
 * Holds typed references to the contact selector fragment's views, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads parse the layout and pass its root to
 * bind. bind looks up each of the thirteen required children by ID and builds the binding only
 * when all of them are found. If one is absent, bind throws a NullPointerException naming the
 * first missing field. The fields are final and are set once by the private constructor, so an
 * instance can be obtained only through inflate or bind.
 */
package ru.mivitra.contactselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactselector.R;

/**
 * The layout has two toolbar groups. contactselectorLayoutToolbar holds accept, back arrow, search
 * and text views, and contactselectorLayoutToolbarsearch holds accept, back arrow, close and field
 * views. This binding only exposes them and does not switch between them.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentContactselectorBinding implements ViewBinding {
  // Kept private and returned through getRoot, which satisfies ViewBinding with the concrete
  // ConstraintLayout type rather than a plain View.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar contactselectorLayoutProgressbar;

  @NonNull
  public final RecyclerView contactselectorLayoutRecycler;

  @NonNull
  public final RecyclerView contactselectorLayoutSelectedcontacts;

  @NonNull
  public final LinearLayout contactselectorLayoutToolbar;

  @NonNull
  public final ImageView contactselectorLayoutToolbarAccept;

  @NonNull
  public final ImageView contactselectorLayoutToolbarBackarrow;

  @NonNull
  public final ImageView contactselectorLayoutToolbarSearch;

  @NonNull
  public final TextView contactselectorLayoutToolbarText;

  @NonNull
  public final LinearLayout contactselectorLayoutToolbarsearch;

  @NonNull
  public final ImageView contactselectorLayoutToolbarsearchAccept;

  @NonNull
  public final ImageView contactselectorLayoutToolbarsearchBackarrow;

  @NonNull
  public final ImageView contactselectorLayoutToolbarsearchClose;

  @NonNull
  public final EditText contactselectorLayoutToolbarsearchField;

  private FragmentContactselectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar contactselectorLayoutProgressbar,
      @NonNull RecyclerView contactselectorLayoutRecycler,
      @NonNull RecyclerView contactselectorLayoutSelectedcontacts,
      @NonNull LinearLayout contactselectorLayoutToolbar,
      @NonNull ImageView contactselectorLayoutToolbarAccept,
      @NonNull ImageView contactselectorLayoutToolbarBackarrow,
      @NonNull ImageView contactselectorLayoutToolbarSearch,
      @NonNull TextView contactselectorLayoutToolbarText,
      @NonNull LinearLayout contactselectorLayoutToolbarsearch,
      @NonNull ImageView contactselectorLayoutToolbarsearchAccept,
      @NonNull ImageView contactselectorLayoutToolbarsearchBackarrow,
      @NonNull ImageView contactselectorLayoutToolbarsearchClose,
      @NonNull EditText contactselectorLayoutToolbarsearchField) {
    // The constructor does no checks of its own. Every argument comes from bind after that view's
    // null check, so the @NonNull fields always hold views found in the inflated tree.
    this.rootView = rootView;
    this.contactselectorLayoutProgressbar = contactselectorLayoutProgressbar;
    this.contactselectorLayoutRecycler = contactselectorLayoutRecycler;
    this.contactselectorLayoutSelectedcontacts = contactselectorLayoutSelectedcontacts;
    this.contactselectorLayoutToolbar = contactselectorLayoutToolbar;
    this.contactselectorLayoutToolbarAccept = contactselectorLayoutToolbarAccept;
    this.contactselectorLayoutToolbarBackarrow = contactselectorLayoutToolbarBackarrow;
    this.contactselectorLayoutToolbarSearch = contactselectorLayoutToolbarSearch;
    this.contactselectorLayoutToolbarText = contactselectorLayoutToolbarText;
    this.contactselectorLayoutToolbarsearch = contactselectorLayoutToolbarsearch;
    this.contactselectorLayoutToolbarsearchAccept = contactselectorLayoutToolbarsearchAccept;
    this.contactselectorLayoutToolbarsearchBackarrow = contactselectorLayoutToolbarsearchBackarrow;
    this.contactselectorLayoutToolbarsearchClose = contactselectorLayoutToolbarsearchClose;
    this.contactselectorLayoutToolbarsearchField = contactselectorLayoutToolbarsearchField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // With no parent passed, the inflater has no container type from which to build layout
  // parameters for the root.
  @NonNull
  public static FragmentContactselectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout parameters for parent's
    // type without attaching the view. Attachment is done below, only on request.
    View root = inflater.inflate(R.layout.fragment_contactselector, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. A missing child therefore still throws after root has already
    // been added to parent.
    return bind(root);
  }

  // findViewById searches rootView and its descendants, so bind also accepts a view inflated
  // elsewhere. Its top element must be a ConstraintLayout, or the cast in the return throws
  // ClassCastException even when every child is present.
  @NonNull
  public static FragmentContactselectorBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is recorded and the block is left.
    String missingId;
    // id is reassigned before each lookup but is never read after the block; only missingId feeds
    // the error message.
    int id;
    // The labelled block lets every failed check jump to the single throw below. Java's
    // definite-assignment rule holds because each break path sets missingId first.
    missingId: {
      id = R.id.contactselector_layout_progressbar;
      ProgressBar contactselectorLayoutProgressbar = rootView.findViewById(id);
      if (contactselectorLayoutProgressbar == null) {
        missingId = "contactselectorLayoutProgressbar";
        break missingId;
      }

      id = R.id.contactselector_layout_recycler;
      RecyclerView contactselectorLayoutRecycler = rootView.findViewById(id);
      if (contactselectorLayoutRecycler == null) {
        missingId = "contactselectorLayoutRecycler";
        break missingId;
      }

      id = R.id.contactselector_layout_selectedcontacts;
      RecyclerView contactselectorLayoutSelectedcontacts = rootView.findViewById(id);
      if (contactselectorLayoutSelectedcontacts == null) {
        missingId = "contactselectorLayoutSelectedcontacts";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbar;
      LinearLayout contactselectorLayoutToolbar = rootView.findViewById(id);
      if (contactselectorLayoutToolbar == null) {
        missingId = "contactselectorLayoutToolbar";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbar_accept;
      ImageView contactselectorLayoutToolbarAccept = rootView.findViewById(id);
      if (contactselectorLayoutToolbarAccept == null) {
        missingId = "contactselectorLayoutToolbarAccept";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbar_backarrow;
      ImageView contactselectorLayoutToolbarBackarrow = rootView.findViewById(id);
      if (contactselectorLayoutToolbarBackarrow == null) {
        missingId = "contactselectorLayoutToolbarBackarrow";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbar_search;
      ImageView contactselectorLayoutToolbarSearch = rootView.findViewById(id);
      if (contactselectorLayoutToolbarSearch == null) {
        missingId = "contactselectorLayoutToolbarSearch";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbar_text;
      TextView contactselectorLayoutToolbarText = rootView.findViewById(id);
      if (contactselectorLayoutToolbarText == null) {
        missingId = "contactselectorLayoutToolbarText";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbarsearch;
      LinearLayout contactselectorLayoutToolbarsearch = rootView.findViewById(id);
      if (contactselectorLayoutToolbarsearch == null) {
        missingId = "contactselectorLayoutToolbarsearch";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbarsearch_accept;
      ImageView contactselectorLayoutToolbarsearchAccept = rootView.findViewById(id);
      if (contactselectorLayoutToolbarsearchAccept == null) {
        missingId = "contactselectorLayoutToolbarsearchAccept";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbarsearch_backarrow;
      ImageView contactselectorLayoutToolbarsearchBackarrow = rootView.findViewById(id);
      if (contactselectorLayoutToolbarsearchBackarrow == null) {
        missingId = "contactselectorLayoutToolbarsearchBackarrow";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbarsearch_close;
      ImageView contactselectorLayoutToolbarsearchClose = rootView.findViewById(id);
      if (contactselectorLayoutToolbarsearchClose == null) {
        missingId = "contactselectorLayoutToolbarsearchClose";
        break missingId;
      }

      id = R.id.contactselector_layout_toolbarsearch_field;
      EditText contactselectorLayoutToolbarsearchField = rootView.findViewById(id);
      if (contactselectorLayoutToolbarsearchField == null) {
        missingId = "contactselectorLayoutToolbarsearchField";
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The return exits before the
      // throw.
      return new FragmentContactselectorBinding((ConstraintLayout) rootView,
          contactselectorLayoutProgressbar, contactselectorLayoutRecycler,
          contactselectorLayoutSelectedcontacts, contactselectorLayoutToolbar,
          contactselectorLayoutToolbarAccept, contactselectorLayoutToolbarBackarrow,
          contactselectorLayoutToolbarSearch, contactselectorLayoutToolbarText,
          contactselectorLayoutToolbarsearch, contactselectorLayoutToolbarsearchAccept,
          contactselectorLayoutToolbarsearchBackarrow, contactselectorLayoutToolbarsearchClose,
          contactselectorLayoutToolbarsearchField);
    }
    // The message carries the field name, not the resource name. For example, a layout lacking the
    // search field gives "Missing required view with ID: contactselectorLayoutToolbarsearchField".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
