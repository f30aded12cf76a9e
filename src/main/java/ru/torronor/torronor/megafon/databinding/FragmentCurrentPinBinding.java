/*
 * Binds the fragment_current_pin layout to twenty typed fields, one of them a nested binding for
 * an included layout. The inflate overloads create the view tree and pass its root to bind. bind
 * searches for each required view by ID, stops at the first one missing, and builds the object
 * only when the search succeeds. Screen code can then read every field without null checks. The
 * root must be a ConstraintLayout.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentCurrentPinBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot, which returns it as a ConstraintLayout rather
     * than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backspace;

    @NonNull
    public final TextView eight;

    @NonNull
    public final TextView five;

    @NonNull
    public final TextView four;

    /**
     * Holds a binding object, not a View. bind finds the root of the included layout by ID and
     * wraps it with LayoutBaseToolbarNewBinding.bind, which gives typed access to that layout's
     * own children.
     */
    @NonNull
    public final LayoutBaseToolbarNewBinding includedToolbar;

    @NonNull
    public final LinearLayout keyboard;

    @NonNull
    public final TextView nine;

    @NonNull
    public final TextView one;

    @NonNull
    public final LinearLayout pinCode;

    /**
     * The four point fields are plain View, so bind accepts any view class under these IDs and
     * never fails on their type.
     */
    @NonNull
    public final View point1;

    @NonNull
    public final View point2;

    @NonNull
    public final View point3;

    @NonNull
    public final View point4;

    /**
     * Unlike some other layouts in this package, this ID is bound as a real ProgressBar; the
     * layout must declare that class or a subclass under R.id.progress_bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView seven;

    @NonNull
    public final TextView six;

    @NonNull
    public final TextView three;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView two;

    @NonNull
    public final TextView zero;

    /**
     * Reached only from bind, which guarantees each argument was found, so the constructor only
     * stores references.
     */
    private FragmentCurrentPinBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backspace, @NonNull TextView eight, @NonNull TextView five,
            @NonNull TextView four, @NonNull LayoutBaseToolbarNewBinding includedToolbar,
            @NonNull LinearLayout keyboard, @NonNull TextView nine, @NonNull TextView one,
            @NonNull LinearLayout pinCode, @NonNull View point1, @NonNull View point2,
            @NonNull View point3, @NonNull View point4, @NonNull ProgressBar progressBar,
            @NonNull TextView seven, @NonNull TextView six, @NonNull TextView three,
            @NonNull TextView title, @NonNull TextView two, @NonNull TextView zero) {
        this.rootView = rootView;
        this.backspace = backspace;
        this.eight = eight;
        this.five = five;
        this.four = four;
        this.includedToolbar = includedToolbar;
        this.keyboard = keyboard;
        this.nine = nine;
        this.one = one;
        this.pinCode = pinCode;
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.point4 = point4;
        this.progressBar = progressBar;
        this.seven = seven;
        this.six = six;
        this.three = three;
        this.title = title;
        this.two = two;
        this.zero = zero;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCurrentPinBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root is not attached to a container and gets no
        // LayoutParams derived from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCurrentPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the View returned here is the layout root, which bind
        // needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_current_pin, parent, false);
        // Requires a non-null parent when attachToParent is true, because parent is used directly
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrentPinBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched; after a failed lookup it still holds that ID, so the
        // message after the block names the correct view.
        int id;
        // A break from this block skips the return and falls through to the throw. Lookups follow
        // the order of the fields, so a layout missing both four and zero reports four, the
        // earlier one.
        missingId: {
            id = R.id.backspace;
            ImageButton backspace = ViewBindings.findChildViewById(rootView, id);
            if (backspace == null) {
                break missingId;
            }

            id = R.id.eight;
            TextView eight = ViewBindings.findChildViewById(rootView, id);
            if (eight == null) {
                break missingId;
            }

            id = R.id.five;
            TextView five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            TextView four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            id = R.id.included_toolbar;
            // Fetched as a plain View because only the root of the include is needed here; the
            // nested bind call decides how its children are typed.
            View includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }
            // Runs right after the null check, so the nested bind never receives null, and it runs
            // before keyboard and the later views are searched.
            LayoutBaseToolbarNewBinding binding_includedToolbar = LayoutBaseToolbarNewBinding.bind(includedToolbar);

            id = R.id.keyboard;
            LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = R.id.nine;
            TextView nine = ViewBindings.findChildViewById(rootView, id);
            if (nine == null) {
                break missingId;
            }

            id = R.id.one;
            TextView one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.pin_code;
            LinearLayout pinCode = ViewBindings.findChildViewById(rootView, id);
            if (pinCode == null) {
                break missingId;
            }

            id = R.id.point1;
            View point1 = ViewBindings.findChildViewById(rootView, id);
            if (point1 == null) {
                break missingId;
            }

            id = R.id.point2;
            View point2 = ViewBindings.findChildViewById(rootView, id);
            if (point2 == null) {
                break missingId;
            }

            id = R.id.point3;
            View point3 = ViewBindings.findChildViewById(rootView, id);
            if (point3 == null) {
                break missingId;
            }

            id = R.id.point4;
            View point4 = ViewBindings.findChildViewById(rootView, id);
            if (point4 == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.seven;
            TextView seven = ViewBindings.findChildViewById(rootView, id);
            if (seven == null) {
                break missingId;
            }

            id = R.id.six;
            TextView six = ViewBindings.findChildViewById(rootView, id);
            if (six == null) {
                break missingId;
            }

            id = R.id.three;
            TextView three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.two;
            TextView two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            id = R.id.zero;
            TextView zero = ViewBindings.findChildViewById(rootView, id);
            if (zero == null) {
                break missingId;
            }

            // The casts assume a ConstraintLayout root; a root of another type throws
            // ClassCastException here even when all children exist.
            return new FragmentCurrentPinBinding((ConstraintLayout) rootView, backspace, eight,
                    five, four, binding_includedToolbar, keyboard, nine, one, pinCode, point1,
                    point2, point3, point4, progressBar, seven, six, three, title, two, zero);
        }
        // Resolves the failing integer ID to a readable package:id/entry name, such as
        // package:id/keyboard, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
