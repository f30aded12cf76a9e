/*
 * Shows a title and a body with a single OK button that only dismisses the dialog. Both texts
 * travel in the fragment's arguments Bundle, so the system can restore them when it re-creates the
 * fragment.
 */
package ru.mivitra.personal_cabinet.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import ru.mivitra.personal_cabinet.R;

public class OkDialogFragment extends AppCompatDialogFragment {

    private static final String TAG = OkDialogFragment.class.getSimpleName();
    /**
     * The keys are prefixed with the class name to keep them distinct within the arguments Bundle.
     */
    private static final String ARG_TITLE = TAG + ".ARG_TITLE";
    private static final String ARG_BODY = TAG + ".ARG_BODY";

    /**
     * Create instances through this factory, because onCreateDialog reads the arguments it stores.
     */
    public static OkDialogFragment newInstance(String title, String body) {
        OkDialogFragment dialogFragment = new OkDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BODY, body);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getArguments is non-null only for instances built by newInstance; either text may still
        // be null.
        String messageTitle = getArguments().getString(ARG_TITLE);
        String messageBody = getArguments().getString(ARG_BODY);

        return new AlertDialog.Builder(getActivity())
                .setTitle(messageTitle)
                .setMessage(messageBody)
                .setPositiveButton(R.string.mlpc_shared_ok, null)
                .create();
    }

}
