/*
 * Carries a user-facing message in one of two forms: literal title and body strings, or Android
 * string resource ids. It also holds a display duration, a reusable flag and a mutable handled
 * flag. getMessages turns either form into a title, a body and a combined text. Only the resource
 * form needs a Context for that step. newNetworkConnectionErrorMessage builds the literal form,
 * taking its strings from the application context returned by the injector.
 */
package ru.mivitra.personal_cabinet.utils;

import android.content.Context;
import android.text.TextUtils;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.di.Injector;

public class DatabindingMessage {

    private static final String TAG = DatabindingMessage.class.getSimpleName();
    private static final String MESSAGE_EMPTY = "";
    /**
     * -1 marks a resource part as not given, and getMessages then yields null for that part; the
     * body uses the same -1 marker.
     */
    private static final int MESSAGE_TITLE_STRING_RES_DEFAULT = -1;
    private static final int MESSAGE_BODY_STRING_RES_DEFAULT = -1;

    /**
     * Chooses which pair of fields getMessages reads; the other pair only holds placeholders
     * (empty strings or -1).
     */
    private final boolean isStringRes;
    private final String mMessageTitle;
    private final String mMessageBody;
    private final int mMessageTitleStringRes;
    private final int mMessageBodyStringRes;
    private final int mDuration;
    private final boolean mReusable;
    /**
     * The only mutable field: it starts false and changes only through setIsWasHandled.
     */
    private boolean mIsWasHandled;

    /**
     * Literal form: the resource ids are set to -1, and the strings are kept as passed, null
     * included.
     */
    public DatabindingMessage(String mMessageTitle, String mMessageBody, int mDuration, boolean mReusable) {
        this.isStringRes = false;
        this.mMessageTitle = mMessageTitle;
        this.mMessageBody = mMessageBody;
        this.mMessageTitleStringRes = MESSAGE_TITLE_STRING_RES_DEFAULT;
        this.mMessageBodyStringRes = MESSAGE_BODY_STRING_RES_DEFAULT;
        this.mDuration = mDuration;
        this.mReusable = mReusable;
    }

    /**
     * Resource form: the literal strings are set to empty, so getMessageTitle and getMessageBody
     * return "" here. Pass -1 to leave a part out.
     */
    public DatabindingMessage(int mMessageTitleStringRes, int mMessageBodyStringRes, int mDuration, boolean mReusable) {
        this.isStringRes = true;
        this.mMessageTitle = MESSAGE_EMPTY;
        this.mMessageBody = MESSAGE_EMPTY;
        this.mMessageTitleStringRes = mMessageTitleStringRes;
        this.mMessageBodyStringRes = mMessageBodyStringRes;
        this.mDuration = mDuration;
        this.mReusable = mReusable;
    }

    /**
     * The title falls back to the shared error string when errorMessage is null or empty. The body
     * is always the network connection error string, the duration is 0 and the message is not
     * reusable.
     */
    public static DatabindingMessage newNetworkConnectionErrorMessage(String errorMessage) {
        Context context = Injector.Companion.getInstance().provideAppContext();

        String messageBody = context.getString(R.string.mlpc_network_connection_error);
        String messageTitle = (TextUtils.isEmpty(errorMessage)) ?
                context.getString(R.string.mlpc_shared_error) :
                errorMessage;
        int duration = 0;
        boolean reusable = false;

        return new DatabindingMessage(messageTitle, messageBody, duration, reusable);
    }

    public String[] getMessages(Context context) {
        // A null context is accepted for literal messages, because only the resource form calls
        // getString.
        if (isStringRes && (context == null))
            throw new NullPointerException("getMessage(): isStringRes() = true, context should be not null.");

        String messageTitle;
        String messageBody;
        String fullMessage;

        if (isStringRes) {
            // When neither id is set, the result is an array of three nulls rather than an
            // exception.
            if ((mMessageTitleStringRes == MESSAGE_TITLE_STRING_RES_DEFAULT) && (mMessageBodyStringRes == MESSAGE_BODY_STRING_RES_DEFAULT))
                return new String[3];

            messageTitle = (mMessageTitleStringRes == MESSAGE_TITLE_STRING_RES_DEFAULT) ?
                    null :
                    context.getString(mMessageTitleStringRes);
            messageBody = (mMessageBodyStringRes == MESSAGE_BODY_STRING_RES_DEFAULT) ?
                    null :
                    context.getString(mMessageBodyStringRes);

            // Combining rule: title "Error" and body "No network" give "Error: No network". If
            // only one part is non-empty, that part is used alone; if both are empty, the full
            // text is null.
            if (TextUtils.isEmpty(messageTitle)) {
                fullMessage = (TextUtils.isEmpty(messageBody)) ?
                        null :
                        messageBody;
            } else {
                fullMessage = (!TextUtils.isEmpty(messageBody)) ?
                        messageTitle + ": " + messageBody :
                        messageTitle;
            }
        } else {
            // Literal strings are returned exactly as stored, including null or empty ones, and
            // are combined by the same rule as above.
            messageTitle = mMessageTitle;
            messageBody = mMessageBody;

            if (TextUtils.isEmpty(messageTitle)) {
                fullMessage = (TextUtils.isEmpty(messageBody)) ?
                        null :
                        messageBody;
            } else {
                fullMessage = (!TextUtils.isEmpty(messageBody)) ?
                        messageTitle + ": " + messageBody :
                        messageTitle;
            }
        }

        // The order is fixed at index 0 title, 1 body, 2 full text; any of the three may be null.
        return new String[] { messageTitle, messageBody, fullMessage };
    }

    public boolean isStringRes() {
        return isStringRes;
    }

    public String getMessageTitle() {
        return mMessageTitle;
    }

    public String getMessageBody() {
        return mMessageBody;
    }

    public int getMessageTitleStringRes() {
        return mMessageTitleStringRes;
    }

    public int getMessageBodyStringRes() {
        return mMessageBodyStringRes;
    }

    public int getDuration() {
        return mDuration;
    }

    public boolean isReusable() {
        return mReusable;
    }

    public boolean isWasHandled() {
        return mIsWasHandled;
    }

    public void setIsWasHandled(boolean mIsWasHandled) {
        this.mIsWasHandled = mIsWasHandled;
    }

}
