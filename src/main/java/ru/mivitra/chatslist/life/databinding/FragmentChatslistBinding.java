/*
 * Wraps the chats list screen's RelativeLayout root together with its empty-state text, progress
 * bar and recycler. inflate builds the tree from the layout resource and delegates to bind. bind
 * resolves the three child views by id and constructs a binding only once all of them are found.
 */
package ru.mivitra.chatslist.life.databinding;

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

import ru.mivitra.chatslist.life.R;

public final class FragmentChatslistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView chatslistEmpty;

    @NonNull
    public final ProgressBar chatslistProgressbar;

    @NonNull
    public final RecyclerView chatslistRecycler;

    private FragmentChatslistBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView chatslistEmpty, @NonNull ProgressBar chatslistProgressbar,
            @NonNull RecyclerView chatslistRecycler) {
        this.rootView = rootView;
        this.chatslistEmpty = chatslistEmpty;
        this.chatslistProgressbar = chatslistProgressbar;
        this.chatslistRecycler = chatslistRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the call returns the layout root instead of the
        // parent. Attaching happens on the next line when it is requested.
        View root = inflater.inflate(R.layout.fragment_chatslist, parent, false);
        // parent must not be null when this is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatslistBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in the order empty text, progress bar, recycler. missingId holds the name of
        // the lookup in progress, so a break reports the first absent view.
        missingId: {
            missingId = "chatslistEmpty";
            TextView chatslistEmpty = (TextView) rootView.findViewById(R.id.chatslist_empty);
            if (chatslistEmpty == null) {
                break missingId;
            }

            missingId = "chatslistProgressbar";
            ProgressBar chatslistProgressbar = (ProgressBar) rootView.findViewById(R.id.chatslist_progressbar);
            if (chatslistProgressbar == null) {
                break missingId;
            }

            missingId = "chatslistRecycler";
            RecyclerView chatslistRecycler = (RecyclerView) rootView.findViewById(R.id.chatslist_recycler);
            if (chatslistRecycler == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top element is not a RelativeLayout.
            return new FragmentChatslistBinding((RelativeLayout) rootView, chatslistEmpty,
                    chatslistProgressbar, chatslistRecycler);
        }
        // For example, a layout without chatslist_recycler passes the first two checks and fails
        // here with chatslistRecycler in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
