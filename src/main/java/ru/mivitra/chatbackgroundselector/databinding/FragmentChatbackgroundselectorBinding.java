/*
 * Binds the views of the chat background selector layout. inflate turns the layout resource into a
 * view tree, and bind looks up the hint text, progress bar, recycler and save button inside that
 * tree. bind then wraps them with the root in one immutable holder. Every inflate path ends in
 * bind, and the private constructor is called only from there, so every instance has all four
 * views non-null. A layout lacking one of them fails when the binding is built instead of
 * returning a partial binding.
 */
package ru.mivitra.chatbackgroundselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.mivitra.chatbackgroundselector.R;

public final class FragmentChatbackgroundselectorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView chatbackgroundselectorHint;

    @NonNull
    public final ProgressBar chatbackgroundselectorProgressbar;

    @NonNull
    public final RecyclerView chatbackgroundselectorRecycler;

    @NonNull
    public final FloatingActionButton chatbackgroundselectorSavebutton;

    private FragmentChatbackgroundselectorBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView chatbackgroundselectorHint,
            @NonNull ProgressBar chatbackgroundselectorProgressbar,
            @NonNull RecyclerView chatbackgroundselectorRecycler,
            @NonNull FloatingActionButton chatbackgroundselectorSavebutton) {
        this.rootView = rootView;
        this.chatbackgroundselectorHint = chatbackgroundselectorHint;
        this.chatbackgroundselectorProgressbar = chatbackgroundselectorProgressbar;
        this.chatbackgroundselectorRecycler = chatbackgroundselectorRecycler;
        this.chatbackgroundselectorSavebutton = chatbackgroundselectorSavebutton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, which is the top of the inflated
        // tree.
        return rootView;
    }

    @NonNull
    public static FragmentChatbackgroundselectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatbackgroundselectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, even when a parent is given. The parent still
        // supplies layout params, but inflate then returns the layout root itself rather than the
        // parent, and the root is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_chatbackgroundselector, parent, false);
        // Attaching is done by hand afterwards. When this flag is true the parent must be
        // non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatbackgroundselectorBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is set to each view's name before that view is looked up. Breaking out of this
        // labelled block therefore leaves it naming the first view that was not found.
        missingId: {
            missingId = "chatbackgroundselectorHint";
            TextView chatbackgroundselectorHint = (TextView) rootView.findViewById(R.id.chatbackgroundselector_hint);
            if (chatbackgroundselectorHint == null) {
                break missingId;
            }

            missingId = "chatbackgroundselectorProgressbar";
            ProgressBar chatbackgroundselectorProgressbar = (ProgressBar) rootView.findViewById(R.id.chatbackgroundselector_progressbar);
            if (chatbackgroundselectorProgressbar == null) {
                break missingId;
            }

            missingId = "chatbackgroundselectorRecycler";
            RecyclerView chatbackgroundselectorRecycler = (RecyclerView) rootView.findViewById(R.id.chatbackgroundselector_recycler);
            if (chatbackgroundselectorRecycler == null) {
                break missingId;
            }

            missingId = "chatbackgroundselectorSavebutton";
            FloatingActionButton chatbackgroundselectorSavebutton = (FloatingActionButton) rootView.findViewById(R.id.chatbackgroundselector_savebutton);
            if (chatbackgroundselectorSavebutton == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RelativeLayout. A different root type
            // throws ClassCastException here rather than the NullPointerException below.
            return new FragmentChatbackgroundselectorBinding((RelativeLayout) rootView,
                    chatbackgroundselectorHint, chatbackgroundselectorProgressbar,
                    chatbackgroundselectorRecycler, chatbackgroundselectorSavebutton);
        }
        // Reached only through a break. For example, if chatbackgroundselector_progressbar is
        // absent, the message ends in chatbackgroundselectorProgressbar and the remaining two
        // lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
