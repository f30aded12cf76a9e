/*
 * Binds the dialer screen layout under a ConstraintLayout root. It exposes the call bar, contacts
 * list, dialpad, dialpad block, floating action button, text input and inputWtf as final fields.
 * Inflation passes through the three-argument inflate into bind. bind resolves the seven views in
 * declaration order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent field.
 */
package ru.mivitra.life.dialer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.mivitra.life.dialer.R;
import ru.mivitra.life.dialer.ui.widget.DialerCallBar;
import ru.mivitra.life.dialer.ui.widget.Dialpad;

public final class FragmentDialerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialerCallBar callBar;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final Dialpad dialpad;

  @NonNull
  public final LinearLayout dialpadBlock;

  @NonNull
  public final FloatingActionButton fabItemDialer;

  @NonNull
  public final EditText input;

  /**
   * This field is typed as plain View, so any kind of view under input_wtf satisfies bind.
   */
  @NonNull
  public final View inputWtf;

  private FragmentDialerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialerCallBar callBar, @NonNull RecyclerView contacts, @NonNull Dialpad dialpad,
      @NonNull LinearLayout dialpadBlock, @NonNull FloatingActionButton fabItemDialer,
      @NonNull EditText input, @NonNull View inputWtf) {
    this.rootView = rootView;
    this.callBar = callBar;
    this.contacts = contacts;
    this.dialpad = dialpad;
    this.dialpadBlock = dialpadBlock;
    this.fabItemDialer = fabItemDialer;
    this.input = input;
    this.inputWtf = inputWtf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form: there is no parent to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the ConstraintLayout root itself. Passing parent only
    // supplies layout params, and the attach step is handled below.
    View root = inflater.inflate(R.layout.fragment_dialer, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialerBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so the exception can report it.
    String missingId;
    // If a lookup returns a view of a different type than its local variable, a ClassCastException
    // is thrown at the assignment. That exception does not go through the missing-view message.
    missingId: {
      missingId = "callBar";
      // DialerCallBar and Dialpad are the app's own widget classes, so the views under these ids
      // must be those types or subclasses of them.
      DialerCallBar callBar = rootView.findViewById(R.id.call_bar);
      if (callBar == null) {
        break missingId;
      }

      missingId = "contacts";
      RecyclerView contacts = rootView.findViewById(R.id.contacts);
      if (contacts == null) {
        break missingId;
      }

      missingId = "dialpad";
      Dialpad dialpad = rootView.findViewById(R.id.dialpad);
      if (dialpad == null) {
        break missingId;
      }

      missingId = "dialpadBlock";
      LinearLayout dialpadBlock = rootView.findViewById(R.id.dialpad_block);
      if (dialpadBlock == null) {
        break missingId;
      }

      missingId = "fabItemDialer";
      FloatingActionButton fabItemDialer = rootView.findViewById(R.id.fab_item_dialer);
      if (fabItemDialer == null) {
        break missingId;
      }

      missingId = "input";
      EditText input = rootView.findViewById(R.id.input);
      if (input == null) {
        break missingId;
      }

      missingId = "inputWtf";
      View inputWtf = rootView.findViewById(R.id.input_wtf);
      if (inputWtf == null) {
        break missingId;
      }

      // The ConstraintLayout cast succeeds only when the view passed to bind is the layout's root
      // of that type.
      return new FragmentDialerBinding((ConstraintLayout) rootView, callBar, contacts, dialpad,
          dialpadBlock, fabItemDialer, input, inputWtf);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
