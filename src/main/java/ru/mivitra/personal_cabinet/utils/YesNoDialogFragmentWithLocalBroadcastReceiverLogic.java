/*
 * Yes/No confirmation dialog whose outcome is sent as a local broadcast rather than through a
 * callback. All five values are stored in the arguments Bundle, so they survive re-creation of the
 * fragment. Pressing Yes sends an Intent with the stored action, carrying the stored id under the
 * stored extra key, to receivers registered with LocalBroadcastManager. Pressing No sends nothing.
 */
package ru.mivitra.personal_cabinet.utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.mivitra.personal_cabinet.R;

public class YesNoDialogFragmentWithLocalBroadcastReceiverLogic extends AppCompatDialogFragment {

    private static final String TAG = YesNoDialogFragmentWithLocalBroadcastReceiverLogic.class.getSimpleName();
    private static final String ARG_TITLE = TAG + ".ARG_TITLE";
    private static final String ARG_BODY = TAG + ".ARG_BODY";
    /**
     * ARG_ACTION names the broadcast; ARG_EXTRA holds the key under which the id string is put on
     * the Intent.
     */
    private static final String ARG_ACTION = TAG + ".ARG_ACTION";
    private static final String ARG_EXTRA = TAG + ".ARG_EXTRA";
    private static final String ARG_ID = TAG + ".ARG_ID";

    /**
     * Create instances through this factory, because onCreateDialog reads each of these arguments.
     */
    public static YesNoDialogFragmentWithLocalBroadcastReceiverLogic newInstance(
            String title,
            String body,
            String action,
            String extra,
            String id) {

        YesNoDialogFragmentWithLocalBroadcastReceiverLogic dialogFragment =
                new YesNoDialogFragmentWithLocalBroadcastReceiverLogic();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BODY, body);
        args.putString(ARG_ACTION, action);
        args.putString(ARG_EXTRA, extra);
        args.putString(ARG_ID, id);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The values are read once and captured as finals by the Yes click lambda.
        final String messageTitle = getArguments().getString(ARG_TITLE);
        final String messageBody = getArguments().getString(ARG_BODY);
        final String messageAction = getArguments().getString(ARG_ACTION);
        final String messageExtra = getArguments().getString(ARG_EXTRA);
        final String messageId = getArguments().getString(ARG_ID);

        return new AlertDialog.Builder(getActivity())
                .setTitle(messageTitle)
                .setMessage(messageBody)
                .setPositiveButton(R.string.mlpc_shared_yes, (dialog, which) -> {
                    // The listener is attached only to the positive button, so this check just
                    // filters any other value.
                    if (which != AlertDialog.BUTTON_POSITIVE) return;
                    // With no action, Yes only dismisses the dialog, the same as No.
                    if (TextUtils.isEmpty(messageAction)) return;

                    Intent intentToSend = new Intent(messageAction);
                    intentToSend.putExtra(messageExtra, messageId);

                    // requireContext throws if the fragment is no longer attached. The broadcast
                    // stays within this app process.
                    LocalBroadcastManager
                            .getInstance(requireContext())
                            .sendBroadcast(intentToSend);
                })
                .setNegativeButton(R.string.mlpc_shared_no, null)
                .create();
    }

}
