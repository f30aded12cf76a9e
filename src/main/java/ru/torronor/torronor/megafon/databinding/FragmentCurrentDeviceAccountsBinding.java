/*
 * Binds the fragment_current_device_accounts layout: a ConstraintLayout root with an account
 * RecyclerView, an add-account TextView, an included toolbar and a SwipeRefreshLayout. inflate
 * builds the tree and passes it to bind. bind finds the four children by ID in alphabetical order,
 * turns the toolbar into a nested LayoutBaseToolbarBinding, and stores everything in final fields.
 * The first missing child ends binding with a NullPointerException naming its ID.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentCurrentDeviceAccountsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final TextView addAccount;

    @NonNull
    public final LayoutBaseToolbarBinding includedToolbar;

    @NonNull
    public final SwipeRefreshLayout refresh;

    private FragmentCurrentDeviceAccountsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView accountList, @NonNull TextView addAccount,
            @NonNull LayoutBaseToolbarBinding includedToolbar,
            @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.accountList = accountList;
        this.addAccount = addAccount;
        this.includedToolbar = includedToolbar;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCurrentDeviceAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCurrentDeviceAccountsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the addView below performs the
        // attach. As a result, bind always receives the inflated root, and parent must be non-null
        // when the flag is true.
        View root = inflater.inflate(R.layout.fragment_current_device_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCurrentDeviceAccountsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in order; the first missing one leaves the block with its ID.
        int id;
        missingId: {
            RecyclerView accountList = ViewBindings.findChildViewById(rootView, R.id.account_list);
            if (accountList == null) {
                id = R.id.account_list;
                break missingId;
            }

            TextView addAccount = ViewBindings.findChildViewById(rootView, R.id.add_account);
            if (addAccount == null) {
                id = R.id.add_account;
                break missingId;
            }

            View includedToolbar = ViewBindings.findChildViewById(rootView, R.id.included_toolbar);
            if (includedToolbar == null) {
                id = R.id.included_toolbar;
                break missingId;
            }
            // The nested binding is created as soon as the toolbar view is found, before refresh
            // is checked.
            LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, R.id.refresh);
            if (refresh == null) {
                id = R.id.refresh;
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentCurrentDeviceAccountsBinding((ConstraintLayout) rootView, accountList,
                    addAccount, binding_includedToolbar, refresh);
        }
        // For example, a layout without refresh reaches this line with id set to R.id.refresh, and
        // the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
